/*
 * Extends ScrollView with a listener that receives the new top scroll offset from onScrollChanged.
 * Reporting is suppressed while flag is true.
 */
package com.ut.impulse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position to an OnScrollListener. While the flag is
 * set (a page of the list inside is loading) scroll changes are not reported.
 */
public class ScrollViewExtend extends ScrollView {

    private OnScrollListener onScrollListener;
    /**
     * While true, scroll changes are not passed to the listener; the caller sets and clears it
     * through setFlag.
     */
    private boolean flag;

    public ScrollViewExtend(Context context) {
        super(context);
    }

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewExtend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view's own scroll handling is done before the listener sees the
        // change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null && !flag) {
            // Only the vertical offset t is passed on. A horizontal change also arrives here, and
            // it passes the same t again.
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        /**
         * @param scrollY the new vertical scroll position
         */
        void onScroll(int scrollY);
    }
}
