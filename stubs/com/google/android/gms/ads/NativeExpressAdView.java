package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's native ad view, which is not rebuilt here: an empty view that takes a
 * request and never serves an ad.
 */
public class NativeExpressAdView extends View {
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Skips the SDK's ad size and unit id check.
     */
    public void loadAd(AdRequest request) {
    }
}
