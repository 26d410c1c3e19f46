/*
 * Defers an interstitial load: when run, it builds a fresh request from the impl's builder and
 * hands it, with the ad unit id, g_3 and the listener wrapper, to the mediation service.
 */
package app.mediation.ads;

import com.applovin.impl.mediation.ads.MaxInterstitialImpl;
import com.applovin.mediation.MaxAdFormat;

public class InterstitialLoadTask implements Runnable
{
    public final MaxInterstitialImpl interstitialImpl;

    public InterstitialLoadTask(MaxInterstitialImpl interstitialImpl)
    {
        this.interstitialImpl = interstitialImpl;
    }

    @Override
    public void run()
    {
        interstitialImpl.sdk.mediationService.loadAd(interstitialImpl.adUnitId, MaxAdFormat.INTERSTITIAL, interstitialImpl.loadRequestBuilder.build(), interstitialImpl.g_3, interstitialImpl.listenerWrapper);
    }
}
