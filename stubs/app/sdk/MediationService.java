// Stand-in for the ad mediation SDK (an ad service that can't be had here): its mediation service.
// It records every request it gets and never fills: loads fail and shows fail with NO_FILL.
package app.sdk;

import android.app.Activity;

import app.mediation.model.AdSlot;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MediationService
{
    public static final int NO_FILL = 204;

    public final List<List<Object>> requests = new ArrayList<>();

    public void loadAd(String adUnitId, MaxAdFormat format, Map<String, String> parameters, Activity activity, MaxAdListener listener)
    {
        requests.add(Arrays.asList("load", adUnitId, format, parameters, activity));
        listener.onAdLoadFailed(adUnitId, NO_FILL);
    }

    public void showFullscreenAd(String adUnitId, MaxAdFormat format, String placement, Activity activity, MaxAdListener listener)
    {
        requests.add(Arrays.asList("show", adUnitId, format, placement, activity));
        listener.onAdDisplayFailed(null, NO_FILL);
    }

    public void maybeScheduleRawAdImpressionPostback(AdSlot slot)
    {
        requests.add(Arrays.asList("raw impression", slot));
    }

    public void maybeScheduleViewabilityAdImpressionPostback(AdSlot slot, long viewabilityFlags)
    {
        requests.add(Arrays.asList("viewability impression", slot, viewabilityFlags));
    }

    public void destroyAd(MaxAd ad)
    {
        requests.add(Arrays.asList("destroy", ad));
    }
}
