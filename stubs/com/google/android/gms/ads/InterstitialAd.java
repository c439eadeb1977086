// Stand-in for Google's AdMob (no network): see README.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad: loadAd marks it loaded, show marks it shown and no longer loaded. */
public class InterstitialAd {
    private boolean loaded;
    /** How many times the ad was shown. */
    public int shownCount;

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            shownCount++;
        }
    }
}
