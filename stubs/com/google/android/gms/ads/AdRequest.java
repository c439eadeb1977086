// Stand-in for Google's AdMob (no network): see README.
package com.google.android.gms.ads;

/** A request for an ad. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
