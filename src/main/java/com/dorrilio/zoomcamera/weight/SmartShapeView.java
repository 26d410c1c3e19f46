/*
 * Draws a collage-style grid of rectangular cells on one canvas, picks which cell the user
 * touched, and sends a second touch on a selected cell into the camera screen. setViewSize must
 * run before setShowType, because the chosen template sizes its cells from viewWidth and
 * viewHeight and then resizes this view through new layout params. Each Cell shares the view's
 * single Paint, its colors and its gapWidth, and draws itself as a bitmap or a fill colour, with
 * an optional mark, an optional label and a frame. Images come in through Glide requests whose
 * listeners receive this view and the target cell. Touches recompute the selection on each
 * delivered event and trigger a redraw.
 */
package com.dorrilio.zoomcamera.weight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.camera.listener.ColactionShapeListener;
import app.common.base.BroadcastActions;
import app.common.base.util.DensityUtil;
import app.helper.AppHelper;
import app.view.helper.BitmapSetListener;
import app.view.helper.IndexedBitmapListener;
import app.common.util.layout.GridSizer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.dorrilio.zoomcamera.activity.ColactionActivity;
import com.dorrilio.zoomcamera.activity.SmartCameraActivity;
import com.xinlan.imageeditlibrary.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SmartShapeView extends View {

    /**
     * One Paint is shared by every cell and by every drawing step, so each step calls resetPaint
     * first to drop colour, style and text size left over from the step before.
     */
    public Paint paint;
    public List<Cell> cells;
    public List<ShapeListener> listeners;

    /**
     * Fill colours for cells that show no bitmap: index 0 when unselected, index 1 when selected.
     * Both start as 0, which is Color.TRANSPARENT.
     */
    public int[] defaultColors = {0, 0};

    public int showType;
    public boolean showText;
    /**
     * Used both as the spacing between cells and as each cell's inset and frame stroke width, in
     * pixels.
     */
    public int gapWidth = 5;
    public Context context;
    public boolean showMark;

    public int viewWidth;
    public int viewHeight;

    /**
     * Mark icon drawn at the bottom of selected cells when showMark is set. It stays null until a
     * bitmap is assigned to it, and Cell.draw reads its size without a null check.
     */
    public Bitmap markBitmap;

    public boolean touchEnabled = true;

    /**
     * Frame and text colours: index 0 for unselected cells, index 1 for selected ones. The field
     * initializer calls getResources(), which works here because it runs after the View superclass
     * constructor.
     */
    public int[] colors = {Color.WHITE, getResources().getColor(R.color.colorAccent)};

    public int backgroundColor = Color.TRANSPARENT;

    /**
     * One rectangle of the grid. top and left give its slot in view coordinates; the drawn content
     * starts at left + inset and top + inset, and the frame extends the slot by one inset on every
     * side.
     */
    public final class Cell {

        public float top;

        public float left;

        public int cellWidth;

        public int cellHeight;

        public boolean selected;

        public int[] colors;

        public Bitmap bitmap;

        public String label;

        public int[] defaultColors = new int[2];

        public Cell setLabel(String label) {
            this.label = label;
            return this;
        }

        public float inset;

        /**
         * Paints in layers: the bitmap or fill, then the mark strip, then the label, and last the
         * frame, so the frame covers the edges of everything under it. Any exception is caught and
         * printed, which leaves the cell partly drawn.
         */
        public final void draw(Canvas canvas) {
            if (null == canvas) {
                return;
            }
            try {
                resetPaint();
                if (null != bitmap) {
                    // Only the width is matched. For example, a 200 px wide bitmap in a 100 px
                    // cell gets scale 0.5, and its height follows the bitmap's own proportions
                    // rather than cellHeight.
                    float scale = cellWidth * 1.0f / bitmap.getWidth();
                    Matrix m = new Matrix();
                    m.postScale(scale, scale);
                    m.postTranslate(left + inset, top + inset);
                    canvas.drawBitmap(bitmap, m, paint);
                } else if (null != defaultColors && defaultColors.length > 0) {
                    if (selected) {
                        paint.setColor(defaultColors[1]);
                    } else {
                        paint.setColor(defaultColors[0]);
                    }
                    canvas.drawRect(left + inset, top + inset, left + inset + cellWidth, top + cellHeight + inset, paint);
                }
                // The mark appears only on selected cells. It is a strip 2 × the mark height tall
                // along the cell's bottom edge, with the icon centred in it.
                if (showMark && selected) {
                    resetPaint();
                    if (selected) {
                        paint.setColor(colors[1]);
                    } else {
                        paint.setColor(colors[0]);
                    }
                    int w = markBitmap.getWidth();
                    int h = markBitmap.getHeight();
                    // The strip spans from cellHeight - 2h to cellHeight. The icon is placed 1.5h
                    // above the bottom, so it covers the band from 1.5h to 0.5h above the bottom
                    // and is centred vertically in the strip.
                    canvas.drawRect(left + inset, top + inset + cellHeight - h * 2, left + inset + cellWidth, top + cellHeight + inset, paint);
                    resetPaint();
                    canvas.drawBitmap(markBitmap, left + inset + (cellWidth - w) / 2, top + cellHeight + inset - (int) (h * 1.5), paint);
                }
                // The label is placed from inset alone, without left or top. That matches only a
                // cell at the origin, as in the single-cell templates 11 to 13, which are the only
                // ones that set labels.
                if (!TextUtils.isEmpty(label) && showText) {
                    resetPaint();
                    if (selected) {
                        paint.setColor(colors[1]);
                    } else {
                        paint.setColor(colors[0]);
                    }
                    paint.setTextSize(DensityUtil.sp2px(context, 11f));
                    int[] size = AppHelper.measureText(paint, label);
                    // The first measured value is used as the horizontal extent and the second as
                    // the vertical one. The text baseline goes half the text height below the
                    // cell's vertical centre.
                    canvas.drawText(label, (cellWidth - size[0]) / 2 + inset, (cellHeight + size[1]) / 2 + inset, paint);
                }
                resetPaint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(inset);
                if (selected) {
                    paint.setColor(colors[1]);
                } else {
                    paint.setColor(colors[0]);
                }
                // The stroke is centred on the path, so a path inset/2 in from the slot edge keeps
                // the stroke inside the slot. With left 0, inset 5 and cellWidth 100, the stroke
                // covers 0 to 5 and 105 to 110, framing content drawn at 5 to 105.
                canvas.drawRect(left + inset / 2, top + inset / 2, left + cellWidth + inset * 2 - inset / 2, top + cellHeight + inset * 2 - inset / 2, paint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Has no methods. onTouchEvent casts each registered listener to ColactionShapeListener, so
     * only that type works when a touch fires.
     */
    public interface ShapeListener {
    }

    public SmartShapeView(Context context) {
        super(context);
        initPaint();
    }

    public SmartShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public int getGapWidth() {
        return gapWidth;
    }

    /**
     * Returns the index of the first unselected cell in list order, or -1 when cells is null,
     * empty or fully selected.
     */
    public final int getNextCell() {
        if (null == cells) {
            return -1;
        }
        int size = cells.size();
        for (int i = 0; i < size; i++) {
            Cell cell = cells.get(i);
            if (!cell.selected) {
                return i;
            }
        }
        return -1;
    }

    public int getType() {
        return showType;
    }

    public SmartShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Called by every constructor, so paint and context are set before any other method uses them.
     */
    public final void initPaint() {
        try {
            context = getContext();
            paint = new Paint();
            paint.setAntiAlias(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resetPaint() {
        try {
            paint.reset();
            paint.setAntiAlias(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the size that setShowType lays out against and requests the mark icon. The icon side
     * is 20 dp, capped at a third of the width; for example, width 90 caps it at 30 px.
     */
    public final SmartShapeView setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        int markWidth = DensityUtil.dp2px(context, 20.0F);
        if (markWidth > width / 3) {
            markWidth = width / 3;
        }
        // the mark drawable is set directly as the request model
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(2131165321);

        // ApplicationVersionSignature adds the app version to Glide's cache key, so a cached mark
        // bitmap is not reused after the app is updated.
        RequestBuilder<Bitmap> bitmapRequestBuilder = requestBuilder
                .apply(RequestOptions.signatureOf(ApplicationVersionSignature.obtain(context)));
        BitmapSetListener bitmapSetListener = new BitmapSetListener(this);

        bitmapRequestBuilder.listener(bitmapSetListener);
        // submit starts an asynchronous load at markWidth × markWidth. BitmapSetListener is handed
        // this view and receives the result on completion.
        bitmapRequestBuilder.submit(markWidth, markWidth);
        return this;
    }

    public SmartShapeView setShowMark(boolean showMark) {
        this.showMark = showMark;
        return this;
    }

    /**
     * Rebuilds the cell list for the given template and resizes this view to fit it. Coordinates
     * come from viewWidth, viewHeight and gapWidth as they are at call time, so call setViewSize
     * first; it always ends with a redraw.
     */
    public final void setShowType(final int showType) {
        // Clears the list instead of replacing it, so references others hold to cells stay valid
        // and addCell appends the new template to an empty list.
        if (null != cells) {
            cells.clear();
        }
        this.showType = showType;
        ViewGroup.LayoutParams parentLayoutParams = null;
        // Only a FrameLayout or LinearLayout parent produces layout params. The switch writes
        // width and height into them, so with any other parent the code stops at that write, the
        // exception is caught, and cells already added remain.
        try {
            View parent = (View) getParent();
            if (parent instanceof FrameLayout) {
                parentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            } else if (parent instanceof LinearLayout) {
                parentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            // each type is one cell template; cells are given as (top, left, width, height)
            switch (showType) {
                case 0: {
                    int w;
                    // Each template sizes its cells from the shorter side: viewHeight in landscape
                    // and viewWidth otherwise. The arguments given to GridSizer differ per
                    // template and orientation.
                    if (viewWidth > viewHeight) {
                        w = GridSizer.cellSize(gapWidth, 2, viewHeight, 2);
                    } else {
                        w = GridSizer.cellSize(gapWidth, 3, viewWidth, 2);
                    }
                    Cell cell1 = createCell(0, 0, w, w);
                    addCell(cell1);
                    Cell cell2 = createCell(0, 0 + w + gapWidth, w, w);
                    addCell(cell2);
                    // The view size is the far edge of the last cell plus that cell's frame. Here
                    // the second cell starts at w + gap and spans w + 2 gap, giving 2w + 3 gap.
                    parentLayoutParams.width = w * 2 + gapWidth * 3;
                    parentLayoutParams.height = w + gapWidth * 2;
                }
                break;
                case 1: {
                    int w;
                    if (viewWidth > viewHeight) {
                        w = GridSizer.cellSize(gapWidth, 3, viewHeight, 2);
                    } else {
                        w = GridSizer.cellSize(gapWidth, 2, viewWidth, 2);
                    }
                    Cell cell1 = createCell(0, 0, w, w);
                    addCell(cell1);
                    // Same two squares as template 0, but stacked: the second cell's top is w +
                    // gap, so the height takes the 2w + 3 gap instead of the width.
                    Cell cell2 = createCell(0 + w + gapWidth, 0, w, w);
                    addCell(cell2);
                    parentLayoutParams.width = w + gapWidth * 2;
                    parentLayoutParams.height = w * 2 + gapWidth * 3;
                }
                break;
                case 2: {
                    int w, h;
                    if (viewWidth > viewHeight) {
                        w = GridSizer.cellSize(gapWidth, 3, viewHeight, 2);
                        h = viewHeight - gapWidth * 2;
                    } else {
                        h = viewWidth - gapWidth * 2;
                        w = GridSizer.cellSize(gapWidth, 3, viewWidth, 2);
                    }
                    // createCell takes width before height, so this passes h as the width and w as
                    // the height, giving two full-width bands stacked vertically.
                    Cell cell1 = createCell(0, 0, h, w);
                    addCell(cell1);
                    Cell cell2 = createCell(0 + w + gapWidth, 0, h, w);
                    addCell(cell2);
                    parentLayoutParams.width = h + gapWidth * 2;
                    parentLayoutParams.height = w * 2 + gapWidth * 3;
                }
                break;
                case 3: {
                    int w;
                    if (viewWidth > viewHeight) {
                        w = GridSizer.cellSize(gapWidth, 3, viewHeight, 2);
                    } else {
                        w = GridSizer.cellSize(gapWidth, 3, viewWidth, 2);
                    }
                    Cell cell1 = createCell(0, 0, w, w);
                    addCell(cell1);
                    Cell cell2 = createCell(0 + w + gapWidth, 0, w, w);
                    addCell(cell2);
                    Cell cell3 = createCell(0, 0 + w + gapWidth, w, w);
                    addCell(cell3);
                    // Four equal squares in a 2 × 2 grid; each step right or down adds w + gap.
                    Cell cell4 = createCell(0 + w + gapWidth, 0 + w + gapWidth, w, w);
                    addCell(cell4);
                    parentLayoutParams.width = w * 2 + gapWidth * 3;
                    parentLayoutParams.height = w * 2 + gapWidth * 3;
                }
                break;
                // Three full-width bands stacked vertically, each w wide and h tall, with tops at
                // 0, h + gap and 2(h + gap).
                case 4: {
                    int w, h;
                    if (viewWidth > viewHeight) {
                        w = viewHeight - gapWidth * 2;
                        h = GridSizer.cellSize(gapWidth, 4, viewHeight, 3);
                    } else {
                        w = viewWidth - gapWidth * 2;
                        h = GridSizer.cellSize(gapWidth, 4, viewWidth, 3);
                    }
                    Cell cell1 = createCell(0, 0, w, h);
                    addCell(cell1);
                    Cell cell2 = createCell(0 + h + gapWidth, 0, w, h);
                    addCell(cell2);
                    Cell cell3 = createCell(0 + h + gapWidth + h + gapWidth, 0, w, h);
                    addCell(cell3);
                    parentLayoutParams.width = w + gapWidth * 2;
                    parentLayoutParams.height = h * 3 + gapWidth * 4;
                }
                break;
                // Three full-height columns side by side, with lefts at 0, w + gap and 2(w + gap).
                case 5: {
                    int w, h;
                    if (viewWidth > viewHeight) {
                        w = GridSizer.cellSize(gapWidth, 4, viewHeight, 3);
                        h = viewHeight - gapWidth * 2;
                    } else {
                        h = viewWidth - gapWidth * 2;
                        w = GridSizer.cellSize(gapWidth, 4, viewWidth, 3);
                    }
                    Cell cell1 = createCell(0, 0, w, h);
                    addCell(cell1);
                    Cell cell2 = createCell(0, 0 + w + gapWidth, w, h);
                    addCell(cell2);
                    Cell cell3 = createCell(0, 0 + w + gapWidth + w + gapWidth, w, h);
                    addCell(cell3);
                    parentLayoutParams.width = w * 3 + gapWidth * 4;
                    parentLayoutParams.height = h + gapWidth * 2;
                }
                break;
                case 6: {
                    int w;
                    if (viewWidth > viewHeight) {
                        w = GridSizer.cellSize(gapWidth, 4, viewHeight, 3);
                    } else {
                        w = GridSizer.cellSize(gapWidth, 4, viewWidth, 3);
                    }
                    Cell cell1 = createCell(0, 0, w, w);
                    addCell(cell1);
                    Cell cell2 = createCell(0, 0 + w + gapWidth, w, w);
                    addCell(cell2);
                    Cell cell3 = createCell(0, 0 + w + gapWidth + w + gapWidth, w, w);
                    addCell(cell3);
                    // On a 3 × 3 grid of w-sized slots, this cell covers the lower-left 2 × 2
                    // block, measuring 2w + gap per side because it also absorbs one inner gap.
                    // Cells 1 to 3 fill the top row, and cells 5 and 6 fill the right column below
                    // it.
                    Cell cell4 = createCell(0 + w + gapWidth, 0, w * 2 + gapWidth, w * 2 + gapWidth);
                    addCell(cell4);
                    Cell cell5 = createCell(0 + w + gapWidth, (w + gapWidth) * 2, w, w);
                    addCell(cell5);
                    Cell cell6 = createCell(0 + w + gapWidth + w + gapWidth, (w + gapWidth) * 2, w, w);
                    addCell(cell6);

                    parentLayoutParams.width = w * 3 + gapWidth * 4;
                    parentLayoutParams.height = w * 3 + gapWidth * 4;
                }
                break;
                case 7: {
                    int w;
                    if (viewWidth > viewHeight) {
                        w = GridSizer.cellSize(gapWidth, 4, viewHeight, 3);
                    } else {
                        w = GridSizer.cellSize(gapWidth, 4, viewWidth, 3);
                    }
                    Cell cell1 = createCell(0, 0, w, w);
                    addCell(cell1);
                    // Cells 2, 3 and 6 each span two rows (height 2w + gap). Together with the
                    // three single squares they tile the 3 × 3 grid in staggered columns.
                    Cell cell2 = createCell(0 + w + gapWidth, 0, w, w * 2 + gapWidth);
                    addCell(cell2);
                    Cell cell3 = createCell(0, 0 + w + gapWidth, w, w * 2 + gapWidth);
                    addCell(cell3);
                    Cell cell4 = createCell((w + gapWidth) * 2, 0 + w + gapWidth, w, w);
                    addCell(cell4);
                    Cell cell5 = createCell(0, 0 + w + gapWidth + w + gapWidth, w, w);
                    addCell(cell5);
                    Cell cell6 = createCell(0 + w + gapWidth, 0 + w + gapWidth + w + gapWidth, w, w * 2 + gapWidth);
                    addCell(cell6);

                    parentLayoutParams.width = w * 3 + gapWidth * 4;
                    parentLayoutParams.height = w * 3 + gapWidth * 4;
                }
                break;
                case 8: {
                    int w;
                    if (viewWidth > viewHeight) {
                        w = GridSizer.cellSize(gapWidth, 4, viewHeight, 3);
                    } else {
                        w = GridSizer.cellSize(gapWidth, 4, viewWidth, 3);
                    }
                    // A pinwheel: four cells spanning two slots surround the single centre square,
                    // cell 4 at (w + gap, w + gap).
                    Cell cell1 = createCell(0, 0, w * 2 + gapWidth, w);
                    addCell(cell1);
                    Cell cell2 = createCell(0, 0 + w * 2 + gapWidth * 2, w, w * 2 + gapWidth);
                    addCell(cell2);
                    Cell cell3 = createCell(0 + w + gapWidth, 0, w, w * 2 + gapWidth);
                    addCell(cell3);
                    Cell cell4 = createCell(0 + w + gapWidth, 0 + w + gapWidth, w, w);
                    addCell(cell4);
                    Cell cell5 = createCell(0 + w + gapWidth + w + gapWidth, 0 + w + gapWidth, w * 2 + gapWidth, w);
                    addCell(cell5);

                    parentLayoutParams.width = w * 3 + gapWidth * 4;
                    parentLayoutParams.height = w * 3 + gapWidth * 4;
                }
                break;
                case 9: {
                    int w;
                    if (viewWidth > viewHeight) {
                        w = GridSizer.cellSize(gapWidth, 4, viewHeight, 3);
                    } else {
                        w = GridSizer.cellSize(gapWidth, 4, viewWidth, 3);
                    }
                    Cell cell1 = createCell(0, 0, w, w);
                    addCell(cell1);
                    Cell cell2 = createCell(0, 0 + w + gapWidth, w, w);
                    addCell(cell2);
                    Cell cell3 = createCell(0, 0 + w + gapWidth + w + gapWidth, w, w);
                    addCell(cell3);
                    // Like template 6, except the right column below the top row is one cell two
                    // slots tall instead of two squares.
                    Cell cell4 = createCell(0 + w + gapWidth, 0, w * 2 + gapWidth, w * 2 + gapWidth);
                    addCell(cell4);
                    Cell cell5 = createCell(0 + w + gapWidth, (w + gapWidth) * 2, w, w * 2 + gapWidth);
                    addCell(cell5);

                    parentLayoutParams.width = w * 3 + gapWidth * 4;
                    parentLayoutParams.height = w * 3 + gapWidth * 4;
                }
                break;
                case 10: {
                    int w;
                    if (viewWidth > viewHeight) {
                        w = GridSizer.cellSize(gapWidth, 3, viewHeight, 2);
                    } else {
                        w = GridSizer.cellSize(gapWidth, 3, viewWidth, 2);
                    }
                    // One cell spans the whole top row of a 2 × 2 grid, and two squares share the
                    // bottom row.
                    Cell cell1 = createCell(0, 0, w * 2 + gapWidth, w);
                    addCell(cell1);
                    Cell cell2 = createCell(0 + w + gapWidth, 0, w, w);
                    addCell(cell2);
                    Cell cell3 = createCell(0 + w + gapWidth, 0 + w + gapWidth, w, w);
                    addCell(cell3);
                    parentLayoutParams.width = w * 2 + gapWidth * 3;
                    parentLayoutParams.height = w * 2 + gapWidth * 3;
                }
                break;
                case 11: {
                    int w, h;
                    // The frame is width:height 0.75. A narrow portrait view is width-limited: 600
                    // × 1000 with gap 5 gives w 590 and h (int) 786.67 = 786. Wider views are
                    // height-limited: 900 × 1000 gives h 990 and w 742.
                    if (viewWidth <= viewHeight && !(viewWidth * 1.0f / viewHeight > 0.75)) {
                        w = viewWidth - gapWidth * 2;
                        h = (int) (w / 0.75);
                    } else {
                        h = viewHeight - gapWidth * 2;
                        w = (int) (h * 0.75);
                    }
                    Cell cell1 = createCell(0, 0, w, h);
                    cell1.setLabel("4:3");
                    addCell(cell1);
                    parentLayoutParams.width = w + gapWidth * 2;
                    parentLayoutParams.height = h + gapWidth * 2;
                }
                break;
                case 12: {
                    int w;
                    if (viewWidth > viewHeight) {
                        w = viewHeight - gapWidth * 2;
                    } else {
                        w = viewWidth - gapWidth * 2;
                    }
                    // A single square sized from the shorter side minus a frame on each side.
                    Cell cell1 = createCell(0, 0, w, w);
                    cell1.setLabel("1:1");
                    addCell(cell1);
                    parentLayoutParams.width = w + gapWidth * 2;
                    parentLayoutParams.height = w + gapWidth * 2;
                }
                break;
                case 13: {
                    int w, h;
                    // Same choice with ratio 0.5625. A 540 × 1200 view has ratio 0.45, so w = 530
                    // and h = (int)(530 / 0.5625) = 942.
                    if (viewWidth <= viewHeight && !(viewWidth * 1.0f / viewHeight > 0.5625f)) {
                        w = viewWidth - gapWidth * 2;
                        h = (int) (w / 0.5625f);
                    } else {
                        h = viewHeight - gapWidth * 2;
                        w = (int) (0.5625f * h);
                    }
                    Cell cell1 = createCell(0, 0, w, h);
                    cell1.setLabel("16:9");
                    addCell(cell1);
                    parentLayoutParams.width = w + gapWidth * 2;
                    parentLayoutParams.height = h + gapWidth * 2;
                }
                break;
                // An unknown type leaves no cells and keeps the MATCH_PARENT params, so the view
                // fills its parent and draws only the background.
                default:
                    break;
            }
            // Centres the sized view in its parent; the cast matches the params type created above
            // for the same parent type.
            if (parent instanceof FrameLayout) {
                ((FrameLayout.LayoutParams) parentLayoutParams).gravity = Gravity.CENTER;
            } else if (parent instanceof LinearLayout) {
                ((LinearLayout.LayoutParams) parentLayoutParams).gravity = Gravity.CENTER;
            }
            setLayoutParams(parentLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a caught exception, so whatever cells were added still get drawn.
        postInvalidate();
    }

    public SmartShapeView setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    /**
     * Pairs paths with cells by position and stops at the shorter of the two lists; extra paths
     * are ignored.
     */
    public final SmartShapeView loadImages(List<String> filePaths) {
        if (null == filePaths) {
            return this;
        }
        try {
            int size = filePaths.size();
            int count = cells.size();
            for (int i = 0; i < size && i < count; i++) {
                loadImage(i, filePaths.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Out-of-range indices and empty paths are ignored. The file is decoded at the cell's own
     * width × height, and the result goes to IndexedBitmapListener, which is handed this view, the
     * cell and its index.
     */
    public final SmartShapeView loadImage(final int index, final String filePath) {
        if (null == cells || index < 0 || index >= cells.size()) {
            return this;
        }
        if (TextUtils.isEmpty(filePath)) {
            return this;
        }
        final Cell cell = cells.get(index);
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(new File(filePath));

        IndexedBitmapListener bitmapSetListener = new IndexedBitmapListener(this, cell, index);

        requestBuilder.listener(bitmapSetListener);
        requestBuilder.submit(cell.cellWidth, cell.cellHeight);

        return this;
    }

    /**
     * Redraws even when cells is null, so calling it before any template is set does no harm.
     */
    public final void clearSelection() {
        try {
            if (null != cells) {
                for (Cell cell : cells) {
                    cell.selected = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        postInvalidate();
    }

    /**
     * Only adds to the selection and never deselects other cells, skipping indices outside the
     * list. Passing apply = false skips the redraw, so several calls can be batched before one
     * postInvalidate.
     */
    public final void select(final boolean apply, final int... indices) {
        try {
            if (null == indices || null == cells) {
                return;
            }
            for (final int index : indices) {
                if (index >= cells.size() || index < 0) {
                    continue;
                }
                Cell cell = cells.get(index);
                cell.selected = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (apply) {
            postInvalidate();
        }
    }

    public final void selectAll() {
        try {
            if (null != cells) {
                for (Cell cell : cells) {
                    cell.selected = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        postInvalidate();
    }

    public SmartShapeView setShowText(boolean showText) {
        this.showText = showText;
        return this;
    }

    /**
     * Null listeners are ignored and duplicates are kept. Each stored listener launches the camera
     * once per qualifying touch.
     */
    public SmartShapeView addListener(ShapeListener listener) {
        if (null != listener) {
            if (null == listeners) {
                listeners = new ArrayList<>();
            }
            listeners.add(listener);
        }
        return this;
    }

    /**
     * Creates the list lazily, so cells stays null until the first template is built, and the null
     * checks elsewhere depend on that.
     */
    public final void addCell(Cell cell) {
        if (null == cell) {
            return;
        }
        if (null == cells) {
            cells = new ArrayList<>();
        }
        cells.add(cell);
    }

    public SmartShapeView setDefaultColors(int[] defaultColors) {
        this.defaultColors = defaultColors;
        return this;
    }

    public final SmartShapeView setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
        return this;
    }

    /**
     * Arguments run top, left, width, height, so the y coordinate comes first.
     */
    public final Cell createCell(float top, float left, int width, int height) {
        Cell cell = new Cell();
        cell.top = top;
        // The inset is copied from gapWidth now, so later changes to gapWidth only affect cells
        // built afterwards.
        cell.inset = gapWidth;
        cell.left = left;
        // Both arrays are assigned by reference. Replacing the view's arrays later through
        // setColors or setDefaultColors leaves existing cells on the old arrays, while changing an
        // element inside a shared array affects them.
        cell.defaultColors = defaultColors;
        cell.colors = colors;
        cell.cellWidth = width;
        cell.cellHeight = height;
        return cell;
    }

    /**
     * Bounds-checked, but cells must already be non-null.
     */
    public final Cell getCell(final int index) {
        if (index < 0 || index >= cells.size()) {
            return null;
        }
        return cells.get(index);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Clears the whole canvas with backgroundColor first, so the redraw doesn't depend on
            // what was drawn before.
            canvas.drawColor(backgroundColor);
            if (null == cells) {
                return;
            }
            // selected cells are drawn last so their frame stays on top
            List<Cell> selectedCells = new ArrayList<>();
            for (Cell cell : cells) {
                if (cell.selected) {
                    selectedCells.add(cell);
                } else {
                    cell.draw(canvas);
                }
            }
            for (Cell cell : selectedCells) cell.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each delivered event recomputes every cell's selection, so touching one cell deselects
        // all others and touching outside every cell clears the selection.
        if (touchEnabled) {
            float x = event.getX();
            float y = event.getY();
            if (null != cells) {
                for (Cell cell : cells) {
                    boolean oldSelected = cell.selected;
                    // The hit test uses left and top without the inset, and its top edge is
                    // exclusive (y > top). It therefore sits one inset up and left of the drawn
                    // content.
                    cell.selected = x >= cell.left && x <= cell.left + cell.cellWidth
                            && y > cell.top && y <= cell.top + cell.cellHeight;
                    // touching an already selected cell opens the camera for that cell
                    if (oldSelected && cell.selected) {
                        if (null != listeners) {
                            for (ShapeListener listener : listeners) {
                                // The index is the cell's position in cells, which matches the
                                // index order that loadImage and select use.
                                int index = cells.indexOf(cell);
                                // This cast assumes the listener is a ColactionShapeListener; its
                                // activity and showType feed the launch below.
                                ColactionShapeListener shapeListener = (ColactionShapeListener) listener;
                                ColactionActivity activity = shapeListener.activity;
                                // Opens the camera screen with request code 1001, passing 1, the
                                // activity's showType and the touched cell's index as the first,
                                // second and third extras.
                                activity.startActivityForResult(new Intent(activity.appContext, SmartCameraActivity.class)
                                        .putExtra(BroadcastActions.EXTRA_FIRST, 1).putExtra(BroadcastActions.EXTRA_SECOND, shapeListener.activity.showType)
                                        .putExtra(BroadcastActions.EXTRA_THIRD, index), 1001);
                            }
                        }
                    }
                }
            }
            postInvalidate();
        }
        // Returning false leaves the gesture unconsumed, so this view normally receives only the
        // ACTION_DOWN of each tap. One tap selects a cell, and a second tap on the same cell
        // launches the camera.
        return false;
    }
}
