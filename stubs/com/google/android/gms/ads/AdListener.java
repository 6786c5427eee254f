package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's interstitial listener, which is not rebuilt here: callers override
 * what they need. The stand-in interstitial never calls it.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    /**
     * No error argument here, unlike the SDK.
     */
    public void onAdFailedToLoad() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
