/*
 * Binds a click on the scan icon to MainActivity.onViewClicked. reset has nothing to clear because
 * no field is assigned.
 */
package com.ut.impulse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(MainActivity target) {
  }
}
