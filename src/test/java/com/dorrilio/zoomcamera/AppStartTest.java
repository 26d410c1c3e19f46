/*
 * Follows the app from start to home screen: the statics the application sets up, the splash that
 * finishes after its delay, and the home screen built from the intent the splash started, with its
 * three option buttons present.
 */
package com.dorrilio.zoomcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.common.base.AppInitializer;

import com.dorrilio.zoomcamera.activity.MainActivity;
import com.dorrilio.zoomcamera.activity.ZoomCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashEndsOnTheHomeScreen() {
        // Robolectric creates the application before the test runs, so these statics must already
        // be set.
        assertSame(RuntimeEnvironment.getApplication(), AppInitializer.application);
        assertEquals("YOUR_APP_KEY", AppInitializer.appKey);
        assertNotNull(App.getHelper().getReadableDatabase());

        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the looper tasks due within the next 1300 ms, so the splash's posted delay must be
        // no longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));

        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ZoomCameraActivity.class.getName(), next.getComponent().getClassName());
        ZoomCameraActivity home = Robolectric.buildActivity(ZoomCameraActivity.class, next).setup().get();
        assertNotNull(home.findViewById(R.id.option_camera_btn));
        assertNotNull(home.findViewById(R.id.option_select_btn));
        assertNotNull(home.findViewById(R.id.option_collage_btn));
    }
}
