// Stand-in for Google Mobile Ads 19: a load failure error value.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
