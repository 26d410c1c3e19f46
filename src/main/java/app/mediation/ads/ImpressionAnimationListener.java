/*
 * Handles the end of an ad view's animation. It calls the controller's a(), applies k only for
 * view-tracked slots, passes the slot and view to a(...), and then records the slot as m while
 * holding l. It then asks the mediation service to schedule a raw impression postback. Last, it
 * posts a ViewabilityCheckTask to the UI thread after the slot's viewability_imp_delay_ms, or
 * after the SDK-wide VIEWABILITY_IMPRESSION_DELAY_MS setting when the slot lacks that value.
 */
package app.mediation.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.sdk.Settings;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

public class ImpressionAnimationListener extends AnimatorListenerAdapter
{

    public final ViewabilityAdContext adHolder;
    public final MaxAdView adView;

    public ImpressionAnimationListener(ViewabilityAdContext viewabilityAdContext, MaxAdView adView)
    {
        this.adHolder = viewabilityAdContext;
        this.adView = adView;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);

        adHolder.controller.a();

        // ViewabilityCheckTask tests the same isViewTracked flag and skips its own viewability
        // postback when it is set.
        if ( adHolder.adSlot.isViewTracked() )
        {
            adHolder.controller.k.apply( adHolder.controller.a_5, adHolder.adSlot );
        }

        adHolder.controller.a(adHolder.adSlot, adView);

        synchronized ( adHolder.controller.l )
        {
            adHolder.controller.m = adHolder.adSlot;
        }

        // Schedule ad impression postback
        adHolder.controller.logger.log(adHolder.controller.tag, "Scheduling impression for ad manually...");
        adHolder.controller.sdk.mediationService.maybeScheduleRawAdImpressionPostback(adHolder.adSlot);

        // Check viewability after the configured delay
        AppLovinSdkUtils.runOnUiThreadDelayed(new ViewabilityCheckTask ( this ), adHolder.adSlot.getLong( "viewability_imp_delay_ms", adHolder.adSlot.sdk.get( Settings.CoreKeys.VIEWABILITY_IMPRESSION_DELAY_MS ) ));
    }
}
