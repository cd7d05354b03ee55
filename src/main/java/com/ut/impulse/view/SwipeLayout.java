/*
 * Lays out the first child over the whole row and the second just past the right edge. It reveals
 * the second child by scrolling this view's content horizontally between 0 and that child's
 * measured width. onInterceptTouchEvent closes other rows on each down and takes mainly horizontal
 * moves. onTouchEvent then tracks the finger and, on release, snaps open or closed with a Scroller
 * driven by computeScroll. A static weak set shared by all rows records the open ones, which is
 * how opening or touching one row closes the rest.
 */
package com.ut.impulse.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * List row with a swipe-to-reveal menu. The first child is the row content and fills the row; the
 * second child (the delete button) lies to the right of it and is revealed by swiping the row to
 * the left. At most one row is open: opening one, or touching another row, closes the others.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Rows that are, or may be, open. Weak, so rows of closed screens are not held.
     */
    private static final Set<SwipeLayout> swipeViews = Collections.newSetFromMap(new WeakHashMap<SwipeLayout, Boolean>());

    /**
     * Records the row as open.
     */
    public static void addSwipeView(SwipeLayout swipeLayout) {
        // Called by onTouchEvent when a row snaps open. Being a set, it holds each row at most
        // once.
        swipeViews.add(swipeLayout);
    }

    /**
     * Closes the row at once (its item is gone or about to be rebound) and forgets it.
     */
    public static void removeSwipeView(SwipeLayout swipeLayout) {
        // The running animation is stopped first, or computeScroll would keep moving the row after
        // it is reset.
        swipeLayout.scroller.forceFinished(true);
        swipeLayout.scrollTo(0, 0);
        swipeViews.remove(swipeLayout);
    }

    /**
     * Smoothly closes every recorded row except the given one.
     */
    private static void closeOthers(SwipeLayout keep) {
        // Iterates over a copy, because the loop removes rows from the set.
        for (SwipeLayout swipeLayout : new ArrayList<>(swipeViews)) {
            if (swipeLayout != keep) {
                // A row closed this way animates back over the 200 ms used by smoothScrollTo.
                swipeLayout.smoothScrollTo(0);
                swipeViews.remove(swipeLayout);
            }
        }
    }

    private final Scroller scroller;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * X of the previous event. Each move scrolls by the distance since then, not since the down.
     */
    private float lastX;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int getMenuWidth() {
        // Returns 0 when there is no second child, which keeps the row from opening.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, width, height);
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // Placed from x = width to width plus its measured width, so it stays off screen until
            // getScrollX grows. A 180 px menu is fully shown at scroll 180.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                // Every down in a row closes the other rows, even when it turns out to be a tap.
                closeOthers(this);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // A mainly horizontal move takes the gesture from the content and the list.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    // Stops the parent list from taking the gesture back for vertical scrolling.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Tracking restarts from here, so the slop distance already moved does not
                    // make the row jump.
                    lastX = ev.getX();
                    return true;
                }
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A move to the left makes lastX minus x positive and opens the row further;
                // scroll 50 and a 20 px move left give 70.
                int x = getScrollX() + (int) (lastX - event.getX());
                // Clamped to the range from 0 to the menu width, so the row never scrolls right or
                // past the menu.
                scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu width the row opens, otherwise it springs back.
                if (getMenuWidth() > 0 && getScrollX() > getMenuWidth() / 2) {
                    smoothScrollTo(getMenuWidth());
                    closeOthers(this);
                    addSwipeView(this);
                } else {
                    smoothScrollTo(0);
                    swipeViews.remove(this);
                }
                break;
        }
        // Consumes every event, so a touch that reaches this row is not passed on.
        return true;
    }

    private void smoothScrollTo(int x) {
        scroller.forceFinished(true);
        // Moves from the current offset by x minus that offset over 200 ms; computeScroll then
        // applies each step.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // True while the animation runs. Each step scrolls the row and asks for another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
