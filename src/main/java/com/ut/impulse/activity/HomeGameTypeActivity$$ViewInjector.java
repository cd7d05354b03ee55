/*
 * Binds the views of HomeGameTypeActivity. inject looks up three required views in source and
 * stores the online button in its field. Clicks on all three go to the single onViewClicked
 * handler, which tells them apart by view id. reset drops the stored button reference.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class HomeGameTypeActivity$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final com.ut.impulse.activity.HomeGameTypeActivity target, Object source) {
    View view;
    // The quoted text describes this binding in the error raised when the view is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.btn_online, "field 'btnOnline' and method 'onViewClicked'");
    target.btnOnline = (Button)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(com.ut.impulse.activity.HomeGameTypeActivity target) {
    target.btnOnline = null;
  }
}
