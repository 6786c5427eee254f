package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the second ad SDK's interstitial, which is not rebuilt here: it takes requests but
 * never loads an ad, so isAdLoaded is false and nothing is shown.
 */
public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * The listener is dropped, so no callback ever arrives.
     */
    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
