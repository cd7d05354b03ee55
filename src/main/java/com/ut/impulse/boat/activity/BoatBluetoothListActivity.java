/*
 * Lets the user pick a rowing machine over Bluetooth LE, then sends them to the workout or room
 * flow chosen by the "isEnter" extra. Each scan result goes into one of two lists: devices whose
 * name contains "KMRow" go to the history list, and all others go to the new-devices list. Only a
 * tap in the history list starts a connection through the InputSystemManager singleton. The
 * outcome arrives in onBlueToothConnectStateChanged, which either starts a ride screen under
 * RIDE_FINISH or sends a socket message whose reply is handled in onMessage. Scanning state is
 * shared through mScanning and the mHandler timeout, and the connection listener must be
 * registered again when a ride screen returns.
 */
package com.ut.impulse.boat.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.ut.impulse.R;
import com.ut.impulse.activity.CoursePlayActivity;
import com.ut.impulse.activity.FreeRunningActivity;
import com.ut.impulse.activity.LessRunningActivity;
import com.ut.impulse.activity.OnlineEventsPlayActivity;
import com.ut.impulse.activity.RunningCycleActivity;
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.base.BaseRidingActivity;
import com.ut.impulse.bluetooth.InputSystemManager;
import com.ut.impulse.bluetooth.LeDeviceListAdapter;
import com.ut.impulse.boat.activity.personal.BoatRacingCreateRoomActivity;
import com.ut.impulse.boat.activity.personal.BoatRacingRidingActivity;
import com.ut.impulse.interfaces.ProductType;
import com.ut.impulse.personal.model.BaseResultBean;
import com.ut.impulse.socket.common.Message;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.MPermissionUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.view.MyListView;
import com.ut.impulse.view.QuitDialog;

import java.io.Serializable;
import java.util.HashMap;

public class BoatBluetoothListActivity extends BaseRidingActivity implements InputSystemManager.BlueToothConnectStateEvevtListener, View.OnClickListener {

