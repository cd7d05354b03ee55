/*
 * Sends clicks on four menu text views of GymActivity to its single onViewClicked handler. No view
 * is stored in a field, so reset has nothing to clear. The views are looked up in source, which
 * must already hold the inflated layout.
 */
package com.ut.impulse.gym.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class GymActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GymActivity target, Object source) {
    View view;
    // Each lookup is required, so a layout missing tv_coach, tv_student, tv_wifi or tv_dfu fails
    // at bind time instead of on first click.
    view = finder.findRequiredView(source, R.id.tv_coach, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_student, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wifi, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dfu, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Empty because inject sets no fields; the listeners stay attached to the views.
   */
  public static void reset(GymActivity target) {
  }
}
