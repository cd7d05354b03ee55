/*
 * A login dialog that only sets its layout; the two constructors differ only in whether a theme is
 * passed.
 */
package com.ut.impulse.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ut.impulse.R;

public class DialogLogin extends Dialog {
    private Context context=null;

    public DialogLogin(Context context) {
        super(context);
        this.context=context;
        setContentView(R.layout.dialog_login_layout);
    }

    public DialogLogin(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
        setContentView(R.layout.dialog_login_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing; the content view is already set in the constructors.
        super.onCreate(savedInstanceState);

    }
}
