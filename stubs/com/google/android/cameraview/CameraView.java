package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the camera view library and the camera device behind it (no camera here). Its
 * preview is a TextureView whose frame is a bitmap of the view's size, filled with one colour per
 * facing, which also shows behind it; start and stop switch the preview, flash and facing are kept
 * as set.
 */
public class CameraView extends FrameLayout {
    public final List<Callback> callbacks = new ArrayList<>();
    public boolean started;
    public int flash;
    public int facing;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preview preview = new Preview(context);
        // A TextureView draws nothing without hardware acceleration and hides what is behind it:
        // the frame colour shows behind it instead.
        preview.setVisibility(INVISIBLE);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(frameColor());
    }

    /** The colour of every frame the camera facing this way gives. */
    public int frameColor() {
        return facing == 0 ? Color.rgb(0x26, 0xA6, 0x9A) : Color.rgb(0xFF, 0xA7, 0x26);
    }

    public void start() {
        // Only sets the flag: no camera opens and no callback runs, unlike the library's start().
        started = true;
    }

    public void stop() {
        started = false;
    }

    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
        setBackgroundColor(frameColor());
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /** Camera events; every method is optional. */
    public abstract static class Callback {
    }

    /** The preview surface; a frame stays readable after stop, as the last one shown. */
    public class Preview extends TextureView {
        public Preview(Context context) {
            super(context);
        }

        @Override
        public Bitmap getBitmap() {
            Bitmap frame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            frame.eraseColor(frameColor());
            return frame;
        }
    }
}
