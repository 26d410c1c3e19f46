// Stand-in for the ad mediation SDK (an ad service that can't be had here): passes ad events on to
// the app's listener, when there is one.
package app.mediation.callback;

import app.sdk.CoreSdk;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class AdListenerNotifier
{
    public static void notifyAdLoaded(MaxAdListener listener, MaxAd ad, CoreSdk sdk)
    {
        if ( listener != null ) listener.onAdLoaded(ad);
    }

    public static void notifyAdLoadFailed(MaxAdListener listener, String adUnitId, int errorCode, CoreSdk sdk)
    {
        if ( listener != null ) listener.onAdLoadFailed(adUnitId, errorCode);
    }

    public static void notifyAdShown(MaxAdListener listener, MaxAd ad, CoreSdk sdk)
    {
        if ( listener != null ) listener.onAdDisplayed(ad);
    }

    public static void notifyAdDisplayFailed(MaxAdListener listener, MaxAd ad, int errorCode, CoreSdk sdk)
    {
        if ( listener != null ) listener.onAdDisplayFailed(ad, errorCode);
    }
}
