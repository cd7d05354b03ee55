/*
 * Physical-training screen with a titled toolbar and the activity_physical_training layout, whose
 * running entry opens OutRunningActivity.
 */
package com.ut.impulse.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;

public class PhysicalTrainingActivity extends BaseUserActivity {


    @Override
    protected void superBaseInit() {
        setToolbar(true,"体能训练",null);
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_physical_training;
    }

    /**
     * Starts OutRunningActivity with a plain Intent and no extras; this activity is not finished,
     * so it stays on the back stack.
     */
    @OnClick(R.id.tv_running)
    public void onViewClicked() {
        startActivity(new Intent(this,OutRunningActivity.class));

    }
}
