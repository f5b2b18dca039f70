package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request, which no registry here serves. There is no ad network
 * behind it: a request carries nothing.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
