/*
 * Lets the user draw a resistance profile with a finger on top of SimpleLineChart. setValue first
 * sets one column per x value. onTouchEvent rebuilds the chart's axis geometry (label width,
 * origins and steps) to turn the touch into a column and a level. It snaps that level to a
 * multiple of 5 within the y range and stores a ValueBean where the chart will draw it. The layout
 * constants repeated here have to match the ones the chart draws with.
 */
package com.ut.impulse.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.ut.impulse.model.ValueBean;

import java.util.List;

/**
 * The custom-training chart. It is the existing SimpleLineChart under the name the custom screen
 * uses (setValue / getValue come from there), with one column per x value, and the user draws on
 * it: a touch sets the resistance of the column under the finger to the y-axis level at the
 * finger (40–100, in steps of 5).
 */
public class ChartView extends SimpleLineChart {

    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setValue(List<ValueBean> value, List<Integer> xValue, List<Integer> yValue) {
        // The interval is set before super.setValue, so the chart lays out with one column per x
        // value.
        setInterval(xValue.size());
        super.setValue(value, xValue, yValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Events other than down and move are consumed unchanged, so lifting the finger ends the
        // stroke.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        List<ValueBean> value = getValue();
        List<Integer> yValue = getyValue();
        // the axes as SimpleLineChart lays them out: y origin and grid step, x origin and column step
        int line = dp(1);
        int yOri = getHeight() - 20 - line - dp(7);
        // Needs at least two y values; the grid spans 87% of the height above the origin, split
        // into equal steps.
        int yInit = (int) (yOri * 0.87f / (yValue.size() - 1));
        Paint paint = new Paint();
        // This font and the 12 sp size must match the axis labels, or xOri and every column shift.
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/agencyr.TTF"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        float textWidth = width(paint, "000");
        for (Integer y : yValue) {
            textWidth = Math.max(textWidth, width(paint, String.valueOf(y)));
        }
        int xOri = (int) (dp(8) + textWidth + dp(8) + line);
        int interval = (getWidth() - xOri) / value.size();
        // Column i sits at xOri + (i + 1) * interval, so rounding picks the nearest one: with xOri
        // = 60, interval = 50 and x = 160, (160 − 60) / 50 = 2, which gives column 1.
        int column = Math.round((event.getX() - xOri) / interval) - 1;
        // Touches left of the first column or past the last one are ignored, as are touches on a
        // chart too small to lay out.
        if (interval <= 0 || yInit <= 0 || column < 0 || column >= value.size()) {
            return true;
        }
        // grid line i (at yOri - i * yInit) is the level yValue[i]
        float level = yValue.get(0) + (yOri + line / 2 - event.getY()) / yInit * (yValue.get(1) - yValue.get(0));
        int resistance = Math.max(yValue.get(0), Math.min(yValue.get(yValue.size() - 1), Math.round(level / 5) * 5));
        // y is recomputed from the snapped resistance, so the point sits exactly on its level: 60
        // gives 501 − 20 × 60 / 10 = 381.
        float y = yOri + line / 2 - (resistance - yValue.get(0)) * yInit / (float) (yValue.get(1) - yValue.get(0));
        // SimpleLineChart draws a point one grid step above its vNumber
        value.set(column, new ValueBean(column, y + yInit, resistance));
        invalidate();
        return true;
    }

    private static float width(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    /**
     * Uses the same rounding as UIUtil.dp2px, but with this view's resources instead of the system
     * density.
     */
    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
