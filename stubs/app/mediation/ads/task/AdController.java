// Stand-in for the ad mediation SDK (an ad service that can't be had here): a full-screen ad unit's
// controller: its current ad, stored ad state, load request and listener.
package app.mediation.ads.task;

import app.sdk.CoreSdk;
import app.sdk.LoadRequestBuilder;
import app.sdk.Logger;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdController
{
    public final String adUnitId;
    public final CoreSdk sdk;
    public final MaxAdListener adListener;
    public final Logger logger = new Logger();
    public final String tag = "AdController";
    public final Map<String, Object> adState = new HashMap<>();
    public final AtomicBoolean adExpired = new AtomicBoolean();
    public final LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
    private MaxAd ad;

    public AdController(String adUnitId, CoreSdk sdk, MaxAdListener adListener)
    {
        this.adUnitId = adUnitId;
        this.sdk = sdk;
        this.adListener = adListener;
    }

    public MaxAd getAd()
    {
        return ad;
    }

    public static void setCurrentAd(AdController controller, MaxAd ad)
    {
        controller.ad = ad;
    }

    /** Drops the current ad: it failed, or was shown and can't be shown again. */
    public static void resetState(AdController controller)
    {
        controller.ad = null;
    }

    public static class ListenerHolder
    {
        public final AdController controller;

        public ListenerHolder(AdController controller)
        {
            this.controller = controller;
        }
    }
}
