/*
 * Lists the daily tasks passed in through the "dailyTask" intent extra and closes when the close
 * button is tapped or when the extra is missing.
 */
package com.ut.impulse.activity;

import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.adapter.DailyTaskAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.DailyTaskBean;
import com.ut.impulse.utils.SharedPreferencesUtil;

public class DailyTaskActivity extends BaseUserActivity {
    @InjectView(R.id.lv_task)
    ListView lvTask;
    DailyTaskAdapter taskAdapter;
    DailyTaskBean dailyTaskBean;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_daily_task;
    }

    @Override
    protected void superBaseInit() {

        dailyTaskBean = (DailyTaskBean) getIntent().getSerializableExtra("dailyTask");
        if (dailyTaskBean==null){
            // Returning right after finish keeps the adapter from being built with a null bean.
            finish();
            return;
        }

        String userId = SharedPreferencesUtil.getString(this, "userId", "");
        // The adapter gets the bean's task data and the stored user id, which is "" when none is
        // saved.
        taskAdapter = new DailyTaskAdapter(this,R.layout.item_daily_task,dailyTaskBean.getData(),userId);
        lvTask.setAdapter(taskAdapter);
    }

    @OnClick(R.id.ib_tofinshthis)
    public void onViewClicked() {
        finish();
    }
}
