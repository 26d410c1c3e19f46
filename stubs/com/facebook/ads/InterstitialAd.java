package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's interstitial ad (an ad service, not available here). No request
 * gets an ad unless a test sets fill; a shown ad stays up until close() is called, as a user
 * closing it would.
 */
public class InterstitialAd {
    /** Set only by a test's own call: requests are then filled. */
    public static boolean fill;

    public final Context context;
    public final String placementId;
    public InterstitialAdListener listener;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = fill;
        if (loaded) {
            // Calls the listener at once, unlike the ad SDK, which answers asynchronously.
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, "No fill");
        }
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        return true;
    }

    /** The user closes the shown ad. */
    public void close() {
        if (listener != null) {
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
