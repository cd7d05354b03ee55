/*
 * Binds FinishLessActivity's views after its layout is set. inject looks up each required view by
 * id in source, casts it to the field's type and stores it on the target. It also routes taps on
 * the confirm button to target.confirm(). reset clears the same four fields, so a later inject can
 * bind them again.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.FinishTextView;

public class FinishLessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FinishLessActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a missing view is reported here and does not leave a null field.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_q, "field 'mTvQ'");
    target.mTvQ = (BrandTextView) view;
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
    // tvNumber is looked up and cast in one step, with no listener attached.
    target.tvNumber = (FinishTextView) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
  }

  public static void reset(FinishLessActivity target) {
    target.mTvTime = null;
    target.mTvQ = null;
    target.mBtnConfirm = null;
    target.tvNumber = null;
  }
}
