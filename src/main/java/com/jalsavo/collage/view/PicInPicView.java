/*
 * A view that, once measured, fills its whole area with white through an anti-aliased paint. It
 * recycles its three bitmaps when it is detached from the window. Both constructors put it on a
 * software layer.
 */
package com.jalsavo.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class PicInPicView extends View {
    /**
     * Read during field initialization, before either constructor body runs.
     */
    public DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    public Bitmap maskBitmap;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int screenWidth;
    public Bitmap srcBitmap;
    public boolean shouldDraw;
    public Bitmap resultBitmap;

    public PicInPicView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    public PicInPicView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Each bitmap is null-checked, since any of them may never have been assigned.
            if (srcBitmap != null) {
                srcBitmap.recycle();
            }
            if (resultBitmap != null) {
                resultBitmap.recycle();
            }
            if (maskBitmap!= null) {
                maskBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // shouldDraw turns true only in onMeasure, so a draw before the first measure adds
        // nothing.
        if (shouldDraw) {
            canvas.drawRect(0, 0, getWidth(), getHeight(),paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.shouldDraw = true;
        // Display width in pixels, not this view's measured width.
        this.screenWidth = displayMetrics.widthPixels;
    }
}
