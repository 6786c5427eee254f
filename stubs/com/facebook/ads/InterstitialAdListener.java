package com.facebook.ads;

/**
 * Stand-in for the second ad SDK's interstitial listener, which is not rebuilt here.
 */
public interface InterstitialAdListener {
    void onError(Ad ad, AdError error);

    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void e(Ad ad);
}
