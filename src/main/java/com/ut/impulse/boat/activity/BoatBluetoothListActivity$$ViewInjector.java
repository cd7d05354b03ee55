/*
 * Binds the tv_hint and lv_history_devices views of BoatBluetoothListActivity through ButterKnife.
 * inject looks up each view as required and casts it into its field, and reset sets both fields
 * back to null.
 */
package com.ut.impulse.boat.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.MyListView;

public class BoatBluetoothListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.boat.activity.BoatBluetoothListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_history_devices, "field 'lvHistoryDevices'");
    target.lvHistoryDevices = (MyListView) view;
  }

  public static void reset(com.ut.impulse.boat.activity.BoatBluetoothListActivity target) {
    target.tvHint = null;
    target.lvHistoryDevices = null;
  }
}
