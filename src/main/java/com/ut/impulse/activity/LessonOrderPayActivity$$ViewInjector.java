/*
 * Connects LessonOrderPayActivity's view fields to views in its layout and sends clicks on the
 * WeChat row, the Alipay row and the pay button to the activity's single onClick. reset undoes the
 * field assignments.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class LessonOrderPayActivity$$ViewInjector {
  /**
   * findRequiredView looks each id up in source and throws if it is missing, using the description
   * string to name the field. Each cast must match the widget type in the layout, or a
   * ClassCastException is raised.
   */
  public static void inject(ButterKnife.Finder finder, final LessonOrderPayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_info_pic, "field 'mPayInfoPic'");
    target.mPayInfoPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pay_ordername, "field 'mPayOrdername'");
    target.mPayOrdername = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_orderprice, "field 'mPayOrderprice'");
    target.mPayOrderprice = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_paytcount, "field 'mPayPaytcount'");
    target.mPayPaytcount = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_orderseartname, "field 'mPayPaytSeatName'");
    target.mPayPaytSeatName = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkbox_wx, "field 'mCheckboxWx'");
    target.mCheckboxWx = (ImageView) view;
    // All three clickable views forward to the same target.onClick, which tells them apart by view
    // id. target is final so the anonymous listeners can capture it.
    view = finder.findRequiredView(source, R.id.rl_weixin, "field 'mRlWeixin' and method 'onClick'");
    target.mRlWeixin = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.checkbox_apay, "field 'mCheckboxApay'");
    target.mCheckboxApay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_apay, "field 'mRlApay' and method 'onClick'");
    target.mRlApay = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_topay, "field 'mBtTopay' and method 'onClick'");
    target.mBtTopay = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the ten fields that inject assigns, so a field added to inject needs a matching
   * line here.
   */
  public static void reset(LessonOrderPayActivity target) {
    target.mPayInfoPic = null;
    target.mPayOrdername = null;
    target.mPayOrderprice = null;
    target.mPayPaytcount = null;
    target.mPayPaytSeatName = null;
    target.mCheckboxWx = null;
    target.mRlWeixin = null;
    target.mCheckboxApay = null;
    target.mRlApay = null;
    target.mBtTopay = null;
  }
}
