/*
 * Wires both buttons of a CustomTipDialog to its onViewClicked, passing the clicked view so the
 * handler can tell them apart by id. No views are stored in fields.
 */
package com.ut.impulse.view;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

/**
 * ViewInjector for {@link com.ut.impulse.view.CustomTipDialog}.
 */
public class CustomTipDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.view.CustomTipDialog target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.bt_dialog_cancle, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });

    view = (View) finder.findRequiredView(source, R.id.bt_dialog_yes, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });

  }

  /**
   * Nothing to clear, because inject stores no fields.
   */
  public static void reset(com.ut.impulse.view.CustomTipDialog target) {

  }
}
