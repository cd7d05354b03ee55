/*
 * Binds the activity's product RecyclerView by looking up the rv_product view in the source and
 * casting it; reset sets that field back to null so the view is no longer held.
 */
package com.ut.impulse.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class ProductListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.ProductListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_product, "field 'mRvProduct'");
    target.mRvProduct = (RecyclerView) view;
  }

  public static void reset(com.ut.impulse.activity.ProductListActivity target) {
    target.mRvProduct = null;
  }
}
