/*
 * Binds the views of RunningModeActivity's layout to the activity's package-visible fields and
 * hooks up its click handler, and clears those fields again on reset. inject looks up each id in
 * source through the finder and casts the view to the field's type. For tv_reduce, tv_add,
 * tv_speed_reduce, tv_speed_add and tv_exit it attaches a listener that forwards to
 * target.onViewClicked, which then switches on the view id. reset nulls every field that inject
 * assigned but leaves the listeners on the views, so the two must be kept in step whenever a
 * binding is added or removed.
 */
package com.ut.impulse.treadmill.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.BrandTextView;

public class RunningModeActivity$$ViewInjector {
  /**
   * The quoted description passed with each lookup names the field or method being bound, so a
   * missing id can be reported in terms of the activity's members.
   */
  public static void inject(ButterKnife.Finder finder, final RunningModeActivity target, Object source) {
    // One local is reused for every lookup. Each cast below must match the view's real type in the
    // layout, or a ClassCastException is thrown.
    View view;
    view = finder.findRequiredView(source, R.id.tv_slope, "field 'tvSlope'");
    target.tvSlope = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
    target.tvMileage = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_heat, "field 'tvHeat'");
    target.tvHeat = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed'");
    target.tvSpeed = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
    // The description names both a field and a method because this view is stored and also gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'onViewClicked'");
    target.tvReduce = (BrandTextView) view;
    // The anonymous listener passes the clicked view through unchanged, so the single
    // onViewClicked handler can tell the buttons apart by getId().
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_operate_slope, "field 'tvOperateSlope'");
    target.tvOperateSlope = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = (BrandTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The four slope preset buttons. The activity parses their label text as floats, so each label
    // must hold a plain number.
    view = finder.findRequiredView(source, R.id.rb_level_one, "field 'rbLevelOne'");
    target.rbLevelOne = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_level_two, "field 'rbLevelTwo'");
    target.rbLevelTwo = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_level_three, "field 'rbLevelThree'");
    target.rbLevelThree = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_level_four, "field 'rbLevelFour'");
    target.rbLevelFour = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rg_slope, "field 'rgSlope'");
    target.rgSlope = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.tv_speed_reduce, "field 'tvSpeedReduce' and method 'onViewClicked'");
    target.tvSpeedReduce = (BrandTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_operate_speed, "field 'tvOperateSpeed'");
    target.tvOperateSpeed = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.rl_speed, "field 'rlSpeed'");
    target.rlSpeed = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_speed_add, "field 'tvSpeedAdd' and method 'onViewClicked'");
    target.tvSpeedAdd = (BrandTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The four speed preset buttons. Their labels are parsed as floats, just like the slope
    // presets.
    view = finder.findRequiredView(source, R.id.rb_s_level_one, "field 'rbSLevelOne'");
    target.rbSLevelOne = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_s_level_two, "field 'rbSLevelTwo'");
    target.rbSLevelTwo = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_s_level_three, "field 'rbSLevelThree'");
    target.rbSLevelThree = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_s_level_four, "field 'rbSLevelFour'");
    target.rbSLevelFour = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rg_speed, "field 'rgSpeed'");
    target.rgSpeed = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.cbx_start, "field 'cbxStart'");
    target.cbxStart = (CheckBox) view;
    // tv_exit is only listened to and never stored, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  /**
   * reset nulls the 24 fields set by inject, in the same order. It does not remove the click
   * listeners, so views that are still attached keep calling onViewClicked.
   */
  public static void reset(RunningModeActivity target) {
    target.tvSlope = null;
    target.tvMileage = null;
    target.tvHeat = null;
    target.tvSpeed = null;
    target.ll = null;
    target.tvReduce = null;
    target.tvOperateSlope = null;
    target.rl = null;
    target.tvAdd = null;
    target.rbLevelOne = null;
    target.rbLevelTwo = null;
    target.rbLevelThree = null;
    target.rbLevelFour = null;
    target.rgSlope = null;
    target.tvSpeedReduce = null;
    target.tvOperateSpeed = null;
    target.rlSpeed = null;
    target.tvSpeedAdd = null;
    target.rbSLevelOne = null;
    target.rbSLevelTwo = null;
    target.rbSLevelThree = null;
    target.rbSLevelFour = null;
    target.rgSpeed = null;
    target.cbxStart = null;
  }
}
