/*
 * Bare activity with no setup work and a null content layout.
 */
package com.ut.impulse.activity;

import com.ut.impulse.base.BaseActivity;

public class ShareActivity extends BaseActivity {

    @Override
    protected void superBaseInit() {

    }

    @Override
    protected Object getContentViewLayout() {
        return null;
    }
}
