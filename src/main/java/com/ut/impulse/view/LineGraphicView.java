/*
 * Draws up to two smoothed data series over dashed horizontal grid lines, with titles and legend
 * swatches along the top, or a centered no-data message when there is nothing to plot. setValue
 * hands over the series and axis labels. onLayout fixes the baseline yOri from the view height and
 * the label heights, and onDraw runs drawXY, which draws the frame and labels and then calls
 * drawBrokenLine for the curves. The first series is scaled against the last left-axis label and
 * the second against the last right-axis label. With animation, a background loop reveals the
 * points one by one, each added and redrawn on the main thread.
 */
package com.ut.impulse.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ut.impulse.R;
import com.ut.impulse.model.MotionValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图
 */

public class LineGraphicView extends View {

    private int xylinecolor = 0xffBBBBBB;//XY轴的颜色
    /**
     * Axis line width and tick text size in pixels, converted from 1 dp and 10 sp; attributes can
     * override the text size.
     */
    private int xylinewidth = dpToPx(1);
    private int xytextcolor = 0xffBBBBBB;//刻度文字的颜色
    private int xytextsize = spToPx(10);//刻度文字的大小
    /**
     * Color of the first series' curve and of its legend swatch.
     */
    private int linecolor;
    private int lineWidth;
    /**
     * Horizontal space left and right of the plot area; the left and right axis labels are
     * centered inside it.
     */
    private int xPaddingLeft;
    private int xPaddingRight;
    private int xyDecimal = 0;//x,y值保留的小数，默认保留0位小数
    private int bgcolor = 0xffffffff;//背景颜色

    /**
     * Titles along the top: xyText1 and rightText1 in a larger dark style, with xyText2 and
     * rightText2 beside them in the axis text style.
     */
    private String xyText1;
    private String xyText2;
    private String rightText1;
    private String rightText2;
    /**
     * Color of the second series' curve and of its legend swatch.
     */
    private int linecolor2;
    /**
     * The default 0xffffffff equals -1 as an int, which the drawing code treats as no shading, so
     * a shade only appears when another color is set.
     */
    private int shadeColor = 0xffffffff;
    private Paint xyTextPaint;//X轴的所有文字+Y轴的刻度文字的画笔

    private List<String> xValue = new ArrayList<>();//xy轴上的值
    /**
     * yValue holds the left-axis labels and y2Value the right-axis labels; the last entry of each
     * is the top of that scale.
     */
    private List<Integer> yValue = new ArrayList<>();
    private List<Integer> y2Value = new ArrayList<>();
    private List<MotionValueBean> value = new ArrayList<>();//运动数据值
    /**
     * value and value2 are the points currently drawn; during animation they grow from values and
     * values2.
     */
    private List<MotionValueBean> value2 = new ArrayList<>();//运动数据值
    private Rect xValueRect;//对应的边框
    /**
     * Number of x slots; the spacing between slots is the plot width divided by count - 1.
     */
    private int count = 0;

    private boolean isEmpty = false;

    private int yOri;//y轴原点坐标
    private Paint mPaintShader;
    /**
     * Width of the widest x label, recomputed on each draw.
     */
    float textXWdith;

    /**
     * Index of the next point the animation loop adds from values.
     */
    int animIndex;
    private Paint linePaint;
    /**
     * Cleared by setRunning(false) to stop the animation loop at its next check.
     */
    private boolean isRunning = true;

    /**
     * Full source lists for the animation; value and value2 receive their points one at a time.
     */
    List<MotionValueBean> values = new ArrayList<>();
    List<MotionValueBean> values2 = new ArrayList<>();

