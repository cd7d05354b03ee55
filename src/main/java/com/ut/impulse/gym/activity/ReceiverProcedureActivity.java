/*
 * First step of receiver setup. The next button shows a progress dialog and starts the shared TCP
 * connection, and the state reported back decides what happens next. The activity registers with
 * the TcpThreadManager singleton in superBaseInit. onDestroy unregisters it without closing the
 * connection, which stays open for ReceiverNetworkingActivity, opened on success. Callbacks are
 * posted to the UI thread and handled in onSetState.
 */
package com.ut.impulse.gym.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.utils.TcpThreadManager;
import com.ut.impulse.view.CustomProgressDialog;
import com.ut.impulse.view.QuitDialog;

public class ReceiverProcedureActivity extends BaseUserActivity implements TcpThreadManager.TcpConnectStateListener {
    CustomProgressDialog dialog;
    QuitDialog quitDialog;
    private TcpThreadManager tcpThreadManager;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_receiver_procedure;
    }

    @Override
    protected void superBaseInit() {
        dialog = new CustomProgressDialog(this);
        tcpThreadManager = TcpThreadManager.getInstance();
        tcpThreadManager.registerTcpConnectStateListener(this);
    }

    @OnClick({R.id.btn_next, R.id.iv_back,R.id.tv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                dialog.show();
                tcpThreadManager.startSelf();
                break;
            case R.id.tv_help:
                startActivity(new Intent(this, ReceiverProcedureHelpActivity.class));
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed so it is not left attached to a destroyed window.
        dialog.dismiss();
        tcpThreadManager.unRegisterTcpConnectStateListener(this);
        super.onDestroy();
    }

    @Override
    public void onConnectState(final int state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSetState(state);
            }
        });
    }

    /**
     * State 1 opens the networking screen and closes this one. -1 and -2 dismiss progress and show
     * a failure dialog. Other states change nothing, so the progress dialog stays up.
     */
    private void onSetState(int state) {
        if (state == 1) {
            startActivity(new Intent(this, ReceiverNetworkingActivity.class));
            dialog.dismiss();
            finish();
        } else if (state == -1 || state == -2) {
            dialog.dismiss();
            // The failure dialog is built on the first failure and reused after that. Any button
            // closes it, and OK also opens the system wifi settings.
            if (quitDialog == null) {
                quitDialog = new QuitDialog(this, false);
                quitDialog.setYesText(getString(R.string.go_setting));
                quitDialog.setTvDialogTitle(getString(R.string.socket_connection_failed));
                quitDialog.setOnClickListener(new QuitDialog.OnClickListener() {
                    @Override
                    public void onClick(int index) {
                        quitDialog.dismiss();
                        if (index == quitDialog.OK) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    }
                });
            }
            quitDialog.show();
        }
    }
}
