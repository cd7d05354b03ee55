/*
 * Wires the tv_running view's click to PhysicalTrainingActivity.onViewClicked without passing the
 * clicked view on; no field is stored, so reset has nothing to clear.
 */
package com.ut.impulse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class PhysicalTrainingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PhysicalTrainingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_running, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Empty because inject stores no view fields on the target.
   */
  public static void reset(PhysicalTrainingActivity target) {
  }
}
