/*
 * Binds the seven views of one course detail row into a CourseDetailAdapter.ViewHolder: six text
 * fields and the row's background layout. inject looks up each id in the row view and casts it to
 * the field's type. reset sets all seven fields to null.
 */
package com.ut.impulse.gym.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class CourseDetailAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.gym.adapter.CourseDetailAdapter.ViewHolder target, Object source) {
    View view;
    // Every lookup is required, so the layout given to CourseDetailAdapter must contain all seven
    // ids. Otherwise injection fails with an error naming the field.
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_average_speed, "field 'tvAverageSpeed'");
    target.tvAverageSpeed = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rpm, "field 'tvRpm'");
    target.tvRpm = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_calorie, "field 'tvCalorie'");
    target.tvCalorie = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
    target.tvMileage = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_suitability, "field 'tvSuitability'");
    target.tvSuitability = (android.widget.TextView) view;
    // ll_bg must be a LinearLayout, because the found view is cast to that type. The adapter
    // recolours it for each row.
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = (android.widget.LinearLayout) view;
  }

  public static void reset(com.ut.impulse.gym.adapter.CourseDetailAdapter.ViewHolder target) {
    target.tvNickName = null;
    target.tvAverageSpeed = null;
    target.tvRpm = null;
    target.tvCalorie = null;
    target.tvMileage = null;
    target.tvSuitability = null;
    target.llBg = null;
  }
}
