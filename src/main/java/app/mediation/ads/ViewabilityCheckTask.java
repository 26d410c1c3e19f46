/*
 * Runs after the impression delay posted by ImpressionAnimationListener and reads the slot's
 * current viewability flags. It schedules a viewability impression postback unless the slot is
 * view-tracked, then compares the flags with the UNDESIRED_VIEWABILITY_FLAGS setting. On a match
 * it sets the controller's n to true and leaves the next request to the refresh timer. Otherwise
 * it clears n and, when b() is true, queues a MaxAdViewRefreshTask after REFRESH_PRECACHE_DELAY on
 * the queue chosen for banners.
 */
package app.mediation.ads;

import app.mediation.util.MediationUtils;
import app.sdk.Settings;
import app.sdk.Tasks;

import com.applovin.mediation.MaxAdFormat;

import java.util.concurrent.TimeUnit;

public class ViewabilityCheckTask implements Runnable
{

    public final ImpressionAnimationListener listener;

    public ViewabilityCheckTask(ImpressionAnimationListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // Flags are read once, so the postback and the undesired test use the same snapshot; flags
        // 0b0110 against undesired 0b0100 give a non-zero AND and take the match branch, while
        // against 0b1000 the AND is 0 and the refresh branch runs.
        long viewabilityFlags = listener.adHolder.controller.j.getViewabilityFlags(listener.adHolder.adSlot);
        if ( !listener.adHolder.adSlot.isViewTracked() )
        {
            // Schedule viewability impression postback
            listener.adHolder.controller.logger.log(listener.adHolder.controller.tag, "Scheduling viewability impression for ad...");
            listener.adHolder.controller.sdk.mediationService.maybeScheduleViewabilityAdImpressionPostback( listener.adHolder.adSlot, viewabilityFlags );
        }

        // Check if undesired flags are matched
        if ( ( listener.adHolder.controller.sdk.get( Settings.MediationKeys.UNDESIRED_VIEWABILITY_FLAGS ) & viewabilityFlags ) != 0 )
        {
            listener.adHolder.controller.logger.log(listener.adHolder.controller.tag, "Undesired flags matched - current: " + Long.toBinaryString( viewabilityFlags ) + ", undesired: " + Long.toBinaryString(
                    listener.adHolder.controller.sdk.get( Settings.MediationKeys.UNDESIRED_VIEWABILITY_FLAGS ) ) );

            listener.adHolder.controller.logger.log(listener.adHolder.controller.tag, "Waiting for refresh timer to manually fire request" );

            listener.adHolder.controller.n = true;
        }
        else
        {
            listener.adHolder.controller.logger.log(listener.adHolder.controller.tag, "No undesired viewability flags matched - scheduling viewability" );

            // n is reset on this branch, so a clean check after an earlier match clears it again.
            listener.adHolder.controller.n = false;
            if ( listener.adHolder.controller.b() )
            {
                long refreshMillis = listener.adHolder.controller.sdk.get( Settings.MediationKeys.REFRESH_PRECACHE_DELAY );
                // toSeconds truncates, so a 1500 ms delay is logged as 1 second although the task
                // is still scheduled for the full 1500 ms.
                listener.adHolder.controller.logger.log(listener.adHolder.controller.tag, "Scheduling refresh precache request in " + TimeUnit.MILLISECONDS.toSeconds( refreshMillis ) + " seconds..." );

                // Schedule the refresh precache request
                Tasks.RunnableTask precacheRequest = new Tasks.RunnableTask( listener.adHolder.controller.sdk, new MaxAdViewRefreshTask(listener.adHolder.controller ) );
                Tasks.Queue.Type precacheMode = MediationUtils.queueTypeFor( MaxAdFormat.BANNER, Tasks.Queue.Type.MEDIATION_MAIN, listener.adHolder.controller.sdk );
                listener.adHolder.controller.sdk.taskManager.schedule( precacheRequest, precacheMode, refreshMillis, false );
            }
        }
    }
}
