// Stand-in for Google Mobile Ads 19: banner size constant.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
