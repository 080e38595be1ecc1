// Stand-in for Google Mobile Ads 19: a rewarded ad that never loads, so show() does nothing.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    public RewardedAd(Context context, String adUnitId) {
    }

    /** Never fills: no callback runs and isLoaded stays false. */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {}

    public boolean isLoaded() { return false; }

    public void show(Activity activity, RewardedAdCallback callback) {}
}
