// Stand-in for the TSnackbar top-snackbar library (not served on Maven Central): a message bar added at the top of the activity's content.
package com.androidadvance.topsnackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bar is a LinearLayout holding the message, laid over the top of the content FrameLayout.
 * The app only shows indefinite bars, which stay until the activity goes.
 */
public class TSnackbar {

    public static final int LENGTH_INDEFINITE = -2;

    private final FrameLayout parent;
    private final LinearLayout view;

    private TSnackbar(FrameLayout parent, CharSequence text) {
        this.parent = parent;
        view = new LinearLayout(parent.getContext());
        view.setBackgroundColor(0xFF323232);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(2 * pad, pad, 2 * pad, pad);
        TextView message = new TextView(parent.getContext());
        message.setTextColor(0xFFFFFFFF);
        message.setText(text);
        view.addView(message);
    }

    /**
     * The duration is ignored, so every bar stays until the activity goes, whatever is passed;
     * TSnackbar hides timed bars.
     */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(findParent(view), text);
    }

    /** The content FrameLayout that holds view, or else the outermost FrameLayout above it. */
    private static FrameLayout findParent(View view) {
        FrameLayout fallback = null;
        View v = view;
        while (v != null) {
            if (v instanceof FrameLayout) {
                if (v.getId() == android.R.id.content) {
                    return (FrameLayout) v;
                }
                fallback = (FrameLayout) v;
            }
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        return fallback;
    }

    public View getView() {
        return view;
    }

    public void show() {
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }
}
