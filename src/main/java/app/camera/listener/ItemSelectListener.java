/*
 * When a shape is picked in the adapter, resets the camera activity's shapes and blank size, then
 * runs the activity's click handling with the shutter button. The adapter and position are not
 * read here.
 */
package app.camera.listener;

import android.support.v7.widget.RecyclerView;

import app.ui.adapter.BaseSelectableAdapter;

import com.dorrilio.zoomcamera.R;
import com.dorrilio.zoomcamera.activity.SmartCameraActivity;

public class ItemSelectListener implements BaseSelectableAdapter.OnItemSelectedListener {

    public final SmartCameraActivity activity;

    public ItemSelectListener(SmartCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void itemSelecter(RecyclerView.Adapter<?> adapter, int position) {
        activity.resetShapes();
        activity.updateBlankSize();
        // The shutter view is looked up by id so that onClick gets the same view a real shutter
        // tap would pass.
        activity.onClick(activity.findViewById(R.id.camera_shutter));
    }
}
