/*
 * Help screen that only shows the networking-procedure layout; it needs no setup, and back
 * finishes it.
 */
package com.ut.impulse.gym.activity;

import android.view.View;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseActivity;

public class ReceiverProcedureHelpActivity extends BaseActivity {
    @Override
    protected void superBaseInit() {

    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_networking_procedure;
    }

    public void back(View view) {
        finish();
    }
}
