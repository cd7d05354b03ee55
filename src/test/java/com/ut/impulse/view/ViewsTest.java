/*
 * Exercises ClearEditText and SwipeLayout in a Robolectric activity by calling their touch methods
 * directly with synthetic MotionEvents. The swipe test measures and lays out two rows by hand so
 * that their widths are known. It drags with a helper that mimics intercept-then-touch delivery.
 * It then runs settle(), which advances the main looper and calls computeScroll frame by frame
 * until each row's scroll offset comes to rest.
 */
package com.ut.impulse.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules of the custom views the login/register forms and the swipe-to-delete lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0; every down, move and up event
        // comes from here.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void clearEditTextClearsOnlyFromItsIconWhileFocused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClearEditText edit = new ClearEditText(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(edit, new FrameLayout.LayoutParams(600, 100));
        activity.setContentView(root);
        edit.setText("13800000000");
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the clear icon sits.
        assertNull("no icon without focus", edit.getCompoundDrawables()[2]);
        edit.requestFocus();
        assertNotNull(edit.getCompoundDrawables()[2]);

        edit.onTouchEvent(event(MotionEvent.ACTION_UP, 10, 50)); // on the text, not the icon
        assertEquals("13800000000", edit.getText().toString());
        // Two pixels inside the right padding edge lands on the icon, so this up event clears the
        // text.
        edit.onTouchEvent(event(MotionEvent.ACTION_UP, edit.getWidth() - edit.getPaddingRight() - 2, 50));
        assertEquals("", edit.getText().toString());
        assertNull("icon hides once empty", edit.getCompoundDrawables()[2]);
    }

    private static SwipeLayout row(Activity activity, LinearLayout list) {
        SwipeLayout row = new SwipeLayout(activity);
        // Child 0 is the row content and child 1 the 120 px delete button that a swipe scrolls
        // into view.
        row.addView(new TextView(activity), new FrameLayout.LayoutParams(400, 80));
        TextView delete = new TextView(activity);
        delete.setText("删除");
        row.addView(delete, new FrameLayout.LayoutParams(120, 80));
        list.addView(row, new LinearLayout.LayoutParams(400, 80));
        return row;
    }

    private static void drag(SwipeLayout row, float fromX, float toX) {
        // The down and a first 30 px move go to onInterceptTouchEvent, as a parent would offer
        // them before the row claims the gesture; the move to toX and the up go to onTouchEvent.
        row.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, fromX, 40));
        row.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, fromX - 30, 40));
        row.onTouchEvent(event(MotionEvent.ACTION_MOVE, toX, 40));
        row.onTouchEvent(event(MotionEvent.ACTION_UP, toX, 40));
    }

    /** Runs the row's scroll animation to its end, as the frames that draw it would. */
    private static int settle(SwipeLayout row) {
        // 40 frames of 16 ms give the scroll 640 ms of looper time to finish.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            row.computeScroll();
        }
        return row.getScrollX();
    }

    @Test
    public void swipeLayoutRevealsDeleteOnlyPastHalfAndKeepsOneRowOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        SwipeLayout first = row(activity, list);
        SwipeLayout second = row(activity, list);
        activity.setContentView(list);
        // Measuring at 400 by 160 gives each row 400 by 80, so the delete button's 120 px width is
        // fixed before any drag.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 160);

        drag(first, 380, 340); // 40 px: less than half of the 120 px delete button
        // The up event settles the row at 0 or 120, depending on whether the drag passed 60 px,
        // half the button.
        assertEquals(0, settle(first));
        drag(first, 380, 250); // 130 px: opens fully
        assertEquals(120, settle(first));
        drag(second, 380, 250); // touching and opening another row closes the first
        assertEquals(120, settle(second));
        // Settling the first row only now shows that the second row's touch closed it rather than
        // leaving it at 120.
        assertEquals(0, settle(first));
    }
}
