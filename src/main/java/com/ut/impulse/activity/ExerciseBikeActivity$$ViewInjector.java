/*
 * Routes taps on the training, racing and course entries of ExerciseBikeActivity to its shared
 * onViewClicked handler. The activity has no bound fields, so there is nothing to clear.
 */
package com.ut.impulse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class ExerciseBikeActivity$$ViewInjector {
  /**
   * All three lookups are required and throw if an id is missing. Views are only used to attach
   * listeners, never stored.
   */
  public static void inject(ButterKnife.Finder finder, final ExerciseBikeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bike_training, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bike_racing, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bike_course, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Empty because inject assigns no fields on target.
   */
  public static void reset(ExerciseBikeActivity target) {
  }
}
