/*
 * Binds the bike list screen's views and its close-button click through the ButterKnife finder
 * once the layout is set, and clears the stored view fields again on reset. Each lookup is
 * required, so a missing id fails during injection rather than later.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.MyListView;

public class HomeBluetoothListActivity$$ViewInjector {
  /**
   * Looks up four views by id in source and casts each into the matching target field, so the
   * layout must give these ids the same widget types.
   */
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.HomeBluetoothListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_history_devices, "field 'lvHistoryDevices'");
    target.lvHistoryDevices = (MyListView) view;
    view = finder.findRequiredView(source, R.id.cbx_search_bluetooth, "field 'cbxSearchBluetooth'");
    target.cbxSearchBluetooth = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.new_devices, "field 'lvNewDevices'");
    target.lvNewDevices = (MyListView) view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) view;
    // The close button is not kept in a field; its click is only forwarded to
    // target.onViewClicked.
    view = finder.findRequiredView(source, R.id.ib_finsh_list, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Nulls only the four stored view fields; the click listener set in inject stays on the button.
   */
  public static void reset(com.ut.impulse.activity.HomeBluetoothListActivity target) {
    target.lvHistoryDevices = null;
    target.cbxSearchBluetooth = null;
    target.lvNewDevices = null;
    target.tvHint = null;
  }
}
