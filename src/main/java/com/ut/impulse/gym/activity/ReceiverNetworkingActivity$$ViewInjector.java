/*
 * Binds the networking screen's views to its fields and sends four kinds of click to one handler.
 * inject looks up each view by id in source through the Finder. It stores the wifi-name label and
 * the two text inputs on the target. It then attaches listeners to the wifi-name label, help text,
 * confirm button and back icon, and each listener passes the clicked view to target.onViewClicked.
 * reset clears only the three stored fields and does not detach the listeners.
 */
package com.ut.impulse.gym.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.ClearEditText;

public class ReceiverNetworkingActivity$$ViewInjector {
  /**
   * The target is final so the anonymous listeners can capture it. Each description string names
   * the field or method that needs the view, for the error raised when an id is not found.
   */
  public static void inject(ButterKnife.Finder finder, final ReceiverNetworkingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_wifi_name, "field 'tvWifiName' and method 'onViewClicked'");
    target.tvWifiName = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The password input is stored without being reused for a listener, so it is cast straight
    // from the lookup.
    target.etWifiPassword = (ClearEditText) finder.findRequiredView(source, R.id.et_wifi_password, "field 'etWifiPassword'");
    view = finder.findRequiredView(source, R.id.et_host_ip, "field 'etHostIp'");
    target.etHostIp = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields assigned in inject are cleared here.
   */
  public static void reset(ReceiverNetworkingActivity target) {
    target.tvWifiName = null;
    target.etWifiPassword = null;
    target.etHostIp = null;
  }
}
