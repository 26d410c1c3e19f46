/*
 * Handles a failed load: it resets the controller first and then undoes any expired-ad marking.
 * After that it notifies the app's listener with the ad unit id and error code.
 */
package app.mediation.ads.task;

import app.mediation.callback.AdListenerNotifier;

public class AdLoadFailedTask implements Runnable
{
    public final AdController.ListenerHolder listenerHolder;
    public final String adUnitId;
    public final int errorCode;

    public AdLoadFailedTask(AdController.ListenerHolder listenerHolder, String adUnitId, int errorCode)
    {
        this.listenerHolder = listenerHolder;
        this.adUnitId = adUnitId;
        this.errorCode = errorCode;
    }

    @Override
    public void run()
    {
        AdController.resetState(listenerHolder.controller);

        // If this was an expired ad load attempt
        if ( listenerHolder.controller.adExpired.compareAndSet(true, false) )
        {
            // compareAndSet both tests and clears adExpired in one step, so the key is removed
            // only when an expired-ad load was pending, and later requests built from the builder
            // no longer carry it.
            listenerHolder.controller.loadRequestBuilder.remove("expired_ad_ad_unit_id");
        }

        AdListenerNotifier.notifyAdLoadFailed(listenerHolder.controller.adListener, adUnitId, errorCode, listenerHolder.controller.sdk);
    }
}
