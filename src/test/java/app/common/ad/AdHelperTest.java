/*
 * Runs the home and collage screens under Robolectric to check how they use AdHelper. It covers
 * the placement key, that nothing shows without fill, that reloading replaces the helper, and that
 * show works once per load. It also checks that the collage waits for the shown ad to close before
 * finishing and opening the editor.
 */
package app.common.ad;

import static com.dorrilio.zoomcamera.activity.SmartCameraTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dorrilio.zoomcamera.App;
import com.dorrilio.zoomcamera.R;
import com.dorrilio.zoomcamera.activity.ColactionActivity;
import com.dorrilio.zoomcamera.activity.ColactionActivityTest;
import com.dorrilio.zoomcamera.activity.ZoomCameraActivity;
import com.facebook.ads.InterstitialAd;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    /**
     * fill is static, so it is reset after each test to keep a filled ad from carrying over into
     * the next.
     */
    @After
    public void noFill() {
        InterstitialAd.fill = false;
    }

    @Test
    public void withoutFillNothingShowsAndTheBannerStaysHidden() {
        ZoomCameraActivity home = Robolectric.buildActivity(ZoomCameraActivity.class).setup().get();
        // The placement is the app key the app passed to AppInitializer.
        assertEquals("YOUR_APP_KEY", home.adHelper.interstitialAd.placementId);
        assertFalse(home.adHelper.loaded);
        assertFalse(home.showAd());
        assertEquals(View.GONE, home.findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void loadReplacesTheHelperAndOnlyALoadedLiveOneShows() {
        InterstitialAd.fill = true;
        ZoomCameraActivity home = Robolectric.buildActivity(ZoomCameraActivity.class).setup().get();
        AdHelper first = home.adHelper;
        InterstitialAd firstAd = first.interstitialAd;
        home.loadAd();
        assertNotSame(first, home.adHelper);
        // The replaced helper is marked destroyed and drops its ad, and that ad's listener is
        // cleared.
        assertTrue(first.destroyed);
        assertNull(first.interstitialAd);
        assertNull(firstAd.listener);

        // show clears loaded, so the second call finds nothing to show.
        assertTrue(home.showAd());
        assertFalse(home.showAd());
        home.loadAd();
        // After releaseAd the new helper still reports loaded, yet showAd refuses it.
        home.releaseAd();
        assertTrue(home.adHelper.loaded);
        assertFalse(home.showAd());
    }

    @Test
    public void closingTheShownAdStartsTheCollageCallback() throws Exception {
        App.sharedHelper = null;
        InterstitialAd.fill = true;
        ColactionActivity activity = ColactionActivityTest.collage(ColactionActivityTest.twoShots()).get();
        InterstitialAd ad = activity.adHelper.interstitialAd;
        activity.findViewById(R.id.done_btn).performClick();
        waitFor(() -> !activity.adHelper.loaded);
        // The pause gives the activity time to finish early if it were going to; it must still be
        // open while the ad is up.
        Thread.sleep(200);
        assertFalse(activity.isFinishing());

        // Closing the ad dismisses it, which starts the collage callback that finishes the screen
        // and starts the editor.
        ad.close();
        waitFor(activity::isFinishing);
        assertEquals(EditImageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