    /**
     * Request code for the system enable-Bluetooth dialog; onActivityResult closes this screen if
     * that dialog is cancelled.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    protected InputSystemManager inputSystemManager;
    // Stops scanning after 20 seconds.
    private static final long SCAN_PERIOD = 20000;
    /**
     * FINISH and RIDE_FINISH are request codes checked in onActivityResult; every ride screen
     * started after a successful connection uses RIDE_FINISH.
     */
    private static final int FINISH = 1101;
    private static final int RIDE_FINISH = 1103;
    /**
     * Set by toOpenBluetooth and onActivityResult; the search checkbox only scans while this is
     * true and otherwise calls toOpenBluetooth again.
     */
    private boolean isOpenBluetooth;
    private LeDeviceListAdapter mLeDeviceListAdapter;
    private ListView mListView;
    /**
     * True between startLeScan and stopLeScan; item taps, onPause and the connection handler read
     * it so that a running scan is stopped before connecting or leaving.
     */
    private boolean mScanning;
    private Handler mHandler;
    private QuitDialog dialog;
    private ProgressDialog progressDialog;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    private CheckBox cbxScan;
    /**
     * Backs lvHistoryDevices and receives only scanned devices whose name contains "KMRow";
     * mLeDeviceListAdapter receives every other device.
     */
    private LeDeviceListAdapter rowDeviceListAdapter;
    private BluetoothAdapter mBluetoothAdapter;
    @InjectView(R.id.lv_history_devices)
    MyListView lvHistoryDevices;
    /**
     * The device last tapped in the history list; the success routing and onMessage read its
     * address and name, so it must be set before a connection or room reply arrives.
     */
    BluetoothDevice device;
    /**
     * The "isEnter" extra; onBlueToothConnectStateChanged switches on it to choose where a
     * successful connection leads, and cancelReconnect checks it.
     */
    String enter;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_bluetooth_list;
    }

    @Override
    protected void superBaseInit() {
        // toOpenBluetooth runs before iniView because iniView ends by checking the search box,
        // which needs isOpenBluetooth and mBluetoothAdapter to start a scan.
        tvHint.setText("划船设备");
        toOpenBluetooth();

        iniView();
    }

    private void iniView() {
        mHandler = new Handler();
        // Read once here; every later routing decision uses this value, not the intent.
        enter = getIntent().getStringExtra("isEnter");
        mListView = (ListView) findViewById(R.id.new_devices);

        // Two adapters let the scan callback keep rowing devices apart from everything else it
        // sees.
        mLeDeviceListAdapter = new LeDeviceListAdapter(this);
        rowDeviceListAdapter = new LeDeviceListAdapter(this);
        mListView.setAdapter(mLeDeviceListAdapter);
        lvHistoryDevices.setAdapter(rowDeviceListAdapter);

        inputSystemManager = InputSystemManager.getInstance();
        // From now on this screen receives connection state changes from the shared manager; the
        // listener is removed on success, on room failures, on re-login and on destroy.
        inputSystemManager.registerBlueToothConnectStateEvevtListener(this);
        lvHistoryDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // A running scan is stopped before connecting; stopping also runs scanResult,
                // which may show the location prompt.
                if (mScanning) {
                    scanLeDevice(false);
                }


                // A null result means there is no device at that position, so the tap is ignored.
                device = rowDeviceListAdapter.getDevice(position);
                if (device == null) {
                    return;
                }

                // A device with no name, or one whose name lacks "KMRow", is refused with a toast
                // instead of being connected.
                if (device.getName() != null && device.getName().contains("KMRow")) {

                    // The dialog is built on the first tap and reused after that. It cannot be
                    // dismissed by touch, and its cancel button aborts the pending connection
                    // through the manager.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(BoatBluetoothListActivity.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage(getString(R.string.connecting));
                        progressDialog.setCancelable(false);
                        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel_connecting), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                inputSystemManager.cancelConnect();
                            }
                        });
                    }
                    progressDialog.show();
                    Log.d(TAG, "onItemClick: " + device.getAddress());
                    // Connecting is asynchronous; the result comes back through
                    // onBlueToothConnectStateChanged, which dismisses this dialog on failure or
                    // success.
                    inputSystemManager.initWithContext(getApplicationContext(), device.getAddress());

                } else {
                    toast("请连接划船设备的蓝牙！");
                }

            }
        });

        // Devices in the other list are never connected; a tap only stops the scan and asks the
        // user to choose a rowing device.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long id) {
                if (mScanning) {
                    scanLeDevice(false);
                }
                toast("请连接划船设备的蓝牙！");

            }
        });
        cbxScan = (CheckBox) findViewById(R.id.cbx_search_bluetooth);
        // The box works as a toggle keyed on mScanning, not on isChecked. If no scan is running,
        // the other-devices list is cleared and a new scan starts; if one is running, it is
        // stopped.
        cbxScan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isOpenBluetooth) {
                    toOpenBluetooth();
                } else {
                    if (!mScanning) {
                        mListView.setVisibility(View.VISIBLE);
                        mLeDeviceListAdapter.clear();
                        scanLeDevice(true);
                        cbxScan.setText(R.string.stop_searching);
                    } else {
                        scanLeDevice(false);
                        cbxScan.setText(R.string.search_again);
                    }

                }
            }
        });
        // Changing the checked state fires the listener above, so opening the screen starts the
        // first scan when Bluetooth is available.
        cbxScan.setChecked(true);
        ImageView mFinishButton = (ImageView) findViewById(R.id.ib_finsh_list);
        mFinishButton.setOnClickListener(this);
    }

    @Override
    public void onMessage(Message message) {
        switch (message.getSign()) {
            case 10101:
                //创建房间webSocket返回
                BaseResultBean baseResultBean = JsonUtil.parseObject(message.getData().toString(), BaseResultBean.class);
                if (baseResultBean != null) {
                    // Code 200 opens the room screen as host with the connected device. Code 201
                    // drops the listener and the device and then closes. Codes 500 and 501 only
                    // log and show a toast, leaving this screen open; any other code does nothing.
                    if (baseResultBean.getCode() == 200) {
                        Logger.t(TAG).d("创建房间成功！");
                        Intent intent = new Intent(this, BoatRacingCreateRoomActivity.class).putExtra("isHost", true);
                        intent.putExtra("address",device.getAddress());
                        intent.putExtra("name",device.getName());
                        startActivity(intent);
                        finish();
                    } else if(baseResultBean.getCode() == 201){
                        toast("创建房间失败！");
                        inputSystemManager.unRegisterBlueToothConnectStateEvevtListener(this);
                        inputSystemManager.disconnectDevice();
                        finish();
                    }else if (baseResultBean.getCode() == 500) {
                        Logger.t(TAG).d("用户未登录");
                        toast("用户未登录！");
                    } else if (baseResultBean.getCode() == 501) {
                        Logger.t(TAG).d("用户在其他房间内");
                        toast("您已经在其他房间内！");
                    }
                }
                break;
            case 10108:
                BaseResultBean joinBean = JsonUtil.parseObject(message.getData().toString(), BaseResultBean.class);
                if (joinBean != null) {
                    Logger.t(TAG).d(joinBean.getMsg().toString());
                    // Every code other than 200 counts as a failure, so the device is released and
                    // the screen closes.
                    if (joinBean.getCode() == 200) {
                        startActivity(new Intent(this, BoatRacingCreateRoomActivity.class).putExtra("isHost", false));
                        finish();
                    } else {
                        toast("加入房间失败！");
                        inputSystemManager.unRegisterBlueToothConnectStateEvevtListener(this);
                        inputSystemManager.disconnectDevice();
                        finish();
                        Logger.t(TAG).d(joinBean.getMsg());
                    }
                }
                break;
            case 4:
                //重连进入房间成功回复
                BaseResultBean reconnectBean = JsonUtil.parseObject(message.getData().toString(), BaseResultBean.class);
                // A null bean or any code other than 200 is a failure. The server gets a reconnect
                // ack that carries this screen's "reconnect" extra (0 when the extra is absent),
                // and then the device is released.
                if(reconnectBean!=null&&reconnectBean.getCode()==200){
                    startActivity(new Intent(this, BoatRacingRidingActivity.class).putExtra("reconnect",true)
                    .putExtra("address",device.getAddress()).putExtra("name",device.getName()));
                    finish();
                }else{
                    toast("重新进入房间失败！");
                    HashMap<String,Object> params = new HashMap<>();
                    params.put("reconnect",getIntent().getIntExtra("reconnect",0));
                    UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(), (short) 4, (byte) 5);
                    inputSystemManager.unRegisterBlueToothConnectStateEvevtListener(this);
                    inputSystemManager.disconnectDevice();
                    finish();
                }
                break;
        }
    }

    /**
     * Checks that the device supports BLE, then fetches the adapter from BluetoothManager;
     * isOpenBluetooth ends up true exactly when an adapter exists.
     */
    private void toOpenBluetooth() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            toast(res.getString(R.string.ble_not_supported));
            isOpenBluetooth = false;
            finish();
        }

        // Initializes a Bluetooth adapter.  For API level 18 and above, get a reference to
        // BluetoothAdapter through BluetoothManager.
        BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            toast(res.getString(R.string.ble_not_supported));
            isOpenBluetooth = false;
        } else {
            isOpenBluetooth = true;
        }
    }

    @Override
    public void onClick(View view) {
        // The close button tells the server that a pending reconnect is abandoned before the
        // screen finishes.
        switch (view.getId()) {
            case R.id.ib_finsh_list:
                cancelReconnect();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A back press runs the same reconnect cancellation as the close button.
        cancelReconnect();
        super.onBackPressed();
    }

    /**
     *  断线重连取消
     *
     */
    private void cancelReconnect() {

        // Only the "personalReconnect" entry mode sends the ack, with reconnect set to 0; every
        // other mode closes without notifying the server.
        if (enter.equals("personalReconnect")) {
            HashMap<String,Object> params = new HashMap<>();
            params.put("reconnect",0);
            UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(), (short) 4, (byte) 5);
        }
    }

    private void scanLeDevice(final boolean enable) {
        // When starting, a stop task is posted to run SCAN_PERIOD (20 s) later before the scan
        // begins. When stopping, the scan ends at once. Both stop paths reset the button label and
        // call scanResult.
        if (enable) {
            // Stops scanning after a pre-defined scan period.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScanning = false;
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    cbxScan.setText(R.string.search);
                    scanResult();

                }
            }, SCAN_PERIOD);

            mScanning = true;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            cbxScan.setText(R.string.search);
            scanResult();
        }


    }

    /**
     * Only the other-devices count is checked, so rowing devices in the history list do not stop
     * the prompt. For example, a scan that finds one "KMRow" device and nothing else, with
     * location services off, still shows the dialog.
     */
    private void scanResult() {
        Logger.e("getCount", "===============" + mLeDeviceListAdapter.getCount() + "");
        if (mLeDeviceListAdapter.getCount() == 0) {
            if (!MPermissionUtil.isGpsEnable(this)) {
                // 转到手机设置界面，用户设置GPS
                if (dialog == null) {
                    // The dialog is built once. OK opens the system location settings, and either
                    // choice dismisses it.
                    dialog = new QuitDialog(this, false);
                    dialog.setTvDialogTitle("为了搜索更准确，是否开启位置服务?");
                    dialog.setOnClickListener(new QuitDialog.OnClickListener() {
                        @Override
                        public void onClick(int choice) {
                            if (choice == dialog.OK) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                            dialog.dismiss();
                        }
                    });
                }
                dialog.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Ensures Bluetooth is enabled on the device.  If Bluetooth is not currently enabled,
        // fire an intent to display a dialog asking the user to grant permission to enable it.
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }

        }
        // Rebinds the new-devices list on each resume; onPause cleared its adapter.
        mListView.setAdapter(mLeDeviceListAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The checks run one after another rather than as one chain, so a single result can match
        // several of them.
        if (resultCode == Activity.RESULT_OK && requestCode == FINISH) {
            finish();
        }
        // A ride screen returning RESULT_OK keeps this screen only when "state" is 28, and then
        // the listener is registered again because it was removed on connect. For example, state
        // 5, or a missing state read as -1, closes this screen. Any non-OK ride result also
        // re-registers the listener.
        if (resultCode == Activity.RESULT_OK && requestCode == RIDE_FINISH) {
            if (data.getIntExtra("state", -1) != 28) {
                finish();
            } else {
                inputSystemManager.registerBlueToothConnectStateEvevtListener(this);
            }
        } else if (requestCode == RIDE_FINISH) {
            inputSystemManager.registerBlueToothConnectStateEvevtListener(this);
        }
        // A cancelled enable request closes the screen and skips super. An OK result for request
        // 3011 closes it. Every other result, ride results included, sets isOpenBluetooth to true.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED) {
            isOpenBluetooth = false;
            finish();
            return;
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3011) {
            finish();
        } else {
            isOpenBluetooth = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a running scan, empties the other-devices list and removes every pending handler
        // task, so the scan timeout cannot fire after the screen leaves the foreground.
        if (mScanning) {
            scanLeDevice(false);
        }
        mLeDeviceListAdapter.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // Removes the Bluetooth ack handler from the shared connector, then stops listening for
        // connection state; disconnect does not close the device connection itself.
        UtApplication.getInstance().getConnectorStartup().removeBlueACK();
        disconnect();
        super.onDestroy();
    }
    /**
     * Unregisters only when iniView has already fetched the manager, so it can be called before
     * setup without touching a null field.
     */
    public void disconnect() {

        if (inputSystemManager != null) {
            inputSystemManager.unRegisterBlueToothConnectStateEvevtListener(this);
        }
    }

    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (device.getName() != null && device.getName().contains("KMRow")) {
                                rowDeviceListAdapter.addDevice(device);
                                rowDeviceListAdapter.notifyDataSetChanged();
                            } else {
                                mLeDeviceListAdapter.addDevice(device);
                                mLeDeviceListAdapter.notifyDataSetChanged();
                            }

                        }
                    });
                }
            };

    @Override
    public void onBlueToothConnectStateChanged(int state) {

        Log.d(TAG, "onBlueToothConnectState=" + state);
        // States -3, -2 and 0 count as failure: a toast appears, the progress dialog closes and
        // the screen stays open for another try. State 2 is success. Any other state is only
        // logged.
        switch (state) {
            case -3:
            case -2:
            case 0:
                ToastUtils.showShortToast(this, getString(R.string.ble_connected_failed));
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                break;

            case 2:
                // The listener is removed on success so that later state changes do not reach this
                // screen during a ride; onActivityResult adds it back under RIDE_FINISH.
                inputSystemManager.unRegisterBlueToothConnectStateEvevtListener(this);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The ride modes ("Online", "homeless", "settingless", "coachCourse", "freeride")
                // start a screen for RIDE_FINISH, passing the device plus the extras this screen
                // was opened with. The room modes ("personal", "personaljoin",
                // "personalReconnect") send a socket message and wait for onMessage. Any other
                // value does nothing more.
                switch (enter) {
                    case "Online":
                        Intent online = new Intent(this, OnlineEventsPlayActivity.class);
                        online.putExtra("address", device.getAddress());
                        online.putExtra("name", device.getName());
                        online.putExtra(ProductType.TypeStr, ProductType.Boat);
                        online.putExtra("onlineData", getIntent().getSerializableExtra("onlineData"));
                        startActivityForResult(online, RIDE_FINISH);
                        break;
                    case "homeless":
                        Intent cycIntent = new Intent(this, RunningCycleActivity.class);
                        Bundle cycleBundle = new Bundle();
                        cycleBundle.putString("address", device.getAddress());
                        cycleBundle.putString("name", device.getName());
                        cycleBundle.putSerializable("customList", (Serializable) getIntent().getExtras().get("customList"));
                        cycleBundle.putInt("max", getIntent().getExtras().getInt("max"));
                        cycleBundle.putSerializable("valueEnd", (Serializable) getIntent().getExtras().get("valueEnd"));
                        cycleBundle.putInt(ProductType.TypeStr, ProductType.Boat);
                        cycIntent.putExtras(cycleBundle);
                        // These branches stop the scan directly instead of through scanLeDevice,
                        // so neither scanResult nor the label reset runs here.
                        if (mScanning) {
                            mBluetoothAdapter.stopLeScan(mLeScanCallback);
                            mScanning = false;
                        }
                        startActivityForResult(cycIntent, RIDE_FINISH);
                        break;
                    case "settingless":
                        Intent lessIntent = new Intent(this, LessRunningActivity.class);
                        Bundle lessBundle = new Bundle();
                        lessBundle.putString("address", device.getAddress());
                        lessBundle.putString("name", device.getName());
                        lessBundle.putString("time", getIntent().getStringExtra("time"));
                        lessBundle.putInt(ProductType.TypeStr, ProductType.Boat);
                        lessIntent.putExtras(lessBundle);
                        if (mScanning) {
                            mBluetoothAdapter.stopLeScan(mLeScanCallback);
                            mScanning = false;
                        }
                        startActivityForResult(lessIntent, RIDE_FINISH);
                        break;
                    case "coachCourse":
                        Intent course = new Intent(this, CoursePlayActivity.class);
                        course.putExtra("address", device.getAddress());
                        course.putExtra("name", device.getName());
                        course.putExtra("courseUrl", getIntent().getStringExtra("courseUrl"));
                        course.putExtra("courseId", getIntent().getIntExtra("courseId", 0));
                        course.putExtra("courseObj", getIntent().getStringExtra("courseObj"));
                        startActivityForResult(course, RIDE_FINISH);
                        break;
                    case "freeride":
                        Intent freeIntent = new Intent(this, FreeRunningActivity.class);
                        Bundle freeBundle = new Bundle();
                        freeBundle.putString("address", device.getAddress());
                        freeBundle.putInt(ProductType.TypeStr, ProductType.Boat);
                        freeBundle.putString("name", device.getName());
                        freeIntent.putExtras(freeBundle);

                        if (mScanning) {
                            mBluetoothAdapter.stopLeScan(mLeScanCallback);
                            mScanning = false;
                        }
                        startActivityForResult(freeIntent, RIDE_FINISH);

                        break;
                    case "personal":
                        //创建房间通知
                        UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10101, (byte) 4);//房主创建房间
                        break;
                    case "personaljoin":
                        //加入房间
                        HashMap<String, Object> params = new HashMap<>();
                        // The room number comes from this screen's "rno" extra; the answer arrives
                        // as sign 10108.
                        params.put("rno", getIntent().getStringExtra("rno"));
                        UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(),
                                (short) 10108, (byte) 4);
                        break;
                    case "personalReconnect":
                        HashMap<String,Object> reconnectRoom = new HashMap<>();
                        // The default here is 1, while the failure path in onMessage falls back to
                        // 0; the answer arrives as sign 4.
                        reconnectRoom.put("reconnect",getIntent().getIntExtra("reconnect",1));
                        UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(reconnectRoom).toString(),
                                (short) 4, (byte) 5);
                        break;
                }

                break;

        }
    }

    @Override
    public void closeSocket() {

    }

    @Override
    public void startSocket() {
        // Passes this activity to the application's setListener as both arguments.
        UtApplication.getInstance().setListener(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds tvHint and lvHistoryDevices through the generated
        // BoatBluetoothListActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    @Override
    public void reLogin() {
        // Releases the connection listener and the device before the base re-login flow runs.
        inputSystemManager.unRegisterBlueToothConnectStateEvevtListener(this);
        inputSystemManager.disconnectDevice();
        super.reLogin();

    }

}
