/*
 * Makes a ListView report the full height of all its rows when measured, by replacing the height
 * spec it gets from its parent.
 */
package com.ut.impulse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for use inside a ScrollView: it measures all its rows and takes their full height,
 * so the outer ScrollView does the scrolling.
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size the spec can carry, so every row is measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec is passed on unchanged. Only the height is opened up, and AT_MOST lets
        // the list stop at the total height of its rows.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
