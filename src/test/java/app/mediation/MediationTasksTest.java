/*
 * Checks the mediation task classes under Robolectric against one CoreSdk, whose mediation service
 * records each request and answers loads and shows with no fill, code 204. Ad events reach a
 * listener that logs them into events. advance moves the main looper clock so that timed
 * impressions and refreshes can be observed. The tests cover the load and show hand-off,
 * viewability impressions and the banner refresh, and the order in which listener tasks update the
 * controller and notify. They also cover the call made by the adapter loader.
 */
package app.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import app.mediation.ads.ImpressionAnimationListener;
import app.mediation.ads.InterstitialLoadTask;
import app.mediation.ads.InterstitialShowTask;
import app.mediation.ads.RewardedLoadTask;
import app.mediation.ads.RewardedShowTask;
import app.mediation.ads.ViewabilityAdContext;
import app.mediation.ads.task.AdController;
import app.mediation.ads.task.AdDisplayFailedTask;
import app.mediation.ads.task.AdLoadFailedTask;
import app.mediation.ads.task.AdLoadedNotifyTask;
import app.mediation.ads.task.AdShownTask;
import app.mediation.ads.task.DestroyAdTask;
import app.mediation.loader.AdViewAdapterHolder;
import app.mediation.loader.AdViewAdapterLoader;
import app.mediation.model.AdFormatSpec;
import app.mediation.model.AdSlot;
import app.sdk.CoreSdk;
import app.sdk.Settings;
import app.sdk.ViewabilityTracker;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxInterstitialImpl;
import com.applovin.impl.mediation.ads.MaxRewardedImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediationTasksTest
{
    private final CoreSdk sdk = new CoreSdk();
    /**
     * This is the same list object the service appends to, so it sees every request the sdk makes
     * during a test.
     */
    private final List<List<Object>> requests = sdk.mediationService.requests;
    private final List<List<Object>> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Only the controller test sets this. While it is null, events record no current ad and a
     * state size of 0.
     */
    private AdController controller;

    // Each event also records the controller's current ad and stored state at the time it came.
    private final MaxAdListener listener = new MaxAdListener()
    {
        public void onAdLoaded(MaxAd ad) { got("loaded", ad, 0); }
        public void onAdLoadFailed(String adUnitId, int errorCode) { got("load failed", adUnitId, errorCode); }
        public void onAdDisplayed(MaxAd ad) { got("displayed", ad, 0); }
        public void onAdDisplayFailed(MaxAd ad, int errorCode) { got("display failed", ad, errorCode); }
    };

    private void got(String event, Object what, int code)
    {
        // The current ad and state size are read at the moment the listener is called, which shows
        // whether a task updated the controller before notifying.
        events.add(ev(event, what, code, controller == null ? null : controller.getAd(), controller == null ? 0 : controller.adState.size()));
    }

    private static List<Object> ev(Object... values)
    {
        return Arrays.asList(values);
    }

    private static void advance(long millis)
    {
        // Runs the main-looper tasks due within the given time, moving the looper clock forward by
        // that amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void loadAndShowTasksHandTheirRequestToTheMediationServiceWhichAnswersNoFill()
    {
        MaxInterstitialImpl interstitial = new MaxInterstitialImpl("inter", sdk, activity, listener);
        Runnable load = new InterstitialLoadTask(interstitial);
        // This entry is written after the task was built, yet it appears in the load request, so
        // the task reads the builder when it runs.
        interstitial.loadRequestBuilder.put("key", "set after the task was made");
        load.run();
        new InterstitialShowTask(interstitial, "menu").run();
        MaxRewardedImpl rewarded = new MaxRewardedImpl("rewarded", sdk, listener);
        new RewardedLoadTask(rewarded, activity).run();
        new RewardedShowTask(rewarded, "bonus", activity).run();

        assertEquals(Arrays.asList(
                ev("load", "inter", MaxAdFormat.INTERSTITIAL, Collections.singletonMap("key", "set after the task was made"), activity),
                ev("show", "inter", MaxAdFormat.INTERSTITIAL, "menu", activity),
                ev("load", "rewarded", MaxAdFormat.REWARDED, Collections.emptyMap(), activity),
                ev("show", "rewarded", MaxAdFormat.REWARDED, "bonus", activity)), requests);
        // No fill gives 204 for both. The load failure names the ad unit, and the display failure
        // carries no ad, since none was loaded.
        assertEquals(Arrays.asList(ev("load failed", "inter", 204, null, 0), ev("display failed", null, 204, null, 0),
                ev("load failed", "rewarded", 204, null, 0), ev("display failed", null, 204, null, 0)), events);
    }

    @Test
    public void undesiredViewabilityWaitsForTheRefreshTimer()
    {
        // Not attached to a window: the view is not shown, which the settings count as undesired.
        MaxAdViewImpl adView = new MaxAdViewImpl("banner", sdk, new MaxAdView(activity), listener);
        AdSlot slot = new AdSlot(sdk, false, new Bundle());
        // Ending the impression animation makes the slot the view's shown ad, reports it as
        // displayed, and sends the raw impression at once.
        new ImpressionAnimationListener(new ViewabilityAdContext(adView, slot), adView.a_5).onAnimationEnd(null);

        assertSame(slot, adView.m);
        assertEquals(Collections.singletonList(ev("displayed", slot, 0, null, 0)), events);
        // One millisecond before the configured delay, only the raw impression has gone out and n
        // is still false.
        advance(sdk.get(Settings.CoreKeys.VIEWABILITY_IMPRESSION_DELAY_MS) - 1);
        assertEquals(Collections.singletonList(ev("raw impression", slot)), requests);
        assertFalse(adView.n);

        // At the delay, the viewability impression is sent with NOT_SHOWN and n turns true.
        advance(1);
        assertTrue(adView.n);
        assertEquals(Arrays.asList(ev("raw impression", slot), ev("viewability impression", slot, ViewabilityTracker.NOT_SHOWN)), requests);
        // A further minute sends nothing, so the request count stays at two.
        advance(60000);
        assertEquals(2, requests.size());
    }

    @Test
    public void viewableAdViewSchedulesTheRefreshWhichReloads()
    {
        MaxAdView view = new MaxAdView(activity);
        activity.setContentView(view);
        MaxAdViewImpl adView = new MaxAdViewImpl("banner", sdk, view, listener);
        // n starts true here so the test can see it cleared once the impression check runs.
        adView.n = true;
        Bundle parameters = new Bundle();
        // A per-ad delay of 200 ms, which the advance(200) below reaches.
        parameters.putLong("viewability_imp_delay_ms", 200);
        // View tracked: the tracker sends its viewability impression, the check must not send another.
        AdSlot slot = new AdSlot(sdk, true, parameters);
        new ImpressionAnimationListener(new ViewabilityAdContext(adView, slot), view).onAnimationEnd(null);
        List<List<Object>> impressions = Arrays.asList(ev("viewability impression", slot, 0L), ev("raw impression", slot));
        // The tracker's viewability impression, carrying 0, goes out before the raw one.
        assertEquals(impressions, requests);

        // After the delay, n is cleared and the refresh is scheduled 10 seconds out.
        advance(200);
        assertFalse(adView.n);
        assertTrue(ShadowLog.getLogsForTag("MaxAdView").stream().anyMatch(log -> log.msg.equals("Scheduling refresh precache request in 10 seconds...")));
        // The refresh is counted from the 200 ms mark. 9999 ms later nothing new has been
        // requested, and one more millisecond sends the banner load.
        advance(9999);
        assertEquals(impressions, requests);
        advance(1);
        assertEquals(ev("load", "banner", MaxAdFormat.BANNER, Collections.emptyMap(), activity), requests.get(2));
        // The refreshed load also meets no fill and is reported as the second event.
        assertEquals(ev("load failed", "banner", 204, null, 0), events.get(1));
    }

    @Test
    public void listenerTasksUpdateTheControllerBeforeTellingTheListener()
    {
        controller = new AdController("unit", sdk, listener);
        AdController.ListenerHolder holder = new AdController.ListenerHolder(controller);
        AdSlot ad = new AdSlot(sdk, false, new Bundle());
        Runnable destroy = new DestroyAdTask(controller);

        // The loaded event already sees the ad as current, so the task set it before notifying.
        new AdLoadedNotifyTask(holder, ad).run();
        // Destroying clears the current ad and sends a destroy request for it, the only request
        // made in this test.
        destroy.run();
        // The displayed event sees no current ad, because the destroy above already cleared it.
        new AdShownTask(holder, ad).run();
        AdController.setCurrentAd(controller, ad);
        controller.adState.put("shown", true);
        // By the time the listener hears of the failure, the shown flag put just above is gone and
        // the current ad is cleared.
        new AdDisplayFailedTask(holder, ad, 5).run();
        controller.adExpired.set(true);
        controller.loadRequestBuilder.put("expired_ad_ad_unit_id", "unit");
        AdController.setCurrentAd(controller, ad);
        // A failure while an expired ad was reloading clears the expired flag, the expired unit
        // marker and the current ad.
        new AdLoadFailedTask(holder, "unit", 7).run();
        assertFalse(controller.adExpired.get());
        assertTrue(controller.loadRequestBuilder.isEmpty());
        // Not an expired ad load: the marker stays.
        controller.loadRequestBuilder.put("expired_ad_ad_unit_id", "unit");
        new AdLoadFailedTask(holder, "unit", 8).run();
        assertEquals("unit", controller.loadRequestBuilder.get("expired_ad_ad_unit_id"));

        assertEquals(Collections.singletonList(ev("destroy", ad)), requests);
        assertEquals(Arrays.asList(ev("loaded", ad, 0, ad, 0), ev("displayed", ad, 0, null, 0), ev("display failed", ad, 5, null, 0),
                ev("load failed", "unit", 7, null, 0), ev("load failed", "unit", 8, null, 0)), events);
    }

    @Test
    public void adapterLoaderStartsTheAdaptersAdViewLoad()
    {
        List<Object> calls = new ArrayList<>();
        // The adapter records its four arguments so the test can compare them in order.
        MaxAdViewAdapter adapter = (parameters, format, a, serverParameters) -> calls.addAll(ev(parameters, format, a, serverParameters));
        MaxAdapterResponseParameters response = new MaxAdapterResponseParameters() {};
        Bundle serverParameters = new Bundle();
        new AdViewAdapterLoader(new AdViewAdapterHolder(adapter, serverParameters), response, new AdFormatSpec(MaxAdFormat.BANNER), activity).run();
        // The loader passes the response, the spec's format, the activity and the holder's server
        // parameters through unchanged.
        assertEquals(ev(response, MaxAdFormat.BANNER, activity, serverParameters), calls);
    }
}
