/*
 * Tests custom views directly in a bare Robolectric activity: synthetic MotionEvents go straight
 * to their touch handlers, the main looper is advanced by hand to play animations, and a Canvas
 * subclass records draw calls. Assertions read view state, scroll offsets and, by reflection, the
 * points a chart currently shows.
 */
package com.ut.impulse.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ut.impulse.model.MotionValueBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The rules of the custom views the login/register forms, the swipe-to-delete lists and the ride charts rest on. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * Down time and event time are both now and meta state is 0, which serves handlers that look
     * only at action and position.
     */
    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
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
        // The clear icon is the right compound drawable, at index 2.
        assertNull("no icon without focus", edit.getCompoundDrawables()[2]);
        edit.requestFocus();
        assertNotNull(edit.getCompoundDrawables()[2]);

        edit.onTouchEvent(event(MotionEvent.ACTION_UP, 10, 50)); // on the text, not the icon
        assertEquals("13800000000", edit.getText().toString());
        // An x just inside the right padding lands on the icon, which clears the text.
        edit.onTouchEvent(event(MotionEvent.ACTION_UP, edit.getWidth() - edit.getPaddingRight() - 2, 50));
        assertEquals("", edit.getText().toString());
        assertNull("icon hides once empty", edit.getCompoundDrawables()[2]);
    }

    /**
     * Each row holds its 400 px content and then a 120 px delete view; the scroll that reveals it
     * is checked against that width.
     */
    private static SwipeLayout row(Activity activity, LinearLayout list) {
        SwipeLayout row = new SwipeLayout(activity);
        row.addView(new TextView(activity), new FrameLayout.LayoutParams(400, 80));
        TextView delete = new TextView(activity);
        delete.setText("删除");
        row.addView(delete, new FrameLayout.LayoutParams(120, 80));
        list.addView(row, new LinearLayout.LayoutParams(400, 80));
        return row;
    }

    /**
     * DOWN and a first 30 px MOVE pass through onInterceptTouchEvent so the row claims the
     * gesture; the swipe distance is fromX − toX.
     */
    private static void drag(SwipeLayout row, float fromX, float toX) {
        row.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, fromX, 40));
        row.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, fromX - 30, 40));
        row.onTouchEvent(event(MotionEvent.ACTION_MOVE, toX, 40));
        row.onTouchEvent(event(MotionEvent.ACTION_UP, toX, 40));
    }

    /** Runs the row's scroll animation to its end, as the frames that draw it would. */
    private static int settle(SwipeLayout row) {
        // Forty 16 ms frames, 640 ms, with computeScroll on each as drawing would call it; the
        // final offset is returned.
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
        // Measured and laid out by hand, so the rows have real widths before any drag.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 160);

        drag(first, 380, 340); // 40 px: less than half of the 120 px delete button
        assertEquals(0, settle(first));
        drag(first, 380, 250); // 130 px: opens fully
        assertEquals(120, settle(first));
        // The second row settles open first; the first row, settled after, has closed.
        drag(second, 380, 250); // touching and opening another row closes the first
        assertEquals(120, settle(second));
        assertEquals(0, settle(first));
    }

    @Test
    public void customLineMarkerMovesOnlyWhenSetNotWhenRedrawn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomLine line = new CustomLine(activity, null);
        line.layout(0, 0, 300, 40);
        List<Float> drawnAt = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                drawnAt.add(startX);
            }

            @Override
            public void drawPath(Path path, Paint paint) {
            }
        };
        // Width 300 / 60 gives a 5 px step, so the marker is drawn at 5, again at 5 on redraw, and
        // at 10 after the next set.
        line.setChangeX(60); // a step of 300 / 60 = 5 px
        line.onDraw(canvas);
        line.onDraw(canvas);
        line.setChangeX(60);
        line.onDraw(canvas);
        assertEquals(Arrays.asList(5f, 5f, 10f), drawnAt);
    }

    private static List<?> shown(LineGraphicView chart) {
        // Reads the chart's private "value" list, the points shown so far.
        return ReflectionHelpers.getField(chart, "value");
    }

    @Test
    public void lineGraphicAnimatesOnTheMainThreadAndANewSeriesStartsAfresh() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LineGraphicView chart = new LineGraphicView(activity);
        List<MotionValueBean> first = Arrays.asList(new MotionValueBean(0, 10), new MotionValueBean(1, 20),
                new MotionValueBean(2, 30), new MotionValueBean(3, 40));
        chart.setValue(first, null, Arrays.asList("0", "3"), Arrays.asList(0, 40), null, 4, true);
        // A 2000 ms animation over 4 points is 500 ms per point, so after 500 ms the first point
        // is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // 2000 ms / 4 points: the animation starts
        int before = shown(chart).size();
        // A real sleep: points added by another thread would change the count here.
        Thread.sleep(1200); // the next points are due every 500 ms
        assertEquals("no point is added off the main thread", before, shown(chart).size());
        // Running the looper delivers the points that came due.
        shadowOf(Looper.getMainLooper()).idle();
        List<?> now = shown(chart);
        assertTrue(now.size() > before);
        // Points appear in series order, always a prefix of the list set.
        assertEquals(first.subList(0, now.size()), now);

        chart.setRunning(false);
        List<MotionValueBean> second = Arrays.asList(new MotionValueBean(0, 5), new MotionValueBean(1, 15));
        // After setRunning(false), a new series starts again with only its first point shown.
        chart.setValue(second, null, Arrays.asList("0", "1"), Arrays.asList(0, 40), null, 2, true);
        assertEquals(Collections.singletonList(second.get(0)), shown(chart));
    }
}
