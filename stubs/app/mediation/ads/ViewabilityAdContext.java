// Stand-in for the ad mediation SDK (an ad service that can't be had here): the ad view controller
// and the slot whose impression animation is running.
package app.mediation.ads;

import app.mediation.model.AdSlot;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

public class ViewabilityAdContext
{
    public final MaxAdViewImpl controller;
    public final AdSlot adSlot;

    public ViewabilityAdContext(MaxAdViewImpl controller, AdSlot adSlot)
    {
        this.controller = controller;
        this.adSlot = adSlot;
    }
}
