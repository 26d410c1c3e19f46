/*
 * Defers showing an interstitial: the placement is fixed at construction, while the impl's g_3 is
 * read only when the task runs.
 */
package app.mediation.ads;

import com.applovin.impl.mediation.ads.MaxInterstitialImpl;

public class InterstitialShowTask implements Runnable
{
    public final MaxInterstitialImpl interstitialImpl;
    public final String placement;

    public InterstitialShowTask(MaxInterstitialImpl interstitialImpl, String placement)
    {
        this.interstitialImpl = interstitialImpl;
        this.placement = placement;
    }

    @Override
    public void run()
    {
        interstitialImpl.showFullscreenAd(placement, interstitialImpl.g_3);
    }
}
