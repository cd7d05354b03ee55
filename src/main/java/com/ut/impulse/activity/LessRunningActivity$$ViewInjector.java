/*
 * Binds the running-lesson screen's views into the activity's fields and attaches three click
 * handlers, then clears those fields in reset. inject looks up each id through the finder, casts
 * the view to the field's declared type, and for three ids adds listeners that forward to setEnd,
 * onClick and finished. The activity calls inject from onCreate after super.onCreate. reset nulls
 * the stored references but leaves the listeners attached.
 */
package com.ut.impulse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class LessRunningActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.LessRunningActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text only
    // labels the binding in that failure message, so a missing view stops injection at that point.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (com.ut.impulse.view.GradientTextView) view;
    view = finder.findRequiredView(source, R.id.cbx_start, "field 'mCbxStart'");
    target.mCbxStart = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_su, "field 'mTvSu'");
    target.mTvSu = (com.ut.impulse.view.GradientTextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
    target.tvMileage = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_end, "field 'mBtnEnd' and method 'setEnd'");
    target.mBtnEnd = (android.widget.Button) view;
    // The listener captures the final target, so clicks reach whichever activity instance was
    // injected.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.setEnd();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ka, "field 'mTvKa'");
    target.mTvKa = (com.ut.impulse.view.GradientTextView) view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = (com.ut.impulse.view.CustomLine) view;
    view = finder.findRequiredView(source, R.id.gyminformation_share, "field 'mGyminformationShare' and method 'onClick'");
    target.mGyminformationShare = (android.widget.RelativeLayout) view;
    // The clicked view is passed through because the activity's onClick switches on its id to
    // choose the share branch.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_chart, "field 'ivChart'");
    target.ivChart = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.main_scrollview, "field 'mainScrollview'");
    target.mainScrollview = (android.widget.ScrollView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (android.widget.LinearLayout) view;
    // Only a listener is bound here, with no field, which is why reset has no entry for this view.
    view = finder.findRequiredView(source, R.id.ib_adjust_finsh, "method 'finished'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.finished();
        }
      });
  }

  /**
   * Listeners attached in inject stay on the views, so a click after reset still calls into
   * target.
   */
  public static void reset(com.ut.impulse.activity.LessRunningActivity target) {
    target.mTvTime = null;
    target.mCbxStart = null;
    target.mTvSu = null;
    target.tvTitle = null;
    target.tvMileage = null;
    target.mBtnEnd = null;
    target.mTvKa = null;
    target.line = null;
    target.mGyminformationShare = null;
    target.ivChart = null;
    target.mainScrollview = null;
    target.llBottom = null;
  }
}
