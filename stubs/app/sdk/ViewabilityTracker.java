// Stand-in for the ad mediation SDK (an ad service that can't be had here): measures whether an ad
// view is shown, and sends the viewability impression of view-tracked slots.
package app.sdk;

import android.view.View;

import app.mediation.model.AdSlot;

public class ViewabilityTracker
{
    public static final long NOT_SHOWN = 1;

    private final CoreSdk sdk;
    private final View view;

    public ViewabilityTracker(CoreSdk sdk, View view)
    {
        this.sdk = sdk;
        this.view = view;
    }

    public long getViewabilityFlags(AdSlot slot)
    {
        return flagsOf(view);
    }

    public void apply(View trackedView, AdSlot slot)
    {
        sdk.mediationService.maybeScheduleViewabilityAdImpressionPostback(slot, flagsOf(trackedView));
    }

    private static long flagsOf(View v)
    {
        return v.isShown() ? 0 : NOT_SHOWN;
    }
}
