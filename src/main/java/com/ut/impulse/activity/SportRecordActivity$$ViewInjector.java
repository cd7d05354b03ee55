/*
 * Binds the expandable sport record list to SportRecordActivity.lvSportRecord by id; reset sets
 * that field back to null.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class SportRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SportRecordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_sport_record, "field 'lvSportRecord'");
    target.lvSportRecord = (ExpandableListView) view;
  }

  public static void reset(SportRecordActivity target) {
    target.lvSportRecord = null;
  }
}
