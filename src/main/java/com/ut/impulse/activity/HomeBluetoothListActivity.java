/*
 * Lists nearby Bluetooth LE devices so the user can pick the bike, connect to it, and go on to
 * whichever screen the "isEnter" extra asks for. A timed LE scan sorts each result into one of two
 * adapters: names containing the bike model string go to the history list, everything else to the
 * new-devices list. Tapping a bike entry starts a connection through the shared
 * InputSystemManager. Its state callback then either opens a riding activity for a result or sends
 * a room request over the socket connector, and onMessage handles that reply. The mScanning flag
 * and the Handler keep the scan, its timeout and the checkbox label in step.
 */
package com.ut.impulse.activity;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.ut.impulse.R;
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.base.BaseRidingActivity;
import com.ut.impulse.bluetooth.InputSystemManager;
import com.ut.impulse.bluetooth.LeDeviceListAdapter;
import com.ut.impulse.personal.PersonalRacingCreateRoomActivity;
import com.ut.impulse.personal.PersonalRacingRidingActivity;
import com.ut.impulse.personal.model.BaseResultBean;
import com.ut.impulse.socket.common.Message;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.MPermissionUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.view.MyListView;
import com.ut.impulse.view.QuitDialog;

import java.io.Serializable;
import java.util.HashMap;

