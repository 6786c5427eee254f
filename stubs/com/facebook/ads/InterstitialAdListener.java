package com.facebook.ads;

/**
 * Stand-in for the second ad SDK's interstitial listener, which is not rebuilt here.
 */
public interface InterstitialAdListener {
    /**
     * The SDK's interface inherits these four from its AdListener.
     */
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
