/*
 * Shows a list of Region items as SmartShapeView previews in a RecyclerView and keeps one checked
 * position. onBindViewHolder sets each preview's size and show type from the region's fields and
 * highlights only the checked row. onClick finds the tapped region through the row's tag, moves
 * the checked index, rebinds every row and then tells the selection listener.
 */
package app.camera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.model.Region;
import app.ui.adapter.BaseSelectableAdapter;

import com.dorrilio.zoomcamera.R;
import com.dorrilio.zoomcamera.weight.SmartShapeView;

public class ShapeAdapter extends BaseSelectableAdapter<Region, RecyclerView.ViewHolder> {

    public ShapeAdapter(Context mContext) {
        super(mContext);
        // The first item starts out checked; with an empty list, no row matches.
        checkIdx = 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShapeViewHolder(inflater.inflate(R.layout.shape_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShapeViewHolder viewHolder = (ShapeViewHolder) holder;
        Region region = getItem(position);
        viewHolder.shapeView.setViewSize(region.top, region.right).setTouchEnabled(false).setShowText(true);
        viewHolder.shapeView.setShowType(region.left);
        if (checkIdx == position) {
            viewHolder.shapeView.selectAll();
        } else {
            viewHolder.shapeView.clearSelection();
        }
        // The region is stored as the tag so onClick can find its index with indexOf; with equal
        // duplicates, the first match wins, and a tag not in the list gives -1, so no row is
        // highlighted.
        viewHolder.itemView.setTag(region);
        viewHolder.itemView.setOnClickListener(this);
    }

    static class ShapeViewHolder extends RecyclerView.ViewHolder {

        public SmartShapeView shapeView;

        public ShapeViewHolder(View itemView) {
            super(itemView);
            shapeView = itemView.findViewById(R.id.shape);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int clickIdx = tList.indexOf(v.getTag());
            // Tapping the row that is already checked does nothing: there is no rebind and no
            // listener call.
            if (clickIdx == checkIdx) {
                return;
            }
            checkIdx = clickIdx;
            // A full rebind is needed so the old row loses its highlight as well as the new row
            // gaining it.
            notifyDataSetChanged();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.itemSelecter(this, checkIdx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
