// Stand-in for Google Mobile Ads 19: a banner view that shows nothing and never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {}

    public void setAdUnitId(String adUnitId) {}

    /** Never fills: nothing is shown and no callback runs. */
    public void loadAd(AdRequest request) {}
}
