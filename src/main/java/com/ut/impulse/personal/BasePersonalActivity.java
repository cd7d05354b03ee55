/*
 * Base for screens that need a live link to a Bluetooth input device through the shared
 * InputSystemManager singleton. superBaseInit reads the device address and name from the launching
 * intent, falling back to the manager's values. It then acts on the manager's current state and
 * only afterwards registers this activity for state callbacks. onBlueToothConnectStateChanged
 * turns each reported state into a reconnect attempt, a toast, the shared quit dialog or the
 * connectState hook, posting UI work through runOnUiThread. Subclasses supply cancelConnect and
 * may override connectState, and reLogin disconnects before the parent's relogin runs.
 */
package com.ut.impulse.personal;

import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.ut.impulse.R;
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.base.BaseRidingActivity;
import com.ut.impulse.bluetooth.InputSystemManager;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.view.QuitDialog;

import java.util.HashMap;

public abstract class BasePersonalActivity extends BaseRidingActivity implements InputSystemManager.BlueToothConnectStateEvevtListener {
    QuitDialog dialog;
    protected InputSystemManager inputSystemManager;
    /**
     * Counts disconnect reports and is only ever incremented, so the first three (0, 1, 2) try to
     * reconnect and every later one shows the quit dialog.
     */
    private int connectTimes = 0;
    private String mDevicesAddress;
    private String mDevicesName;
    @Override
    protected void superBaseInit() {
        inputSystemManager = InputSystemManager.getInstance();
        // The launching intent must carry an extras bundle; a missing address or name key yields
        // null and falls back to the manager's stored value below.
        mDevicesAddress = getIntent().getExtras().getString("address");
        mDevicesName = getIntent().getExtras().getString("name");
        if(mDevicesAddress == null) mDevicesAddress = inputSystemManager.getDevicesAddress();
        if(mDevicesName == null) mDevicesName = inputSystemManager.getDevicesAddress();
        // Connected, or any of the other state codes listed, runs connectState at once.
        // Disconnected goes through the callback handler and so counts toward connectTimes. Any
        // other state waits for a later callback.
        if(inputSystemManager.getState() == BluetoothProfile.STATE_CONNECTED|| inputSystemManager.getState() == 9528 || inputSystemManager.getState()==9527 || inputSystemManager.getState()==100099){
            connectState();
        }else if(inputSystemManager.getState() ==BluetoothProfile.STATE_DISCONNECTED ){
            onBlueToothConnectStateChanged(BluetoothProfile.STATE_DISCONNECTED);
        }

        // Registering after the check above means the current state is handled once here, and
        // later changes arrive only through the callback.
        inputSystemManager.registerBlueToothConnectStateEvevtListener(this);
    }

    public String getDevicesAddress() {
        return mDevicesAddress;
    }

    @Override
    public void onBlueToothConnectStateChanged(int status) {
        Log.d(TAG, "onBlueToothConnectStateChanged=" + status);
        if (status == BluetoothProfile.STATE_DISCONNECTED) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast(BasePersonalActivity.this, getString(R.string.ble_connecting));
                }
            });
            // Example: on the first disconnect connectTimes is 0, so reConnectBlueTooth is tried,
            // and if it returns false the manager is reinitialised with the stored address; on the
            // fourth, connectTimes is 3 and the dialog is shown instead.
            if (connectTimes < 3) {
                if (!inputSystemManager.reConnectBlueTooth())
                    inputSystemManager.initWithContext(getApplicationContext(), mDevicesAddress);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is built once and shared with the -3 branch; the isShowing
                        // check stops a repeated event from showing it a second time.
                        if (dialog == null) {
                            dialog = new QuitDialog(BasePersonalActivity.this, true);
                            dialog.setTvDialogTitle(getString(R.string.ble_disconnected), 1, getString(R.string.determine));
                            dialog.setOnClickListener(new QuitDialog.OnClickListener() {
                                @Override
                                public void onClick(int which) {
                                    dialog.dismiss();
                                    cancelConnect();
                                }
                            });

                        }
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                });

            }
            // Incremented after the decision, so the comparison above always sees only the earlier
            // disconnects.
            connectTimes++;
        } else if (status == BluetoothProfile.STATE_CONNECTED) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    connectState();
                }
            });
        } else if (status == -2) {
            // Status -2 only shows a toast; no reconnect is attempted and connectTimes is left
            // unchanged.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast(BasePersonalActivity.this, getString(R.string.ble_is_not));
                }
            });
        } else if (status == -3) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Status -3 skips reconnecting and goes straight to the shared quit dialog,
                    // whose confirm button dismisses it and calls cancelConnect.
                    if (dialog == null) {
                        dialog = new QuitDialog(BasePersonalActivity.this, true);
                        dialog.setTvDialogTitle(getString(R.string.ble_disconnected), 1, getString(R.string.determine));
                        dialog.setOnClickListener(new QuitDialog.OnClickListener() {
                            @Override
                            public void onClick(int which) {
                                dialog.dismiss();
                                cancelConnect();
                            }
                        });

                    }
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }

                }
            });

        }
    }

    /**
     * Empty hook for the connected case, called directly from superBaseInit or on the UI thread
     * from the callback; subclasses override it.
     */
    public void connectState(){

    }
    @Override
    public void closeSocket() {

    }

    @Override
    public void startSocket() {
        // Hands this activity to the application object as its listener.
        UtApplication.getInstance().setListener(this, BasePersonalActivity.this);
    }

    @Override
    public void reconnectDialog(int type) {
        // Builds the JSON body {"reconnect":1} and sends it through the application's connector
        // with the fixed short and byte arguments; the type argument does not change the message.
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("reconnect", 1);
        UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(dataMap).toString(), (short) 4, (byte) 5);
    }

    //解绑
    public void disconnect() {
        // The null check covers calls made before superBaseInit has set the manager.
        if(inputSystemManager!=null){
            inputSystemManager.unRegisterBlueToothConnectStateEvevtListener(this);
            inputSystemManager.disconnectDevice();
        }
    }

    /**
     * Unlike disconnect, this leaves the device link open and only stops this activity's
     * callbacks.
     */
    public void unRegisterBle(){
        //移除监听
        if(inputSystemManager!=null){
            inputSystemManager.unRegisterBlueToothConnectStateEvevtListener(this);
        }

    }


    public abstract void cancelConnect();
    /**
     * 重登陆
     */
    @Override
    public void reLogin() {
        // Dropping the device and the callback registration first means no state events reach this
        // activity while the parent's relogin runs.
        disconnect();
        super.reLogin();
    }
}
