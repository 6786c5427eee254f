package com.facebook.ads;

/**
 * Stand-in for the second ad SDK's ad, which is not rebuilt here.
 */
public interface Ad {
}
