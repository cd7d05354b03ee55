/*
 * Draws a line chart of values placed by index over a dashed horizontal grid, with a gradient fill
 * under the line, ringed dots on the points, and the selected point's value printed at the top
 * right. Data comes in through the setters, most often the four-argument setValue, which fills the
 * shown list one point at a time on a Handler timer so the line grows step by step. onLayout fixes
 * the baseline yOri and the widest x label; onDraw then runs drawXY, which draws the grid and
 * labels, measures textXWdith, and only then calls drawBrokenLine and drawBrokenPoint, which both
 * depend on that width. drawBrokenPoint writes each dot's pixel position back into its
 * MotionValueBean, and onTouchEvent hit-tests those stored positions to pick a point.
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
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ut.impulse.R;
import com.ut.impulse.activity.MainActivity;
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.model.MotionValueBean;
import com.ut.impulse.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class CalorieDataLineChart extends View {

    private Paint xyPaint;
    private Paint xyTextPaint;
    private Paint mPaintShader;
    private Paint linePaint;

    /**
     * Defaults below are overridden from R.styleable.chartView in init. Field initializers run
     * after View's constructor, so dpToPx and spToPx can already reach getContext().
     */
    private int xylinecolor = 0xFFBBBBBB;
    private int xylinewidth = dpToPx(1);
    private int xytextcolor = 0xFFBBBBBB;
    private int xytextsize = spToPx(10);
    private int linecolor = 0xFF36B1F7;
    /**
     * Left inset where the grid begins; the y labels are centred inside it at xPaddingLeft / 2.
     */
    private int xPaddingLeft;
    private int xPaddingRight;
    /**
     * Bounds of the widest x label, set in onLayout; drawXY uses its width to place the two header
     * texts.
     */
    private Rect xValueRect;
    /**
     * Decimal places passed to UIUtil.reserveDecimal when the selected value is printed.
     */
    private int xyDecimal = 0;
    Typeface tf;
    private int shadeColor;
    private int bgcolor = 0xffFFFFFF;

    private int height;
    private int width;
    private boolean isScroll = false;

    private List<String> xValue = new ArrayList<>();
    /**
     * Grid levels from bottom to top. The last entry is the top of the scale and maps to 85% of
     * yOri above the baseline.
     */
    private List<Integer> yValue = new ArrayList<>();
    /**
     * Points currently drawn; during the animation this list grows one element per Handler
     * message.
     */
    private List<MotionValueBean> value = new ArrayList<>();
    /**
     * Number of x slots used to turn a point's index into a pixel x.
     */
    private int count = 0;
    /**
     * Index whose value is printed at the top right and whose dot is filled solid instead of drawn
     * as a white-centred ring.
     */
    private int selected = -1;
    /**
     * Pixel y of value zero, the lowest grid line.
     */
    private int yOri;

    private String xyText1;
    private String xyText2;

    /**
     * When true, drawXY shows the no-data text in place of the chart.
     */
    private boolean isEmpty = false;
    /**
     * With 2, zero-valued points are drawn like any other; with any other value they are skipped
     * except at the first or last index.
     */
    private int zero = 1;

    private CalorieDataLineChart.OnTouchListener onTouchListener;
    /**
     * X of the last ACTION_DOWN, used to measure how far the finger has travelled.
     */
    float x1 = 0;
    /**
     * Set by drawBrokenPoint when one of the drawn points has the selected index; if none does,
     * "0" is printed.
     */
    boolean isHave;

    public CalorieDataLineChart(Context context) {
        this(context, null);
    }

    public CalorieDataLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalorieDataLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Attributes are read by their position in R.styleable.chartView. Each dimension default goes
     * through applyDimension with COMPLEX_UNIT_PX, which returns it unchanged in pixels. The
     * TypedArray has to be recycled after the last read.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.chartView);
        // Called before the static tfRegular is read, which is then used as the typeface for the
        // header and selected-value text.
        UtApplication.getInstance();
        tf = UtApplication.tfRegular;
        xylinecolor = array.getColor(13, xylinecolor);
        xytextcolor = array.getColor(17, xytextcolor);
        xytextsize = (int) array.getDimension(18,
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX, xytextsize, getResources().getDisplayMetrics()));
        linecolor = array.getColor(4, linecolor);
        xPaddingLeft = (int) array.getDimension(10,
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX, xPaddingLeft, getResources().getDisplayMetrics()));
        xPaddingRight = (int) array.getDimension(11,
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX, xPaddingRight, getResources().getDisplayMetrics()));
        bgcolor = array.getColor(1, bgcolor);
        isScroll = array.getBoolean(2, isScroll);
        xyText1 = array.getString(15);
        xyText2 = array.getString(16);
        shadeColor = array.getColor(7, shadeColor);
        xyDecimal = array.getInteger(12, xyDecimal);
        zero = array.getInteger(0, zero);
        array.recycle();
    }

    /**
     * xyTextPaint is shared by every text drawn; later steps change its size, colour and typeface,
     * so each drawing step sets them before use.
     */
    private void initPaint() {
        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);
        xyPaint.setStrokeWidth(xylinewidth);
        xyPaint.setStrokeCap(Paint.Cap.ROUND);
        xyPaint.setColor(xylinecolor);

        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);
        xyTextPaint.setTextSize(xytextsize);
        xyTextPaint.setStrokeCap(Paint.Cap.ROUND);
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setStyle(Paint.Style.FILL);

        mPaintShader = new Paint();
        mPaintShader.setAntiAlias(true);
        mPaintShader.setStrokeWidth(xylinewidth);
        mPaintShader.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(xylinewidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(linecolor);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Returns as many "0" characters as maxScale has digits beyond minScale, so every y label is
     * as wide as the largest. For max 1000 and min 50, 4 − 2 gives "00", making the label "0050".
     * If minScale has as many digits or more, the loop does not run and "" is returned.
     */
    private String fill(int maxScale, int minScale) {
        String oneScaleStr = "";
        for (int i = 0; i < String.valueOf(maxScale).length() - String.valueOf(minScale).length(); i++)
            oneScaleStr += "0";
        return oneScaleStr;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only runs when the bounds change, so labels set later do not move yOri or xValueRect
        // until the next layout change.
        if (changed) {
            width = getWidth();
            height = getHeight();
            float textYWdith = getTextBounds("000", xyTextPaint).width();
            for (int i = 0; i < yValue.size(); i++) {
                float temp = getTextBounds(yValue.get(i) + "", xyTextPaint).width();
                if (temp > textYWdith) {
                    textYWdith = temp;
                }
            }
            int yValueMarginBottom = dpToPx(18);
            int xValueMarginTop = 20;
            xValueRect = getTextBounds("000", xyTextPaint);
            float textXHeight = xValueRect.height();
            for (int i = 0; i < xValue.size(); i++) {
                Rect rect = getTextBounds(xValue.get(i) + "", xyTextPaint);
                if (rect.height() > textXHeight) {
                    textXHeight = rect.height();
                }
                if (rect.width() > xValueRect.width()) {
                    xValueRect = rect;
                }
            }
            // Baseline sits above the bottom margin, the tallest x label and a 20 px gap. With
            // height 600, an 18 dp margin of 54 px and labels 30 px high: 600 − 54 − 30 − 20 =
            // 496.
            yOri = (int) (height - yValueMarginBottom - textXHeight - xValueMarginTop);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgcolor);
        drawXY(canvas);
    }

    /**
     * Must run after drawXY has measured textXWdith, and after drawBrokenLine so the dots cover
     * the line.
     */
    private void drawBrokenPoint(Canvas canvas) {
        if (!isEmpty && value.size() != 0) {
            float innerRadius;
            float outterRadius;
            int MAX_Y = yOri;
            float increm;
            float temp;
            float x = 0;
            float y;
            innerRadius = dpToPx(2);
            outterRadius = dpToPx(3);
            isHave = false;
            for (int i = 0; i < value.size(); i++) {
                // Index 0 sits on the left inset. Other indices get gap = (width − padL − padR −
                // textXWdith·count) / (count − 1) and x = gap·idx + idx·textXWdith + textXWdith +
                // padL. With width 1000, padL 100, padR 50, textXWdith 40 and count 7: gap = 95,
                // and index 3 lands at 285 + 120 + 40 + 100 = 545.
                if (value.get(i).getIndex() == 0) {
                    x = xPaddingLeft;
                } else {
                    temp = ((getWidth() - xPaddingLeft - xPaddingRight - textXWdith * count) / (count - 1)) * (value.get(i).getIndex());
                    x = temp + value.get(i).getIndex() * textXWdith + textXWdith + xPaddingLeft;
                }
                if ((value.get(i).getValue() != 0f || value.get(i).getIndex() == 0 || value.get(i).getIndex() == count - 1) || zero == 2) {
                    // Scales so that the top grid value reaches 85% of yOri. With yOri 500 and a
                    // top value of 1000, increm is 0.425, so a value of 400 is drawn at y = 500 −
                    // 170 = 330.
                    increm = 0.85f * MAX_Y / yValue.get(yValue.size() - 1);
                    y = MAX_Y - value.get(i).getValue() * increm;
                    linePaint.setStyle(Paint.Style.FILL);
                    linePaint.setColor(linecolor);
                    // The outer circle is always in the line colour; the inner circle drawn next
                    // is white for normal points, which leaves a ring, or the line colour for the
                    // selected one, which gives a solid dot.
                    canvas.drawCircle(x, y, outterRadius, linePaint);
                    // The stored position is what onTouchEvent hit-tests, so a point that is
                    // skipped here keeps its older coordinates.
                    value.get(i).setX(x);
                    value.get(i).setY(y);
                    xyTextPaint.setTypeface(tf);
                    xyTextPaint.setTextSize(dpToPx(20));
                    xyTextPaint.setColor(0xFF232323);
                    if (value.get(i).getIndex() == selected) {
                        isHave = true;
                        String strText = UIUtil.reserveDecimal(value.get(i).getValue(), xyDecimal);
                        Rect rec = getTextBounds(strText, xyTextPaint);
                        // The selected value is right-aligned to the right inset, with its
                        // baseline at 1.5 times its own text height.
                        canvas.drawText(strText,
                                0,
                                strText.length(),
                                getWidth() - rec.width() - xPaddingRight,
                                rec.height() + rec.height() / 2,
                                xyTextPaint);
                        linePaint.setStyle(Paint.Style.FILL);
                        linePaint.setColor(linecolor);
                        canvas.drawCircle(x, y, innerRadius, linePaint);
                    } else {
                        linePaint.setStyle(Paint.Style.FILL);
                        linePaint.setColor(0xFFFFFFFF);
                        canvas.drawCircle(x, y, innerRadius, linePaint);
                    }
                    xyTextPaint.setTypeface(null);
                    xyTextPaint.setTextSize(dpToPx(15));
                }
            }
            if (!isHave) {
                xyTextPaint.setTextSize(dpToPx(20));
                xyTextPaint.setTypeface(tf);
                String strText = String.valueOf(0);
                Rect rec = getTextBounds(strText, xyTextPaint);
                canvas.drawText(strText,
                        0,
                        strText.length(),
                        getWidth() - rec.width() - xPaddingRight,
                        rec.height() + rec.height() / 2,
                        xyTextPaint);
                xyTextPaint.setTypeface(null);
                xyTextPaint.setTextSize(dpToPx(15));
            }
        }
    }

    /**
     * path is the stroked line. path2 traces the same points plus two drops to just above the
     * baseline, and is filled with the gradient.
     */
    private void drawBrokenLine(Canvas canvas) {
        if (!isEmpty && value.size() != 0) {
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(linecolor);
            int MAX_Y = yOri;
            float increm;
            float temp;
            float x;
            float y;
            // 绘制折线以及背景渐变
            Path path = new Path();
            Path path2 = new Path();
            x = xPaddingLeft;
            // One grid step in pixels. The start height yOri − step / dpToPx(10) uses integer
            // division: with yOri 500, five levels and density 3, the step is 106 and the offset
            // 106 / 30 = 3, so y = 497.
            int centerOflineAndBack = (int) ((MAX_Y * 0.85f) / (yValue.size() - 1));
            y = MAX_Y - 1 * centerOflineAndBack / dpToPx(10);
            path2.moveTo(x, y);
            // If the data does not begin at index 0, both paths start on the baseline at the left
            // inset.
            if (value.get(0).getIndex() != 0) {
                x = xPaddingLeft;
                y = MAX_Y;
                path.moveTo(x, y);    // 将Path的起点移动到此处
                path.lineTo(x, y);        // 从起点到此处画一条线
                path2.lineTo(x, y);
            }
            // A zero at index 0 is not kept by the loop below, so the line starts from this
            // near-baseline point.
            if (value.get(0).getIndex() == 0 && value.get(0).getValue() == 0f) {
                path.moveTo(x, MAX_Y - 1 * centerOflineAndBack / dpToPx(10));    // 将Path的起点移动到此处
            }
            for (int i = 0; i < value.size(); i++) {
                // Unlike drawBrokenPoint, index 0 is not an exception here, so a zero at index 0
                // adds no vertex. A zero at the last index always does.
                if ((value.get(i).getValue() != 0f || value.get(i).getIndex() == count - 1) || zero == 2) {
                    if (value.get(i).getIndex() == 0) {
                        x = xPaddingLeft;
                    } else {
                        temp = ((getWidth() - xPaddingLeft - xPaddingRight - textXWdith * count) / (count - 1)) * (value.get(i).getIndex());
                        x = temp + value.get(i).getIndex() * textXWdith + textXWdith + xPaddingLeft;
                    }
                    increm = 0.85f * MAX_Y / yValue.get(yValue.size() - 1);
                    y = MAX_Y - value.get(i).getValue() * increm;
                    // A non-zero first point at index 0 becomes the start of the line, since path
                    // has no moveTo before this.
                    if (i == 0 && (value.get(0).getIndex() == 0 && value.get(0).getValue() != 0f)) {
                        path.moveTo(x, y);    // 将Path的起点移动到此处
                    }
                    path.lineTo(x, y);        // 从起点到此处画一条线
                    path2.lineTo(x, y);
                }
            }
            // The fill closes by dropping from the last x to just above the baseline; filling a
            // Path closes it back to its start by itself.
            y = MAX_Y - 1 * centerOflineAndBack / dpToPx(10);
            path2.lineTo(x, y);
            int[] shadeColors = new int[]{shadeColor, 0x00FFFFFF};
            //创建Shader
            Shader mShader = new LinearGradient(0, 0, 0, getHeight(), shadeColors, null, Shader.TileMode.CLAMP);
            //给画笔设置Shader
            mPaintShader.setShader(mShader);
            // The fill is drawn first so the line is painted over it. The gradient fades from
            // shadeColor at the top of the view to transparent white at its bottom.
            canvas.drawPath(path2, mPaintShader);
            canvas.drawPath(path, linePaint);
        }
    }

    /**
     * Widest x label at the axis text size. It is set in drawXY and read by drawBrokenLine and
     * drawBrokenPoint, so those two must be called after it is measured.
     */
    float textXWdith;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawXY(Canvas canvas) {
        int MAX_Y = yOri;
        float increX;
        int increY;
        xyTextPaint.setTextSize(dpToPx(14));
        xyTextPaint.setColor(0xFF333333);
        Rect rec = getTextBounds(xyText1, xyTextPaint);
        // Header text is set left of the inset by the widest x label plus two line widths and two
        // 2 dp gaps; xyText2 follows it, shifted right by xyText1's width.
        canvas.drawText(xyText1,
                0,
                xyText1.length(),
                xPaddingLeft - xylinewidth - dpToPx(2) - xValueRect.width() - xylinewidth - dpToPx(2),
                rec.height(),
                xyTextPaint);
        xyTextPaint.setTextSize(xytextsize);
        xyTextPaint.setColor(xytextcolor);
        canvas.drawText(xyText2,
                0,
                xyText2.length(),
                xPaddingLeft - xylinewidth + rec.width() - xValueRect.width() - xylinewidth - dpToPx(2),
                rec.height(),
                xyTextPaint);
        if (value.size() != 0 && !isEmpty) {
            // Integer pixel step between grid lines. Point values line up with line i when the
            // levels are evenly spaced from zero, that is yValue[i] = i·top / (n − 1), except for
            // the rounding of this truncation.
            increY = (int) ((MAX_Y * 0.85f) / (yValue.size() - 1));

            // 画横线
            for (int i = 0; i < yValue.size(); i++) {
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(xylinecolor);
                paint.setStrokeWidth(1);
                Path path = new Path();
                path.moveTo(xPaddingLeft, MAX_Y - i * increY + xylinewidth / 2);    // 将Path的起点移动到此处
                path.lineTo(getWidth() - xPaddingRight, MAX_Y - i * increY + xylinewidth / 2);        // 从起点到此处画一条线
                // Dashes 10 px on and 5 px off, starting 1 px into the pattern.
                PathEffect effects = new DashPathEffect(new float[]{10, 5}, 1);
                paint.setPathEffect(effects);
                canvas.drawPath(path, paint);
                // 画文字
                xyTextPaint.setTypeface(null);
                String text = fill(yValue.get(yValue.size() - 1), yValue.get(i)) + String.valueOf(yValue.get(i));
                // A one-character label is padded to two digits: with a top value of 9, level 5
                // becomes "05".
                if (text.length() == 1) {
                    text = "0" + text;
                }
                Rect rect = getTextBounds(text, xyTextPaint);
                canvas.drawText(text,
                        0,
                        text.length(),
                        xPaddingLeft / 2 - rect.width() / 2,
                        MAX_Y - i * increY + rect.height() / 2,
                        xyTextPaint);
            }
            // Measured with xyTextPaint at xytextsize, which was set above for the header and not
            // changed since.
            textXWdith = 0;
            for (int i = 0; i < xValue.size(); i++) {
                float temp2 = getTextBounds(xValue.get(i) + "", xyTextPaint).width();
                if (temp2 > textXWdith) {
                    textXWdith = temp2;
                }
            }
            for (int i = 0; i < xValue.size(); i++) {
                Rect rect = getTextBounds(xValue.get(i), xyTextPaint);
                // A single label takes the whole width left after its slot; otherwise the space
                // left after all slots is split into xValue.size() − 1 gaps, matching the gap
                // drawBrokenPoint uses when count equals the label count.
                if (xValue.size() == 1) {
                    increX = getWidth() - xPaddingLeft - textXWdith - xPaddingRight;
                } else {
                    increX = (getWidth() - xPaddingLeft - textXWdith * xValue.size() - xPaddingRight) / (xValue.size() - 1);
                }
                String text = xValue.get(i);
                // The first and last labels end at the right edge of their slot, which keeps them
                // inside the chart; the others are centred on it, which for index 3 in the example
                // above is x = 545, the same x as its point.
                if ((i == 0 && xValue.size() != 0)
                        || (i == xValue.size() - 1 && xValue.size() != 0)) {
                    int number = 0;
                    int length = text.length();
                    canvas.drawText(text, number, length, xPaddingLeft + (textXWdith + increX) * i + textXWdith - rect.width(), MAX_Y + xylinewidth + dpToPx(10) + rect.height(), xyTextPaint);
                } else {
                    int number = 0;
                    int length = text.length();
                    canvas.drawText(text, number, length, xPaddingLeft + (textXWdith + increX) * i + textXWdith - rect.width() / 2, MAX_Y + xylinewidth + dpToPx(10) + rect.height(), xyTextPaint);
                }
            }
            // Line before points so the dots sit on top of the line and the fill.
            drawBrokenLine(canvas);
            drawBrokenPoint(canvas);
        } else {
            xyTextPaint.setTextSize(dpToPx(14));
            // Centred horizontally; getHeight() / 2 is used as the text baseline.
            canvas.drawText(getResources().getString(R.string.no_data), 0, getResources().getString(R.string.no_data).length(), getWidth() / 2 - getTextBounds(getResources().getString(R.string.no_data), xyTextPaint).width() / 2, getHeight() / 2, xyTextPaint);
        }
    }

    /**
     * Overloads View.setOnTouchListener with this class's own interface; the listener sees each
     * event before the view's own handling and its return value is ignored.
     */
    public void setOnTouchListener(CalorieDataLineChart.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    float eventX = (float) 0;
    float eventY = (float) 0;
    float dp5;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Half-width of the square hit box around each stored point.
        dp5 = dpToPx(10);
        eventX = event.getX();
        eventY = event.getY();
        if (onTouchListener != null) {
            onTouchListener.onTouch(event);
        }
        // Parent interception is blocked at the start of every event; the cases below may release
        // it again.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 手指按下
                x1 = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (value.size() > 0) {
                    for (int i = 0; i < value.size(); i++) {
                        // Each point whose stored position is within the box calls setSelected on
                        // MainActivity.instance.dataFragment, so overlapping points each make a
                        // call, in list order.
                        if (eventX > value.get(i).getX() - dp5 && eventX < value.get(i).getX() + dp5
                                && eventY > value.get(i).getY() - dp5 && eventY < value.get(i).getY() + dp5) {
                            MainActivity.instance.dataFragment.setSelected(value.get(i).getIndex());
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP: // 手指抬起
                // Both sides of this test measure the same horizontal distance. More than 30 px
                // keeps the parent from intercepting; a shorter tap releases it.
                if (Math.abs(event.getX() - x1) > 30 || Math.abs(x1 - event.getX()) > 30) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    // 离开时把去请求拦截自己开放
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_MOVE: // 手指移动
                // During a move the threshold is 15 px: a horizontal drag keeps the gesture here,
                // while a smaller movement lets the parent take it.
                if (Math.abs(event.getX() - x1) > 15 || Math.abs(x1 - event.getX()) > 15) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * Unlike the other setters this does not call invalidate; the new labels show on the next
     * redraw.
     */
    public void setxValue(List<String> xValue) {
        this.xValue = xValue;
    }

    public void setyValue(List<Integer> yValue) {
        this.yValue = yValue;
        invalidate();
    }

    /**
     * Replaces the shown points all at once, with no animation.
     */
    public void setValue(List<MotionValueBean> value) {
        this.value = value;
        invalidate();
    }

    public void setSelected(int selected) {
        this.selected = selected;
        invalidate();
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (i < values.size()) {
                value.add(values.get(i));
            }
            invalidate();
            i++;
            if (i < values.size()) {
                mHandler.sendEmptyMessageDelayed(1, time);
            }
            super.handleMessage(msg);
        }

    };
    int time;
    int i;
    List<MotionValueBean> values = new ArrayList<>();

    public void setValue(List<MotionValueBean> value, List<String> xValue, List<Integer> yValue, int count) {
        // Starts at 1 because element 0 is added directly below.
        i = 1;
        isEmpty = false;
        if (value.size() != 0) {
            // The last point's index becomes the selection, so its value is printed once it
            // appears.
            selected = value.get(value.size() - 1).getIndex();
        }
        // The lists are kept by reference, not copied, so setClear later empties the caller's own
        // lists.
        this.values = value;
        this.xValue = xValue;
        this.yValue = yValue;
        this.count = count;
        if (values.size() != 0) {
            // Sets the delay between points so the whole animation takes about 0.5 s, 1.5 s, 2 s
            // or 3 s depending on the count. For 4 values that is 1500 / 4 = 375 ms each; for 20
            // values, 150 ms.
            if (values.size() > 0 && values.size() <= 2) {
                time = 500 / values.size();
            } else if (values.size() > 2 && values.size() <= 5) {
                time = 1500 / values.size();
            } else if (values.size() > 5 && values.size() <= 10) {
                time = 2000 / values.size();
            } else {
                time = 3000 / values.size();
            }
            // Appends to whatever value already holds; setClear is what empties it.
            this.value.add(values.get(0));
            invalidate();
            mHandler.sendEmptyMessageDelayed(1, time);
        }
    }

    public void setClear() {
        // Pending animation steps are removed first, so none can append to the list after it is
        // cleared.
        mHandler.removeMessages(1);
        value.clear();
        xValue.clear();
        yValue.clear();
        values.clear();
        invalidate();
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
        invalidate();
    }

    public List<String> getxValue() {
        return xValue;
    }

    public List<Integer> getyValue() {
        return yValue;
    }

    public List<MotionValueBean> getValue() {
        return value;
    }

    /**
     * A new Rect is allocated on each call, including calls made while drawing.
     */
    private Rect getTextBounds(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    private int dpToPx(int dp) {
        // Rounds half away from zero: at density 2.75, 10 dp is 27.5 + 0.5, which gives 28 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + (dp >= 0 ? 0.5f : -0.5f));
    }

    private int spToPx(int sp) {
        // Uses scaledDensity, so the user's font-size setting changes the result.
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + (sp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * Separate from View.OnTouchListener; it receives the raw MotionEvent before the chart does
     * its own hit-testing.
     */
    public interface OnTouchListener {
        boolean onTouch(MotionEvent event);
    }
}
