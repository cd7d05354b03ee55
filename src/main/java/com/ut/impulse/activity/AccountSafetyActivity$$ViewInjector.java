/*
 * Binds the account-safety screen's views to AccountSafetyActivity's package-visible fields and
 * routes their clicks. inject looks up each view by resource id in source and casts it to the
 * field's type. For the phone row, the four channel labels and the edit button, it attaches a
 * listener that forwards to target.onClick, so one switch in the activity handles every click.
 * reset nulls the seven fields again but leaves the listeners on the views.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class AccountSafetyActivity$$ViewInjector {
  /**
   * The description string passed to findRequiredView names the field and method the view serves.
   * ButterKnife uses it in the error it raises when the id is missing from the layout, so every
   * view looked up here is mandatory.
   */
  public static void inject(ButterKnife.Finder finder, final AccountSafetyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_accountsafety_phone, "field 'mTvAccountsafetyPhone'");
    target.mTvAccountsafetyPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_accountsafety_phone, "field 'mRlAccountsafetyPhone' and method 'onClick'");
    target.mRlAccountsafetyPhone = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cbx_accountsafety_weixin, "field 'tvAccountsafetyWeixin' and method 'onClick'");
    target.tvAccountsafetyWeixin = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cbx_accountsafety_weibo, "field 'tvAccountsafetyWeiBo' and method 'onClick'");
    target.tvAccountsafetyWeiBo = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cbx_accountsafety_qq, "field 'tvAccountsafetyQq' and method 'onClick'");
    target.tvAccountsafetyQq = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cbx_accountsafety_taobao, "field 'tvAccountsafetyTaobao' and method 'onClick'");
    target.tvAccountsafetyTaobao = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    // The edit button has no field; only its click is wired, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_accountsafety_edit, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Does no lookups; listeners set by inject stay attached and still hold target.
   */
  public static void reset(AccountSafetyActivity target) {
    target.mTvAccountsafetyPhone = null;
    target.mRlAccountsafetyPhone = null;
    target.tvAccountsafetyWeixin = null;
    target.tvAccountsafetyWeiBo = null;
    target.tvAccountsafetyQq = null;
    target.tvAccountsafetyTaobao = null;
    target.tvPhone = null;
  }
}
