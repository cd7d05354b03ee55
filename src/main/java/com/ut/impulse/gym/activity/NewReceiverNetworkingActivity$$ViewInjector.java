/*
 * Binds NewReceiverNetworkingActivity's five view fields to the views with matching IDs in source,
 * and routes clicks on five views to the activity's single onViewClicked handler. The
 * receiving-count text and connect button get both a field and a listener. The back, settings and
 * help views get only a listener. reset later drops the field references.
 */
package com.ut.impulse.gym.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class NewReceiverNetworkingActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with its description string when the ID is missing from
   * source, so a layout without any of these views stops injection at that point.
   */
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.gym.activity.NewReceiverNetworkingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_wifi_name, "field 'tvWifiName'");
    target.tvWifiName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_wifi_pwd, "field 'etWifiPwd'");
    target.etWifiPwd = (EditText) view;
    // The same view is stored as a field and made clickable, so the activity can both read its
    // text and react to taps on it.
    view = finder.findRequiredView(source, R.id.tv_receiving_count, "field 'tvReceivingCount' and method 'onViewClicked'");
    target.tvReceivingCount = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_connecting, "field 'btnConnecting' and method 'onViewClicked'");
    target.btnConnecting = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cbx_pwd, "field 'cbxPwd'");
    target.cbxPwd = (CheckBox) view;
    // These three views only forward clicks; the activity never keeps them in fields.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the five fields are nulled; click listeners set in inject stay attached to the views.
   */
  public static void reset(com.ut.impulse.gym.activity.NewReceiverNetworkingActivity target) {
    target.tvWifiName = null;
    target.etWifiPwd = null;
    target.tvReceivingCount = null;
    target.btnConnecting = null;
    target.cbxPwd = null;
  }
}
