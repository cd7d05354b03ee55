/*
 * Binds the running screen's views to RunningCycleActivity's fields and wires three click
 * listeners. The end button calls setEnd, the share area calls onClick, and the finish image
 * button calls finished. inject looks up each id with findRequiredView, whose last argument names
 * the field or method to report if the view is absent, and then casts the result to the field's
 * type. reset clears the bound fields but leaves the listeners on the views.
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
import com.ut.impulse.view.SimpleLineChart;

public class RunningCycleActivity$$ViewInjector {
  /**
   * Every field assigned here must exist in the inflated layout, because findRequiredView is used
   * for all ten fields and the three listeners.
   */
  public static void inject(ButterKnife.Finder finder, final RunningCycleActivity target, Object source) {
    View view;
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
        @Override
        public void onClick(View p0) {
          target.setEnd();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ka, "field 'mTvKa'");
    target.mTvKa = (GradientTextView) view;
    view = finder.findRequiredView(source, R.id.simpleLineChart, "field 'simpleLineChart'");
    target.simpleLineChart = (SimpleLineChart) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.gyminformation_share, "field 'mGyminformationShare' and method 'onClick'");
    target.mGyminformationShare = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_scrollview, "field 'mainScrollview'");
    target.mainScrollview = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) view;
    // This view gets only a click listener, with no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ib_adjust_finsh, "method 'finished'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.finished();
        }
      });
  }

  /**
   * Nulls the same ten fields that inject assigned, in the same order.
   */
  public static void reset(RunningCycleActivity target) {
    target.mTvTime = null;
    target.mCbxStart = null;
    target.mTvSu = null;
    target.mBtnEnd = null;
    target.mTvKa = null;
    target.simpleLineChart = null;
    target.tvTitle = null;
    target.mGyminformationShare = null;
    target.mainScrollview = null;
    target.llBottom = null;
  }
}