    public LineGraphicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run first, because initPaint reads the text size and line width that init
        // loads.
        init(context, attrs, defStyleAttr);
        initPaint();
    }

    public LineGraphicView(Context context) {
        this(context, null);
    }

    public LineGraphicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates the three reused paints: xyTextPaint for all text and legend swatches, mPaintShader
     * for the gradient shade under the first curve, and linePaint for the curves, stroked at
     * lineWidth.
     */
    private void initPaint() {
        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);//抗锯齿
        xyTextPaint.setTextSize(xytextsize);
        xyTextPaint.setStrokeCap(Paint.Cap.ROUND);
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setStyle(Paint.Style.FILL);

        mPaintShader = new Paint();
        mPaintShader.setAntiAlias(true);
        mPaintShader.setStrokeWidth(xylinewidth);
        mPaintShader.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);//抗锯齿
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Returns as many zeros as the digit count of maxScale exceeds that of minScale, so labels
     * match the top label's width; for example fill(100, 5) gives "00", which makes the label
     * "005".
     */
    private String fill(int maxScale, int minScale) {
        StringBuilder oneScaleStr = new StringBuilder();

        for (int i = 0; i < String.valueOf(maxScale).length() - String.valueOf(minScale).length(); i++) {
            oneScaleStr.append("0");
        }
        return oneScaleStr.toString();
    }

    /**
     * Reads the chartView attributes by index. Each dimension falls back to the field's current
     * value, which COMPLEX_UNIT_PX passes through unchanged. The array is recycled once it has
     * been read.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.chartView);

        xylinecolor = array.getColor(13, xylinecolor);
        xytextcolor = array.getColor(17, xytextcolor);
        lineWidth = (int) array.getDimension(6, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, lineWidth, getResources().getDisplayMetrics()));
        xytextsize = (int) array.getDimension(18, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xytextsize, getResources().getDisplayMetrics()));
        linecolor = array.getColor(4, linecolor);
        xPaddingLeft = (int) array.getDimension(10, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xPaddingLeft, getResources().getDisplayMetrics()));
        xPaddingRight = (int) array.getDimension(11, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xPaddingRight, getResources().getDisplayMetrics()));
        bgcolor = array.getColor(1, bgcolor);
        xyText1 = array.getString(15);
        xyText2 = array.getString(16);
        rightText1 = array.getString(8);
        rightText2 = array.getString(9);
        xyDecimal = array.getInteger(12, xyDecimal);
        linecolor2 = array.getColor(5, linecolor2);
        shadeColor = array.getColor(7, shadeColor);
        array.recycle();
    }

    /**
     * 计算出文字距离坐标的距离
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Measuring only reruns when the view's bounds change, so yOri reflects the labels present
        // at the last layout.
        if (changed) {
            float textYWdith = getTextBounds("000", xyTextPaint).width();
            for (int i = 0; i < yValue.size(); i++) {
                float temp = getTextBounds("" + yValue.get(i), xyTextPaint).width();
                if (temp > textYWdith) {
                    textYWdith = temp;
                }
            }
            int textXHeight;//X轴文字高度
            int xyTextGap = 20;//X轴文字与底部的间隔
            int xTextBottomPadding = dpToPx(18);//X轴底部字距离底部的高度，也就是Padding
            // xValueRect keeps the bounds of the widest x label and textXHeight the tallest label
            // height, both starting from the bounds of "000".
            xValueRect = getTextBounds("000", xyTextPaint);
            textXHeight = xValueRect.height();

            for (int i = 0; i < xValue.size(); i++) {
                Rect rect = getTextBounds("" + xValue.get(i), xyTextPaint);
                if (rect.height() > textXHeight) {
                    textXHeight = rect.height();
                }
                if (rect.width() > xValueRect.width()) {
                    xValueRect = rect;
                }
            }
            //Y轴原点位置
            yOri = (int) (getHeight() - xTextBottomPadding - textXHeight - xyTextGap);
        }
        super.onLayout(changed, left, top, right, bottom);
    }


    @SuppressLint("DrawAllocation")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the whole canvas with the background color before anything else is drawn, covering
        // the previous frame.
        canvas.drawColor(bgcolor);
        drawXY(canvas);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawXY(Canvas canvas) {

        // The left title is drawn at 14 dp in dark gray, then the paint returns to the axis size
        // and color for xyText2, which starts 2 dp after the title. Both baselines sit at the
        // title's height, so the text hangs from the top edge.
        xyTextPaint.setTextSize(dpToPx(14));
        xyTextPaint.setColor(0xff333333);

        Rect xyText1Bounds = getTextBounds(xyText1, xyTextPaint);

        canvas.drawText(xyText1, 0, xyText1.length(), dpToPx(11.5f), xyText1Bounds.height(), xyTextPaint);
        xyTextPaint.setTextSize(xytextsize);
        xyTextPaint.setColor(xytextcolor);

        canvas.drawText(xyText2, 0, xyText2.length(),
                xyText1Bounds.width() + dpToPx(11.5f) + dpToPx(2), xyText1Bounds.height(), xyTextPaint);
        // The right titles and both legend swatches appear only when rightText1 is set. rightText1
        // ends 11.5 dp from the right edge, and rightText2 sits 2 dp to its left.
        if (rightText1 != null) {

            xyTextPaint.setTextSize(dpToPx(14));
            xyTextPaint.setColor(0xff333333);

            Rect rightText1Bounds = getTextBounds(rightText1, xyTextPaint);

            canvas.drawText(rightText1, 0, rightText1.length(),
                    getWidth() - dpToPx(11.5f) - rightText1Bounds.width(), rightText1Bounds.height(), xyTextPaint);
            xyTextPaint.setTextSize(xytextsize);
            xyTextPaint.setColor(xytextcolor);
            canvas.drawText(rightText2, 0, rightText2.length(),
                    getWidth() - dpToPx(11.5f) - rightText1Bounds.width() - dpToPx(2) - getTextBounds(rightText2, xyTextPaint).width(),
                    rightText1Bounds.height(), xyTextPaint);

            // The first series' swatch is a 20 px square that starts 10 px after xyText2 and half
            // the title height down.
            xyTextPaint.setColor(linecolor);

            Rect xLegendRect = new Rect();
            xLegendRect.left = xyText1Bounds.width() + dpToPx(11.5f) + dpToPx(2)
                    + getTextBounds(xyText2, xyTextPaint).width() + 10;
            xLegendRect.top = xyText1Bounds.height() / 2;
            xLegendRect.right = xyText1Bounds.width() + dpToPx(11.5f) + dpToPx(2)
                    + getTextBounds(xyText2, xyTextPaint).width() + 30;
            xLegendRect.bottom = xyText1Bounds.height() / 2 + 20;
            canvas.drawRect(xLegendRect, xyTextPaint);

            // The second series' swatch mirrors it and ends 10 px before rightText2.
            xyTextPaint.setColor(linecolor2);

            Rect rightLegendRect = new Rect();
            rightLegendRect.left = getWidth() - dpToPx(11.5f) - rightText1Bounds.width() - dpToPx(2) - getTextBounds(rightText2, xyTextPaint).width() - 30;
            rightLegendRect.top = rightText1Bounds.height() / 2;
            rightLegendRect.right = getWidth() - dpToPx(11.5f) - rightText1Bounds.width() - dpToPx(2) - getTextBounds(rightText2, xyTextPaint).width() - 10;
            rightLegendRect.bottom = rightText1Bounds.height() / 2 + 20;
            canvas.drawRect(rightLegendRect, xyTextPaint);
        }

        xyTextPaint.setColor(xytextcolor);
        if ((value.size() == 0 && value2.size() == 0) || isEmpty) {//集合无数据或者数据为空，显示无数据提示
            xyTextPaint.setTextSize(dpToPx(14));
            String str = getContext().getString(R.string.no_data);
            canvas.drawText(str, 0, str.length(), getWidth() / 2 - getTextBounds(str, xyTextPaint).width() / 2, getHeight() / 2, xyTextPaint);

        } else {
            // Grid spacing splits the top 85% of the height above yOri evenly. With yOri 524 and
            // five labels, yLength = (int)(445.4 / 4) = 111, so the top line lands at 524 - 444 =
            // 80.
            int yLength = (int) (yOri * 0.85f / (yValue.size() - 1));
            //绘制Y轴刻度
            for (int i = 0; i < yValue.size(); i++) {
                // Each label gets a dashed 1 px line, with 10 px dashes and 5 px gaps, running
                // from the left padding to the right padding at the label's height.
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(xylinecolor);
                paint.setStrokeWidth(1f);
                Path path = new Path();
                path.moveTo(xPaddingLeft, yOri - yLength * i + xylinewidth / 2);
                path.lineTo(getWidth() - xPaddingRight, yOri - yLength * i + xylinewidth / 2);
                PathEffect effects = new DashPathEffect(new float[]{10, 5}, 1);
                paint.setPathEffect(effects);
                canvas.drawPath(path, paint);
                xyTextPaint.setTypeface(null);
                // Left labels are zero-padded to the last label's digit count and to at least two
                // characters, then centered in the left padding. A last label of 100 with value 5
                // gives 005, and a last label of 5 with value 3 gives 03.
                String text = fill(yValue.get(yValue.size() - 1), yValue.get(i)) + String.valueOf(yValue.get(i));
                if (text.length() == 1) {
                    text = "0" + text;
                }
                Rect rect = getTextBounds(text, xyTextPaint);
                canvas.drawText(text, 0, text.length(), xPaddingLeft / 2 - rect.width() / 2,
                        yOri - yLength * i + rect.height() / 2, xyTextPaint);

                // Right-axis labels are drawn only when y2Value has entries. They are read at the
                // same index i, so y2Value needs at least as many entries as yValue, and they are
                // centered in the right padding.
                if (y2Value != null && y2Value.size() != 0) {
                    String text1 = fill(y2Value.get(y2Value.size() - 1), y2Value.get(i)) + String.valueOf(y2Value.get(i));
                    if (text1.length() == 1) {
                        text1 = "0" + text1;
                    }
                    Rect rect1 = getTextBounds(text1, xyTextPaint);
                    canvas.drawText(text1, 0, text1.length(), getWidth() - xPaddingRight / 2 - rect1.width() / 2,
                            yOri - yLength * i + rect1.height() / 2, xyTextPaint);
                }

            }
            //绘制X轴文字
            //X轴文字最大宽度
            textXWdith = 0;
            for (int i = 0; i < xValue.size(); i++) {
                float temp = getTextBounds("" + xValue.get(i), xyTextPaint).width();
                if (temp > textXWdith) {
                    textXWdith = temp;
                }
            }
            // Every label gets a slot as wide as textXWdith, and x is the gap between slots: the
            // width left after the paddings and all slots, split over n - 1 gaps. With one label
            // the gap is the whole remainder. Slot i starts at xPaddingLeft + (textXWdith + x) *
            // i.
            for (int i = 0; i < xValue.size(); i++) {
                Rect rect = getTextBounds(xValue.get(i), xyTextPaint);
                float x;
                if (xValue.size() == 1) {
                    x = getWidth() - xPaddingLeft - textXWdith - xPaddingRight;
                } else {
                    x = (getWidth() - xPaddingLeft - textXWdith * xValue.size() - xPaddingRight) / (xValue.size() - 1);
                }
                String text = xValue.get(i);
                // The first and last labels are right-aligned in their slot, and the others are
                // centered on the slot's right edge. Each baseline sits 10 dp plus the label
                // height below yOri.
                if (i == 0 && xValue.size() != 0) {
                    canvas.drawText(text, 0, text.length(),
                            xPaddingLeft + (textXWdith + x) * i + (textXWdith - rect.width()),
                            yOri + xylinewidth + +dpToPx(10) + rect.height(), xyTextPaint);
                } else
                if (i == xValue.size() - 1 && xValue.size() != 0) {
                    canvas.drawText(text, 0, text.length(),
                            xPaddingLeft + (textXWdith + x) * i + (textXWdith - rect.width()),
                            yOri + xylinewidth + dpToPx(10) + rect.height(), xyTextPaint);
                } else {
                    canvas.drawText(text, 0, text.length(),
                            xPaddingLeft + (textXWdith + x) * i + (textXWdith - rect.width() / 2),
                            yOri + xylinewidth + +dpToPx(10) + rect.height(), xyTextPaint);
                }
            }
            drawBrokenLine(canvas);
        }
    }

    private void drawBrokenLine(Canvas canvas) {
        // Nothing is drawn while isEmpty is set, and when the first series is empty only the
        // second is drawn.
        if (!isEmpty) {
            if (value.size() == 0) {
                if (value2 != null && value2.size() > 0) {
                    drawBrokenLine2(canvas);
                }
            } else {
                linePaint.setColor(linecolor);
                Path path = new Path();

                Path path2 = new Path();
                // yLength / dpToPx(10) is integer division. With yLength 111 and 20 px per 10 dp,
                // the shade's baseline sits 5 px above yOri.
                int yLength = (int) (yOri * 0.85f / (yValue.size() - 1));
                // The shade path runs from that baseline at the left padding up to the first
                // point, follows the same curves, and drops back to the baseline at the last
                // point. The fill style closes it.
                if (shadeColor != -1) {
                    path2.moveTo(xPaddingLeft, yOri - yLength / dpToPx(10));
                }
                // Points are placed by their index, not their list position. With a 1000 px width,
                // 100 px paddings and count 9, spacing is 100 and index 4 maps to x = 500.
                float spacing = (float) (getWidth() - xPaddingLeft - xPaddingRight) / (float) (count - 1);
                for (int i = 0; i < value.size() - 1; i++) {
                    // A value equal to the last left label lands 85% of yOri above the baseline,
                    // at about the top grid line, and a value of 0 sits on yOri.
                    float y2 = yOri - yOri * 0.85f / yValue.get(yValue.size() - 1) * value.get(i + 1).getValue();
                    float x2 = value.get(i + 1).getIndex() * spacing + xPaddingLeft;

                    float x = value.get(i).getIndex() * spacing + xPaddingLeft;
                    float y = yOri - yOri * 0.85f / yValue.get(yValue.size() - 1) * value.get(i).getValue();

                    if (i == 0) {
                        path.moveTo(x, y);
                        if (shadeColor != -1) {
                            path2.lineTo(x, y);
                        }
                    }
                    if (shadeColor != -1) {
                        // Both control points sit at the segment's middle x, one at each end's
                        // height, so each segment is an S-curve that is flat at every data point.
                        path2.cubicTo((x + x2) / 2, y, (x + x2) / 2, y2, x2, y2);
                        if (i == value.size() - 2)
                            path2.lineTo(x2, yOri - yLength / dpToPx(10));
                    }

                    path.cubicTo((x + x2) / 2, y, (x + x2) / 2, y2, x2, y2);
                }
                if (shadeColor != -1) {
                    // The shade fades vertically from shadeColor at the top of the view to
                    // 0xFFFFFF, whose alpha byte is zero, so it ends fully transparent.
                    int[] colors = new int[2];
                    colors[0] = shadeColor;
                    colors[1] = 0xFFFFFF;
                    Shader mShader = new LinearGradient(0, 0, 0, getHeight(), colors, null, Shader.TileMode.CLAMP);
                    mPaintShader.setShader(mShader);

                    canvas.drawPath(path2, mPaintShader);
                }

                // The curve is stroked after the shade so it stays on top, and the second series
                // is drawn last, above both.
                canvas.drawPath(path, linePaint);

                if (value2 != null && value2.size() > 0) {
                    drawBrokenLine2(canvas);
                }
            }
        }
    }

    /**
     * Draws the second series the same way as the first, but in linecolor2, scaled against the
     * last right-axis label in y2Value, and with no shade.
     */
    private void drawBrokenLine2(Canvas canvas) {
        linePaint.setColor(linecolor2);
        Path path = new Path();
        float spacing = (float) (getWidth() - xPaddingLeft - xPaddingRight) / (float) (count - 1);
        for (int i = 0; i < value2.size() - 1; i++) {
            float x2 = value2.get(i + 1).getIndex() * spacing + xPaddingLeft;
            float x = value2.get(i).getIndex() * spacing + xPaddingLeft;
            float y2 = yOri - yOri * 0.85f / y2Value.get(y2Value.size() - 1) * value2.get(i + 1).getValue();
            float y = yOri - yOri * 0.85f / y2Value.get(y2Value.size() - 1) * value2.get(i).getValue();

            if (i == 0) {
                path.moveTo(x, y);
            }
            path.cubicTo((x + x2) / 2, y, (x + x2) / 2, y2, x2, y2);
        }
        canvas.drawPath(path, linePaint);
    }


    /**
     * Marks the chart as empty and redraws, so the no-data message replaces the grid and curves;
     * setValue clears the flag again.
     */
    public void setEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
        invalidate();
    }

    /**
     * Changes only the x spacing denominator, which takes effect at the next redraw.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Replaces all chart data. Without animation the given lists are shown as they are. With
     * animation they become values and values2, and the shown lists start with only their first
     * points.
     */
    public void setValue(List<MotionValueBean> value, List<MotionValueBean> value2,
                         List<String> xValue, List<Integer> yValue, List<Integer> y2Value, int count, boolean isAnimation) {
        isEmpty = false;
        if (isAnimation) {
            // With animation the given lists become the source, and the shown lists start empty
            // again before their first points are added.
            values = value;
            values2 = value2;
            this.value = new ArrayList<>();
            this.value2 = new ArrayList<>();
        } else {
            this.value = value;
            this.value2 = value2;
        }
        this.xValue = xValue;
        this.yValue = yValue;
        this.y2Value = y2Value;
        this.count = count;
        // The animation continues from index 1, because index 0 is added here directly.
        animIndex = 1;
        // The animation spreads about two seconds over the points: 40 points give 50 ms between
        // steps. An empty list skips the animation.
        if (isAnimation && values.size() != 0) {
            time = (int) (2000 / (values.size()));
            this.value.add(values.get(0));
            if (values2 != null && values2.size() > 0) {
                this.value2.add(values2.get(0));
            }
            invalidate();
            mHandler.sendEmptyMessageDelayed(1, time);
        }
    }

    /**
     * Measures the tight bounds of the text at the paint's current size and typeface, so the
     * result depends on what drawXY last set on the paint.
     */
    private Rect getTextBounds(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * Delay in milliseconds between animation steps, set by setValue.
     */
    int time;

    //逐个添加数据点并重绘，形成动画效果
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        // The Handler is bound to the looper of the thread that constructs the view, and the steps
        // it posts run on that thread.
        @Override
        public void handleMessage(Message msg) {
            // The loop sleeps between points, so it runs off the main thread; each point is added
            // and drawn on the main thread, where onDraw reads the lists.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (animIndex < values.size() && isRunning) {
                        // index is copied because animIndex keeps advancing while the posted step
                        // waits to run.
                        final int index = animIndex;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                value.add(values.get(index));
                                // The second series may be shorter; its points stop once index
                                // passes its end.
                                if (values2 != null && index < values2.size()) {
                                    value2.add(values2.get(index));
                                }
                                invalidate();
                            }
                        });
                        try {
                            Thread.sleep(time);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        animIndex++;
                    }
                }
            }).start();
        }
    };

    /**
     * Passing false makes the loop exit at its next check, and passing true does not restart it.
     */
    public void setRunning(boolean running) {
        isRunning = running;
    }

    public boolean getRunning() {
        return isRunning;
    }

    /**
     * Converts dp to pixels using the screen density, rounding half away from zero: 11.5 dp at
     * density 3 gives 34.5 + 0.5, which truncates to 35.
     */
    private int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + (dp >= 0f ? 0.5f : -0.5f));
    }

    /**
     * Does the same conversion with the scaled density, so the result follows the user's font size
     * setting.
     */
    private int spToPx(int sp) {
        float scale2 = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale2 + (sp >= 0 ? 0.5f : -0.5f));
    }
}
