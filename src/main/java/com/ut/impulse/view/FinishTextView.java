/*
 * Applies the application's shared digit typeface to this TextView from every constructor.
 */
package com.ut.impulse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ut.impulse.application.UtApplication;

/**
 * TextView for the big result number of the finish screen, drawn with the application's digit
 * typeface (tfAgencyr).
 */
public class FinishTextView extends TextView {

    public FinishTextView(Context context) {
        super(context);
        init();
    }

    public FinishTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FinishTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Null until the application has loaded its fonts; then the default typeface stays.
        if (UtApplication.tfAgencyr != null) {
            // This runs after the super constructor, so it replaces any typeface set through XML
            // attributes.
            setTypeface(UtApplication.tfAgencyr);
        }
    }
}
