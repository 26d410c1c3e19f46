/*
 * When a shape is picked, applies the adapter's checked shape to the collage. It then closes the
 * panel by passing the close button to the activity's click handler, as if that button had been
 * tapped.
 */
package app.collage.listener;

import android.support.v7.widget.RecyclerView;

import app.ui.adapter.BaseSelectableAdapter;

import com.jalsavo.collage.R;
import com.jalsavo.collage.activity.CollageActivity;

public class ShapeSelectListener implements BaseSelectableAdapter.OnItemSelectedListener {
    public final CollageActivity activity;

    public ShapeSelectListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void itemSelecter(RecyclerView.Adapter<?> adapter, int position) {
        activity.applyShape(activity.shapeAdapter.getCheckedItem());
        activity.onClick(activity.findViewById(R.id.close_panel));
    }
}
