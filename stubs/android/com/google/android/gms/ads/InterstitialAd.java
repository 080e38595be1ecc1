// Stand-in for Google Mobile Ads 19: an interstitial that never loads, so show() never displays anything.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    /** Never fills. */
    public void loadAd(AdRequest request) {}

    public boolean isLoaded() { return false; }

    public void show() {}

    public void setAdListener(AdListener listener) {}
}
