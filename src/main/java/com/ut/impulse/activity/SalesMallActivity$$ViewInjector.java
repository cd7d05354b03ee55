/*
 * Attaches one handler, onViewClicked, to three layout rows, and the handler tells them apart by
 * view id. No fields are bound, so reset has nothing to clear.
 */
package com.ut.impulse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class SalesMallActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SalesMallActivity target, Object source) {
    View view;
    // Each row must exist in the layout, because findRequiredView is used for all three.
    view = finder.findRequiredView(source, R.id.ll_t_mall, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_j_mall, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_sales, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(SalesMallActivity target) {
  }
}
