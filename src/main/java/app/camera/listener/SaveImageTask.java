/*
 * Renders the collage's shapeView into a bitmap and writes it to the activity's output file, then
 * starts the ad callback unless showAd() returns true.
 */
package app.camera.listener;

import android.graphics.Bitmap;

import app.util.BitmapUtils;

import com.dorrilio.zoomcamera.activity.ColactionActivity;

public class SaveImageTask implements Runnable {
    public final ColactionActivity activity;

    public SaveImageTask(ColactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = BitmapUtils.toBitmap(activity.shapeView);
            BitmapUtils.saveBitmap(bitmap, activity.outputFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This check runs even when saving failed, because the try covers only rendering and
        // writing.
        if (!activity.showAd()) {
            activity.adCallback.start();
        }
    }
}
