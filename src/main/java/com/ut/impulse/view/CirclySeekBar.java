package com.ut.impulse.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ut.impulse.R;

/**
 * Circular progress view: an optional background arc plus a progress arc whose sweep is endArc
 * scaled by progress/max, both starting at -startArc degrees.
 */
public class CirclySeekBar extends View {

    /**
     * Values of the style attribute; any other style value draws no progress arc at all.
     */
    public static final int FILL = 1;
    public static final int STROKE = 0;

    /**
     * Paint common attributes
     */
    private int roundColor = -1; //Background color
    /**
     * -1 means unset. roundColor -1 skips the background arc, and roundProgressColor -1 switches
     * to the start/end gradient. As ARGB, -1 is opaque white, so choosing white counts as unset.
     */
    private int roundProgressColor = -1; //Color of valid progress
    private float roundWidth; //Background width
    private float progressRoundWidth; //Effective progress width
    private float max; //Maximum value
    private boolean textIsDisplayable; //Whether to display the progress percentage text in the middle
    private int style; //Type, 0 = stroke, 1 = color block


    /**
     *  Progress gradient begin and end colors
     */
    private int progressStartColor; //Start color
    private int progressEndColor; //End color

    /**
     * Style image view
     */
    // Stroke cap type, 1 = round, anything else keeps the paint's default cap
    private int strokeCap = -1;
    //Start angle, end angle
    public int startArc = 270;
    /**
     * Android measures angles clockwise from 3 o'clock and onDraw starts at -startArc, so the
     * default 270 starts at 6 o'clock (-270 = 90). endArc 360 is a full turn.
     */
    public int endArc = 360;
    /**
     * Just draw the frame style
     */
    private Paint paint = new Paint();
    /**
     * Paint for the progress arc, drawn over the background
     */
    private Paint paintShader = new Paint();

    public CirclySeekBar(Context context) {
        this(context, null);
    }

    public CirclySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Progress bar style can be set
     */
    public CirclySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        // Custom properties, the following can be customized values in the xml file
        roundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, roundColor);
        roundProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, roundProgressColor);
        // Stroke widths default to 20 and 28 pixels when XML leaves them out.
        roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 20);
        progressRoundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_progressRoundWidth, 28);

        // Read as an integer, so XML can only give whole maximums, while setMax accepts fractions.
        max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);

        startArc = mTypedArray.getInteger(R.styleable.RoundProgressBar_startArc, startArc);
        endArc = mTypedArray.getInteger(R.styleable.RoundProgressBar_endArc, endArc);
        // textIsDisplayable   Whether to display text in the middle of the progress bar
        textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);

        // Use to judge style type in the interface, 0 is lined up, 1 is filled
        style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);

        // Default 0 is transparent, so an unset gradient end fades out.
        progressStartColor = mTypedArray.getInt(R.styleable.RoundProgressBar_progressStartColor, 0);
        progressEndColor = mTypedArray.getInt(R.styleable.RoundProgressBar_progressEndColor, 0);

        // Attribute default 0 keeps the paint's default cap; only 1 selects ROUND.
        strokeCap = mTypedArray.getInt(R.styleable.RoundProgressBar_roundCap, 0);

        mTypedArray.recycle(); // Release resources
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * Draw background circle
         */
        paint.setAntiAlias(true); // Set anti-aliasing
        // Paints are set up again on every draw because the FILL case switches paintShader to
        // FILL_AND_STROKE.
        paintShader.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paintShader.setStyle(Paint.Style.STROKE);
        if (strokeCap == 1) {
            paint.setStrokeCap(Paint.Cap.ROUND);
            paintShader.setStrokeCap(Paint.Cap.ROUND);
        }
        if (roundColor != -1) {
            paint.setColor(roundColor); // Set the color of the circle
            paint.setStrokeWidth(roundWidth); // Set circle width
            paint.setShader(null);
            // Inset by half the stroke width so the stroke stays inside the view; width 200 with
            // roundWidth 20 gives an oval from 10 to 190.
            RectF oval = new RectF(roundWidth / 2, roundWidth / 2,
                    getWidth() - roundWidth / 2, getHeight() - roundWidth / 2);

            // The sweep is endArc, so the background shows the whole track whatever the progress.
            canvas.drawArc(oval, -startArc, endArc, false, paint);   // Draw background circle arc
        }

        /**
         * Draw the active area
         */
        paintShader.setStrokeWidth(progressRoundWidth);


        if (roundProgressColor == -1) {
            // The gradient runs horizontally across the full view width, so the colour follows x
            // position, not the angle along the arc.
            Shader mShader = new LinearGradient(0, 0, getWidth(), 0,
                    progressStartColor,
                    progressEndColor,
                    Shader.TileMode.CLAMP);

            paintShader.setShader(mShader);
        } else {
            paintShader.setColor(roundProgressColor);
        }
        // Setting rectangle range
        RectF oval = new RectF(progressRoundWidth / 2, progressRoundWidth / 2, getWidth() - progressRoundWidth / 2, getHeight() - progressRoundWidth / 2);
        switch (style) {
            // Sweep is endArc * progress / max: endArc 360, progress 25 and max 100 give 90
            // degrees, from 6 o'clock to 9 o'clock by default.
            case STROKE: {
                paintShader.setStyle(Paint.Style.STROKE);
                // Draw the active circle according to the percentage
                canvas.drawArc(oval, -startArc, endArc * progress / max, false, paintShader);
                break;
            }
            // useCenter true turns the arc into a pie wedge through the centre.
            case FILL: {
                paintShader.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0)
                    canvas.drawArc(oval, -startArc, endArc * progress / max, true, paintShader);
                break;
            }
        }
    }

    public synchronized float getMax() {
        return max;
    }

    /**
     * Set the maximum progress
     *
     * @param max
     */
    public synchronized void setMax(float max) {
        // Zero is accepted; only negatives throw.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * Get progress
     *
     * @return
     */
    public synchronized float getProgress() {
        return progress;
    }

    /**
     * Setting progress; redraws with postInvalidate, so it can be called from any thread
     *
     * @param progress
     */
    public synchronized void setProgress(float progress) {
        // Negative values throw; values above max are clamped to max.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    // Current progress
    private float progress;

    /**
     * Animates from 0 up to the target over one second with ease in and out; 0 is ignored and
     * values above max are clamped.
     */
    public void going(float progress) {
        if (progress == 0) return;
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        AnimatorSet animation = new AnimatorSet();
        // "progress" resolves by name to setProgress(float), so every frame goes through the clamp
        // and redraw; renaming that setter breaks the animation.
        ObjectAnimator progressAnimation = ObjectAnimator.ofFloat(this, "progress", 0, progress);
        progressAnimation.setDuration(1000);
        progressAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.playTogether(progressAnimation);
        animation.start();
    }

}
