/*
 * Wires CourseRecordActivity to its layout. inject looks up the list and refresh view by id,
 * stores them in the activity's fields, and makes the back button call onViewClicked. reset clears
 * the two view fields so the activity no longer holds them.
 */
package com.ut.impulse.gym.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.RefreshView;

public class CourseRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.gym.activity.CourseRecordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_course_record, "field 'lvCourseRecord'");
    target.lvCourseRecord = (ListView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (RefreshView) view;
    // The back button is looked up only to attach the listener, so no field keeps it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.ut.impulse.gym.activity.CourseRecordActivity target) {
    target.lvCourseRecord = null;
    target.refreshView = null;
  }
}
