// Stand-in for Google Mobile Ads 19: legacy rewarded video type, used only as a field type.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {}
