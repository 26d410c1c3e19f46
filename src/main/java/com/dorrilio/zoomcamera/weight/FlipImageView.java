/*
 * Slideshow frame layout. setImages replaces all children with one hidden, centre-cropped
 * ImageView per non-null Uri, loads each through Glide and shows the page at currentIndex.
 * startFlipping runs a FlipTimerTask every 5 s on a java.util.Timer, but only when there are at
 * least two children. animateToPage fades and slides the requested child in from the right while
 * the child before it, wrapping to the last, fades and slides out to the left with a
 * HideAnimatorListener. Detaching from the window stops the timer.
 */
package com.dorrilio.zoomcamera.weight;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.view.helper.FlipRunnable;
import app.view.helper.FlipTimerTask;
import app.view.helper.HideAnimatorListener;

import com.bumptech.glide.Glide;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 图片切换视图
 */
public class FlipImageView extends FrameLayout {
    //变量
    public Timer flipTimer;
    public TimerTask flipTask;
    /**
     * Built once per view, with this view passed to the helper's constructor.
     */
    public final Runnable flipRunnable = new FlipRunnable(this);
    /**
     * Index of the page setImages shows. No other code in this class reads or changes it.
     */
    public int currentIndex = 0;

    /**
     * 构造函数
     *
     * @param context
     */
    public FlipImageView(Context context) {
        super(context);
        this.readScreenSize();
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public FlipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readScreenSize();
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public FlipImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.readScreenSize();
    }

    /**
     * 开启定时切换
     */
    public final void startFlipping() {
        try {
            this.stopFlipping();

            // With 0 or 1 children there is nothing to cycle, and because stopFlipping ran first
            // no earlier timer remains.
            if (this.getChildCount() < 2) return;//小于2张图片,返回

            this.flipTimer = new Timer();
            this.flipTask = new FlipTimerTask(this);

            // A delay of 0 runs the first FlipTimerTask at once, then every 5000 ms on the timer's
            // background thread.
            this.flipTimer.schedule(this.flipTask, 0, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止
     */
    public final void stopFlipping() {
        try {
            if (this.flipTimer != null) {
                this.flipTimer.cancel();
                this.flipTimer = null;
            }
            if (this.flipTask != null) {
                this.flipTask.cancel();
                this.flipTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.stopFlipping();
    }

    /**
     * 读取屏幕尺寸
     */
    public final void readScreenSize() {
        try {
            DisplayMetrics matrics = this.getResources().getDisplayMetrics();
            int screenWidth = matrics.widthPixels;
            int screenHeight = matrics.heightPixels;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据当前索引切换
     */
    public final void animateToPage(int index) {
        try {
            // An out-of-range index skips the enter animation but still reaches the hide step
            // below.
            if (index >= 0 && index < this.getChildCount()) {
                View upSprite = this.getChildAt(index);//获取到当前索引的view

                upSprite.setVisibility(View.VISIBLE);
                ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(upSprite, "alpha", 0, 1);//透明淡入
                // The entering page moves from 100 px right of its slot to its slot over 600 ms
                // while fading from transparent to opaque.
                ObjectAnimator translationAnim = ObjectAnimator.ofFloat(upSprite, "translationX", 100, 0);//平移

                AnimatorSet enterAmSet = new AnimatorSet();
                enterAmSet.setDuration(600);
                enterAmSet.playTogether(fadeInAnim, translationAnim);
                enterAmSet.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Picks the child before index, wrapping around. With 4 children, index 0 hides 3 and
        // index 2 hides 1.
        int hideIndex = (index == 0) ? this.getChildCount() - 1 : index - 1;//隐藏的索引

        // With a single child, index 0 gives hideIndex 0, so the only page is not hidden right
        // after it is shown.
        if (index == hideIndex) return;//不需要隐藏

        try {
            // The range check covers an empty layout, where index 0 yields hideIndex -1.
            if (hideIndex >= 0 && hideIndex < this.getChildCount()) {
                View hideSprite = this.getChildAt(hideIndex);//获取隐藏的view
                ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(hideSprite, "alpha", 1, 0);
                ObjectAnimator translationAnim2 = ObjectAnimator.ofFloat(hideSprite, "translationX", 0, -100);
                AnimatorSet exitAmSet = new AnimatorSet();
                // The listener is given the leaving view for when the exit animation ends.
                exitAmSet.addListener(new HideAnimatorListener(hideSprite));
                exitAmSet.setDuration(600);
                exitAmSet.playTogether(fadeOutAnim, translationAnim2);
                exitAmSet.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //---------------------------外部方法申请开始---------------------------
    public final FlipImageView setImages(Uri... uris) {
        try {
            this.removeAllViews();//移除所有view
            for (Uri uri : uris) {
                // Null entries are skipped, so the child count can be lower than the number of
                // Uris.
                if (uri == null) continue;

                try {
                    ImageView sprite = new ImageView(this.getContext());
                    // Pages start GONE, and animateToPage makes one of them visible.
                    sprite.setVisibility(View.GONE);

                    this.addView(sprite, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    sprite.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // Glide loads asynchronously into the ImageView, so images can appear after
                    // this method returns.
                    Glide.with(sprite).load(uri).into(sprite);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs even if adding images failed. With no children it changes nothing visible.
        this.animateToPage(this.currentIndex);//切换到当前的view

        return this;
    }
}
