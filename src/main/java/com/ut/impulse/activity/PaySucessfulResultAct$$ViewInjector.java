/*
 * Binds the payment-result screen's views and click handling onto a PaySucessfulResultAct
 * instance, and can clear those bindings again. inject looks up each required view by resource id
 * and casts it into the matching activity field. It also attaches listeners that forward clicks on
 * the finish link and the look-info button to the activity's single onClick. reset nulls the same
 * six fields.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class PaySucessfulResultAct$$ViewInjector {
  /**
   * Looks up views in source through finder; each findRequiredView call carries a description
   * naming the field and method it serves, which is used when a required view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final PaySucessfulResultAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_finsh_pay, "field 'mTvFinshPay' and method 'onClick'");
    target.mTvFinshPay = (TextView) view;
    // Both clickable views route to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.payresult_ordernuber, "field 'mPayresultOrdernuber'");
    target.mPayresultOrdernuber = (TextView) view;
    view = finder.findRequiredView(source, R.id.payresult_ordername, "field 'mPayresultOrdername'");
    target.mPayresultOrdername = (TextView) view;
    view = finder.findRequiredView(source, R.id.payresult_ordertime, "field 'mPayresultOrdertime'");
    target.mPayresultOrdertime = (TextView) view;
    view = finder.findRequiredView(source, R.id.payresult_orderlocation, "field 'mPayresultOrderlocation'");
    target.mPayresultOrderlocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_payresult_lookinfo, "field 'btLookInfo' and method 'onClick'");
    target.btLookInfo = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds the views; the listeners
   * stay attached to the views themselves.
   */
  public static void reset(PaySucessfulResultAct target) {
    target.mTvFinshPay = null;
    target.mPayresultOrdernuber = null;
    target.mPayresultOrdername = null;
    target.mPayresultOrdertime = null;
    target.mPayresultOrderlocation = null;
    target.btLookInfo = null;
  }
}
