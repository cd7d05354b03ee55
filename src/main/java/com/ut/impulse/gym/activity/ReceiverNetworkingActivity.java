/*
 * Sends wifi credentials and a host number over the shared TCP connection and reports the outcome
 * in dialogs. superBaseInit gets the TcpThreadManager singleton and registers this activity to
 * hear connection-state changes. onDestroy unregisters it and closes the manager. The wifi name
 * comes back from WiFiListActivity through onActivityResult, and confirm checks all inputs before
 * calling settingNetworking. State callbacks are moved onto the UI thread and turned into toasts
 * or QuitDialog prompts. onClick then finishes the screen or restarts the connection, depending on
 * the state code the dialog was given.
 */
package com.ut.impulse.gym.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.config.TcpConfig;
import com.ut.impulse.utils.TcpThreadManager;
import com.ut.impulse.view.ClearEditText;
import com.ut.impulse.view.CustomProgressDialog;
import com.ut.impulse.view.QuitDialog;

public class ReceiverNetworkingActivity extends BaseUserActivity implements TcpConfig, TcpThreadManager.TcpConnectStateListener, QuitDialog.OnClickListener {
    @InjectView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @InjectView(R.id.et_wifi_password)
    ClearEditText etWifiPassword;
    @InjectView(R.id.et_host_ip)
    ClearEditText etHostIp;
    CustomProgressDialog progressDialog;
    QuitDialog quitDialog;
    /**
     * Set only from the picker result, so it stays null until a network is chosen, and confirm
     * refuses to send while it is null.
     */
    private String wifiName;
    private TcpThreadManager tcpThreadManager;
    /**
     * SETTING_FAIL and SETTING_CONNECT are both state codes from onConnectState and dialog states
     * read back in onClick. SETTING_NAME is the request code for the wifi picker.
     */
    private final int SETTING_SUCCESS = 2;
    private final int SETTING_FAIL = -1;
    private final int SETTING_CONNECT = 1;
    private final int SETTING_NAME = 10065;

    @Override
    protected void superBaseInit() {
        progressDialog = new CustomProgressDialog(this);
        tcpThreadManager = TcpThreadManager.getInstance();
        tcpThreadManager.registerTcpConnectStateListener(this);
        // One dialog is made here and given new titles for every prompt, with this activity
        // handling its buttons.
        quitDialog = new QuitDialog(this, false);
        quitDialog.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops state callbacks from reaching a finished activity, and then
        // the shared manager is closed.
        tcpThreadManager.unRegisterTcpConnectStateListener(this);
        if (tcpThreadManager != null) {
            tcpThreadManager.closeSelf();
        }

        super.onDestroy();
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_wifi_manager;
    }

    public void back(View view) {
        ReceiverNetworkingActivity.this.finish();
    }


