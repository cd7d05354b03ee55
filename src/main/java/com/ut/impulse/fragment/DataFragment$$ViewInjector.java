/*
 * Binds DataFragment's view fields and click handlers to the views of an inflated layout for
 * ButterKnife. inject looks up each required id through the Finder, casts the view to the field's
 * declared type and stores it on the target. Two of the views also get click listeners that
 * forward to target.onViewClicked. reset nulls the same fields afterwards, so inject must run once
 * the layout exists, and reset once those views are no longer used.
 */
package com.ut.impulse.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.CalorieDataLineChart;
import com.ut.impulse.view.CirclySeekBar;
import com.ut.impulse.view.RefreshView;
import com.ut.impulse.view.ScrollViewExtend;

public class DataFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails instead of returning null when the id is absent from source.
   * The quoted description names the field or method, so that failure points at the binding that
   * could not be made.
   */
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.fragment.DataFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_motion_cal, "field 'tvMotionCal'");
    // The cast is unchecked at compile time. If the layout declares a different view class for
    // this id, a ClassCastException is thrown here.
    target.tvMotionCal = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_motion_time, "field 'tvMotionTime'");
    target.tvMotionTime = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_motion_count, "field 'tvMotionCount'");
    target.tvMotionCount = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_motion_mileage, "field 'tvMotionMileage'");
    target.tvMotionMileage = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.rg_date_definition, "field 'rgDateDefinition'");
    target.rgDateDefinition = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (RefreshView) view;
    view = finder.findRequiredView(source, R.id.lc_data_calorie, "field 'lcDataCalorie'");
    target.lcDataCalorie = (CalorieDataLineChart) view;
    view = finder.findRequiredView(source, R.id.lc_data_speed, "field 'lcDataSpeed'");
    target.lcDataSpeed = (CalorieDataLineChart) view;
    view = finder.findRequiredView(source, R.id.lc_data_heart_rate, "field 'lcDataHeartRate'");
    target.lcDataHeartRate = (CalorieDataLineChart) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollViewExtend) view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.cs_bar_rank, "field 'csBarRank'");
    target.csBarRank = (CirclySeekBar) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = (TextView) view;
    view = finder.findRequiredView(source, R.id.lc_mileage_data, "field 'lcMileageData'");
    target.lcMileageData = (CalorieDataLineChart) view;
    view = finder.findRequiredView(source, R.id.rb_week, "field 'rbWeek'");
    target.rbWeek = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_month, "field 'rbMonth'");
    target.rbMonth = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_year, "field 'rbYear'");
    target.rbYear = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.tv_title_time, "field 'tvTitleTime'");
    target.tvTitleTime = (TextView) view;
    // rl_standard is bound both as a field and as a click target, so its description names both.
    // The anonymous listener captures target, which is why the parameter is final.
    view = finder.findRequiredView(source, R.id.rl_standard, "field 'rlStandard' and method 'onViewClicked'");
    target.rlStandard = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_anim, "field 'llAnim'");
    target.llAnim = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.frame_animation, "field 'frameAnimation'");
    target.frameAnimation = (FrameLayout) view;
    // tv_sport_record has a click handler but no field. Nothing is stored on target for it, and
    // reset has nothing to clear.
    view = finder.findRequiredView(source, R.id.tv_sport_record, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every field that inject assigned. The click listeners set on rl_standard and
   * tv_sport_record are not removed here; they stay on the views and still reference target.
   */
  public static void reset(com.ut.impulse.fragment.DataFragment target) {
    target.tvMotionCal = null;
    target.tvMotionTime = null;
    target.tvMotionCount = null;
    target.tvMotionMileage = null;
    target.rgDateDefinition = null;
    target.refreshView = null;
    target.lcDataCalorie = null;
    target.lcDataSpeed = null;
    target.lcDataHeartRate = null;
    target.scrollView = null;
    target.llTop = null;
    target.llBottom = null;
    target.tvLine = null;
    target.csBarRank = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvRank = null;
    target.lcMileageData = null;
    target.rbWeek = null;
    target.rbMonth = null;
    target.rbYear = null;
    target.tvTitleTime = null;
    target.rlStandard = null;
    target.llAnim = null;
    target.frameAnimation = null;
  }
}
