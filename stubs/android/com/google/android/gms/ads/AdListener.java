// Stand-in for Google Mobile Ads 19: ad event listener with empty defaults.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdOpened() {}

    public void onAdLeftApplication() {}

    public void onAdClosed() {}

    public void onAdClicked() {}
}
