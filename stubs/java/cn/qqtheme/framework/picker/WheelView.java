// Stand-in for the AndroidPicker library (cn.qqtheme.framework, not served on Maven Central): one column of choices.
package cn.qqtheme.framework.picker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of rows, offset rows tall above and below the middle one. Tapping a row
 * selects it: it turns the focus colour, is framed by the line when lines are shown, and scrolls
 * to the middle.
 */
class WheelView extends ScrollView {

    interface OnSelectListener {
        void onSelected(int index);
    }

    private static final int TEXT_COLOR_NORMAL = 0xFF999999;
    private static final int TEXT_COLOR_FOCUS = 0xFF0288CE;

    private final LinearLayout rows;
    private final int textSize;
    private final int offset;
    private final int rowHeight;
    private final boolean lineVisible;
    private final int lineColor;
    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    private boolean scrollPending;
    private OnSelectListener onSelectListener;

    WheelView(Context context, int textSize, int offset, boolean lineVisible, int lineColor) {
        super(context);
        this.textSize = textSize;
        this.offset = offset;
        this.lineVisible = lineVisible;
        this.lineColor = lineColor;
        rowHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                context.getResources().getDisplayMetrics()) * 2.5f);
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        // The padding lets the first and last rows reach the middle.
        rows.setPadding(0, offset * rowHeight, 0, offset * rowHeight);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The column's own height: the middle row and offset rows above and below it. */
    int viewHeight() {
        return rowHeight * (2 * offset + 1);
    }

    void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    /** Replaces the rows; selected is clamped into the list. */
    void setItems(List<String> items, int selected) {
        this.items = items;
        rows.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(textSize);
            row.setSingleLine(true);
            row.setText(items.get(i));
            // Here only a tap selects a row, and scrolling the column leaves the selection as it
            // was. The library's wheel instead selects whichever row comes to rest in the middle
            // after a scroll.
            row.setOnClickListener(v -> {
                select(index);
                if (onSelectListener != null) {
                    onSelectListener.onSelected(index);
                }
            });
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        }
        select(Math.max(0, Math.min(selected, items.size() - 1)));
    }

    /** The selected row's index; 0 when the column is empty. */
    int getSelectedIndex() {
        return selectedIndex;
    }

    /** The selected row's text, or "" when the column is empty. */
    String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    private void select(int index) {
        selectedIndex = index;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            row.setTextColor(i == index ? TEXT_COLOR_FOCUS : TEXT_COLOR_NORMAL);
            if (i == index && lineVisible) {
                GradientDrawable frame = new GradientDrawable();
                frame.setStroke(Math.max(1, rowHeight / 40), lineColor);
                row.setBackground(frame);
            } else {
                row.setBackground(null);
            }
        }
        // Before the first layout there is nothing to scroll yet, so it waits for onLayout.
        if (getHeight() > 0) {
            smoothScrollTo(0, selectedIndex * rowHeight);
        } else {
            scrollPending = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollPending) {
            scrollPending = false;
            scrollTo(0, selectedIndex * rowHeight);
        }
    }
}
