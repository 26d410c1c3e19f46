/*
 * Countdown number view that draws the current count centred in white 120 dp text and stays hidden
 * until startTimer makes it visible. startTimer replaces any running timer with a
 * CountdownTimerTask that first runs after one second and then every second. stopTimer cancels the
 * timer and task and hides the view again, and detaching from the window stops the timer and
 * releases the sound pool. loadAndPlay builds a new single-stream SoundPool on each call and
 * registers a SoundLoadListener, created with this view and the loop value, for load completion.
 */
package com.dorrilio.zoomcamera.weight;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.View;

import app.common.base.util.DensityUtil;
import app.helper.AppHelper;
import app.view.helper.CountdownTimerTask;
import app.view.helper.SoundLoadListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 数字绘制视图
 */
public class DigitalView extends View {
    //变量
    public Context appContext;
    public Paint paint = new Paint();
    public Timer timer;
    public TimerTask timerTask;
    public int count;
    public int textSize;
    public SoundPool soundPool;
    /**
     * Single slot for the loaded sound ID, where 0 means none is held. Both loadAndPlay and
     * onDetachedFromWindow reset it to 0 when they release the pool.
     */
    public int[] soundIds = new int[1];
    public CountListener listener;
    /**
     * Set when the view leaves its window and never cleared in this class.
     */
    public boolean detached;

    /**
     * 构造函数
     *
     * @param context
     */
    public DigitalView(Context context) {
        super(context);
        init();
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public DigitalView(Context context, AttributeSet attrs) {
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
    public DigitalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化
     */
    public final void init() {
        this.appContext = this.getContext();
        // 120 dp is converted to pixels once at construction, and initPaint reapplies the result
        // because it resets the paint.
        this.textSize = DensityUtil.dp2px(this.appContext, 120.0F);
        this.initPaint();

        // The view starts hidden, and only startTimer shows it.
        this.setVisibility(View.GONE);
    }

    /**
     * 初始化画笔
     */
    public final void initPaint() {
        // reset clears every paint attribute, so colour, antialiasing and size must be set again
        // afterwards. onDraw calls this before each draw.
        this.paint.reset();
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(this.textSize);
    }

    /**
     * 开启定时器
     */
    public final void startTimer() {
        // Cancelling first means repeated calls never leave two timers counting. stopTimer sets
        // GONE, and the next line shows the view again.
        this.stopTimer();
        this.setVisibility(View.VISIBLE);

        try {
            this.timer = new Timer();
            this.timerTask = new CountdownTimerTask(this);
            // java.util.Timer runs the task on its own background thread, first after 1000 ms and
            // then every 1000 ms.
            this.timer.schedule(this.timerTask, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭定时器
     */
    public final void stopTimer() {
        try {
            if (this.timer != null) {
                this.timer.cancel();
            }
            if (this.timerTask != null) {
                this.timerTask.cancel();
            }

            // Clearing both references lets a later startTimer or stopTimer treat the view as
            // having no running timer.
            this.timerTask = null;
            this.timer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.setVisibility(View.GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag is set before stopping the timer, so anything that checks it sees the view as
        // gone from then on.
        this.detached = true;
        this.stopTimer();
        // The pool is let go with the view; the next loadAndPlay makes a new one.
        if (this.soundPool != null) {
            this.soundPool.release();
            this.soundPool = null;
            this.soundIds[0] = 0;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            this.initPaint();//初始化画笔
            String text = String.valueOf(this.count);
            // The centring below uses size[0] as the text width and size[1] as its height.
            int[] size = AppHelper.measureText(this.paint, text);

            int width = this.getWidth();
            int height = this.getHeight();

            // Centres the text box, e.g. a 1080 px wide view and 200 px wide text gives x = 440.
            // drawText treats y as the baseline, so the baseline sits half the text height below
            // the centre.
            int x = (width - size[0]) / 2;
            int y = (height + size[1]) / 2;

            canvas.drawText(text, x, y, this.paint);//绘制文字
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听接口
     */
    public interface CountListener {

    }

    /**
     * 加载并播放音乐
     *
     * @param afd  音乐
     * @param loop 0播放1次,-1代表循环 1播放次数
     */
    public final void loadAndPlay(final AssetFileDescriptor afd, final int loop) {
        try {
            if (this.soundIds[0] != 0) {
                // A sound left from an earlier call is played on the existing pool, and that pool
                // is then released below, so every call ends with a freshly built pool.
                this.soundPool.play(this.soundIds[0], 100, 100, 1, loop, 1);
            }

            try {
                if (this.soundPool != null) {
                    this.soundPool.release();
                    this.soundPool = null;
                    this.soundIds[0] = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The pool holds at most one stream on the system stream, and the third argument is
            // the sample-rate conversion quality.
            this.soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 100);//设置音乐
            SoundLoadListener soundLoadListener = new SoundLoadListener(this, loop);
            this.soundPool.setOnLoadCompleteListener(soundLoadListener);
            // load works asynchronously, so soundIds[0] holds the new ID at once and the listener
            // set above is called when loading finishes.
            this.soundIds[0] = this.soundPool.load(afd, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //---------------------------------功能函数开始-----------------------------//

    /**
     * 设置监听
     *
     * @param listener
     * @return
     */
    public DigitalView setListener(CountListener listener) {
        // Returns this so setters can be chained, for example setCount(3).setListener(l).
        this.listener = listener;
        return this;
    }

    /**
     * 设置数字
     *
     * @param count
     * @return
     */
    public DigitalView setCount(int count) {
        this.count = count;
        return this;
    }

}
