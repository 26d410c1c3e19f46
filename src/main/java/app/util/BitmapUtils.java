/*
 * Renders a laid-out view onto a white bitmap of its current size, and writes bitmaps out as
 * full-quality JPEG files.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Drawing views into bitmaps and writing bitmaps to files.
 */
public class BitmapUtils {

    public static Bitmap toBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The white fill sits behind the transparent parts of the view, which JPEG cannot keep.
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        // try-with-resources closes the stream even if compress throws; I/O errors reach the
        // caller.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
