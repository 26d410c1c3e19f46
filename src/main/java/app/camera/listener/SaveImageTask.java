package app.camera.listener;

import android.graphics.Bitmap;

import com.dorrilio.zoomcamera.activity.ColactionActivity;

public class SaveImageTask implements Runnable {
    public final ColactionActivity activity;

    public SaveImageTask(ColactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = c.h.b.b.a.d.d_2.a(activity.shapeView);
            c.h.b.b.a.d.d_2.a(bitmap, activity.outputFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!ColactionActivity.isReady(activity)) {
            ColactionActivity.getHelper(activity).start();
        }
    }
}
