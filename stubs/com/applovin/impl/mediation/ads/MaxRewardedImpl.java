// Stand-in for the ad mediation SDK (an ad service that can't be had here): a rewarded ad unit, read
// through static accessors; its show request goes to the mediation service.
package com.applovin.impl.mediation.ads;

import android.app.Activity;

import app.sdk.CoreSdk;
import app.sdk.LoadRequestBuilder;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class MaxRewardedImpl
{
    private final String adUnitId;
    private final CoreSdk sdk;
    private final LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
    private final MaxAdListener listener;

    public MaxRewardedImpl(String adUnitId, CoreSdk sdk, MaxAdListener listener)
    {
        this.adUnitId = adUnitId;
        this.sdk = sdk;
        this.listener = listener;
    }

    public static String a(MaxRewardedImpl impl)
    {
        return impl.adUnitId;
    }

    public static LoadRequestBuilder b(MaxRewardedImpl impl)
    {
        return impl.loadRequestBuilder;
    }

    public static MaxAdListener c(MaxRewardedImpl impl)
    {
        return impl.listener;
    }

    public static CoreSdk d(MaxRewardedImpl impl)
    {
        return impl.sdk;
    }

    public static void a(MaxRewardedImpl impl, String placement, Activity activity)
    {
        impl.sdk.mediationService.showFullscreenAd(impl.adUnitId, MaxAdFormat.REWARDED, placement, activity, impl.listener);
    }
}
