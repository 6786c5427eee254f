package com.facebook.ads;

/**
 * Stand-in for the second ad SDK's error, which is not rebuilt here.
 */
public class AdError {
}
