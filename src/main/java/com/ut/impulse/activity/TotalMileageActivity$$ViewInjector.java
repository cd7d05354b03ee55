/*
 * Binds the total-mileage screen. inject assigns the four required text views to target's fields
 * and makes the back icon call target.onViewClicked with no argument, and reset nulls those four
 * fields.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

/** TotalMileageActivity injector for ButterKnife */
public class TotalMileageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TotalMileageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_total_mileage, "field 'tvTotalMileage'");
    target.tvTotalMileage = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_smart_riding, "field 'tvSmartRiding'");
    target.tvSmartRiding = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_boat, "field 'tvBoat'");
    target.tvBoat = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gym, "field 'tvGym'");
    target.tvGym = (TextView) view;
    // The back icon gets only a click listener and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(TotalMileageActivity target) {
    target.tvTotalMileage = null;
    target.tvSmartRiding = null;
    target.tvBoat = null;
    target.tvGym = null;
  }
}
