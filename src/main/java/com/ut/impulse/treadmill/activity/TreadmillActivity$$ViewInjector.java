/*
 * Hooks TreadmillActivity's two mode buttons, tv_running and tv_racing, to its single
 * onViewClicked handler, which branches on the view id. It stores no view fields.
 */
package com.ut.impulse.treadmill.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class TreadmillActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TreadmillActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_running, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_racing, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  /**
   * Left empty because inject assigns no fields. The listeners set by inject stay on the views.
   */
  public static void reset(TreadmillActivity target) {
  }
}
