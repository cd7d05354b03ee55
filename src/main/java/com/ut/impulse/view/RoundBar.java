/*
 * Draws a horizontal pill-shaped progress bar: a full-size rounded rectangle in the bar colour,
 * then a second rounded rectangle from the left edge whose width is the progress's share of the
 * maximum, in the progress colour. Colours come from styled attributes at construction. setMax
 * sets the maximum and the progress colour, and setProgress stores a clamped value and schedules a
 * redraw, which may be requested from any thread.
 */
package com.ut.impulse.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ut.impulse.R;

/*
 *	RoundBar is a custom view class to give the appearance of a simple rounded progress bar.
 */

@SuppressWarnings("unused")
public class RoundBar extends View {

    //The fill colour of the bar
    private int barColor = Color.WHITE;
    //The fill colour of the progress
    private int progressColor=Color.WHITE;

    private Paint paint;
    private Paint paintShader;
    private float progress;
    /**
     * Maximum progress, -1 until setMax replaces it with a non-negative value; setMax should come
     * before setProgress, because progress is clamped to this value.
     */
    private float rMax=-1;



    public RoundBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //Get attribute declarations from the XML file (attrs.xml in res/values)
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RectangularBar);

        // Attributes are read by raw index into the RectangularBar styleable, and the current
        // field values are the defaults when an attribute is absent.
        barColor = mTypedArray.getColor(0, barColor);
        progressColor = mTypedArray.getColor(6,
                progressColor);

        //Release declarations
        mTypedArray.recycle();
        // Must run after the colours are read, because each paint takes its colour when it is
        // built.
        initPaint();

    }

    public RoundBar(Context context) {
        this(context, null);

    }

    public RoundBar(Context context, AttributeSet attrs) {

        this(context, attrs, 0);


    }


    private void initPaint() {

        paint = new Paint();;
        paint.setAntiAlias(true);
        paint.setColor(barColor);

        paintShader = new Paint();
        paintShader.setAntiAlias(true);
        paintShader.setColor(progressColor);


    }

    @Override

    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        RectF bgRect = new RectF();

        bgRect.left = 0;

        bgRect.top = 0;

        bgRect.right = getWidth();

        bgRect.bottom = getHeight();
        // A corner radius of half the height makes both ends semicircular, e.g. height 20 gives
        // radius 10.
        canvas.drawRoundRect(bgRect, getHeight()/2, getHeight()/2, paint);

        RectF progressRect = new RectF();

        progressRect.left = 0;

        progressRect.top = 0;

        // Fill width is the bar width scaled by progress/max, e.g. width 300, max 100, progress 40
        // gives 300/100*40 = 120.
        progressRect.right = getWidth()/rMax*progress;

        progressRect.bottom = getHeight();
        // Reapplied on every draw because setMax can change progressColor after initPaint has
        // built the paint.
        paintShader.setColor(progressColor);
        canvas.drawRoundRect(progressRect, getHeight()/2, getHeight()/2,
                paintShader);


    }

    /**
     * Negative values throw, and values above the maximum are clamped to it; postInvalidate lets
     * the redraw be requested off the UI thread.
     */
    public synchronized void setProgress(float progress) {

        if (progress < 0) {

            throw new IllegalArgumentException("progress not less than 0");

        }

        if(progress>rMax){

            progress=rMax;

        }

        if (progress <= rMax) {

            this.progress = progress;

            postInvalidate();

        }

    }

    public synchronized float getMax() {

        return rMax;

    }

    /**

     * 设置进度的最大值

     *

     * @param max

     */

    public synchronized void setMax(float max,int progressColor) {

        // No redraw is requested here, so the new colour and scale show on the next draw.
        if (max < 0) {

            throw new IllegalArgumentException("max not less than 0");

        }

        this.rMax = max;
        this.progressColor = progressColor;

    }
}