    @OnClick({R.id.btn_confirm, R.id.tv_wifi_name, R.id.tv_help, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wifi_name:
                startActivityForResult(new Intent(ReceiverNetworkingActivity.this, WiFiListActivity.class), SETTING_NAME);
                break;
            case R.id.btn_confirm:
                // Nothing can be sent without a live connection. The reconnect prompt gets state
                // 1, so its second button restarts the connection in onClick.
                if (!tcpThreadManager.isConnect()) {
                    quitDialog.setTvDialogTitle(getString(R.string.wifi_disconnected), getString(R.string.cancel),
                            getString(R.string.reconnection), 1);
                    quitDialog.show();
                    return;
                }

                // All spaces are removed first, so a password made only of spaces counts as empty.
                String password = etWifiPassword.getText().toString().replaceAll(" ", "");
                String hostIp = etHostIp.getText().toString();

                // Host, password and wifi name must all be non-empty; the wifi name is null until
                // the picker returns.
                if (TextUtils.isEmpty(hostIp) || password == null || TextUtils.isEmpty(password) || wifiName == null || TextUtils.isEmpty(wifiName)) {
                    quitDialog.setTvDialogTitle(getString(R.string.empty_wifi_info), SETTING_FAIL, getString(R.string.determine));
                    quitDialog.show();
                    return;
                }

                try {
                    // The host must parse as an integer and is padded to at least three digits:
                    // "7" becomes "007", "42" becomes "042", "1234" stays "1234". Input that is
                    // not a number shows the same empty-info dialog.
                    hostIp = String.format("%03d", Integer.parseInt(hostIp));//格式化字符串，前面补0，补够三位
                } catch (NumberFormatException e) {
                    quitDialog.setTvDialogTitle(getString(R.string.empty_wifi_info), SETTING_FAIL, getString(R.string.determine));
                    quitDialog.show();
                    return;
                }

                // The progress dialog stays up until the next onConnectState call dismisses it.
                progressDialog.setMessage(getString(R.string.sending));
                progressDialog.show();

                tcpThreadManager.settingNetworking(wifiName, password, hostIp);
                break;
            case R.id.tv_help:
                startActivity(new Intent(this, ReceiverProcedureHelpActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick updates the name; a cancelled pick keeps the previous one.
        if (requestCode == SETTING_NAME && resultCode == Activity.RESULT_OK) {
            wifiName = data.getStringExtra("wifiname");
            tvWifiName.setTextColor(res.getColor(R.color.text_color));
            tvWifiName.setText(data.getStringExtra("wifiname"));

        }
    }

    @Override
    public void onConnectState(final int state) {

        // Callbacks can arrive off the main thread, so all UI work is posted to it. Any progress
        // dialog is dismissed first, whatever the state.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // -1 offers reconnect, 1 shows a toast, 3 reports a failed setup, 4 reports
                // success with state SETTING_SUCCESS so the button finishes the screen, and -2
                // reports a disconnect. Other values only dismiss the progress dialog.
                switch (state) {

                    case SETTING_FAIL:
                        if (quitDialog != null) {
                            // A dialog still showing is dismissed before it gets its new title and
                            // buttons.
                            if (quitDialog.isShowing()) {
                                quitDialog.dismiss();
                            }
                            quitDialog.setTvDialogTitle(getString(R.string.Unable_to_connect), getString(R.string.cancel),
                                    getString(R.string.reconnection), 1);
                            quitDialog.show();
                        }

                        break;
                    case SETTING_CONNECT:
                        toast(getString(R.string.connection_succeeded));
                        break;
                    case 3:
                        if (quitDialog != null) {
                            if (quitDialog.isShowing()) {
                                quitDialog.dismiss();
                            }
                            // SETTING_FAIL matches neither branch in onClick, so its button only
                            // closes the dialog.
                            quitDialog.setTvDialogTitle(getString(R.string.setup_failed), SETTING_FAIL, getString(R.string.determine));
                            quitDialog.show();
                        }
                        break;
                    case 4:
                        if (quitDialog != null) {
                            if (quitDialog.isShowing()) {
                                quitDialog.dismiss();
                            }
                            quitDialog.setTvDialogTitle(getString(R.string.wifi_set_successfully), SETTING_SUCCESS, getString(R.string.determine));
                            quitDialog.show();
                        }
                        break;
                    case -2:
                        Log.e(TAG, "connectState-2");
                        if (quitDialog != null) {
                            if (quitDialog.isShowing()) {
                                quitDialog.dismiss();
                            }
                            quitDialog.setTvDialogTitle(getString(R.string.wifi_disconnected), getString(R.string.cancel),
                                    getString(R.string.reconnection), 1);
                            quitDialog.show();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(int index) {
        if (quitDialog.isShowing()) {
            quitDialog.dismiss();
        }
        if (index == quitDialog.CANCEL) {
            finish();
        } else {
            if (quitDialog.getState() == SETTING_SUCCESS) {
                finish();
            } else if (quitDialog.getState() == SETTING_CONNECT) {
                //重新连接
                tcpThreadManager.startSelf();
                // The progress message is set only when the dialog is not already showing.
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.setMessage(getString(R.string.connecting));
                    progressDialog.show();
                }

            }
        }


    }
}
