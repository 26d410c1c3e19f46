/*
 * Reports that an ad was shown: the controller's state is reset through AdController.resetState
 * before the app's ad listener is notified with the ad.
 */
package app.mediation.ads.task;

import app.mediation.callback.AdListenerNotifier;

import com.applovin.mediation.MaxAd;

public class AdShownTask implements Runnable
{
    public final AdController.ListenerHolder listenerHolder;
    public final MaxAd ad;

    public AdShownTask(AdController.ListenerHolder listenerHolder, MaxAd ad)
    {
        this.listenerHolder = listenerHolder;
        this.ad = ad;
    }

    @Override
    public void run()
    {
        AdController.resetState(listenerHolder.controller);
        AdListenerNotifier.notifyAdShown(listenerHolder.controller.adListener, ad, listenerHolder.controller.sdk);
    }
}
