/*
 * Binds the four views of ExchangeIntegralActivity to its fields and routes taps on the back and
 * confirm buttons to its single onViewClicked handler. reset releases the four fields but leaves
 * the click listeners in place.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class ExchangeIntegralActivity$$ViewInjector {
  /**
   * Every lookup is required, so a missing id throws with the quoted member name. Both buttons
   * share one handler, which tells them apart by view id.
   */
  public static void inject(ButterKnife.Finder finder, final ExchangeIntegralActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mileage_currency, "field 'tvMileageCurrency'");
    target.tvMileageCurrency = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_exchange_range, "field 'tvExchangeRange'");
    target.tvExchangeRange = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_integral, "field 'tvMyIntegral'");
    target.tvMyIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_integral, "field 'etIntegral'");
    target.etIntegral = (EditText) view;

    // The back button is not kept in a field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the view fields. The listeners attached in inject stay on their views.
   */
  public static void reset(ExchangeIntegralActivity target) {
    target.tvMileageCurrency = null;
    target.tvExchangeRange = null;
    target.tvMyIntegral = null;
    target.etIntegral = null;
  }
}
