package com.github.mata1.simpledroidcolorpicker.pickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.widget.OnValueChangedListener;

/**
 * Stand-in for the colour picker library (not served by the registries): a ring of hues; the hue
 * under a touch is reported as a colour to the listener.
 */
public class CircleColorPicker extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnValueChangedListener listener;

    public CircleColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setOnColorChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    /** The colour at the angle of the point (x, y) around the centre; 0 degrees points right. */
    public int colorAt(float x, float y) {
        float angle = (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        return Color.HSVToColor(new float[] {(angle + 360) % 360, 1f, 1f});
    }

    @Override
    public void onDraw(Canvas canvas) {
        float ring = Math.min(getWidth(), getHeight()) / 6f;
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[] {i * 60 % 360, 1f, 1f});
        }
        paint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, hues, null));
        paint.setStrokeWidth(ring);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (Math.min(getWidth(), getHeight()) - ring) / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            listener.onValueChanged(colorAt(event.getX(), event.getY()));
        }
        return true;
    }
}
