/*
 * A TextView that ignores any typeface passed to setTypeface and applies the application's shared
 * tfText typeface instead. Each constructor also stores the context it was given.
 */
package com.ut.impulse.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ut.impulse.application.UtApplication;

public class HomeTextView extends TextView {
    Context context;

    public HomeTextView(Context context) {
        super(context);
        this.context = context;
    }

    public HomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HomeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    public void setTypeface(Typeface tf) {
        // The argument is overwritten, so callers cannot choose another typeface for this view.
        tf = UtApplication.getInstance().tfText;
        super.setTypeface(tf);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The requested style is still passed on, so bold or italic requests apply to the shared
        // typeface.
        tf = UtApplication.getInstance().tfText;
        super.setTypeface(tf, style);
    }

}
