/*
 * Binds FinishRunningActivity's mileage, calorie and confirm views from source by id, casting each
 * to its field type. Taps on the confirm button are forwarded to target.confirm(). reset nulls the
 * three fields that inject set.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.BrandTextView;

public class FinishRunningActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FinishRunningActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'mTvMileage'");
    target.mTvMileage = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_q, "field 'mTvQ'");
    target.mTvQ = (BrandTextView) view;
    // One lookup serves both the field and the click binding, and the description names both for
    // the failure message.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'confirm'");
    target.mBtnConfirm = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.confirm();
        }
      });
  }

  public static void reset(FinishRunningActivity target) {
    target.mTvMileage = null;
    target.mTvQ = null;
    target.mBtnConfirm = null;
  }
}
