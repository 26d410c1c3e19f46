// Stand-in for the ad mediation SDK (an ad service that can't be had here): an interstitial ad unit,
// whose show request goes to the mediation service.
package com.applovin.impl.mediation.ads;

import android.app.Activity;

import app.sdk.CoreSdk;
import app.sdk.LoadRequestBuilder;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialImpl
{
    public final String adUnitId;
    public final CoreSdk sdk;
    public final LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
    public final Activity g_3;
    public final MaxAdListener listenerWrapper;

    public MaxInterstitialImpl(String adUnitId, CoreSdk sdk, Activity activity, MaxAdListener listener)
    {
        this.adUnitId = adUnitId;
        this.sdk = sdk;
        this.g_3 = activity;
        this.listenerWrapper = listener;
    }

    public void showFullscreenAd(String placement, Activity activity)
    {
        sdk.mediationService.showFullscreenAd(adUnitId, MaxAdFormat.INTERSTITIAL, placement, activity, listenerWrapper);
    }
}
