/*
 * Exercises CollageActivity under Robolectric: the default grid, the shape panel, the border
 * controls, finger gestures on a picture, the back confirmation, and saving to the editor. The
 * helpers open the activity with an output path, reach a cell's ImageView by fixed child indexes,
 * advance the main looper clock and build multi-pointer MotionEvents. pick strings these together
 * to tap a cell, answer the chooser it starts and wait until the picture shows. Each test then
 * reads the grid's views, layout params and started intents to check the outcome.
 */
package com.jalsavo.collage.activity;

import static com.dorrilio.zoomcamera.activity.SmartCameraTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.common.base.BroadcastActions;
import app.media.store.image.file.util.MediaHelper;

import com.dorrilio.zoomcamera.activity.ColactionActivityTest;
import com.jalsavo.collage.R;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.picchooser.SelectPictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CollageActivityTest {

    /**
     * The output path goes in as BroadcastActions.EXTRA_FIRST, and setup() runs create through
     * resume and makes the activity visible, so the grid is laid out before tests read sizes.
     */
    static CollageActivity open(String output) {
        return Robolectric.buildActivity(CollageActivity.class, new Intent().putExtra(BroadcastActions.EXTRA_FIRST, output)).setup().get();
    }

    /**
     * Walks from the cell to its first child, then to that child's second child; if the cell's
     * view nesting changes, this cast fails or returns the wrong view.
     */
    static ImageView image(CollageActivity collage, int cell) {
        return (ImageView) ((ViewGroup) ((ViewGroup) collage.collageGrid.getChildAt(cell)).getChildAt(0)).getChildAt(1);
    }

    /**
     * Advances the paused main looper's clock by millis and runs every message and delayed task
     * that falls due in that window, such as panel show and hide animations.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * xy holds one x,y pair per pointer, so count is half its length and an odd trailing value is
     * dropped; ids run 0..count-1, e.g. (0, 0, 0, 200) gives pointer 0 at (0,0) and pointer 1 at
     * (0,200).
     */
    static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, precision is 1 on both axes, and meta state, buttons,
        // device, edge flags, source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Taps a cell's image and answers the picker with a new picture, which then shows there. */
    static String pick(CollageActivity collage, int cell) throws Exception {
        ImageView image = image(collage, cell);
        // A down and an up at the same point with no move counts as a tap, which is expected to
        // open the chooser, unlike the drag test below.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
        ShadowActivity.IntentForResult picker = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(SelectPictureActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1, picker.requestCode);
        String path = ColactionActivityTest.shot(Color.RED);
        // The reply carries the picture path under "imgPath"; the drawable appears later, so
        // waitFor polls for it instead of asserting at once.
        shadowOf(collage).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("imgPath", path));
        waitFor(() -> image(collage, cell).getDrawable() != null);
        return path;
    }

    @Test
    public void shapeChoiceRebuildsTheGridKeepingPicturesByCell() throws Exception {
        CollageActivity collage = open("/unused.jpg");
        int width = collage.displayMetrics.widthPixels;
        // The default layout is 2 columns by 2 rows, and the grid height equals the screen width,
        // giving a square.
        assertEquals(2, collage.collageGrid.getColumnCount());
        assertEquals(4, collage.collageGrid.getChildCount());
        assertEquals(width, collage.collageGrid.getLayoutParams().height);

        String path = pick(collage, 3);
        assertEquals(path, collage.imagePaths.get(3));

        collage.findViewById(R.id.menu_shape).performClick();
        View panel = collage.findViewById(R.id.effectPanel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Lets the panel finish opening and the RecyclerView lay out; before that,
        // findViewHolderForAdapterPosition returns null.
        idle(300);
        // Position 8 is expected to be the 3×3 shape: 3 columns, 9 cells, each width/3 wide, e.g.
        // 360 px on a 1080 px screen.
        collage.<android.support.v7.widget.RecyclerView>findViewById(R.id.shapeRecyclerView)
                .findViewHolderForAdapterPosition(8).itemView.performClick();
        assertEquals(3, collage.collageGrid.getColumnCount());
        assertEquals(9, collage.collageGrid.getChildCount());
        assertEquals(width / 3, collage.collageGrid.getChildAt(0).getLayoutParams().width);
        // The picture stays at index 3, which in the 3×3 grid is row 1, column 0, not the old
        // bottom-right corner; cell 2 stays empty.
        waitFor(() -> image(collage, 3).getDrawable() != null);
        assertNull(image(collage, 2).getDrawable());
        idle(150);
        assertEquals(View.GONE, panel.getVisibility());

        // Restore drops every chosen path but keeps the current 9-cell shape.
        collage.findViewById(R.id.restore).performClick();
        assertEquals(0, collage.imagePaths.size());
        assertEquals(9, collage.collageGrid.getChildCount());
        assertNull(image(collage, 3).getDrawable());
    }

    @Test
    public void borderWidthAndColourReachTheGrid() {
        CollageActivity collage = open("/unused.jpg");
        // Idling lets the border panel lay out, so the seek bar and colour picker have real sizes
        // for the touch below.
        collage.findViewById(R.id.menu_border).performClick();
        idle(300);
        // Setting the progress runs the change listener, and every one of the 4 cells gets 12 px
        // of padding.
        collage.<SeekBar>findViewById(R.id.borderSeekBar).setProgress(12);
        for (int i = 0; i < 4; i++) {
            assertEquals(12, collage.collageGrid.getChildAt(i).getPaddingLeft());
        }
        View picker = collage.findViewById(R.id.borderColorPicker);
        // The touch lands 2 px inside the picker's right edge at half height, where the test
        // expects pure red; the grid background becomes a ColorDrawable of that colour.
        picker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, picker.getWidth() - 2, picker.getHeight() / 2f));
        assertEquals(Color.RED, ((ColorDrawable) collage.collageGrid.getBackground()).getColor());
    }

    @Test
    public void fingersDragScaleAndRotateThePicture() throws Exception {
        CollageActivity collage = open("/unused.jpg");
        pick(collage, 0);
        ImageView image = image(collage, 0);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 10));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 10));
        // The finger moved between down and up, so this is not a tap and no chooser is started.
        assertNull(shadowOf(collage).getNextStartedActivityForResult());
        float[] point = {0, 0};
        image.getImageMatrix().mapPoints(point);
        // The move is 50 px along x (10 to 60), so the picture's origin, starting at x=0, ends up
        // at x=50.
        assertEquals(50, point[0], 0.01);

        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        // Pointer 1 goes down at (100,0), with its index packed into the action bits; the span
        // between fingers is the vector (100,0).
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0));
        // Pointer 1 moves to (0,200), so the span becomes (0,200): twice as long and turned 90°.
        // mapVectors ignores translation, so (1,0) must map to (0,2).
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, 0, 200));
        float[] vector = {1, 0};
        Matrix matrix = image.getImageMatrix();
        matrix.mapVectors(vector);
        assertEquals(0, vector[0], 0.01);
        assertEquals(2, vector[1], 0.01);
    }

    @Test
    public void previousAsksOnlyWhenAPictureWasChosen() throws Exception {
        CollageActivity empty = open("/unused.jpg");
        // With no picture chosen, previous finishes straight away without asking.
        empty.findViewById(R.id.previous).performClick();
        assertTrue(empty.isFinishing());

        CollageActivity collage = open("/unused.jpg");
        pick(collage, 1);
        collage.findViewById(R.id.previous).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Negative keeps the activity; after the second click, positive on the same dialog object
        // finishes it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertFalse(collage.isFinishing());
        collage.findViewById(R.id.previous).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(collage.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nextSavesTheGridOnWhiteAndOpensTheEditor() throws Exception {
        // The activity writes the collage to this real file, which the test decodes afterwards.
        String output = MediaHelper.createOutputFile(RuntimeEnvironment.getApplication()).getAbsolutePath();
        CollageActivity collage = open(output);
        collage.findViewById(R.id.next).performClick();
        // A dialog is showing while the save runs; waitFor polls until the activity finishes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(collage::isFinishing);
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(output)) {
            saved = BitmapFactory.decodeStream(in);
        }
        // The saved bitmap has the grid's exact pixel size.
        assertEquals(collage.collageGrid.getWidth(), saved.getWidth());
        assertEquals(collage.collageGrid.getHeight(), saved.getHeight());
        int border = saved.getPixel(1, 1);
        // A near-corner pixel must be near white, with each channel above 240 rather than exactly
        // 255 to allow for encoding loss.
        assertTrue(Color.red(border) > 240 && Color.green(border) > 240 && Color.blue(border) > 240);
        Intent editor = shadowOf(collage).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the same path as both input and output, so it edits the collage file in
        // place.
        assertEquals(output, editor.getStringExtra(EditImageActivity.FILE_PATH));
        assertEquals(output, editor.getStringExtra(EditImageActivity.EXTRA_OUTPUT));
    }
}
