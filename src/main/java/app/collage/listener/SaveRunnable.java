package app.collage.listener;

import app.util.BitmapUtils;

import com.jalsavo.collage.activity.CollageActivity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.io.File;

/**
 * Renders the collage grid over sourcePath and, once saved, optionally opens the editor on it,
 * then finishes.
 */
public class SaveRunnable implements Runnable {
    public final CollageActivity activity;
    public final boolean keepResult;

    public SaveRunnable(CollageActivity activity, boolean keepResult) {
        this.activity = activity;
        this.keepResult = keepResult;
    }

    @Override
    public void run() {
        try {
            BitmapUtils.saveBitmap(BitmapUtils.toBitmap(activity.collageGrid),
                    new File(activity.sourcePath));
        } catch (Exception e) {
            e.printStackTrace();
            // A failed save leaves the collage open to be saved again.
            activity.runOnUiThread(activity::dismissLoading);
            return;
        }
        if (keepResult) {
            // -1 is passed as given; source and output are the same path.
            EditImageActivity.start(activity, activity.sourcePath,
                    activity.sourcePath, -1);
        }
        activity.finish();
    }
}
