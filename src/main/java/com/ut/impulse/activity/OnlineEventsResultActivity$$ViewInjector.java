/*
 * Binds the result screen's four BrandTextView fields and its confirm button to views found
 * through a ButterKnife Finder, and reset nulls those four fields again. Each lookup is required,
 * so inject must run after the layout is in place.
 */
package com.ut.impulse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.BrandTextView;

public class OnlineEventsResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OnlineEventsResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_home_calorie, "field 'tvHomeCalorie'");
    target.tvHomeCalorie = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_home_time, "field 'tvHomeTime'");
    target.tvHomeTime = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
    target.tvMileage = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed'");
    target.tvSpeed = (BrandTextView) view;
    // The confirm button gets no field, only a listener that forwards every click to
    // onViewClicked; reset leaves this listener attached.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(OnlineEventsResultActivity target) {
    target.tvHomeCalorie = null;
    target.tvHomeTime = null;
    target.tvMileage = null;
    target.tvSpeed = null;
  }
}
