/*
 * A RecyclerView adapter that shows one thumbnail per Uri and keeps a single checked item. Each
 * bound row carries its Uri as a tag and this adapter as its click listener. A click maps the tag
 * back to a position, moves checkIdx, refreshes both affected rows and notifies the selection
 * listener.
 */
package com.xinlan.imageeditlibrary.editimage.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.adapter.BaseSelectableAdapter;

import com.bumptech.glide.Glide;
import com.xinlan.imageeditlibrary.R;

public class FillterAdapter  extends BaseSelectableAdapter<Uri,FillterAdapter.FillterHolder> {
    public FillterAdapter(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        try {
            // indexOf gives the first matching position, so duplicate Uris resolve to the earliest
            // row, and it gives -1 if the Uri is gone.
            int pos = tList.indexOf(v.getTag());
            if (checkIdx==pos) return;
            int oldidx = checkIdx;
            checkIdx = pos;
            // The old and new rows are rebound so that onBindViewHolder updates their activated
            // state.
            notifyItemChanged(oldidx);
            notifyItemChanged(checkIdx);
            if (onItemSelectedListener!=null) {
                onItemSelectedListener.itemSelecter(this,pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(FillterAdapter.FillterHolder fillterHolder, int position) {
        final Uri it = getItem(position);
        Glide.with(context).asDrawable().load(it).into(fillterHolder.item_img);
        fillterHolder.itemView.setActivated(position == checkIdx);
        fillterHolder.itemView.setTag(it);
        fillterHolder.itemView.setOnClickListener(this);
    }

    @Override
    public FillterAdapter.FillterHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FillterAdapter.FillterHolder(this.inflater.inflate(R.layout.item_fillter,viewGroup,false));
    }

    static class FillterHolder extends RecyclerView.ViewHolder{
        public ImageView item_img;

        public FillterHolder(View itemView) {
            super(itemView);
            item_img=itemView.findViewById(R.id.item_img);
        }
    }
}
