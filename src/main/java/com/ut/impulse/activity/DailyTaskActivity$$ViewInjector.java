/*
 * Binds lvTask and routes taps on ib_tofinshthis to onViewClicked; reset clears only lvTask,
 * because the button is looked up just to attach its listener.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class DailyTaskActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DailyTaskActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_task, "field 'lvTask'");
        target.lvTask = (ListView) view;
        view = finder.findRequiredView(source, R.id.ib_tofinshthis, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        // The tapped view is dropped because onViewClicked takes no argument.
                        target.onViewClicked();
                    }
                });
    }

    public static void reset(DailyTaskActivity target) {
        target.lvTask = null;
    }
}
