/*
 * Menu screen that opens the coach, student, Wi-Fi networking or DFU screen depending on which
 * entry is clicked. The coach entry first reads a stored cid to pick between certification and the
 * coach area.
 */
package com.ut.impulse.gym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.utils.SharedPreferencesUtil;

public class GymActivity extends BaseUserActivity {

    @Override
    protected void superBaseInit() {
        setToolbar(true, "骑行系统", null);
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_gym;
    }

    /**
     * ButterKnife.inject runs after super.onCreate, so the menu views must already be in the
     * content view by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Handles all four entries in one method, switching on the clicked view's id.
     */
    @OnClick({R.id.tv_coach, R.id.tv_student, R.id.tv_dfu, R.id.tv_wifi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_coach:
                // A missing cid reads as -1 and sends the user to certification; any stored value,
                // including 0, opens the coach area instead.
                int cid = SharedPreferencesUtil.getInt(this, "cid", -1);
                if (cid == -1) {
                    startActivity(new Intent(GymActivity.this, CoachCertificationActivity.class));
                } else {
                    startActivity(new Intent(GymActivity.this, CoachAreaInfoActivity.class));
                }
                break;
            case R.id.tv_student:
                startActivity(new Intent(GymActivity.this, StudentAreaActivity.class));
                break;
            case R.id.tv_wifi:
                startActivity(new Intent(GymActivity.this, NewReceiverNetworkingActivity.class));
                break;
            // Opens the pedometer firmware-upgrade screen.
            case R.id.tv_dfu:
                startActivity(new Intent(GymActivity.this, DfuActivity.class));
                break;
        }
    }
}
