// Stand-in for the ad mediation SDK (an ad service that can't be had here): the controller of a
// banner ad view: its shown slot (m, under lock l), viewability tracking (j, k), the "wait for the
// refresh timer" flag (n) and its reload through the mediation service (a(h)).
package com.applovin.impl.mediation.ads;

import android.app.Activity;

import app.mediation.callback.AdListenerNotifier;
import app.mediation.model.AdSlot;
import app.sdk.CoreSdk;
import app.sdk.LoadRequestBuilder;
import app.sdk.Logger;
import app.sdk.ViewabilityTracker;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxAdView;

public class MaxAdViewImpl
{
    public final String adUnitId;
    public final CoreSdk sdk;
    public final Logger logger = new Logger();
    public final String tag = "MaxAdView";
    public final MaxAdView a_5;
    public final MaxAdListener listener;
    public final LoadRequestBuilder h = new LoadRequestBuilder();
    // One tracker both measures the ad view (j) and tracks view-tracked slots (k).
    public final ViewabilityTracker j;
    public final ViewabilityTracker k;
    public final Object l = new Object();
    public AdSlot m;
    public boolean n;

    public MaxAdViewImpl(String adUnitId, CoreSdk sdk, MaxAdView adView, MaxAdListener listener)
    {
        this.adUnitId = adUnitId;
        this.sdk = sdk;
        this.a_5 = adView;
        this.listener = listener;
        this.j = this.k = new ViewabilityTracker(sdk, adView);
    }

    /** Destroys the slot shown before, which the new one replaces. */
    public void a()
    {
        if ( m != null )
        {
            sdk.mediationService.destroyAd(m);
        }
    }

    /** Tells the listener the slot is shown in the ad view. */
    public void a(AdSlot slot, MaxAdView adView)
    {
        AdListenerNotifier.notifyAdShown(listener, slot, sdk);
    }

    /** Refreshes only while the ad view is attached to a window. */
    public boolean b()
    {
        return a_5.isAttachedToWindow();
    }

    /** Loads the next banner ad with the given request. */
    public void a(LoadRequestBuilder request)
    {
        sdk.mediationService.loadAd(adUnitId, MaxAdFormat.BANNER, request.build(), (Activity) a_5.getContext(), listener);
    }
}
