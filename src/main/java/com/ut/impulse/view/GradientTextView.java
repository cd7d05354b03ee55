/*
 * Paints a TextView's text with a vertical linear gradient. The shader is set on the view's own
 * Paint, so every later text draw uses it, and it is sized to the height that onSizeChanged
 * reports.
 */
package com.ut.impulse.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for the live figures of the riding screens (time, speed, calories, mileage): the
 * text is filled with a vertical gradient from cyan at the top to blue at the bottom.
 */
public class GradientTextView extends TextView {

    /**
     * The colors at y = 0 and at y = h. With CLAMP, any pixel above 0 keeps the top color and any
     * pixel below h keeps the bottom one.
     */
    private static final int TOP_COLOR = 0xff37ffef;
    private static final int BOTTOM_COLOR = 0xff3e8bff;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans the view's height, so it is rebuilt whenever the size changes.
        getPaint().setShader(new LinearGradient(0, 0, 0, h, TOP_COLOR, BOTTOM_COLOR, Shader.TileMode.CLAMP));
    }
}
