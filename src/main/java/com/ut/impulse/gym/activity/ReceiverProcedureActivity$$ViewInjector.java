/*
 * Sends clicks on the back icon, next button and help text of the receiver procedure screen to
 * target.onViewClicked, passing the clicked view. inject resolves each id in source through the
 * Finder, and every id must be present. No views are stored on the target, so reset has nothing to
 * clear.
 */
package com.ut.impulse.gym.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class ReceiverProcedureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReceiverProcedureActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(ReceiverProcedureActivity target) {
  }
}
