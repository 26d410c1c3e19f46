/*
 * Shows a list of shape drawable resource ids and tracks one checked position. Binding marks the
 * checked row as activated and stores the row's resource id as the image's tag. A click looks that
 * id up in the item list to find its index, redraws the old and new checked rows, and then tells
 * the selection listener.
 */
package app.collage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.adapter.BaseSelectableAdapter;

import com.jalsavo.collage.R;

/**
 * shape adapter
 *
 */

public class ShapeAdapter extends BaseSelectableAdapter<Integer, RecyclerView.ViewHolder> {

    public ShapeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShapeViewHolder(inflater.inflate(R.layout.item_shape, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShapeViewHolder mHolder = (ShapeViewHolder) holder;
        final int res = getItem(position);
        mHolder.imageView.setActivated(checkIdx == position);
        mHolder.imageView.setImageResource(res);
        // The tag carries the resource id, so onClick can find the item without asking the holder
        // for its position.
        mHolder.imageView.setTag(res);
        mHolder.imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            int tag = (int) v.getTag();
            // indexOf returns the first match, so if the same id appears twice, clicking either
            // copy checks the earlier row; an id that is not found gives -1.
            int index = tList.indexOf(tag);
            if (checkIdx == index) {
                return;
            }
            // The old index is kept so that both the previously checked row and the newly checked
            // row are rebound.
            int oldCheckIdx = checkIdx;
            checkIdx = index;
            notifyItemChanged(oldCheckIdx);
            notifyItemChanged(checkIdx);
            if (onItemSelectedListener != null)
                onItemSelectedListener.itemSelecter(ShapeAdapter.this,
                        index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static final class ShapeViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ShapeViewHolder(View itemView) {
            super(itemView);
            this.imageView =
                    itemView.findViewById(R.id.item_shape);
        }
    }
}
