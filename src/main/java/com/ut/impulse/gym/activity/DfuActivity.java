/*
 * Runs a firmware-upgrade screen for a BLE pedometer. It fetches the latest version and zip from a
 * server, scans for a nearby matching device, connects through InputSystemManager and asks the
 * device for its version. It then starts the Nordic DFU service with the downloaded zip. Control
 * passes from superBaseInit (version fetch, encrypted query packet) to onViewClicked (scan or
 * upgrade), mLeScanCallback (device found, connect), onBlueToothConnectStateChanged (send the
 * query once ready) and onBlueToothDataValuesChanged (compare versions, enable upgrade). These
 * steps share the found device, the downloaded file, the server version parts and two 20-byte
 * packet buffers. DFU results appear in dfuResultDialog, whose button unregisters the progress
 * listener and resets the screen.
 */
package com.ut.impulse.gym.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.bluetooth.BlueToothJNI;
import com.ut.impulse.bluetooth.InputSystemManager;
import com.ut.impulse.gym.DfuService;
import com.ut.impulse.gym.model.DfuVersionBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.view.LoginDialog;

import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import okhttp3.Call;
import okhttp3.Response;

public class DfuActivity extends BaseUserActivity implements
        InputSystemManager.BlueToothDataValuesChangedListener, InputSystemManager.BlueToothConnectStateEvevtListener {
    protected InputSystemManager inputSystemManager;
    @InjectView(R.id.btn_search)
    Button btnSearch;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.tv_bluetooth_name)
    TextView tvBluetoothName;
    @InjectView(R.id.tv_pedometer_version)
    TextView tvPedometerVersion;
    @InjectView(R.id.rl_pedometer_info)
    RelativeLayout rlPedometerInfo;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_ufd)
    Button btnUfd;
    @InjectView(R.id.pb_connect)
    ProgressBar pbConnect;
    @InjectView(R.id.tv_log)
    TextView tvLog;
    /**
     * False when the device lacks BLE or has no adapter; btn_search rechecks via toOpenBluetooth
     * while it is false.
     */
    private boolean isOpenBluetooth;

    /**
     * Scan timeout in milliseconds (10 s), after which scanRunnable stops the scan.
     */
    private static final long SCAN_PERIOD = 10000;
    private Handler mHandler;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Volatile because onLeScan reads and clears it before handing work to runOnUiThread, while
     * the UI thread sets it in scanLeDevice and scanRunnable.
     */
    private volatile boolean mScanning;
    /**
     * Encrypted query packet, built once in superBaseInit and resent as-is on connection and on
     * tv_log clicks.
     */
    private byte[] bleEncrypt;
    /**
     * Single output buffer reused for every incoming packet, so its contents are only valid until
     * the next packet is decrypted.
     */
    private byte[] bleDecrypt;
    /**
     * Server version split into three numeric strings; stays null until the version fetch
     * succeeds, and the version comparison is skipped while null.
     */
    private String[] vPedometer;
    private String strPedometer;
    /**
     * Null until the zip download completes; the upgrade button is only enabled when this is set.
     */
    File pedometerFile;
    LoginDialog dfuResultDialog;
    /**
     * Set only by the scan callback; btn_ufd is visible only after that, so the upgrade click
     * relies on it.
     */
    BluetoothDevice pedometerDevice;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.gym_activity_dfu;
    }

    /**
     * Checks Bluetooth first, then creates the dialog and the handler before any scan or DFU
     * callback can use them. The version fetch runs asynchronously, so it may finish after a
     * device has already answered.
     */
    @Override
    protected void superBaseInit() {
        toOpenBluetooth();

        dfuResultDialog = new LoginDialog(this);
        // Ends a result round: the dialog closes, DFU progress events stop reaching this screen,
        // and resetUI drops the connection and returns to the search state.
        dfuResultDialog.setOnClickListener(() -> {
            dfuResultDialog.dismiss();
            DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
            resetUI();
        });

        inputSystemManager = InputSystemManager.getInstance();

        mHandler = new Handler();
        getNewPVersion();

        // Fixed 20-byte query packet encrypted once into bleEncrypt by BlueToothJNI; both buffers
        // are 20 bytes to match.
        byte[] ble = new byte[]{0x00, (byte) 0xFA, (byte) 0xFA, 0x00, 0x04, 0x03, 0x02, 0x02, (byte) 0x81, 0x11, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F, 0x10
                , 0x11, 0x12, 0x13};
        bleEncrypt = new byte[20];
        bleDecrypt = new byte[20];
        BlueToothJNI.blePackEncrypt(ble, bleEncrypt);
        Log.e("encryption: 加密后", inputSystemManager.bytesToHexFun3(bleEncrypt));

    }

    /**
     * Uses only the first entry of the response's data list. It starts the zip download and keeps
     * the version with A and T removed, e.g. "A1.2.3" becomes strPedometer "1.2.3" and vPedometer
     * {"1","2","3"}. A null or empty list, or a failed request (onError only calls super), leaves
     * both fields null, so the upgrade button never enables.
     */
    private void getNewPVersion() {
        OkGo.<String>get("http://203.0.113.1/yt-c-platform/pc/latestVer/getPlaformLatestNum")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        DfuVersionBean dfuVersionBean = JsonUtil.parseObject(json, DfuVersionBean.class);
                        if (dfuVersionBean != null && dfuVersionBean.getData() != null && dfuVersionBean.getData().size() > 0) {
                            getZipFile(dfuVersionBean.getData().get(0).getDownload_url());
                            vPedometer = dfuVersionBean.getData().get(0).getVersion_code().replace("A", "").replace("T", "").split("\\.");
                            strPedometer = dfuVersionBean.getData().get(0).getVersion_code().replace("A", "").replace("T", "");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }


    /**
     * Saves to Impulse/dfu/Pedometer.zip under external storage. btn_ufd hands that same path to
     * DfuServiceInitiator, so the two must change together. pedometerFile is set only on a
     * successful download.
     */
    private void getZipFile(String url) {
        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback(Environment.getExternalStorageDirectory() + "/Impulse/dfu/", "Pedometer.zip") {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        pedometerFile = file;
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    }
                });
    }

    /**
     * Marks Bluetooth unusable when the BLE feature is absent (also closing the screen) or when
     * BluetoothManager returns no adapter.
     */
    private void toOpenBluetooth() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            isOpenBluetooth = false;
            finish();
        }

        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // 检查设备是否支持蓝牙。
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            isOpenBluetooth = false;
        } else {
            isOpenBluetooth = true;
        }
    }

    /**
     * One handler for all four bound views, switching on the clicked id.
     */
    @OnClick({R.id.btn_search, R.id.btn_ufd, R.id.iv_back, R.id.tv_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                if (!isOpenBluetooth) {
                    toOpenBluetooth();
                }

                // mScanning decides the direction: an idle search starts a scan with a rotating
                // spinner; a running one stops it and restores the idle drawable.
                if (!mScanning) {
                    scanLeDevice(true);
                    btnSearch.setText(R.string.stop_searching);
                    tvTitle.setText(R.string.searching_pedometer);
                    pbConnect.setIndeterminateDrawable(getResources().getDrawable(R.drawable.dfu_loading_rotate));
                    pbConnect.setProgressDrawable(getResources().getDrawable(R.drawable.dfu_loading_rotate));
                } else {
                    scanLeDevice(false);
                    btnSearch.setText(R.string.search_pedometer);
                    tvTitle.setText(res.getString(R.string.pedometer_ufd));
                    pbConnect.setIndeterminateDrawable(getResources().getDrawable(R.drawable.dfu_bg_progress));
                    pbConnect.setProgressDrawable(getResources().getDrawable(R.drawable.dfu_bg_progress));
                }
                break;
            // Registers the progress listener before starting so no DFU event is missed.
            // disconnect() releases InputSystemManager's link so the DFU service can connect to
            // the device itself. The button is disabled and greyed so the upgrade cannot be
            // started twice.
            case R.id.btn_ufd:
                DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
                disconnect();
                btnUfd.setEnabled(false);
                btnUfd.setBackgroundResource(R.drawable.bg_button_gray);
                int numberOfPackets = 12;
                try {
                    numberOfPackets = Integer.parseInt(String.valueOf(12));
                } catch (final NumberFormatException e) {
                    // do nothing, default value is used
                }

                // Packet receipt notifications are enabled only below Android M (API 23), using
                // numberOfPackets as the interval.
                final DfuServiceInitiator starter = new DfuServiceInitiator(pedometerDevice.getAddress())
                        .setDeviceName(pedometerDevice.getName())
                        .setKeepBond(false)
                        .setForceDfu(false)
                        .setPacketsReceiptNotificationsEnabled(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                        .setPacketsReceiptNotificationsValue(numberOfPackets)
                        .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);

                // Passing a null URI makes the initiator use the file path, the one getZipFile
                // writes to.
                starter.setZip(null, Environment.getExternalStorageDirectory() + "/Impulse/dfu/Pedometer.zip");
                starter.setScope(DfuServiceInitiator.SCOPE_APPLICATION);

                starter.start(this, DfuService.class);

                break;
            case R.id.iv_back:
                finish();
                break;
            // Sends the same encrypted query again, so the device reports its version once more.
            case R.id.tv_log:
                inputSystemManager.sendData(bleEncrypt);
                break;
            default:
                break;
        }
    }

    ///////////////////搜索蓝牙//////////////////
    Runnable scanRunnable = new Runnable() {
        // Timeout path after SCAN_PERIOD: clears mScanning, stops the scan and restores the idle
        // search button, title and progress drawable.
        @Override
        public void run() {
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            btnSearch.setText(R.string.search_pedometer);
            tvTitle.setText(res.getString(R.string.pedometer_ufd));
            pbConnect.setIndeterminateDrawable(getResources().getDrawable(R.drawable.dfu_bg_progress));
            pbConnect.setProgressDrawable(getResources().getDrawable(R.drawable.dfu_bg_progress));
        }
    };

    /**
     * When enabling, the timeout is posted before the scan starts, and mScanning is set before
     * startLeScan so the first callbacks already pass the check. Stopping by hand does not remove
     * the posted scanRunnable, so it still runs later and sets the idle UI again.
     */
    private void scanLeDevice(final boolean enable) {
        if (enable) {
            mHandler.postDelayed(scanRunnable, SCAN_PERIOD);

            mScanning = true;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * Accepts only a device named Xpedometer or Pedometer with rssi of at least -50 dBm, so a
     * device at -60 dBm is ignored. The first match clears mScanning, so later callbacks from the
     * same scan are dropped.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                    if (mScanning && device.getName() != null && (device.getName().equals("Xpedometer") || device.getName().equals("Pedometer")) && rssi >= -50) {
                        mScanning = false;
                        // On the UI thread it stores the device, stops the scan and clears all
                        // pending handler work (including the scan timeout), then swaps in the
                        // upgrade button and device info. Listeners are registered before
                        // initWithContext so the first connect-state event is not lost.
                        runOnUiThread(() -> {
                            pedometerDevice = device;
                            mBluetoothAdapter.stopLeScan(mLeScanCallback);
                            mHandler.removeCallbacksAndMessages(null);

                            btnSearch.setVisibility(View.GONE);
                            btnUfd.setVisibility(View.VISIBLE);
                            tvHint.setVisibility(View.GONE);
                            rlPedometerInfo.setVisibility(View.VISIBLE);
                            tvBluetoothName.setText(device.getName());

                            inputSystemManager.registerBlueToothConnectStateEvevtListener(DfuActivity.this);
                            inputSystemManager.registerBlueToothDataValuesChangedListener(DfuActivity.this);
                            inputSystemManager.initWithContext(getApplicationContext(), device.getAddress());
                        });
                    }
                }
            };


    /////////////////升级///////////////

    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            Log.e(TAG, "onDeviceConnecting: ");
        }

        // Switches the progress bar to the rotating drawable once the DFU service actually starts;
        // the other callbacks only log.
        @Override
        public void onDfuProcessStarting(final String deviceAddress) {
            pbConnect.setIndeterminateDrawable(getResources().getDrawable(R.drawable.dfu_loading_rotate));
            pbConnect.setProgressDrawable(getResources().getDrawable(R.drawable.dfu_loading_rotate));
            Log.e(TAG, "onDfuProcessStarting: ");
        }

        @Override
        public void onEnablingDfuMode(final String deviceAddress) {
            Log.e(TAG, "onEnablingDfuMode: ");
        }

        @Override
        public void onFirmwareValidating(final String deviceAddress) {
            Log.e(TAG, "onFirmwareValidating: ");
        }

        @Override
        public void onDeviceDisconnecting(final String deviceAddress) {
            Log.e(TAG, "onDeviceDisconnecting: ");
        }

        // Shows success with strPedometer; the dialog's button then unregisters this listener and
        // resets the screen.
        @Override
        public void onDfuCompleted(final String deviceAddress) {
            Log.e(TAG, "onDfuCompleted: ");

            dfuResultDialog.setTvDialogTitle("升级成功！\n版本号：" + strPedometer);
            dfuResultDialog.show();
        }

        @Override
        public void onDfuAborted(final String deviceAddress) {
            Log.e(TAG, "onDfuAborted: ");
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
            Log.e(TAG, "onProgressChanged: ");
        }

        // Any DFU error shows the failure dialog; the error code, type and message are neither
        // shown nor logged.
        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
            dfuResultDialog.setTvDialogTitle("升级失败！");
            dfuResultDialog.show();
            Log.e(TAG, "onError: ");
        }
    };

    /**
     * Returns the screen to its pre-scan state and drops the connection. The upgrade button is
     * left disabled and grey, so only a new version check can enable it.
     */
    private void resetUI() {
        btnSearch.setVisibility(View.VISIBLE);
        btnUfd.setVisibility(View.GONE);
        btnUfd.setBackgroundResource(R.drawable.bg_button_gray);
        btnUfd.setEnabled(false);
        btnUfd.setText(res.getString(R.string.dfu));
        btnSearch.setText(R.string.search_pedometer);
        tvTitle.setText(res.getString(R.string.pedometer_ufd));
        pbConnect.setIndeterminateDrawable(getResources().getDrawable(R.drawable.dfu_bg_progress));
        pbConnect.setProgressDrawable(getResources().getDrawable(R.drawable.dfu_bg_progress));
        tvHint.setVisibility(View.VISIBLE);
        rlPedometerInfo.setVisibility(View.GONE);
        tvBluetoothName.setText("");
        tvPedometerVersion.setText("");
        disconnect();
    }

    /**
     * Clears all pending handler work so the scan timeout and any delayed query send cannot touch
     * this screen after it is destroyed, then stops DFU events and disconnects.
     */
    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(scanRunnable);
            mHandler.removeCallbacksAndMessages(null);
        }
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
        disconnect();
        super.onDestroy();
    }

    /**
     * Null check because inputSystemManager is only set in superBaseInit. Listeners are removed
     * before disconnecting; this is called before DFU, on reset and on destroy.
     */
    public void disconnect() {
        if (inputSystemManager != null) {
            inputSystemManager.unRegisterBlueToothConnectStateEvevtListener(this);
            inputSystemManager.unRegisterBlueToothDataValuesChangedListener(this);
            inputSystemManager.disconnectDevice();
        }

    }

    /**
     * Handles each state on the UI thread: 0 shows a disconnected dialog, 2 updates the title and
     * progress drawable, -2 and -3 reset with a failure toast, 100099 schedules the version query,
     * and other values are ignored.
     */
    @Override
    public void onBlueToothConnectStateChanged(int state) {
        Log.d(TAG, "onBlueToothConnectState=" + state);
        runOnUiThread(() -> {
            switch (state) {
                case 0:
                    dfuResultDialog.setTvDialogTitle("连接断开！");
                    dfuResultDialog.show();
                    break;
                case 2:
                    pbConnect.setIndeterminateDrawable(getResources().getDrawable(R.drawable.dfu_bg_progress));
                    pbConnect.setProgressDrawable(getResources().getDrawable(R.drawable.dfu_bg_progress));
                    tvTitle.setText(R.string.connect_pedometer);
                    break;

                case -3:
                case -2:
                    resetUI();
                    ToastUtils.showShortToast(this, getString(R.string.ble_connected_failed));
                    break;

                // The query goes out 500 ms later through mHandler, so onDestroy's
                // removeCallbacksAndMessages cancels it if the screen closes first.
                case 100099:
                    mHandler.postDelayed(() -> {
                        inputSystemManager.sendData(bleEncrypt);
                    }, 500);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Decrypting on the UI thread serializes use of the shared bleDecrypt buffer: each packet is
     * decrypted and read before the next one is processed.
     */
    @Override
    public void onBlueToothDataValuesChanged(byte[] values) {
        runOnUiThread(() -> {
            BlueToothJNI.blePackDecrypt(values, bleDecrypt);
            Log.d(TAG, "onBlueToothDataValuesChanged: " + inputSystemManager.bytesToHexFun3(bleDecrypt));
            // Byte 8 matching either marker value identifies a version reply, whose three parts
            // are bytes 9 to 11.
            if ((bleDecrypt[8] == 0x41 || bleDecrypt[8] == 0x54)) {
                tvPedometerVersion.setText(String.format("%s.%s.%s", bleDecrypt[9], bleDecrypt[10], bleDecrypt[11]));
                Log.e("encryption: 解密后", inputSystemManager.bytesToHexFun3(bleDecrypt));
                // Packs both versions as (a*1000+b)*1000+c. For example, a device at 1.2.3 gives
                // 1002003 and a server at 1.2.4 gives 1002004, so the device is older and upgrade
                // is offered once the zip exists. An equal or higher device version shows the
                // up-to-date dialog instead.
                if (vPedometer != null && (bleDecrypt[9] * 1000 + bleDecrypt[10]) * 1000 + bleDecrypt[11] >= (Integer.parseInt(vPedometer[0]) * 1000
                        + Integer.parseInt(vPedometer[1])) * 1000 + Integer.parseInt(vPedometer[2])) {
                    dfuResultDialog.setTvDialogTitle("已经是最新版本！");
                    dfuResultDialog.show();
                } else if (pedometerFile != null) {
                    btnUfd.setEnabled(true);
                    btnUfd.setBackgroundResource(R.drawable.bg_blue_15);
                }
            }

        });
    }

}
