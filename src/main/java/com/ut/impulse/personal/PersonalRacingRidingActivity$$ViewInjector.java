/*
 * Binds the race activity's views by resource id into its fields and routes the exit icon's click
 * to its onViewClicked method. inject must run before the activity touches any of these fields.
 * reset nulls the same fields afterwards so the activity drops its view references. Each lookup
 * uses findRequiredView, whose description string names the field or method to report when the id
 * is missing from the layout.
 */
package com.ut.impulse.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class PersonalRacingRidingActivity$$ViewInjector {
  /**
   * source is the root that each id is resolved against. Each cast assumes the layout declares
   * that id with the matching widget type, or the cast throws.
   */
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.personal.PersonalRacingRidingActivity target, Object source) {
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
    // iv_exit has no field. It is looked up only to attach a listener that forwards every click to
    // target.onViewClicked().
    view = finder.findRequiredView(source, R.id.iv_exit, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Clears the eleven fields that inject assigns. The listener set on iv_exit is not removed here.
   */
  public static void reset(com.ut.impulse.personal.PersonalRacingRidingActivity target) {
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
  }
}
