/*
 * Binds the free-running screen's views to the activity's fields and click handlers. inject looks
 * up each id in source through the finder, casts the view to the field's type and stores it on
 * target. It also wires click listeners that forward to the activity's handler methods. reset
 * clears the stored view fields again. inject must run before the activity touches any of these
 * fields.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.GradientTextView;

public class FreeRunningActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.FreeRunningActivity target, Object source) {
    View view;
    // Every id goes through findRequiredView, so a missing view makes the injection fail. The
    // quoted text names the field or method for that failure's message.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (GradientTextView) view;
    view = finder.findRequiredView(source, R.id.cbx_start, "field 'mCbxStart'");
    target.mCbxStart = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_su, "field 'mTvSu'");
    target.mTvSu = (GradientTextView) view;
    view = finder.findRequiredView(source, R.id.btn_end, "field 'mBtnEnd' and method 'setEnd'");
    target.mBtnEnd = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.setEnd();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ka, "field 'mTvKa'");
    target.mTvKa = (GradientTextView) view;
    view = finder.findRequiredView(source, R.id.tv_resistance, "field 'tvResistance'");
    target.tvResistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
    target.tvMileage = (GradientTextView) view;
    // The share layout forwards the clicked view itself, because the activity's onClick switches
    // on its id and also serves the quit dialog's buttons.
    view = finder.findRequiredView(source, R.id.gyminformation_share, "field 'mGyminformationShare' and method 'onClick'");
    target.mGyminformationShare = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_scrollview, "field 'mainScrollview'");
    target.mainScrollview = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) view;
    // The finish button and the two resistance buttons are bound to methods only, so no field
    // holds them and reset leaves them alone. Both resistance buttons share onViewClicked, which
    // tells them apart by the passed view's id.
    view = finder.findRequiredView(source, R.id.ib_adjust_finsh, "method 'finished'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.finished();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_free_reduce, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_free_add, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls each view field set by inject; the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(com.ut.impulse.activity.FreeRunningActivity target) {
    target.mTvTime = null;
    target.mCbxStart = null;
    target.mTvSu = null;
    target.mBtnEnd = null;
    target.mTvKa = null;
    target.tvResistance = null;
    target.tvTitle = null;
    target.tvMileage = null;
    target.mGyminformationShare = null;
    target.mainScrollview = null;
    target.llBottom = null;
  }
}
