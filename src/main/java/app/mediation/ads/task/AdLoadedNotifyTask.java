/*
 * Delivers a successful load: the ad is stored as the controller's current ad through setCurrentAd
 * before the app's listener is notified, so it is already in place when the callback runs.
 */
package app.mediation.ads.task;

import app.mediation.callback.AdListenerNotifier;

import com.applovin.mediation.MaxAd;

public class AdLoadedNotifyTask implements Runnable
{
    public final AdController.ListenerHolder listenerHolder;
    public final MaxAd ad;

    public AdLoadedNotifyTask(AdController.ListenerHolder listenerHolder, MaxAd ad)
    {
        this.listenerHolder = listenerHolder;
        this.ad = ad;
    }
    @Override
    public void run()
    {
        AdController.setCurrentAd(listenerHolder.controller, ad);
        AdListenerNotifier.notifyAdLoaded(listenerHolder.controller.adListener, ad, listenerHolder.controller.sdk);
    }
}
