/*
 * Tests the collage screen on shots made on the spot: shot() paints a 40 by 40 bitmap in one
 * colour into a new output file, and collage() opens ColactionActivity on two such paths in layout
 * type 0 and polls, through waitFor from SmartCameraTest, until SmartShapeView has its mark bitmap
 * and both cell bitmaps. The tests then check the view's size against the display, select and
 * retake a cell by touch, save the collage and hand it to the editor, and check that the shots are
 * deleted once the activity is destroyed.
 */
package com.dorrilio.zoomcamera.activity;

import static com.dorrilio.zoomcamera.activity.SmartCameraTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import app.common.base.BroadcastActions;
import app.media.store.image.file.util.MediaHelper;
import app.util.BitmapUtils;

import com.dorrilio.zoomcamera.App;
import com.dorrilio.zoomcamera.R;
import com.dorrilio.zoomcamera.weight.SmartShapeView;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ColactionActivityTest {

    @Before
    public void freshDatabase() {
        App.sharedHelper = null;
    }

    public static String shot(int color) throws Exception {
        File file = MediaHelper.createOutputFile(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // One plain colour makes each cell's source checkable by a single pixel later: a red, blue
        // or green channel above 200 at (5, 5).
        bitmap.eraseColor(color);
        BitmapUtils.saveBitmap(bitmap, file);
        return file.getAbsolutePath();
    }

    /** A red and a blue shot. */
    public static ArrayList<String> twoShots() throws Exception {
        ArrayList<String> shots = new ArrayList<>();
        shots.add(shot(Color.RED));
        shots.add(shot(Color.BLUE));
        return shots;
    }

    /** The collage of two shots in layout type 0, once Glide has filled both cells. */
    public static ActivityController<ColactionActivity> collage(ArrayList<String> shots) throws Exception {
        // EXTRA_FIRST carries the path list and EXTRA_SECOND the layout type, the same pair
        // SmartCameraActivity sends when Done is pressed.
        Intent intent = new Intent().putExtra(BroadcastActions.EXTRA_FIRST, shots).putExtra(BroadcastActions.EXTRA_SECOND, 0);
        ActivityController<ColactionActivity> controller = Robolectric.buildActivity(ColactionActivity.class, intent).setup();
        SmartShapeView view = controller.get().shapeView;
        // The cell bitmaps are filled asynchronously, so reading a cell before all three are
        // present would see null.
        waitFor(() -> view.markBitmap != null && view.getCell(0).bitmap != null && view.getCell(1).bitmap != null);
        return controller;
    }

    static void touch(View view, float x, float y) {
        // Only ACTION_DOWN is sent; a second call at the same point is what the retake test counts
        // as the second touch.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void cellsHoldTheShotsAndADoubleTouchRetakesOne() throws Exception {
        ColactionActivity activity = collage(twoShots()).get();
        SmartShapeView view = activity.shapeView;
        assertEquals(activity.displayMetrics.widthPixels, view.viewWidth);
        // The view's height is the display height less 55 dp, rounded; e.g. at density 2.0 that is
        // 110 px less.
        assertEquals(activity.displayMetrics.heightPixels - Math.round(55 * activity.displayMetrics.density), view.viewHeight);
        assertTrue(Color.red(view.getCell(0).bitmap.getPixel(5, 5)) > 200);
        assertTrue(Color.blue(view.getCell(1).bitmap.getPixel(5, 5)) > 200);

        SmartShapeView.Cell second = view.getCell(1);
        // The first touch only selects the cell: it is marked selected, cell 0 is not, and nothing
        // is started yet.
        touch(view, second.left + 10, second.top + 10);
        assertTrue(second.selected);
        assertFalse(view.getCell(0).selected);
        ShadowActivity shadow = shadowOf(activity);
        assertNull(shadow.getNextStartedActivityForResult());
        // A touch on the cell already selected starts the camera for a retake with request code
        // 1001.
        touch(view, second.left + 10, second.top + 10);

        ShadowActivity.IntentForResult retake = shadow.getNextStartedActivityForResult();
        assertEquals(SmartCameraActivity.class.getName(), retake.intent.getComponent().getClassName());
        assertEquals(1001, retake.requestCode);
        // Retake extras: EXTRA_FIRST is the touched cell 1, EXTRA_SECOND the layout type 0,
        // EXTRA_THIRD 1.
        assertEquals(1, retake.intent.getIntExtra(BroadcastActions.EXTRA_FIRST, -1));
        assertEquals(0, retake.intent.getIntExtra(BroadcastActions.EXTRA_SECOND, -1));
        assertEquals(1, retake.intent.getIntExtra(BroadcastActions.EXTRA_THIRD, -1));

        Bitmap old = second.bitmap;
        // The result names cell 1 and a green shot; handling it clears the selection and reloads
        // the cell, so the bitmap object changes and the test waits for that.
        shadow.receiveResult(retake.intent, Activity.RESULT_OK, new Intent()
                .putExtra(BroadcastActions.EXTRA_FIRST, 1).putExtra(BroadcastActions.EXTRA_SECOND, shot(Color.GREEN)));
        assertFalse(second.selected);
        waitFor(() -> second.bitmap != old);
        assertTrue(Color.green(second.bitmap.getPixel(5, 5)) > 200);
    }

    @Test
    public void doneSavesTheCollageAndOpensTheEditorOnIt() throws Exception {
        ColactionActivity activity = collage(twoShots()).get();
        // Selecting cell 0 first shows that Done clears any selection before it saves.
        activity.shapeView.select(true, 0);
        activity.findViewById(R.id.done_btn).performClick();
        assertFalse(activity.shapeView.getCell(0).selected);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_area).getVisibility());

        // The save runs while the progress area shows; the activity finishes after writing the
        // file and starting the editor.
        waitFor(activity::isFinishing);
        String output = activity.outputFile.getAbsolutePath();
        // The saved image has the view's own pixel size, not the display's.
        int[] size = SmartCameraTest.savedSize(output);
        assertEquals(activity.shapeView.getWidth(), size[0]);
        assertEquals(activity.shapeView.getHeight(), size[1]);
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(1003, editor.requestCode);
        assertEquals(output, editor.intent.getStringExtra(EditImageActivity.FILE_PATH));
        assertEquals(output, editor.intent.getStringExtra(EditImageActivity.EXTRA_OUTPUT));
        // The saved collage is recorded as the newest recent picture.
        assertEquals(output, MediaHelper.getRecentImages(1).get(0).label);
    }

    @Test
    public void backClosesAndClosingDeletesTheShots() throws Exception {
        ArrayList<String> shots = twoShots();
        ActivityController<ColactionActivity> controller = collage(shots);
        controller.get().findViewById(R.id.back_btn).performClick();
        assertTrue(controller.get().isFinishing());
        // The shots are temporary: after the full teardown both files are gone.
        controller.pause().stop().destroy();
        assertFalse(new File(shots.get(0)).exists());
        assertFalse(new File(shots.get(1)).exists());
    }
}
