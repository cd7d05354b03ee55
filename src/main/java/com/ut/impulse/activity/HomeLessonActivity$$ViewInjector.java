/*
 * Binds the lesson screen's record list and pull-to-refresh view to their fields in
 * HomeLessonActivity; reset clears both so the activity no longer holds the views.
 */
package com.ut.impulse.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.RefreshView;

public class HomeLessonActivity$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final com.ut.impulse.activity.HomeLessonActivity target, Object source) {
    View view;
    // A missing view makes the lookup fail with this description in the error.
    view = finder.findRequiredView(source, R.id.rv_integral_record, "field 'mRvIntegralRecord'");
    target.mRvIntegralRecord = (RecyclerView)view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (RefreshView)view;
  }

  public static void reset(com.ut.impulse.activity.HomeLessonActivity target) {
    target.mRvIntegralRecord = null;
    target.refreshView = null;
  }
}
