// Stand-in for Facebook's Audience Network (no network): see README.
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad. loadAd reports it loaded at once; show reports it displayed, then dismissed, as
 * if the user closed it at once.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public void show() {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
