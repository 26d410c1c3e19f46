/*
 * On action, closes the collage screen, records its output file path with MediaHelper, and opens
 * the image editor on that file, passing the same path as input and output along with the value
 * 1003.
 */
package app.camera.listener;

import app.media.store.image.file.util.MediaHelper;
import app.ui.callback.ActionCallback;

import com.dorrilio.zoomcamera.activity.ColactionActivity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

public class FinishAndEditListener extends ActionCallback {
    public final ColactionActivity activity;

    public FinishAndEditListener(ColactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // finish() only schedules the close, so the activity still serves as the context for the
        // editor launch below.
        activity.finish();
        MediaHelper.addImagePath(activity.outputFile.getAbsolutePath());
        EditImageActivity.start(activity, activity.outputFile.getAbsolutePath(), activity.outputFile.getAbsolutePath(), 1003);
    }
}
