/*
 * Finds the WiFi list view by resource id and stores it in the activity's lvWifi field on inject,
 * and reset clears that field so the activity no longer holds the view.
 */
package com.ut.impulse.gym.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.ut.impulse.R;

public class WiFiListActivity$$ViewInjector {
  public static void inject(Finder finder, final com.ut.impulse.gym.activity.WiFiListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_wifi, "field 'lvWifi'");
    target.lvWifi = (ListView) view;
  }
  public static void reset(com.ut.impulse.gym.activity.WiFiListActivity target) {
    target.lvWifi = null;
  }
}
