/*
 * Frame layout that inflates a footer layout and animates the size of its lineView child.
 * animateSize runs a width ValueAnimator and a height ValueAnimator together over 200 ms, from the
 * last requested size to the new one. Both animators hand a single shared
 * LinearLayout.LayoutParams and lineView to their update listeners. lastWidth and lastHeight store
 * each target, so the next call starts from it, and the getters expose them.
 */
package com.dorrilio.zoomcamera.weight;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.view.helper.HeightAnimatorListener;
import app.view.helper.WidthAnimatorListener;

import com.dorrilio.zoomcamera.R;

/**
 * 动态空白视图
 */
public class DynamicBlankView extends FrameLayout {
    //变量
    public int lastWidth;
    /**
     * Both sizes start at 0, so the first animateSize animates from 0 to the requested size.
     */
    public int lastHeight;

    /**
     * 构造函数
     *
     * @param context
     */
    public DynamicBlankView(Context context) {
        super(context);
        init();
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public DynamicBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public DynamicBlankView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化
     */
    public final void init() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.weight_dynamic_blank_footer_view, this);
    }

    //---------------------------功能函数申明开始---------------------------

    /**
     * 改变尺寸动画
     *
     * @param newWidth
     * @param newHeight
     */
    public final void animateSize(int newWidth, int newHeight) {
        try {
            //没有尺寸变化,返回
            if (this.lastWidth == newWidth && this.lastHeight == newHeight) {
                // A repeated call with an unchanged size starts no animation.
                return;
            }
            View lineView = this.findViewById(R.id.lineView);
            ValueAnimator va1 = ValueAnimator.ofInt(this.lastWidth, newWidth);//宽变化
            ValueAnimator va2 = ValueAnimator.ofInt(this.lastHeight, newHeight);//高变化
            // The target is stored before the animation runs, so a later call starts from this
            // target rather than the size currently on screen. For example, 0→100 followed mid-way
            // by a call for 200 animates 100→200.
            this.lastWidth = newWidth;
            this.lastHeight = newHeight;
            // One params object is shared by both listeners, so width and height updates land in
            // the same LayoutParams.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            va1.addUpdateListener(new WidthAnimatorListener(lp, lineView));
            va2.addUpdateListener(new HeightAnimatorListener(lp, lineView));
            AnimatorSet as = new AnimatorSet();
            as.playTogether(va1, va2);//一起播放
            as.setDuration(200);
            as.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //---------------------------功能函数申明结束---------------------------

    //---------------------------getter&setter方法申明开始---------------------------
    //获取最后高
    public int getLastH() {
        return this.lastHeight;
    }

    //获取最后宽
    public int getLastW() {
        return this.lastWidth;
    }
}
