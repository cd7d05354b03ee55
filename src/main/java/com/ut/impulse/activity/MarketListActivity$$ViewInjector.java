/*
 * Binds the lv_market view from the given source into MarketListActivity's lvMarket field, failing
 * when that view is absent, and clears the field again on reset.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class MarketListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.MarketListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_market, "field 'lvMarket'");
    target.lvMarket = (ListView) view;
  }

  public static void reset(com.ut.impulse.activity.MarketListActivity target) {
    target.lvMarket = null;
  }
}
