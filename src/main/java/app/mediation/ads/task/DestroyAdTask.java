/*
 * Destroys the controller's current ad: getAd is read when the task runs, not when it is created.
 * The ad is logged with the ad unit id and handed to the mediation service's destroyAd.
 */
package app.mediation.ads.task;

import com.applovin.mediation.MaxAd;

public class DestroyAdTask implements Runnable
{
    public final AdController controller;

    public DestroyAdTask(AdController controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        MaxAd ad = controller.getAd();
        controller.logger.log(controller.tag, "Destroying ad for '" + controller.adUnitId + "'; current ad: " + ad + "...");
        controller.sdk.mediationService.destroyAd(ad);
    }
}
