/*
 * Implements pull-to-refresh as a vertical LinearLayout whose first child is a header TextView of
 * height 0, followed by the content from the layout. onInterceptTouchEvent takes a downward drag
 * from the content when canStartPull allows it. onTouchEvent then sizes the header from the drag
 * distance and moves between idle and release-to-refresh. On release it either holds the header
 * open and calls the listener, or closes the header. refreshState drives both the header text and
 * which gestures are accepted; after a refresh begins, only finishRefresh leads back to idle.
 */
package com.ut.impulse.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container around one scrolling child (a ScrollView, ListView or
 * RecyclerView). When the child is at its top, pulling down opens a header; releasing it past
 * the header height starts a refresh and calls RefreshListener.onRefresh. The screen ends the
 * refresh with finishRefresh, which shows the result briefly and closes the header.
 */
public class RefreshView extends LinearLayout {

    /**
     * States returned by getRefreshState.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_SUCCESS = 3;
    public static final int STATE_FAIL = 4;

    /**
     * How long the success or failure text stays before the header closes, in ms.
     */
    private static final int RESULT_SHOW_TIME = 500;

    /**
     * Always child 0. Its height, not a scroll offset, is what opens and closes the pull area.
     */
    private final TextView header;
    /**
     * 60dp in pixels: the pull needed to arm a refresh, and the height the header keeps while
     * refreshing.
     */
    private final int headerHeight;
    /**
     * Minimum downward travel, in pixels, before a move counts as a pull.
     */
    private final int touchSlop;
    private RefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private int refreshState = STATE_IDLE;
    /**
     * Set once a gesture is taken as a pull; cleared on each new down in onInterceptTouchEvent and
     * on release.
     */
    private boolean dragging;
    private float downX;
    private float downY;

    public RefreshView(Context context) {
        this(context, null);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(0xff999999);
        header.setTextSize(14);
        // Added before the children from the layout, so it sits above the content.
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_IDLE);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * While false, pulling down does not open the header (used while the screen handles a
     * sideways swipe itself).
     */
    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public int getRefreshState() {
        return refreshState;
    }

    /**
     * Ends a running refresh: the header shows the result for a moment and closes. Does nothing
     * when no refresh is running.
     */
    public void finishRefresh(boolean success) {
        // This check also makes a second call do nothing instead of posting another close.
        if (refreshState != STATE_REFRESHING) {
            return;
        }
        setState(success ? STATE_SUCCESS : STATE_FAIL);
        // Until the delayed close runs, the state stays SUCCESS or FAIL, so canStartPull refuses
        // new pulls during that time.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setHeaderHeight(0);
                setState(STATE_IDLE);
            }
        }, RESULT_SHOW_TIME);
    }

    /**
     * Keeps the state and the header text together. Any value other than the five states changes
     * refreshState but leaves the text as it was.
     */
    private void setState(int state) {
        refreshState = state;
        switch (state) {
            case STATE_IDLE:
                header.setText("下拉刷新");
                break;
            case STATE_RELEASE_TO_REFRESH:
                header.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                header.setText("正在刷新...");
                break;
            case STATE_SUCCESS:
                header.setText("刷新成功");
                break;
            case STATE_FAIL:
                header.setText("刷新失败");
                break;
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // Negative heights are clamped to 0, e.g. when the finger moves back above where it went
        // down.
        params.height = Math.max(0, height);
        header.setLayoutParams(params);
    }

    /**
     * A pull may start only when refreshing is enabled, no refresh is shown and the content is
     * scrolled to its top.
     */
    private boolean canStartPull() {
        if (!refreshEnabled || refreshState != STATE_IDLE) {
            return false;
        }
        // Child 0 is the header, so child 1 is the content. With no content, a pull is always
        // allowed.
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        // canScrollVertically(-1) is true while the content can still scroll up, that is, while it
        // is not at its top.
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The move must be downward, beyond the slop, and more vertical than horizontal.
                // With a 30 px drop, 10 px sideways takes the gesture, while 40 px sideways leaves
                // it to the child.
                if (dy > touchSlop && dy > Math.abs(ev.getX() - downX) && canStartPull()) {
                    dragging = true;
                }
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent here and cancels it for the
        // child.
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Claims the gesture when no child took the down event, so the following moves
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // This path starts a pull without the horizontal test that onInterceptTouchEvent
                // applies.
                if (!dragging && dy > touchSlop && canStartPull()) {
                    dragging = true;
                }
                if (dragging) {
                    // The header follows the finger at half speed.
                    int height = (int) (dy / 2);
                    setHeaderHeight(height);
                    // With headerHeight 120 px, a 200 px drag gives height 100 and stays idle; a
                    // 260 px drag gives 130 and arms the refresh.
                    setState(height >= headerHeight ? STATE_RELEASE_TO_REFRESH : STATE_IDLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The state at release decides the outcome: armed holds the header at full
                    // height and refreshes, anything else closes it.
                    if (refreshState == STATE_RELEASE_TO_REFRESH) {
                        setHeaderHeight(headerHeight);
                        setState(STATE_REFRESHING);
                        if (refreshListener != null) {
                            // Runs on the UI thread. The screen must call finishRefresh when its
                            // work ends, or the header stays open.
                            refreshListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
