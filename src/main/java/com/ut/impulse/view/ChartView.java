package com.ut.impulse.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The custom-training chart. It is the existing SimpleLineChart under the name the custom screen
 * uses (setValue / getValue come from there).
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
}
