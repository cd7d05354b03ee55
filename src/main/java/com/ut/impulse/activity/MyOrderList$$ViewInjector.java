/*
 * Binds the rv_integral_record RecyclerView to MyOrderList.mJionrv on inject, failing if the id is
 * absent, and clears that field on reset.
 */
package com.ut.impulse.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class MyOrderList$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyOrderList target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_integral_record, "field 'mJionrv'");
    target.mJionrv = (RecyclerView) view;
  }

  public static void reset(MyOrderList target) {
    target.mJionrv = null;
  }
}
