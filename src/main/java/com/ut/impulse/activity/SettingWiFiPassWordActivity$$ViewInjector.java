/*
 * Binds the three views of the Wi-Fi password screen to fields of SettingWiFiPassWordActivity, and
 * clears those fields again in reset.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.HomeTextView;

public class SettingWiFiPassWordActivity$$ViewInjector {
  /**
   * Looks up each required view in source by id and casts it to the field's type; the text
   * argument names the field in the error raised when a view is missing.
   */
  public static void inject(ButterKnife.Finder finder, SettingWiFiPassWordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_wifi_name, "field 'tvWifiName'");
    target.tvWifiName = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = (Button) view;
  }

  public static void reset(SettingWiFiPassWordActivity target) {
    target.tvWifiName = null;
    target.etPassword = null;
    target.btnConfirm = null;
  }
}
