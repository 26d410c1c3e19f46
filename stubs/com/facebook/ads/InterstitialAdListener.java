package com.facebook.ads;

/**
 * Stand-in for the ad network's interstitial listener (an ad service, not available here).
 */
public interface InterstitialAdListener {
    void onAdLoaded(InterstitialAd ad);

    /**
     * The SDK passes an AdError here, not a String.
     */
    void onError(InterstitialAd ad, String error);

    void onInterstitialDismissed(InterstitialAd ad);
}
