// Stand-in for the AndroidPicker library (cn.qqtheme.framework, not served on Maven Central): the bottom dialog shared by the pickers.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog at the bottom of the screen: a bar with "取消" (cancel) and "确定" (confirm) over the
 * picker's columns. Confirm closes the dialog and hands the selection to the picker's listener;
 * cancel just closes it. The dialog is built on the first show() from the settings made before
 * it, and later calls show it again with the choices left as the user last set them.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    private int textSize = 16;
    private int offset = 1;
    private boolean lineVisible = true;
    private int lineColor = 0xFF83CDE6;
    private int topBackgroundColor = 0xFFFFFFFF;
    private int cancelTextColor = 0xFF0288CE;
    private int submitTextColor = 0xFF0288CE;
    private Dialog dialog;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Row text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** Rows shown above and below the middle one. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** Whether the selected row is framed by a line. */
    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setTopBackgroundColor(int topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void show() {
        if (dialog == null) {
            dialog = makeDialog();
        }
        dialog.show();
    }

    /** The row of columns. */
    abstract View makeCenterView();

    /** Hands the current selection to the listener. */
    abstract void onSubmit();

    WheelView newWheel() {
        return new WheelView(activity, textSize, offset, lineVisible, lineColor);
    }

    /** Adds wheel to row, followed by label unless it is empty. */
    void addWheel(LinearLayout row, WheelView wheel, String label) {
        row.addView(wheel, new LinearLayout.LayoutParams(0, wheel.viewHeight(), 1f));
        if (label != null && !label.isEmpty()) {
            TextView text = new TextView(activity);
            text.setTextSize(textSize);
            text.setTextColor(0xFF0288CE);
            text.setText(label);
            row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private Dialog makeDialog() {
        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);

        LinearLayout top = new LinearLayout(activity);
        top.setBackgroundColor(topBackgroundColor);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barButton("取消", cancelTextColor, pad);
        cancel.setOnClickListener(v -> d.dismiss());
        TextView submit = barButton("确定", submitTextColor, pad);
        submit.setOnClickListener(v -> {
            d.dismiss();
            onSubmit();
        });
        top.addView(cancel);
        top.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        top.addView(submit);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View center = makeCenterView();
        center.setPadding(pad, pad, pad, pad);
        root.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        d.setContentView(root);
        Window window = d.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return d;
    }

    private TextView barButton(String text, int color, int pad) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setPadding(2 * pad, pad, 2 * pad, pad);
        return button;
    }
}
