/*
 * Password entry screen for a Wi-Fi network whose name arrives in the "wifiname" intent extra.
 * superBaseInit closes the screen when that name is missing, and otherwise shows the name under a
 * toolbar titled with the enter-password string.
 */
package com.ut.impulse.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.view.HomeTextView;

public class SettingWiFiPassWordActivity extends BaseUserActivity {
    @InjectView(R.id.tv_wifi_name)
    HomeTextView tvWifiName;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    String wifiName;

    @Override
    protected void superBaseInit() {
        wifiName = getIntent().getStringExtra("wifiname");
        // A null or empty name leaves nothing to show, so the activity finishes without setting up
        // the toolbar or the name view.
        if (wifiName == null || TextUtils.isEmpty(wifiName)) {
            finish();
        } else {
            setToolbar(true,getString(R.string.enter_pwd_), null);
            tvWifiName.setText(wifiName);
        }
    }


    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_setting_wifi_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields through the matching view injector.
        ButterKnife.inject(this);
    }
}
