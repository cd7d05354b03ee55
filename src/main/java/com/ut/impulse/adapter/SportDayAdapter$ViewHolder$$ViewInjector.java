/*
 * Fills the twenty-one view fields of SportDayAdapter.ViewHolder and clears them again. inject
 * looks up each id in source through the ButterKnife finder and casts the result to the field's
 * type, and reset sets every field back to null. ButterKnife finds this class by its name when the
 * holder calls ButterKnife.inject. The class name, field names and ids must therefore stay in step
 * with the holder's annotations.
 */
package com.ut.impulse.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.RoundBar;

public class SportDayAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws, with the quoted field name in its message, when source lacks the id,
   * so a missing view fails here instead of leaving a null field to fail later.
   */
  public static void inject(ButterKnife.Finder finder, final SportDayAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    // A view of another class at this id fails the cast with a ClassCastException.
    target.tvTotal = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = (TextView) view;
    // Each of the six RoundBar lookups is followed by its value TextView and its unit TextView,
    // matching the holder's field groups.
    view = finder.findRequiredView(source, R.id.pb_bike, "field 'pbBike'");
    target.pbBike = (RoundBar) view;
    view = finder.findRequiredView(source, R.id.tv_bike, "field 'tvBike'");
    target.tvBike = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.pb_row, "field 'pbRow'");
    target.pbRow = (RoundBar) view;
    view = finder.findRequiredView(source, R.id.tv_row, "field 'tvRow'");
    target.tvRow = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_row_unit, "field 'tvRowUnit'");
    target.tvRowUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.pb_gym, "field 'pbGym'");
    target.pbGym = (RoundBar) view;
    view = finder.findRequiredView(source, R.id.tv_gym, "field 'tvGym'");
    target.tvGym = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gym_unit, "field 'tvGymUnit'");
    target.tvGymUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.pb_treadmill, "field 'pbTreadmill'");
    target.pbTreadmill = (RoundBar) view;
    view = finder.findRequiredView(source, R.id.tv_treadmill, "field 'tvTreadmill'");
    target.tvTreadmill = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_treadmill_unit, "field 'tvTreadmillUnit'");
    target.tvTreadmillUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.pb_spinning_bike, "field 'pbSpinningBike'");
    target.pbSpinningBike = (RoundBar) view;
    view = finder.findRequiredView(source, R.id.tv_spinning_bike, "field 'tvSpinningBike'");
    target.tvSpinningBike = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_spinning_bike_unit, "field 'tvSpinningBikeUnit'");
    target.tvSpinningBikeUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.pb_physical, "field 'pbPhysical'");
    target.pbPhysical = (RoundBar) view;
    view = finder.findRequiredView(source, R.id.tv_physical, "field 'tvPhysical'");
    target.tvPhysical = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_physical_unit, "field 'tvPhysicalUnit'");
    target.tvPhysicalUnit = (TextView) view;
  }

  /**
   * Nulls the same fields inject filled, dropping the holder's view references; the views
   * themselves are left untouched.
   */
  public static void reset(SportDayAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvTotal = null;
    target.tv = null;
    target.pbBike = null;
    target.tvBike = null;
    target.tvUnit = null;
    target.pbRow = null;
    target.tvRow = null;
    target.tvRowUnit = null;
    target.pbGym = null;
    target.tvGym = null;
    target.tvGymUnit = null;
    target.pbTreadmill = null;
    target.tvTreadmill = null;
    target.tvTreadmillUnit = null;
    target.pbSpinningBike = null;
    target.tvSpinningBike = null;
    target.tvSpinningBikeUnit = null;
    target.pbPhysical = null;
    target.tvPhysical = null;
    target.tvPhysicalUnit = null;
  }
}
