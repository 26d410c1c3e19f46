/*
 * Checks the image editor and the picture chooser under Robolectric, with native graphics so
 * bitmaps are really encoded and decoded. editorIntent gets the exact intent
 * EditImageActivity.start builds by launching it from a blank activity and reading back the
 * started intent; the editor tests then build the editor from that intent. Editor files live in a
 * TemporaryFolder, while the chooser tests write small files with set modification times into the
 * public Pictures and DCIM folders.
 */
package com.xinlan.imageeditlibrary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.picchooser.SelectPictureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorTest {
    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The intent EditImageActivity.start sends from a caller screen. */
    private static Intent editorIntent(String inPath, String outPath) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start is expected to call startActivityForResult with the given code 1003; this is
        // checked before the intent is returned.
        EditImageActivity.start(caller, inPath, outPath, 1003);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1003, started.requestCode);
        return started.intent;
    }

    @Test
    public void greyFilterSavedToOutputReturnsOk() throws Exception {
        File in = tmp.newFile("in.png");
        File out = new File(tmp.getRoot(), "out.jpg");
        // A 16×16 solid red image is saved as PNG, which is lossless, so the input colour is
        // exact.
        Bitmap red = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream stream = new FileOutputStream(in)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, editorIntent(in.getPath(), out.getPath())).setup().get();
        // Runs pending main-looper work so the filter list is filled and laid out before it is
        // read.
        shadowOf(getMainLooper()).idle();
        RecyclerView filters = editor.findViewById(R.id.filter_list);
        assertEquals(EditImageActivity.FILTER_ICONS.length, filters.getAdapter().getItemCount());

        // Position 1 is the filter the test expects to turn the picture grey.
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        editor.findViewById(R.id.save_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Polls up to 1000 times, 10 ms apart (about 10 s at most), running main-looper work each
        // pass so posted work can set the result and finish the activity.
        for (int i = 0; i < 1000 && !editor.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        int pixel;
        try (FileInputStream stream = new FileInputStream(out)) {
            // (8,8) is the centre of the 16×16 picture.
            pixel = BitmapFactory.decodeStream(stream).getPixel(8, 8);
        }
        // grey of pure red is about 54 in every channel
        assertTrue(Color.red(pixel) < 100);
        // Grey has equal channels; the tolerance of 8 absorbs JPEG loss in out.jpg, and red below
        // 100 rules out the untouched 255.
        assertEquals(Color.red(pixel), Color.blue(pixel), 8);
    }

    @Test
    public void unreadableInputShowsMessageAndClosesWithNoResult() {
        // missing.jpg is never created, so the editor cannot read its input.
        Intent intent = editorIntent(new File(tmp.getRoot(), "missing.jpg").getPath(), new File(tmp.getRoot(), "out.jpg").getPath());
        // Only create() runs: the editor is expected to finish inside onCreate, setting no result
        // intent.
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, intent).create().get();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertNull(shadowOf(editor).getResultIntent());
        assertEquals(editor.getString(R.string.editor_open_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * One byte makes the file non-empty; its modified time drives the order the chooser lists
     * pictures in.
     */
    private static File picture(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(1);
        }
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void chooserReturnsNewestNonEmptyPictureFromSubfolders() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Of the four files, notes.txt is not .jpg and empty.jpg has zero bytes, so only old.jpg
        // and new.JPG count. The uppercase extension and the DCIM/Camera subfolder must still be
        // found. new.JPG (3,000,000) is newer than old.jpg (1,000,000), so it comes first.
        picture(pictures, "old.jpg", 1000000L);
        File newest = picture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), "new.JPG", 3000000L);
        picture(pictures, "notes.txt", 5000000L);
        File empty = new File(pictures, "empty.jpg");
        empty.createNewFile();
        empty.setLastModified(7000000L);
        SelectPictureActivity chooser = Robolectric.buildActivity(SelectPictureActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView grid = chooser.findViewById(R.id.picture_grid);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, chooser.findViewById(R.id.empty_text).getVisibility());

        // Tapping the first item finishes the chooser with RESULT_OK and its absolute path under
        // "imgPath".
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(newest.getAbsolutePath(), shadowOf(chooser).getResultIntent().getStringExtra("imgPath"));
    }

    @Test
    public void chooserSaysSoWhenFoldersHoldNoPicture() {
        // The Pictures folder exists but is empty, so the grid has no items and the empty message
        // is shown.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        SelectPictureActivity chooser = Robolectric.buildActivity(SelectPictureActivity.class).setup().get();
        RecyclerView grid = chooser.findViewById(R.id.picture_grid);
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.empty_text).getVisibility());
    }
}
