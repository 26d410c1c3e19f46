/*
 * Tests the camera screen that fills the cells of a chosen layout one shot at a time. Two helpers
 * also serve ColactionActivityTest: waitFor polls a condition while running the main looper, and
 * savedSize decodes a saved image's dimensions. The tests cover the blank view resizing to each
 * cell's frame, shots saved at that size until Done sends them to the collage, a shot dropped when
 * the preview is too short to cut, one cell's retake returned as a result, the self-timer and its
 * cancel, vertical centring of the countdown digits, and the flash, facing, refresh and back
 * controls.
 */
package com.dorrilio.zoomcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import app.common.base.BroadcastActions;

import com.dorrilio.zoomcamera.R;
import com.dorrilio.zoomcamera.weight.DigitalView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SmartCameraTest {

    /**
     * Polls up to 500 times, each round sleeping 10 ms of real time and then running the main
     * looper, so work done on another thread can post back; about 5 s in all. The condition is
     * checked once more at the end, so a result reached on the last round still passes.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * decodeStream returns null for a file that is not an image, which here ends in a
     * NullPointerException.
     */
    public static int[] savedSize(String path) throws Exception {
        try (FileInputStream in = new FileInputStream(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return new int[] {bitmap.getWidth(), bitmap.getHeight()};
        }
    }

    /** Chooses layout type 10 (a wide cell over two square ones) from the option list. */
    static void chooseThreeCells(SmartCameraActivity camera) {
        camera.findViewById(R.id.btn_option).performClick();
        // Lets the option list's posted work run for 200 ms of looper time before its visibility
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, camera.optionList.getVisibility());
        // Adapter position 13 is the entry for layout type 10, as the Done intent in the first
        // test confirms; reordering the list breaks this helper.
        camera.optionList.findViewHolderForAdapterPosition(13).itemView.performClick();
    }

    @Test
    public void layoutChoiceResizesTheBlankViewAndShotsFillEveryCell() throws Exception {
        SmartCameraActivity camera = Robolectric.buildActivity(SmartCameraActivity.class).setup().get();
        int width = camera.displayMetrics.widthPixels;
        // Before any choice the frame is 4:3 upright: e.g. width 320 gives 1280 / 3 = 426, the
        // remainder dropped.
        assertEquals(width * 4 / 3, camera.blankView.getLastH());
        chooseThreeCells(camera);
        assertEquals(3, camera.overlayShape.cells.size());
        assertEquals(width, camera.blankView.getLastW());
        // The three-cell layout's frame is wider than tall, and cell 0 is the first to fill.
        assertTrue(camera.blankView.getLastH() < width);
        assertEquals(0, camera.pendingCell);

        int[][] sizes = new int[3][];
        for (int cell = 0; cell < 3; cell++) {
            // The frame size is read before each shot because the blank view takes the size of the
            // cell being shot, and the saved file must match it.
            sizes[cell] = new int[] {camera.blankView.getLastW(), camera.blankView.getLastH()};
            camera.findViewById(R.id.btn_capture).performClick();
            // The click stops the preview at once; it restarts between shots, and after the third
            // the Done button shows instead.
            assertFalse(camera.cameraView.started);
            boolean last = cell == 2;
            View done = camera.findViewById(R.id.btn_done);
            waitFor(() -> last ? done.getVisibility() == View.VISIBLE : camera.cameraView.started);
            assertEquals(cell + 1, camera.tempFiles.size());
            // After a shot that is not the last, the preview runs again with capture shown and
            // refresh and Done gone; after the last it is the reverse.
            assertEquals(!last, camera.cameraView.started);
            assertEquals(!last, camera.findViewById(R.id.btn_capture).isShown());
            assertEquals(last ? View.VISIBLE : View.GONE, camera.findViewById(R.id.btn_refresh).getVisibility());
            assertEquals(last ? View.VISIBLE : View.GONE, done.getVisibility());
        }
        // With every cell filled, cell 0 is selected again and the blank view becomes square,
        // width by width.
        assertTrue(camera.shapePreview.getCell(0).selected);
        assertEquals(width, camera.blankView.getLastW());
        assertEquals(width, camera.blankView.getLastH());
        for (int cell = 0; cell < 3; cell++) {
            assertEquals(sizes[cell][0], savedSize(camera.tempFiles.get(cell))[0]);
            assertEquals(sizes[cell][1], savedSize(camera.tempFiles.get(cell))[1]);
        }

        // Done passes the temp file paths and the layout type 10 to the collage screen and
        // finishes.
        camera.findViewById(R.id.btn_done).performClick();
        Intent collage = shadowOf(camera).getNextStartedActivity();
        assertEquals(ColactionActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals(camera.tempFiles, collage.getStringArrayListExtra(BroadcastActions.EXTRA_FIRST));
        assertEquals(10, collage.getIntExtra(BroadcastActions.EXTRA_SECOND, -1));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aShotThatCannotBeCutIsNotKeptAndTheCameraStartsAgain() throws Exception {
        SmartCameraActivity camera = Robolectric.buildActivity(SmartCameraActivity.class).setup().get();
        // A preview shorter than the frame, as under a status bar.
        camera.cameraView.getLayoutParams().height = camera.blankView.getLastH() - 20;
        camera.cameraView.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();

        camera.findViewById(R.id.btn_capture).performClick();
        waitFor(() -> camera.cameraView.started);
        // Nothing is kept, there is no result path, Done stays hidden and capture is offered
        // again.
        assertTrue(camera.tempFiles.isEmpty());
        assertEquals(null, camera.resultPath);
        assertEquals(View.GONE, camera.findViewById(R.id.btn_done).getVisibility());
        assertTrue(camera.findViewById(R.id.btn_capture).isShown());
    }

    @Test
    public void retakeOfOneCellReturnsItsIndexAndFile() throws Exception {
        // A retake request: EXTRA_FIRST the cell 1, EXTRA_SECOND the layout type 0, EXTRA_THIRD 1,
        // the extras ColactionActivity sends.
        Intent retake = new Intent().putExtra(BroadcastActions.EXTRA_FIRST, 1)
                .putExtra(BroadcastActions.EXTRA_SECOND, 0).putExtra(BroadcastActions.EXTRA_THIRD, 1);
        SmartCameraActivity camera = Robolectric.buildActivity(SmartCameraActivity.class, retake).setup().get();
        // In retake mode the layout cannot be changed and the pending cell is the one given.
        assertEquals(View.GONE, camera.findViewById(R.id.btn_option).getVisibility());
        assertEquals(1, camera.pendingCell);

        camera.findViewById(R.id.btn_capture).performClick();
        waitFor(() -> camera.findViewById(R.id.btn_done).getVisibility() == View.VISIBLE);
        camera.findViewById(R.id.btn_done).performClick();
        // In retake mode Done returns RESULT_OK with the cell index and the saved path instead of
        // opening the collage.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        assertEquals(1, result.getIntExtra(BroadcastActions.EXTRA_FIRST, -1));
        assertEquals(camera.resultPath, result.getStringExtra(BroadcastActions.EXTRA_SECOND));
        assertTrue(new File(camera.resultPath).length() > 0);
    }

    @Test
    public void timerCountsDownAndShootsAtZeroOrIsCancelled() throws Exception {
        SmartCameraActivity camera = Robolectric.buildActivity(SmartCameraActivity.class).setup().get();
        View mode = camera.findViewById(R.id.layout_camera_mode);
        // One click of the mode control switches to the timer mode, shown as flipper child 1.
        mode.performClick();
        assertEquals(1, camera.modeFlipper.getDisplayedChild());

        // In timer mode capture starts the countdown and swaps the tools to child 1; cancelling
        // hides the digits and takes no shot.
        camera.findViewById(R.id.btn_capture).performClick();
        assertEquals(View.VISIBLE, camera.digitalView.getVisibility());
        assertEquals(1, camera.toolFlipper.getDisplayedChild());
        camera.findViewById(R.id.btn_cancel_timer).performClick();
        assertEquals(View.GONE, camera.digitalView.getVisibility());
        assertEquals(0, camera.toolFlipper.getDisplayedChild());
        assertTrue(camera.tempFiles.isEmpty());

        camera.findViewById(R.id.btn_capture).performClick();
        // Left to run, the count reaches 0, one shot is saved, and then the digits hide.
        waitFor(() -> camera.digitalView.count == 0 && camera.tempFiles.size() == 1);
        waitFor(() -> camera.digitalView.getVisibility() == View.GONE);

        // Three clicks in all bring the mode flipper back to child 0.
        mode.performClick();
        mode.performClick();
        assertEquals(0, camera.modeFlipper.getDisplayedChild());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void digitsAreCentredVertically() {
        DigitalView digits = Robolectric.buildActivity(SmartCameraActivity.class).setup().get().digitalView;
        // setCount returns the view, so layout chains onto it; the 400 by 400 frame puts the
        // centre at y 200.
        digits.setCount(3).layout(0, 0, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        digits.draw(new Canvas(bitmap));
        int top = -1;
        int bottom = -1;
        // Scans rows top down, keeping the first and last row with any pixel more than half
        // opaque; break moves on to the next row after a row's first hit.
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) > 128) {
                    top = top < 0 ? y : top;
                    bottom = y;
                    break;
                }
            }
        }
        assertTrue(top >= 0);
        // The digit's vertical midpoint must lie within 4 px of 200; e.g. rows 170 to 232 give
        // 201, which passes.
        assertEquals(200, (top + bottom) / 2, 4);
    }

    @Test
    public void flashFacingRefreshAndBackControls() throws Exception {
        SmartCameraActivity camera = Robolectric.buildActivity(SmartCameraActivity.class).setup().get();
        View flash = camera.findViewById(R.id.btn_flash);
        flash.performClick();
        // One click sets flash 2 and activates the button; a second click returns it to 0 and
        // deactivates it.
        assertEquals(2, camera.cameraView.getFlash());
        assertTrue(flash.isActivated());
        flash.performClick();
        assertEquals(0, camera.cameraView.getFlash());
        assertFalse(flash.isActivated());

        camera.cameraFlipper.performClick();
        // Each click swaps facing between 1 and 0, and the flipper's shown child moves the
        // opposite way.
        assertEquals(1, camera.cameraView.getFacing());
        assertEquals(0, camera.cameraFlipper.getDisplayedChild());
        camera.cameraFlipper.performClick();
        assertEquals(0, camera.cameraView.getFacing());
        assertEquals(1, camera.cameraFlipper.getDisplayedChild());

        camera.findViewById(R.id.btn_capture).performClick();
        // Refresh discards the shot: the list empties, the file is deleted, and the preview
        // restarts with the tools visible.
        waitFor(() -> camera.tempFiles.size() == 1 && camera.findViewById(R.id.btn_refresh).getVisibility() == View.VISIBLE);
        String shot = camera.tempFiles.get(0);
        camera.findViewById(R.id.btn_refresh).performClick();
        assertTrue(camera.tempFiles.isEmpty());
        assertFalse(new File(shot).exists());
        assertTrue(camera.cameraView.started);
        assertEquals(View.VISIBLE, camera.toolFlipper.getVisibility());

        camera.findViewById(R.id.btn_back).performClick();
        assertTrue(camera.isFinishing());
        // After back the overlay still holds its cell 0, so closing does not clear the layout.
        assertNotNull(camera.overlayShape.getCell(0));
    }
}
