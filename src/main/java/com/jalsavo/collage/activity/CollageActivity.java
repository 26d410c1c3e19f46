/*
 * Collage editor whose grid is a square GridLayout as wide as the screen. applyShape rebuilds the
 * grid for one of nine layout drawables, from 1×1 to 3×3 cells. Each cell nests a grey holder with
 * an add icon under an ExchangeImageView whose picture comes from imagePaths, keyed by cell index.
 * A picked image returns through onActivityResult with request code 1 and is stored for
 * targetIndex. updateBorders applies border width and background colour to every cell, the shape
 * and border panels share one effect panel, saving runs a SaveRunnable on a shared executor, and
 * leaving with chosen images first shows a DiscardDialog.
 */
package com.jalsavo.collage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.collage.adapter.ShapeAdapter;
import app.collage.callback.CollageCallback;
import app.collage.dialog.DiscardDialog;
import app.collage.listener.CollageCallbackImpl;
import app.collage.listener.HideEffectPanelRunnable;
import app.collage.listener.ImageLoadListener;
import app.collage.listener.IntValueListener;
import app.collage.listener.DiscardListenerImpl;
import app.collage.listener.NoopTouchListener;
import app.collage.listener.ProgressChangeListener;
import app.collage.listener.SaveRunnable;
import app.collage.listener.ShapeSelectListener;
import app.common.base.BroadcastActions;

import com.bumptech.glide.Glide;
import com.github.mata1.simpledroidcolorpicker.pickers.CircleColorPicker;
import com.jalsavo.collage.R;
import com.jalsavo.collage.view.ExchangeImageView;

import java.util.concurrent.Future;

public class CollageActivity extends BaseActivity {
    //变量
    public GridLayout collageGrid;
    public ShapeAdapter shapeAdapter;
    /**
     * Cell whose image is replaced when request code 1 returns. It is not assigned anywhere in
     * this class.
     */
    public int targetIndex;
    public CircleColorPicker borderColorPicker;
    /**
     * Starts at 0 and is painted behind every cell by updateBorders.
     */
    public int backgroundColor;
    /**
     * Padding in pixels on each side of every cell. It is also the border seek bar's starting
     * progress.
     */
    public int borderWidth = 5;
    /**
     * Maps cell index to the file path of its chosen image. It survives applyShape, so cells that
     * still exist keep their images; switching from 2×2 to 3×3 keeps cells 0–3.
     */
    public SparseArray<String> imagePaths = new SparseArray<String>();
    public String sourcePath;
    public Future saveTask;
    public DiscardDialog exitDialog;
    /**
     * The shape last applied, which the restore button rebuilds after clearing all images.
     */
    public int shapeRes = R.drawable.shape6;


    /**
     * One listener instance is shared by every ExchangeImageView that buildGrid creates.
     */
    public CollageCallback imageListener = new CollageCallbackImpl(this);

    public final Runnable hidePanelTask = new HideEffectPanelRunnable(this);//隐藏效果面板

