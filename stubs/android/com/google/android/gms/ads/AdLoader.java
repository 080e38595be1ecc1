// Stand-in for Google Mobile Ads 19: a native ad loader that never delivers an ad.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private AdLoader() {}

    /** Never delivers: the registered listener is never called. */
    public void loadAd(AdRequest request) {}

    public static class Builder {
        public Builder(Context context, String adUnitId) {}

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
