/*
 * Entry screen for the treadmill feature. It shows a toolbar titled "跑步机" and the treadmill
 * layout, then routes the two mode buttons: running opens RunningModeActivity, and racing only
 * shows a toast.
 */
package com.ut.impulse.treadmill.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;

public class TreadmillActivity extends BaseUserActivity {

    @Override
    protected void superBaseInit() {
        setToolbar(true,"跑步机",null);
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.t_activity_treadmill;
    }

    @OnClick({R.id.tv_running, R.id.tv_racing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_running:
                startActivity(new Intent(this,RunningModeActivity.class));
                break;
            case R.id.tv_racing:
                // The racing mode has no screen yet. A click only shows a "still in development,
                // stay tuned" message.
                toast("正在开发者，敬请期待！");
                break;
            default:
                break;
        }
    }
}
