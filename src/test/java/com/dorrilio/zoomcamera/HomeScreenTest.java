/*
 * Exercises the home screen and the recent-pictures store behind it. MediaHelper records image
 * paths and hands them back newest first, one row per path. The tests drive ZoomCameraActivity
 * through Robolectric: the banner flipper's timer while the screen is resumed, the double back
 * press, each option button with the intent or request code it starts, the chooser and editor
 * results, and the permission request that holds the camera option back until all three
 * permissions are granted. Each test first sets App.sharedHelper to null, so no helper object
 * carries over from an earlier test.
 */
package com.dorrilio.zoomcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.common.base.BroadcastActions;
import app.media.store.image.file.util.MediaHelper;
import app.model.NamedValue;

import com.dorrilio.zoomcamera.activity.SmartCameraActivity;
import com.dorrilio.zoomcamera.activity.ZoomCameraActivity;
import com.jalsavo.collage.activity.CollageActivity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.picchooser.SelectPictureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The permissions the options need, in the order that the result arrays passed to
     * onRequestPermissionsResult follow.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Before
    public void freshDatabase() {
        App.sharedHelper = null;
    }

    /**
     * Class name of an explicit intent's target; an intent with no component makes this throw a
     * NullPointerException.
     */
    static String component(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void recentPicturesKeepOneRowPerPathNewestFirst() throws Exception {
        MediaHelper.addImagePath("/a.jpg");
        // The 5 ms sleeps keep the inserts apart in time, so the order asserted below does not
        // hinge on equal times.
        Thread.sleep(5);
        MediaHelper.addImagePath("/b.jpg");
        Thread.sleep(5);
        MediaHelper.addImagePath("/c.jpg");
        Thread.sleep(5);
        // Adding /a.jpg again leaves three rows, not four, and moves it to the front, giving a, c,
        // b.
        MediaHelper.addImagePath("/a.jpg");

        List<NamedValue> recent = MediaHelper.getRecentImages(10);
        assertEquals(3, recent.size());
        assertEquals("/a.jpg", recent.get(0).label);
        assertEquals("/c.jpg", recent.get(1).label);
        assertEquals("/b.jpg", recent.get(2).label);
        // The limit caps the list: asking for 2 of the 3 rows gives 2.
        assertEquals(2, MediaHelper.getRecentImages(2).size());
    }

    @Test
    public void homeFlipsTheBannerAndRecentPicturesWhileShown() throws Exception {
        for (String path : new String[] {"/1.jpg", "/2.jpg", "/3.jpg", "/4.jpg"}) {
            MediaHelper.addImagePath(path);
            Thread.sleep(5);
        }
        // setup() runs create, start and resume, so the flip timer already exists when it is
        // checked.
        ActivityController<ZoomCameraActivity> controller = Robolectric.buildActivity(ZoomCameraActivity.class).setup();
        ZoomCameraActivity home = controller.get();
        assertEquals(4, home.flipView.getChildCount());
        assertNotNull(home.flipView.flipTimer);
        // The sleep advances real time, not looper time, so the timer can run on its own clock;
        // idle() then runs what it posted, after which one flip has set currentIndex to 1.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.flipView.getChildAt(0).getVisibility());
        assertEquals(1, home.flipView.currentIndex);

        // Pausing must stop the timer and set it to null, so nothing flips while the screen is
        // hidden.
        controller.pause();
        assertNull(home.flipView.flipTimer);
    }

    @Test
    public void backTwiceWithinOneAndAHalfSecondsCloses() throws Exception {
        ZoomCameraActivity home = Robolectric.buildActivity(ZoomCameraActivity.class).setup().get();
        // One KeyEvent serves all three presses; only the time between them matters.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(home.getString(2131492914), ShadowToast.getTextOfLatestToast());
        // 1600 ms exceeds the 1.5 s window, so the next press counts as a first press again and
        // does not close; only the press right after it does.
        Thread.sleep(1600);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void optionsOpenTheirScreensWithPermissions() {
        // With all three granted before any click, each option starts its screen at once instead
        // of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ZoomCameraActivity home = Robolectric.buildActivity(ZoomCameraActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);

        home.findViewById(R.id.option_camera_btn).performClick();
        assertEquals(SmartCameraActivity.class.getName(), component(shadow.getNextStartedActivity()));

        home.findViewById(R.id.option_collage_btn).performClick();
        Intent collage = shadow.getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), component(collage));
        // The collage option hands over the path of home.outputFile in EXTRA_FIRST.
        assertEquals(home.outputFile.getAbsolutePath(), collage.getStringExtra(BroadcastActions.EXTRA_FIRST));

        home.findViewById(R.id.option_select_btn).performClick();
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(SelectPictureActivity.class.getName(), component(chooser.intent));
        assertEquals(1002, chooser.requestCode);

        // A picked path from the chooser makes the home screen open the editor with that file as
        // input and outputFile as output, and the output path is already first among the recent
        // pictures before the editor returns.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("imgPath", "/picked.jpg"));
        ShadowActivity.IntentForResult editor = shadow.getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), component(editor.intent));
        assertEquals(1003, editor.requestCode);
        assertEquals("/picked.jpg", editor.intent.getStringExtra(EditImageActivity.FILE_PATH));
        String output = home.outputFile.getAbsolutePath();
        assertEquals(output, editor.intent.getStringExtra(EditImageActivity.EXTRA_OUTPUT));
        assertEquals(output, MediaHelper.getRecentImages(1).get(0).label);

        // After the editor returns OK the output path is still the newest recent picture.
        shadow.receiveResult(editor.intent, Activity.RESULT_OK, new Intent());
        assertEquals(output, MediaHelper.getRecentImages(3).get(0).label);
    }

    @Test
    public void withoutPermissionsTheOptionWaitsForAllToBeGranted() {
        ZoomCameraActivity home = Robolectric.buildActivity(ZoomCameraActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        // Without grants the click asks for permissions instead of starting the camera screen;
        // Robolectric records that request as a started activity with the REQUEST_PERMISSIONS
        // action.
        home.findViewById(R.id.option_camera_btn).performClick();

        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        assertEquals(home.getString(2131492904), ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);

        // The first result grants only CAMERA and reports the other two denied, so nothing is
        // started.
        int g = PackageManager.PERMISSION_GRANTED;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS[2]);
        home.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[] {PackageManager.PERMISSION_DENIED, -1, g});
        assertNull(shadow.getNextStartedActivity());

        // Only once all three are granted does the same request code start SmartCameraActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        home.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[] {g, g, g});
        assertEquals(SmartCameraActivity.class.getName(), component(shadow.getNextStartedActivity()));
    }
}
