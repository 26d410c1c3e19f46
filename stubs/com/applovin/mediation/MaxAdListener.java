// Stand-in for the ad mediation SDK (an ad service that can't be had here): the callbacks the
// mediation service and AdListenerNotifier send to the app.
package com.applovin.mediation;

/**
 * The SDK's listener also has onAdHidden and onAdClicked.
 */
public interface MaxAdListener
{
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, int errorCode);

    void onAdDisplayed(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, int errorCode);
}