    /**
     * 设置边框大小
     */
    public final void updateBorders() {
        // The background shows through each cell's padding, so it acts as the border colour.
        this.collageGrid.setBackgroundColor(this.backgroundColor);

        int childCount = this.collageGrid.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = this.collageGrid.getChildAt(i);
            itemView.setPadding(this.borderWidth, this.borderWidth, this.borderWidth, this.borderWidth);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only request code 1 is handled, and other codes fall through to default and are ignored.
        switch (requestCode) {
            case 1: {//设置图片
                try {
                    String path = data.getStringExtra("imgPath");
                    if (TextUtils.isEmpty(path)) return;

                    // Cell structure is grid child → grey holder → index 0 add icon, index 1
                    // ExchangeImageView. The casts depend on buildGrid adding children in that
                    // order.
                    ViewGroup view = (ViewGroup) this.collageGrid.getChildAt(this.targetIndex);
                    if (view == null) return;

                    ViewGroup exchangeView = (ViewGroup) view.getChildAt(0);
                    ImageView image = (ImageView) exchangeView.getChildAt(1);
                    if (path != null) {
                        // The path is stored before loading, so a later rebuild of the grid
                        // reloads it.
                        this.imagePaths.put(this.targetIndex, path);
                        this.loadImage(image, "file://" + path);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.menu_shape) {// 调整形状
            this.showPanel(R.id.view_shape_panel);
        } else if (id == R.id.menu_border) {// 调整边框
            this.showPanel(R.id.view_shape_border_panel);
        } else if (id == R.id.restore) {// 恢复
            // Clearing the paths first makes the rebuild below show every cell empty.
            this.imagePaths.clear();

            this.applyShape(this.shapeRes);// 重置形状
        } else if (id == R.id.close_panel) {// 关闭选项面板
            this.handler.postDelayed(this.hidePanelTask, 100L);
        } else if (id == R.id.next) {// 保存
            this.saveCollage(true);// 保存拼图
        } else if (id == R.id.previous) {
            // With no images chosen there is nothing to lose, so the activity finishes without
            // asking. Otherwise the dialog is created once and reused.
            if (this.imagePaths.size() > 0) {
                if (this.exitDialog == null) {
                    this.exitDialog = new DiscardDialog(appContext, new DiscardListenerImpl(this));
                }
                this.exitDialog.show();
            } else {
                this.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_collage);

        // extras is never null after the base onCreate, but this string is null when the extra is
        // absent.
        this.sourcePath = this.extras.getString(BroadcastActions.EXTRA_FIRST);

        this.findViewById(R.id.menu_shape).setOnClickListener(this);
        this.findViewById(R.id.menu_border).setOnClickListener(this);
        this.findViewById(R.id.restore).setOnClickListener(this);
        this.findViewById(R.id.next).setOnClickListener(this);
        this.findViewById(R.id.previous).setOnClickListener(this);

        this.findViewById(R.id.close_panel).setOnClickListener(this);
        this.findViewById(R.id.close_panel).setOnTouchListener(new NoopTouchListener());
        this.collageGrid = this.findViewById(R.id.gridLayout);
        this.borderColorPicker = this.findViewById(R.id.borderColorPicker);
        // The screen width is used for both sides, so the grid is square, for example 1080×1080
        // px.
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(this.displayMetrics.widthPixels, this.displayMetrics.widthPixels);
        this.collageGrid.setLayoutParams(lp2);

        final int[] shapeRes = new int[]{
                R.drawable.shape1, R.drawable.shape2, R.drawable.shape3,
                R.drawable.shape4, R.drawable.shape5, R.drawable.shape6,
                R.drawable.shape7, R.drawable.shape8, R.drawable.shape9
        };

        //初始化shape数据
        RecyclerView shapeRecyclerView = this.findViewById(R.id.shapeRecyclerView);
        this.shapeAdapter = new ShapeAdapter(this.appContext);
        shapeRecyclerView.setAdapter(this.shapeAdapter);
        shapeRecyclerView.setLayoutManager(new GridLayoutManager(this.appContext, 4));
        for (int i = 0; i < shapeRes.length; i++) {
            this.shapeAdapter.add(shapeRes[i]);
        }
        this.shapeAdapter.notifyDataSetChanged();
        // Index 5 is shape6, the same as the shapeRes default.
        this.shapeAdapter.checkIdx = 5;
        this.shapeAdapter.onItemSelectedListener = new ShapeSelectListener(this);
        //初始化边框数据
        SeekBar seekBar = this.findViewById(R.id.borderSeekBar);
        seekBar.setProgress(this.borderWidth);
        seekBar.setOnSeekBarChangeListener(new ProgressChangeListener(this));
        //边框颜色选择
        this.borderColorPicker.setOnColorChangedListener(new IntValueListener(this));
        // The checked shape is built right away, so the grid exists before any user input.
        int checkedShape = this.shapeAdapter.getCheckedItem();

        this.applyShape(checkedShape);
        this.adView = this.findViewById(R.id.streamerView);
        this.adView.c();
    }

    /**
     * 设置形状
     */
    public final void applyShape(int shape) {
        try {
            this.shapeRes = shape;//选中形状
            // All cells are removed before the counts change and rebuilt after, so images survive
            // only through imagePaths.
            this.collageGrid.removeAllViews();

            // An id that matches none of the nine keeps the previous row and column counts.
            if (shape == R.drawable.shape1) {
                this.collageGrid.setColumnCount(1);
                this.collageGrid.setRowCount(1);
            } else if (shape == R.drawable.shape2) {
                this.collageGrid.setColumnCount(1);
                this.collageGrid.setRowCount(2);
            } else if (shape == R.drawable.shape3) {
                this.collageGrid.setColumnCount(1);
                this.collageGrid.setRowCount(3);
            } else if (shape == R.drawable.shape4) {
                this.collageGrid.setColumnCount(2);
                this.collageGrid.setRowCount(1);
            } else if (shape == R.drawable.shape5) {
                this.collageGrid.setColumnCount(3);
                this.collageGrid.setRowCount(1);
            } else if (shape == R.drawable.shape6) {//四张两栏
                this.collageGrid.setColumnCount(2);
                this.collageGrid.setRowCount(2);
            } else if (shape == R.drawable.shape7) {//六张裁剪
                this.collageGrid.setColumnCount(2);
                this.collageGrid.setRowCount(3);
            } else if (shape == R.drawable.shape8) {//六张裁剪
                this.collageGrid.setColumnCount(3);
                this.collageGrid.setRowCount(2);
            } else if (shape == R.drawable.shape9) {//九张裁剪
                this.collageGrid.setColumnCount(3);
                this.collageGrid.setRowCount(3);
            }

            //构造已绘制的格子
            int childCount = this.collageGrid.getRowCount() * this.collageGrid.getColumnCount();
            this.buildGrid(childCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构造已绘制的格子
     */
    public final void buildGrid(int childCount) {
        // A count of zero or less builds nothing and also skips updateBorders.
        if (childCount <= 0) return;

        float gridWidth = this.displayMetrics.widthPixels;
        int rows = this.collageGrid.getRowCount();
        int columns = this.collageGrid.getColumnCount();

        // The screen width is split evenly, and a single row or column fills the parent instead.
        // For example, 1080 px with 3 columns and 2 rows gives 360×540 px cells.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                columns == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (gridWidth / columns),
                rows == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (gridWidth / rows));
        ViewGroup.LayoutParams imageParam = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Used only for the add icon, which is centred in its holder at its natural size.
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;

        for (int i = 0; i < childCount; i++) {
            FrameLayout gridItemHolder = new FrameLayout(this.appContext);
            // Splitting lets touches on different cells at the same time be delivered to each cell
            // separately.
            gridItemHolder.setMotionEventSplittingEnabled(true);
            this.collageGrid.addView(gridItemHolder, params);

            FrameLayout exchangeImageHolder = new FrameLayout(this.appContext);
            exchangeImageHolder.setBackgroundColor(Color.parseColor("#aaaaaa"));
            exchangeImageHolder.setMotionEventSplittingEnabled(true);
            ImageView addIcon = new ImageView(this.appContext);
            addIcon.setImageResource(R.drawable.main_add_icon);
            exchangeImageHolder.addView(addIcon, lp);
            // The same params object sizes both the cell and the grey holder inside it.
            gridItemHolder.addView(exchangeImageHolder, params);
            ExchangeImageView exchangeImage = new ExchangeImageView(this.appContext);
            // Each image view gets its own cell index i and the shared imageListener.
            exchangeImage.setup(this, i, this.imageListener);//设置选定监听
            String imagePath = this.imagePaths.get(i);
            // Empty cells pass null, so only cells with a stored path start a Glide load.
            this.loadImage(exchangeImage, imagePath == null ? null : "file://" + imagePath);
            exchangeImageHolder.addView(exchangeImage, imageParam);
        }

        // This runs after all cells exist, because updateBorders pads each current child.
        this.updateBorders();//设置边框
    }

    //---------------------------其他功能方法开始---------------------------

    /**
     * 显示对应面板
     */
    public final void showPanel(int id) {
        try {
            View panelView = this.findViewById(id);
            // An unknown id returns before any panel is changed.
            if (panelView == null) return;

            // Exactly one of the two inner panels ends up visible, chosen by id.
            this.findViewById(R.id.view_shape_panel).setVisibility((id == R.id.view_shape_panel) ? View.VISIBLE : View.GONE);//形状面板
            this.findViewById(R.id.view_shape_border_panel).setVisibility((id == R.id.view_shape_border_panel) ? View.VISIBLE : View.GONE);//边框面板

            View optionPanelView = this.findViewById(R.id.effectPanel);
            // The fade-in plays only when the effect panel was hidden, so switching panels while
            // it is open does not replay it.
            if (optionPanelView.getVisibility() != View.VISIBLE) {
                optionPanelView.setVisibility(View.VISIBLE);

                Animation animation = AnimationUtils.loadAnimation(this.appContext, R.anim.fade_in_bottom);
                optionPanelView.startAnimation(animation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片
     */
    public final void loadImage(final ImageView image, String imagePath) {
        try {
            // A null view or an empty path returns without starting a load.
            if (image == null || TextUtils.isEmpty(imagePath)) return;

            ImageLoadListener loadListener = new ImageLoadListener(this, image);
            // listener replaces any earlier one, so only this call's listener is attached.
            Glide.with(this).asBitmap().load(imagePath).listener(loadListener).into(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存拼图
     */
    public final void saveCollage(final boolean show) {
        try {
            // A running save is cancelled with interruption before a new one starts, so only the
            // latest SaveRunnable is tracked.
            if (this.saveTask != null) {
                this.saveTask.cancel(true);
                this.saveTask = null;
            }

            // The loading dialog is shown on the calling thread before the task is submitted, and
            // this method never dismisses it.
            this.showLoading();
            this.saveTask = BroadcastActions.EXECUTOR.submit(new SaveRunnable(this, show));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
