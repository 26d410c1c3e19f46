/*
 * Handles a failed display: it clears the controller's adState and resets the controller through
 * AdController.resetState. Only then does it notify the app's listener with the ad and error code,
 * so the state is already reset when the callback runs.
 */
package app.mediation.ads.task;

import app.mediation.callback.AdListenerNotifier;

import com.applovin.mediation.MaxAd;

public class AdDisplayFailedTask implements Runnable
{
    public final AdController.ListenerHolder listenerHolder;
    public final MaxAd ad;
    public final int errorCode;

    public AdDisplayFailedTask(AdController.ListenerHolder listenerHolder, MaxAd ad, int errorCode)
    {
        this.listenerHolder = listenerHolder;
        this.ad = ad;
        this.errorCode = errorCode;
    }

    @Override
    public void run()
    {
        listenerHolder.controller.adState.clear();
        AdController.resetState(listenerHolder.controller);
        AdListenerNotifier.notifyAdDisplayFailed(listenerHolder.controller.adListener, ad, errorCode, listenerHolder.controller.sdk);
    }
}