//主界面的蓝牙设备列表
public class HomeBluetoothListActivity extends BaseRidingActivity implements InputSystemManager.BlueToothConnectStateEvevtListener{
    // 蓝牙请求码
    private static final int REQUEST_ENABLE_BT = 1;
    // 10秒后停止查找搜索.
    private static final long SCAN_PERIOD = 10000;
    /**
     * A RESULT_OK returned for this request code closes the screen in onActivityResult.
     */
    private static final int FINISH = 1101;
    /**
     * Request code for every riding activity started from onBlueToothConnectStateChanged; its
     * result decides whether this list closes or starts listening to the bike again.
     */
    private static final int RIDE_FINISH = 1103;
    @InjectView(R.id.lv_history_devices)
    MyListView lvHistoryDevices;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * True while an LE scan runs. The scan timeout, a manual stop and three of the ride-launch
     * branches clear it. The checkbox handler reads it to choose between starting and stopping a
     * scan.
     */
    private boolean mScanning;
    /**
     * Created in iniView and bound to the calling thread's looper; it carries the delayed scan
     * stop, and onPause empties it so that stop cannot fire while paused.
     */
    private Handler mHandler;
    @InjectView(R.id.cbx_search_bluetooth)
    CheckBox cbxSearchBluetooth;
    @InjectView(R.id.new_devices)
    MyListView lvNewDevices;
    protected InputSystemManager inputSystemManager;
    /**
     * The bike the user last tapped in the history list; the connect-state and message handlers
     * read its address and name when opening the next screen, so a tap must have set it first.
     */
    BluetoothDevice device;
    /**
     * Holds the devices that do not match the bike name; it is cleared before each new scan and on
     * pause.
     */
    private LeDeviceListAdapter mLeDeviceListAdapter;
    /**
     * Holds the devices whose name matches the bike model; nothing in this class clears it, so
     * bikes found earlier stay listed across scans and pauses.
     */
    private LeDeviceListAdapter bikeDeviceListAdapter;
    /**
     * Created on the first bike tap and reused after that; its cancel button asks the manager to
     * cancel the connection attempt.
     */
    private ProgressDialog progressDialog;
    /**
     * Whether a Bluetooth adapter is usable. toOpenBluetooth and onActivityResult set it; while it
     * is false, the checkbox looks for an adapter again instead of scanning.
     */
    private boolean isOpenBluetooth;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Location prompt, built once in scanResult and shown again on later empty scans.
     */
    private QuitDialog dialog;
    /**
     * Entry mode read from the "isEnter" extra; it picks the step after a successful connection
     * and decides whether leaving sends the reconnect cancel.
     */
    String enter;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_bluetooth_list;
    }


    /**
     * The Bluetooth check runs before iniView, so isOpenBluetooth is already set when iniView
     * checks the box and the listener decides whether to scan.
     */
    @Override
    protected void superBaseInit() {
        toOpenBluetooth();
        iniView();
    }

    private void iniView(){
        // The history list is labelled as bike devices because only names matching the bike model
        // are added to its adapter.
        tvHint.setText("单车设备");
        enter = getIntent().getStringExtra("isEnter");
        mLeDeviceListAdapter = new LeDeviceListAdapter(this);
        bikeDeviceListAdapter = new LeDeviceListAdapter(this);
        lvNewDevices.setAdapter(mLeDeviceListAdapter);
        lvHistoryDevices.setAdapter(bikeDeviceListAdapter);
        mHandler = new Handler();
        inputSystemManager = InputSystemManager.getInstance();
        // Registering makes this activity receive connect-state changes; several later branches
        // unregister it before leaving or launching a ride.
        inputSystemManager.registerBlueToothConnectStateEvevtListener(this);

        lvHistoryDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                // The running scan is stopped before connecting; scanLeDevice(false) also resets
                // the checkbox label and may show the location prompt.
                if (mScanning) {
                    scanLeDevice(false);
                }
                device = bikeDeviceListAdapter.getDevice(position);
                if (device == null) return;
                // Only names containing the bike model string start a connection; a null name or
                // any other name just shows a toast.
                if (device.getName() != null && device.getName().contains("KM1930")) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(HomeBluetoothListActivity.this);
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
                    Log.d(TAG, "onItemClick: "+device.getAddress());
                    // The result arrives later through onBlueToothConnectStateChanged, which
                    // dismisses this dialog on failure or on success.
                    inputSystemManager.initWithContext(getApplicationContext(), device.getAddress());
                } else {
                    toast("请连接单车设备的蓝牙！");
                }
            }
        });
        // The new-devices list only ever holds non-bike devices, so a tap there stops scanning and
        // asks for a bike instead of connecting.
        lvNewDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                if (mScanning) {
                    scanLeDevice(false);
                }
                toast("请连接单车设备的蓝牙！");
            }
        });
        // The checkbox works as a start/stop button: it reads mScanning, not isChecked, so each
        // change flips the scan state. For example, the first change with no scan running clears
        // the list and starts a 10-second scan, and a second change before the timeout stops it
        // and shows the search-again label.
        cbxSearchBluetooth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no adapter found, the toggle repeats the adapter check instead of scanning;
                // the user has to toggle again to scan.
                if (!isOpenBluetooth) {
                    toOpenBluetooth();
                } else {
                    if (!mScanning) {
                        // Shows the new-devices list and clears its old entries before starting,
                        // so each scan lists only fresh non-bike results.
                        lvNewDevices.setVisibility(View.VISIBLE);
                        mLeDeviceListAdapter.clear();
                        scanLeDevice(true);
                        cbxSearchBluetooth.setText(R.string.stop_searching);
                    } else {
                        scanLeDevice(false);
                        cbxSearchBluetooth.setText(R.string.search_again);
                    }
                }
            }
        });
        // setChecked fires the listener above only if the state actually changes, which starts the
        // first scan when the screen opens.
        cbxSearchBluetooth.setChecked(true);
    }
    /**
     * Handles socket replies by sign: 4 is the reconnect reply, 10001 the create-room reply and
     * 10008 the join-room reply. Each success opens the next screen and finishes this one; the
     * reconnect and create branches read device, so a bike must have been tapped and connected
     * first.
     */
    @Override
    public void onMessage(Message message) {
        switch (message.getSign()) {
            case 4:
                //重连
                BaseResultBean reconnectBean = JsonUtil.parseObject(message.getData().toString(), BaseResultBean.class);
                // Only code 200 counts as success; a failed parse or any other code takes the
                // failure path.
                if (reconnectBean != null && reconnectBean.getCode() == 200) {
                    startActivity(new Intent(HomeBluetoothListActivity.this, PersonalRacingRidingActivity.class).putExtra("reconnect",true).putExtra("address",device.getAddress()).putExtra("name",device.getName()));
                    finish();
                }else {
                    toast("重新进入房间失败！");
                    //告别重连中已踢出房间的后台
                    HashMap<String, Object> params = new HashMap<>();
                    // Echoes the incoming reconnect extra, or 0 if it is absent, with sign 4 and
                    // type 5, the same pair the reconnect request itself uses.
                    params.put("reconnect",getIntent().getIntExtra("reconnect",0));
                    UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(), (short) 4, (byte) 5);
                    // No ride follows, so the activity stops listening and drops the bike link
                    // before closing.
                    inputSystemManager.unRegisterBlueToothConnectStateEvevtListener(HomeBluetoothListActivity.this);
                    inputSystemManager.disconnectDevice();
                    finish();
                }
                break;
            case 10001:
                BaseResultBean baseResultBean = JsonUtil.parseObject(message.getData().toString(), BaseResultBean.class);
                if (baseResultBean != null) {
                    // Codes 200, 201, 500 and 501 are handled; any other code is ignored and the
                    // screen stays open.
                    if (baseResultBean.getCode() == 200) {
                        Logger.t(TAG).d("创建房间成功！");
                        // Opens the room screen as host and passes the bike address and name
                        // along.
                        Intent intent = new Intent(this,PersonalRacingCreateRoomActivity.class).putExtra("isHost",true);
                        intent.putExtra("address",device.getAddress());
                        intent.putExtra("name",device.getName());
                        startActivity(intent);
                        finish();
                    } else if (baseResultBean.getCode() == 201) {
                        toast("创建房间失败！");
                        // A failed create both unregisters and disconnects the bike before
                        // closing.
                        inputSystemManager.unRegisterBlueToothConnectStateEvevtListener(this);
                        inputSystemManager.disconnectDevice();
                        finish();
                    } else if (baseResultBean.getCode() == 500) {
                        Logger.t(TAG).d("用户未登录");
                        toast("用户未登录！");
                    } else if (baseResultBean.getCode() == 501){
                        Logger.t(TAG).d("用户在其他房间内");
                        toast("您已经在其他房间内！");
                    }
                }
                break;
            case 10008:
                // The join message text is logged before the code is checked, so getMsg must not
                // be null here.
                BaseResultBean joinBean = JsonUtil.parseObject(message.getData().toString(), BaseResultBean.class);
                if (joinBean != null) {
                    Logger.t(TAG).d(joinBean.getMsg().toString());
                    if (joinBean.getCode() == 200) {
                        // Joining as a guest passes only isHost=false, with no device address or
                        // name.
                        startActivity(new Intent(this, PersonalRacingCreateRoomActivity.class).putExtra("isHost",false));
                        finish();
                    } else {
                        toast("加入房间失败！");
                        // A failed join unregisters the listener but leaves the bike connected,
                        // unlike a failed create.
                        inputSystemManager.unRegisterBlueToothConnectStateEvevtListener(this);
                        finish();
                        Logger.t(TAG).d(joinBean.getMsg());
                    }
                }
                break;

        }
    }
    /**
     * Sets isOpenBluetooth from the hardware. Without the LE feature it shows a toast and calls
     * finish(), but the method does not return there, so the adapter lookup below still runs. A
     * null adapter marks Bluetooth as unavailable. Whether Bluetooth is switched on is checked in
     * onResume, not here.
     */
    private void toOpenBluetooth() {
        // 判断手机是否支持BLE.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            isOpenBluetooth = false;
            finish();
        }
        // 初始化手机蓝牙设备.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            isOpenBluetooth = false;
        } else {
            isOpenBluetooth = true;
        }
    }
    @Override
    public void onBackPressed() {
        // The reconnect cancel is sent before the default back handling closes the screen.
        cancelReconnect();
        super.onBackPressed();
    }

    /**
     * 如果是重连，则手动断开
     */
    private void cancelReconnect(){
        // Only the personalReconnect entry sends anything: reconnect 0 with sign 4 and type 5, the
        // same message the state-2 branch sends with the real reconnect value.
        if (enter.equals("personalReconnect")) {
            //告别重连的后台
            HashMap<String, Object> params = new HashMap<>();
            params.put("reconnect",0);
            UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(), (short) 4, (byte) 5);
        }
    }
    /**
     * Starting a scan posts a stop after SCAN_PERIOD (10000 ms) and then starts the LE scan;
     * stopping cleans up at once. Both stop paths clear mScanning, reset the label and run
     * scanResult. Callers check mScanning first, so a second timeout is not queued while a scan
     * runs.
     */
    private void scanLeDevice(final boolean enable) {
        if (enable) {
            // Stops scanning after a pre-defined scan period.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScanning = false;
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    cbxSearchBluetooth.setText(R.string.search);
                    scanResult();
                }
            }, SCAN_PERIOD);
            mScanning = true;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            cbxSearchBluetooth.setText(R.string.search);
            scanResult();
        }
    }

    /**
     * After a scan, this offers location settings when the non-bike list is empty and location is
     * off. Only mLeDeviceListAdapter is counted. For example, a scan that finds one bike and
     * nothing else while GPS is off gives a count of 0, so the dialog still shows.
     */
    private void scanResult() {
        Logger.e("getCount","==============="+mLeDeviceListAdapter.getCount());
        if (mLeDeviceListAdapter.getCount()==0&&!MPermissionUtil.isGpsEnable(this)){
            if (dialog==null) {
                dialog = new QuitDialog(this,false);
                dialog.setTvDialogTitle("为了搜索更准确，是否开启位置服务?");
                dialog.setOnClickListener(new QuitDialog.OnClickListener() {
                    @Override
                    public void onClick(int i) {
                        // OK opens the system location settings; every choice dismisses the
                        // dialog.
                        if (i == dialog.OK) {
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

    /**
     * Each result is moved to the UI thread before it touches the adapters, because the list
     * adapters and notifyDataSetChanged must run there.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This is the same name rule the history click uses, so the history list holds
                    // only bikes; a device with no name goes to the new-devices list.
                    if (device.getName() != null && device.getName().contains("KM1930")) {
                        bikeDeviceListAdapter.addDevice(device);
                        bikeDeviceListAdapter.notifyDataSetChanged();
                    } else {
                        mLeDeviceListAdapter.addDevice(device);
                        mLeDeviceListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // 蓝牙未开启
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
        // The adapter is attached again here because onPause cleared its contents.
        lvNewDevices.setAdapter(mLeDeviceListAdapter);
    }

    /**
     * These checks are separate ifs, not else-ifs, so one result can pass through several of them.
     * For RIDE_FINISH with RESULT_OK, a state extra of 28 keeps the screen and registers again for
     * connect state; any other value, or a missing extra (-1), closes it. A cancelled enable
     * request closes the screen. Every other result sets isOpenBluetooth to true and calls super,
     * except RESULT_OK for request code 3011, which closes instead. For example, a ride returning
     * RESULT_OK with state 28 registers the listener and marks Bluetooth as available.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == FINISH) {
            finish();
        }
        if (resultCode == Activity.RESULT_OK && requestCode == RIDE_FINISH) {
            // Reads data without a null check, so a riding screen that returns RESULT_OK must also
            // return an intent.
            if (data.getIntExtra("state", -1) != 28) {
                finish();
            } else {
                inputSystemManager.registerBlueToothConnectStateEvevtListener(this);
            }
        }
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED) {
            isOpenBluetooth = false;
            finish();
        } else {
            if (resultCode == RESULT_OK && requestCode == 3011) {
                finish();
            } else {
                isOpenBluetooth = true;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stops any running scan, clears the non-bike list and drops the pending timeout, so nothing
     * scan-related runs while paused; no scan restarts on resume until the checkbox changes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mScanning) {
            scanLeDevice(false);
        }
        mLeDeviceListAdapter.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Removes the connector's Bluetooth ack handling and stops listening for connect state; it
     * does not disconnect the device.
     */
    @Override
    protected void onDestroy() {
        UtApplication.getInstance().getConnectorStartup().removeBlueACK();
        disconnect();
        super.onDestroy();
    }

    @OnClick(R.id.ib_finsh_list)
    public void onViewClicked() {
        // Closing through the button sends the same reconnect cancel as the back key.
        cancelReconnect();
        finish();
    }

    @Override
    public void closeSocket() {

    }

    /**
     * Registers this activity with the application as its listener.
     */
    @Override
    public void startSocket() {
        UtApplication.getInstance().setListener(this,this);
    }

    @Override
    public void reLogin() {
        // The bike link is dropped before the base class runs its re-login flow.
        inputSystemManager.unRegisterBlueToothConnectStateEvevtListener(this);
        inputSystemManager.disconnectDevice();
        super.reLogin();
    }

    /**
     * Only unregisters the listener; the null check covers a destroy that happens before iniView
     * has fetched the manager.
     */
    public void disconnect() {
        if (inputSystemManager!=null){
            inputSystemManager.unRegisterBlueToothConnectStateEvevtListener(this);
        }
    }
    /**
     * States -3, -2 and 0 are treated as a failed connection: a toast is shown and the dialog is
     * closed so another bike can be picked. State 2 moves on according to enter. Any other value
     * is ignored.
     */
    @Override
    public void onBlueToothConnectStateChanged(int state) {
        Log.d(TAG, "onBlueToothConnectState=" + state);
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
                // Stops listening before moving on, so later state changes during the ride do not
                // reach this screen; a RIDE_FINISH result with state 28 registers it again.
                inputSystemManager.unRegisterBlueToothConnectStateEvevtListener(this);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // enter picks the next step. Five values start a riding activity for RIDE_FINISH,
                // and personal, personaljoin and personalReconnect only send a socket request
                // whose reply onMessage handles. An unmatched value does nothing, and the screen
                // stays open.
                switch (enter){
                    case "homeless":
                        Intent intent = new Intent(HomeBluetoothListActivity.this, RunningCycleActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("address", device.getAddress());
                        bundle.putString("name", device.getName());
                        // customList, max and valueEnd are copied unchanged from this screen's own
                        // extras, so the caller has to supply them for this entry.
                        bundle.putSerializable("customList", (Serializable) getIntent().getExtras().get("customList"));
                        bundle.putInt("max", getIntent().getExtras().getInt("max"));
                        bundle.putSerializable("valueEnd", (Serializable) getIntent().getExtras().get("valueEnd"));
                        intent.putExtras(bundle);
                        // The scan is stopped directly rather than through scanLeDevice, so the
                        // label and scanResult are left alone; the Online and coachCourse branches
                        // skip this step.
                        if (mScanning) {
                            mBluetoothAdapter.stopLeScan(mLeScanCallback);
                            mScanning = false;
                        }
                        startActivityForResult(intent, RIDE_FINISH);
                        break;
                    case "freeride":
                        Intent intentFree = new Intent(HomeBluetoothListActivity.this, FreeRunningActivity.class);
                        Bundle bundleFree = new Bundle();
                        bundleFree.putString("address", device.getAddress());
                        bundleFree.putString("name", device.getName());
                        intentFree.putExtras(bundleFree);
                        if (mScanning) {
                            mBluetoothAdapter.stopLeScan(mLeScanCallback);
                            mScanning = false;
                        }
                        startActivityForResult(intentFree, RIDE_FINISH);
                        break;
                    case "Online":
                        Intent intentOnline = new Intent(HomeBluetoothListActivity.this, OnlineEventsPlayActivity.class);
                        intentOnline.putExtra("address",device.getAddress());
                        intentOnline.putExtra("name",device.getName());
                        intentOnline.putExtra("onlineData",getIntent().getSerializableExtra("onlineData"));
                        startActivityForResult(intentOnline,RIDE_FINISH);
                        break;
                    case "coachCourse":
                        Intent intentCourse = new Intent(HomeBluetoothListActivity.this, CoursePlayActivity.class);
                        intentCourse.putExtra("address",device.getAddress());
                        intentCourse.putExtra("name",device.getName());
                        intentCourse.putExtra("courseUrl",getIntent().getStringExtra("courseUrl"));
                        intentCourse.putExtra("courseId",getIntent().getIntExtra("courseId",0));
                        intentCourse.putExtra("courseObj",getIntent().getStringExtra("courseObj"));
                        startActivityForResult(intentCourse,RIDE_FINISH);
                        break;
                    case "settingless":
                        Intent intentLess = new Intent(HomeBluetoothListActivity.this, LessRunningActivity.class);
                        Bundle bundleLess = new Bundle();
                        bundleLess.putString("address", device.getAddress());
                        bundleLess.putString("name", device.getName());
                        bundleLess.putString("time",getIntent().getStringExtra("time"));
                        intentLess.putExtras(bundleLess);
                        if (mScanning) {
                            mBluetoothAdapter.stopLeScan(mLeScanCallback);
                            mScanning = false;
                        }
                        startActivityForResult(intentLess, RIDE_FINISH);
                        break;
                    case "personal":
                        // Sends an empty payload with sign 10001 and type 4; onMessage's 10001
                        // case opens the room as host when the reply code is 200.
                        UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10001, (byte) 4);
                        break;
                    case "personaljoin":
                        //进入房间
                        HashMap<String, Object> params = new HashMap<>();
                        // Passes the room number from the "rno" extra; the reply comes back under
                        // sign 10008.
                        params.put("rno",getIntent().getStringExtra("rno"));
                        UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(), (short) 10008, (byte) 4);
                        break;
                    case "personalReconnect":
                        HashMap<String, Object> reconnect = new HashMap<>();
                        // Sends the reconnect extra, defaulting to 1 here rather than 0 as on the
                        // failure path; the reply comes back under sign 4.
                        reconnect.put("reconnect",getIntent().getIntExtra("reconnect",1));
                        UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(reconnect).toString(), (short) 4, (byte) 5);
                        break;

                }
                break;
        }
    }
}
