/*
 * An image view that pans and zooms its picture through a touch listener and its image matrix. It
 * opens the picture chooser for its own slot index. setup must run first, because startPicker does
 * nothing while the listener is null.
 */
package com.jalsavo.collage.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.collage.listener.CollageCallbackImpl;
import app.collage.lib.touch.ImageTouchListener;
import app.collage.callback.CollageCallback;

import com.jalsavo.collage.activity.CollageActivity;
import com.xinlan.imageeditlibrary.picchooser.SelectPictureActivity;

public class ExchangeImageView extends AppCompatImageView {
    public CollageCallback listener;
    public int selectedIndex;

    public ExchangeImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    public ExchangeImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ExchangeImageView(Context context) {
        this(context, null);
    }

    public void setup(Activity activity, int index, CollageCallback listener) {
        this.selectedIndex = index;
        this.listener = listener;
    }
    public void startPicker(float x, float y) {
        if(this.listener!=null) {
            // The listener must be a CollageCallbackImpl, otherwise this cast throws.
            CollageActivity activity = ((CollageCallbackImpl) this.listener).activity;
            // targetIndex is set before launching, and request code 1 marks the result as coming
            // from the picture chooser.
            activity.targetIndex = this.selectedIndex;
            activity.startActivityForResult(new Intent(activity.appContext, SelectPictureActivity.class), 1);
        }
    }
    public final void initView() {
        setOnTouchListener(new ImageTouchListener());
        // MATRIX makes the view draw with its image matrix instead of fitting the bitmap.
        setScaleType(ImageView.ScaleType.MATRIX);
    }
}
