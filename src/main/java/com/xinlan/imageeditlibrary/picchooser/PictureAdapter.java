/*
 * Binds picture paths to thumbnail cells. Each cell's view carries its path as its tag and this
 * adapter as its click listener. A tap is mapped back to a position by looking that path up in the
 * list.
 */
package com.xinlan.imageeditlibrary.picchooser;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.adapter.BaseSelectableAdapter;

import com.bumptech.glide.Glide;
import com.xinlan.imageeditlibrary.R;

import java.io.File;

/**
 * Thumbnails of picture paths; a tap reports the tapped path's position.
 */
public class PictureAdapter extends BaseSelectableAdapter<String, PictureAdapter.PictureHolder> {
    public PictureAdapter(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        if (onItemSelectedListener != null) {
            // indexOf returns the first match, so a repeated path always reports its first
            // position. A tag not in the list gives -1.
            onItemSelectedListener.itemSelecter(this, tList.indexOf(v.getTag()));
        }
    }

    @Override
    public void onBindViewHolder(PictureHolder holder, int position) {
        String path = getItem(position);
        // Glide loads the file into the cell's image view, so a recycled cell gets the picture for
        // its new position.
        Glide.with(context).load(new File(path)).into(holder.item_picture);
        // The tag set here is what onClick looks up, so it must be the same string object that is
        // stored in tList.
        holder.itemView.setTag(path);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public PictureHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PictureHolder(this.inflater.inflate(R.layout.item_picture, viewGroup, false));
    }

    static class PictureHolder extends RecyclerView.ViewHolder {
        public ImageView item_picture;

        public PictureHolder(View itemView) {
            super(itemView);
            item_picture = itemView.findViewById(R.id.item_picture);
        }
    }
}
