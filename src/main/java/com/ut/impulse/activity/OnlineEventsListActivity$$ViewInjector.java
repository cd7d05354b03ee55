/*
 * Binds OnlineEventsListActivity. inject puts the rv_online RecyclerView into rlOnline and sends
 * clicks on iv_back to onViewClicked, failing if either id is missing. reset clears only rlOnline,
 * because no field keeps the back button.
 */
package com.ut.impulse.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class OnlineEventsListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OnlineEventsListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_online, "field 'rlOnline'");
    target.rlOnline = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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

  public static void reset(OnlineEventsListActivity target) {
    target.rlOnline = null;
  }
}
