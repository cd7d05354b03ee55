/*
 * A version dialog whose layout is fixed, or chosen by the caller along with a theme.
 */
package com.ut.impulse.view;

import android.app.Dialog;
import android.content.Context;

import com.ut.impulse.R;

public class DialogVersion extends Dialog {
    Context mContext;
    public DialogVersion(Context context) {
        super(context);
        mContext=context;
        setContentView(R.layout.layout_dialog_upversion);
    }

    /**
     * The third argument is the layout resource, passed straight to setContentView.
     */
    public DialogVersion(Context context, int themeResId, int resId) {
        super(context, themeResId);
        mContext=context;
        setContentView(resId);
    }
}
