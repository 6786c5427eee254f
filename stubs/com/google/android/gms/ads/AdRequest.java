package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's request, which is not rebuilt here: built and handed on, it carries
 * nothing.
 */
public class AdRequest {
    /**
     * Only build() is offered, with none of the SDK's setters.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
