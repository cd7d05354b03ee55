/*
 * Draws a horizontal bar in three layers: a background filling the whole view, a progress
 * rectangle whose width is progress divided by the maximum times the view width, and two texts.
 * The texts are a hint label on the left and a formatted time value on the right. Colours, text
 * sizes, the maximum and the hint are read once from styled XML attributes in the constructor, and
 * initPaint then builds the three paints from them. going animates the "progress" property from 0
 * to a target, and ObjectAnimator applies each frame through setProgress, which posts a redraw.
 */
package com.ut.impulse.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ut.impulse.R;
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.utils.UIUtil;

public class RectangularBar extends View {
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 进度
     */
    private Paint paintShader;
    /**
     * 文字
     */
    private Paint paintText;
    /**
     * 最大值
     */
    private int rMax = -1;
    /**
     * progress is the fill value currently drawn. progressText is set to the target by going, so
     * the right-hand number shows the final value while the fill is still animating.
     */
    private float progress;
    private float progressText;
    /**
     * 背景颜色
     */
    private int barColor = 0xFFFFFFFF;
    /**
     * 进度颜色
     */
    private int progressColor = 0xFFFFFFFF;
    /**
     * 文本颜色
     */
    private int textColor = 0xFFFFFFFF;
    /**
     * 文本大小
     */
    private int textSize = 0xFFFFFFFF;

    /**
     * 数据文本颜色
     */
    private int dataTextColor = 0xFFFFFFFF;
    /**
     * 数据文本大小
     */
    private int dataTextSize = 0xFFFFFFFF;

    /**
     * 文本描述
     */
    private String hintText;

    Typeface tf;

    public RectangularBar(Context context) {
        this(context, null);


    }

    public RectangularBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangularBar(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        // The numbers below are positions in the RectangularBar styleable array. The current field
        // values serve as fallbacks when an attribute is absent.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RectangularBar);

        //获取自定义属性
        barColor = mTypedArray.getColor(0, barColor);
        progressColor = mTypedArray.getColor(6, progressColor);
        textColor = mTypedArray.getColor(4, textColor);
        // applyDimension with COMPLEX_UNIT_PX returns its input unchanged, so the fallback here is
        // the field value itself, in pixels.
        textSize = (int) mTypedArray.getDimension(5, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                textSize, getResources().getDisplayMetrics()));
        rMax = (int) mTypedArray.getInteger(7, rMax);
        dataTextColor = mTypedArray.getColor(1, dataTextColor);
        dataTextSize = (int) mTypedArray.getDimension(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                dataTextSize, getResources().getDisplayMetrics()));
        hintText = mTypedArray.getString(3);

        mTypedArray.recycle();

        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // This typeface is taken from the application object and is used only for the right-hand
        // data text.
        tf = UtApplication.getInstance().tfRegular;

        // 背景颜色
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(barColor);

        // 进度颜色
        paintShader = new Paint();
        paintShader.setAntiAlias(true);
        paintShader.setColor(progressColor);

        // 文字设置
        paintText = new Paint();
        paintText.setAntiAlias(true);
        paintText.setTextSize(textSize);
        paintText.setStrokeCap(Paint.Cap.ROUND);
        paintText.setColor(textColor);
        paintText.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // 画背景
        Rect r1 = new Rect();
        r1.left = 0;
        r1.top = 0;
        r1.right = getWidth();
        r1.bottom = getHeight();
        canvas.drawRect(r1, paint);

        // 画进度
        Rect r2 = new Rect();
        r2.left = 0;
        r2.top = 0;
        // Worked example: progress 30 with rMax 60 on a 400 px wide view gives 30 / 60 * 400 = 200
        // px of fill. The division is done in float because progress is a float.
        r2.right = (int) (progress / rMax * getWidth());
        r2.bottom = getHeight();
        canvas.drawRect(r2, paintShader);


        //画文字
        paintText.setTypeface(null);
        paintText.setColor(textColor);
        paintText.setTextSize(textSize);
        // Placing the baseline at half the view height plus half the text bounds height centres
        // the text vertically. The text starts 22 dp from the left edge.
        canvas.drawText(hintText, 0, hintText.length(), dpToPx(22), getHeight() / 2 + getTextBounds(hintText, paintText).height() / 2, paintText);
        paintText.setColor(dataTextColor);
        paintText.setTextSize(dataTextSize);
        paintText.setTypeface(tf);
        // progressText is multiplied by 1000 before it is passed to UIUtil.stringForTimeTwo for
        // formatting.
        String nString = UIUtil.stringForTimeTwo(progressText * 1000);
        // The text is right-aligned: x equals the width minus 15 dp minus the measured text width,
        // so the text ends 15 dp before the right edge.
        canvas.drawText(nString, 0, nString.length(), getWidth() - dpToPx(15) - getTextBounds(nString, paintText).width(), getHeight() / 2 + getTextBounds(nString, paintText).height() / 2, paintText);

    }

    /**
     * 设置进度
     */
    public synchronized void setProgress(float progress) {
        // Values above the maximum are clamped rather than rejected; for example, 90 with rMax 60
        // stores 60. postInvalidate lets this method run from the animator or from a non-UI
        // thread.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > rMax) {
            progress = rMax;
        }
        if (progress <= rMax) {
            this.progress = progress;
            postInvalidate();
        }
    }

    /**
     * 获取最大值.需要同步
     */
    @SuppressWarnings("unused")
    public synchronized float getMax() {
        return rMax;
    }

    /**
     * 设置最大值.需要同步
     */
    @SuppressWarnings("unused")
    public synchronized void setMax(int max) {
        // setMax does not trigger a redraw, so a new maximum only shows on the next draw.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.rMax = max;
    }

    /**
     * 绘制文本时需要获取文本的范围
     */
    private Rect getTextBounds(String string, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(string, 0, string.length(), rect);
        return rect;
    }

    /**
     * dp转px
     */
    private int dpToPx(int dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. For example, 15 dp at density 1.5 gives 22.5 + 0.5 = 23 px.
        return (int) (dpValue * scale + (dpValue >= 0 ? 0.5f : -0.5f));
    }

    //动画
    public void going(float progress) {
        // Only the upper bound is clamped here. Each animated value then passes through
        // setProgress and its checks.
        if (progress >= rMax) {
            progress = rMax;
        }

        this.progress = progress;
        this.progressText = progress;

        AnimatorSet animation = new AnimatorSet();

        // Animates from 0 to the target over 1000 ms with ease-in-out, calling setProgress(float)
        // on every frame.
        ObjectAnimator progressAnimation =
                ObjectAnimator.ofFloat(this, "progress", 0, progress);

        progressAnimation.setDuration(1000);
        progressAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.playTogether(progressAnimation);
        animation.start();
    }

}
