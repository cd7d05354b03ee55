/*
 * Finds CoachListActivity's views by id in source, casts each one into the matching field on
 * target, and sends clicks on the back button to target.onViewClicked(). findRequiredView fails,
 * using the quoted description in its message, if an id is missing from the layout. reset sets the
 * four view fields back to null but leaves the click listener on its view.
 */
package com.ut.impulse.gym.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class CoachListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CoachListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_coach, "field 'etSearchCoach'");
    target.etSearchCoach = (EditText) view;
    view = finder.findRequiredView(source, R.id.lv_coach, "field 'lvCoach'");
    target.lvCoach = (ListView) view;
    // The tv_progress view goes into the field named tvIfMore. That field is the list footer text
    // the activity uses for loading, end-of-list and failure messages.
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvIfMore'");
    target.tvIfMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.progress, "field 'pbIfMore'");
    target.pbIfMore = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  public static void reset(CoachListActivity target) {
    target.etSearchCoach = null;
    target.lvCoach = null;
    target.tvIfMore = null;
    target.pbIfMore = null;
  }
}
