/*
 * Binds IntegralRecordActivity's list field from the view tree through findRequiredView, which
 * fails when the id is absent, and reset clears the field to null again.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class IntegralRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.IntegralRecordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_integral_record, "field 'mRvIntegralRecord'");
    target.mRvIntegralRecord = (ListView) view;
  }

  public static void reset(com.ut.impulse.activity.IntegralRecordActivity target) {
    target.mRvIntegralRecord = null;
  }
}
