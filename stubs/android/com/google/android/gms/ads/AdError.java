// Stand-in for Google Mobile Ads 19: an ad error value.
package com.google.android.gms.ads;

public class AdError {
}
