/*
 * Binds the riding screen's views to BoatRacingRidingActivity. inject looks up each view by id,
 * casts it to its field's type and stores it on the target, and wires the exit button's click to
 * onViewClicked. reset clears those view fields again.
 */
package com.ut.impulse.boat.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

// Generated code from Butter Knife. Do not modify!
public class BoatRacingRidingActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so an id absent from source makes the call fail rather
   * than leave a null field. The message text names the field or method that needed the view. The
   * iv_exit view is not stored on the target; only its click listener refers back to target.
   */
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.boat.activity.personal.BoatRacingRidingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_resistance, "field 'tvResistance'");
    target.tvResistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed'");
    target.tvSpeed = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_calorie, "field 'tvCalorie'");
    target.tvCalorie = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'tvCountdown'");
    target.tvCountdown = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_over_count_down, "field 'tvOverCountDown'");
    target.tvOverCountDown = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_users, "field 'lvUsers'");
    target.lvUsers = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
    target.tvMileage = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_over_name, "field 'tvOverName'");
    target.tvOverName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_frequency, "field 'tvFrequency'");
    target.tvFrequency = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_exit, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Sets every stored view field to null. The click listener set on iv_exit by inject is left in
   * place.
   */
  public static void reset(com.ut.impulse.boat.activity.personal.BoatRacingRidingActivity target) {
    target.ivBg = null;
    target.tvTime = null;
    target.tvResistance = null;
    target.tvSpeed = null;
    target.tvCalorie = null;
    target.rl = null;
    target.tvCountdown = null;
    target.tvOverCountDown = null;
    target.lvUsers = null;
    target.tvMileage = null;
    target.tvOverName = null;
    target.tvFrequency = null;
  }
}
