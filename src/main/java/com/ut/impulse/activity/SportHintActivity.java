/*
 * Hint screen showing the sport hint layout, with no setup beyond the base class.
 */
package com.ut.impulse.activity;

import android.view.View;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;

public class SportHintActivity extends BaseUserActivity {
    @Override
    protected void superBaseInit() {

    }

    /**
     * Takes the clicked View like a click handler, and only closes the screen.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_sport_hint;
    }
}
