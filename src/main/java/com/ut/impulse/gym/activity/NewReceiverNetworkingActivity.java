/*
 * Screen that sends the phone's current Wi-Fi name, BSSID and a typed password to receivers
 * through EsptouchTask. A network-state broadcast receiver fills the Wi-Fi name, BSSID and a 5 GHz
 * flag, and restores a saved password. The receiver's network flag and the password watcher
 * together decide whether the connect button is enabled. A click packs the SSID, BSSID, password
 * and receiver count into byte arrays for EsptouchAsyncTask. That task shows a progress dialog,
 * runs the provisioning off the UI thread, then shows a result dialog and may store the password
 * under the SSID in shared preferences.
 */
package com.ut.impulse.gym.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.espressif.iot.esptouch.util.ByteUtil;
import com.espressif.iot.esptouch.util.EspNetUtil;
import com.espressif.iot.esptouch.util.EspUtils;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.view.LoginDialog;

import java.lang.ref.WeakReference;
import java.util.List;

public class NewReceiverNetworkingActivity extends BaseUserActivity {
    private static final String AES_SECRET_KEY = "1234567890123456";

    private static final boolean AES_ENABLE = false;


    @InjectView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @InjectView(R.id.et_wifi_pwd)
    EditText etWifiPwd;
    @InjectView(R.id.tv_receiving_count)
    TextView tvReceivingCount;
    @InjectView(R.id.btn_connecting)
    Button btnConnecting;
    @InjectView(R.id.cbx_pwd)
    CheckBox cbxPwd;


    /**
     * Taken from the latest WifiInfo and parsed to bytes only when the connect button is pressed.
     */
    String StrBssid;//当前链接wifi的mac地址
    /**
     * Set by onWifiChanged; the button is enabled only when this and isPwd are both true.
     */
    private boolean isNetwork;
    private boolean isPwd;//是否已输入wifi密码
    /**
     * Set only by the number picker and starts at 0; used only for the failure count in the result
     * message.
     */
    int receivingCount;//接收器数量
    /**
     * Mirrors the checkbox; when true, the password is saved after every finished attempt, even a
     * failed one.
     */
    private boolean isRePwd;

    @Override
    protected void superBaseInit() {
        // Network-state changes are a sticky broadcast, so registering also delivers the current
        // state at once and fills the Wi-Fi fields; onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(mReceiver, intentFilter);

        etWifiPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same enable rule as onWifiChanged: both a non-empty password and a connected
                // network are required.
                if (TextUtils.isEmpty(etWifiPwd.getText().toString())) {
                    isPwd = false;
                    btnConnecting.setEnabled(false);
                    btnConnecting.setBackgroundResource(R.drawable.bg_button_gray);
                } else {
                    isPwd = true;
                    if (isNetwork) {
                        btnConnecting.setEnabled(true);
                        btnConnecting.setBackgroundResource(R.drawable.bg_blue_15);
                    } else {
                        btnConnecting.setEnabled(false);
                        btnConnecting.setBackgroundResource(R.drawable.bg_button_gray);
                    }
                }
            }
        });
        cbxPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isRePwd = isChecked;
            }
        });
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_new_receiver_networking;
    }

    @OnClick({R.id.btn_connecting, R.id.tv_receiving_count, R.id.tv_setting, R.id.iv_back,R.id.tv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_connecting:
                // The tag is TRUE for a 5 GHz network and FALSE otherwise; it is null only while
                // disconnected, when the button is disabled.
                if ((Boolean) btnConnecting.getTag()) {
                    toast(res.getString(R.string.wifi_5g_message));
                    return;
                }
                if (TextUtils.isEmpty(etWifiPwd.getText().toString())) {
                    toast("请输入wifi密码！");
                    return;
                }
                // Uses the raw SSID bytes that onWifiChanged stored in the tag, falling back to
                // encoding the displayed name.
                byte[] ssid = tvWifiName.getTag() == null ? ByteUtil.getBytesByString(tvWifiName.getText().toString())
                        : (byte[]) tvWifiName.getTag();
                byte[] password = ByteUtil.getBytesByString(etWifiPwd.getText().toString());
                byte[] bssid = EspNetUtil.parseBssid2bytes(StrBssid);
                // The count travels as the text's bytes and is parsed back in doInBackground, e.g.
                // "3" becomes 3.
                byte[] deviceCount = tvReceivingCount.getText().toString().getBytes();
                // Any earlier run is cancelled first so only one task is tracked in mTask.
                if (mTask != null) {
                    mTask.cancelEsptouch();
                }
                // Name and password go in as strings so the task can store the password under the
                // SSID key afterwards.
                mTask = new EsptouchAsyncTask(this, receivingCount,tvWifiName.getText().toString(),etWifiPwd.getText().toString(),isRePwd);
                mTask.execute(ssid, bssid, password, deviceCount);
                break;
            case R.id.tv_receiving_count:
                // The shown count becomes the picker's default.
                onNumberPicker(Integer.parseInt(tvReceivingCount.getText().toString()));
                break;
            case R.id.tv_setting:// wifi 设置
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.iv_back:// 返回
                finish();
                break;
            case R.id.tv_help:// 查看配置说明
                startActivity(new Intent(this,ReceiverProcedureHelpActivity.class));
                break;
        }


    }

    NumberPicker picker;

    /**
     * 接收端数量选择器
     *
     * @param data 默认值
     */
    public void onNumberPicker(int data) {
        // The picker is built once, so the default is applied only on the first call; later calls
        // show it with whatever it last held.
        if (picker == null) {
            picker = new NumberPicker(this);
            picker.setOffset(1);// 偏移量
            picker.setRange(1, 10, 1);//数字范围
            picker.setSelectedItem(data);
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(String option) {
                    // Options range from "1" to "10", so parseInt always gets a number.
                    receivingCount = Integer.parseInt(option);
                    tvReceivingCount.setText(option);
                }
            });
        }
        picker.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A running task is interrupted before the receiver is removed.
        if (mTask != null) {
            mTask.cancelEsptouch();
        }
        unregisterReceiver(mReceiver);
    }

    private EsptouchAsyncTask mTask;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is ignored.
            if (action == null) {
                return;
            }

            switch (action) {
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    // A missing EXTRA_WIFI_INFO arrives as null and is treated as disconnected.
                    WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                    onWifiChanged(wifiInfo);
                    break;
            }

        }
    };

    private void onWifiChanged(WifiInfo info) {
        // Disconnected: clears the name and raw-SSID tag, hides the password field and disables
        // the button. A task still running is cancelled and the user told.
        if (info == null) {
            isNetwork = false;
            // not connected to any wifi
            tvWifiName.setText("");
            tvWifiName.setTag(null);
            etWifiPwd.setVisibility(View.INVISIBLE);
            btnConnecting.setEnabled(false);
            btnConnecting.setBackgroundResource(R.drawable.bg_button_gray);
            btnConnecting.setTag(null);

            if (mTask != null) {
                mTask.cancelEsptouch();
                mTask = null;
                new AlertDialog.Builder(NewReceiverNetworkingActivity.this)
                        .setMessage("Wifi disconnected or changed")
                        .setNegativeButton(android.R.string.cancel, null).show();
            }
        } else {
            isNetwork = true;
            String ssid = info.getSSID();
            // Strips surrounding quotes, e.g. "\"Office\"" becomes Office.
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            etWifiPwd.setVisibility(View.VISIBLE);
            tvWifiName.setText(ssid);//wifi名字
            // Restores the password saved under this SSID; setText fires the watcher, which
            // updates isPwd.
            etWifiPwd.setText(SharedPreferencesUtil.getString(this,ssid,""));
            if (!TextUtils.isEmpty(etWifiPwd.getText())){
                // Puts the cursor after the restored text.
                etWifiPwd.setSelection(etWifiPwd.getText().toString().length());
            }
            tvWifiName.setTag(ByteUtil.getBytesByString(ssid));

            byte[] ssidOriginalData = EspUtils.getOriginalSsidBytes(info);//SSID字节数组
            // Replaces the tag set just above with the raw bytes from WifiInfo; this is what a
            // click sends.
            tvWifiName.setTag(ssidOriginalData);

            StrBssid = info.getBSSID();//路由器MAC地址

            if (isPwd){
                btnConnecting.setEnabled(true);
                btnConnecting.setBackgroundResource(R.drawable.bg_blue_15);
            }else {
                btnConnecting.setEnabled(false);
                btnConnecting.setBackgroundResource(R.drawable.bg_button_gray);
            }


            // Reset before the frequency check so a previous 5 GHz flag does not carry over to a
            // new network.
            btnConnecting.setTag(Boolean.FALSE);

            // WifiInfo.getFrequency needs API 21, so older devices always keep the flag false.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                int frequence = info.getFrequency();
                // The value is in MHz: 5180 marks the network as 5 GHz and blocks sending, while
                // 2437 leaves the flag false.
                if (frequence > 4900 && frequence < 5900) {
                    // Connected 5G wifi. Device does not support 5G

                    btnConnecting.setTag(Boolean.TRUE);
                }

            }

        }


    }

    /**
     * Static with a WeakReference so the background work does not hold the activity strongly.
     */
    private static class EsptouchAsyncTask extends AsyncTask<byte[], Void, List<IEsptouchResult>> {
        private static final String TAG = "EsptouchAsyncTask4";

        private WeakReference<NewReceiverNetworkingActivity> mActivity;

        // guards creating the esptouch task against a concurrent cancel
        private final Object mLock = new Object();
        private ProgressDialog mProgressDialog;

        private IEsptouchTask mEsptouchTask;

        private String name;
        private String pwd;
        private boolean isRePwd;
        private LoginDialog dialog;
        private int receivingCount;

        /**
         * Each task builds its own LoginDialog, whose button only dismisses it; onPostExecute
         * reuses it for the result.
         */
        EsptouchAsyncTask(NewReceiverNetworkingActivity activity, int receivingCount,String name, String pwd, boolean isRePwd) {
            mActivity = new WeakReference<>(activity);
            this.name = name;
            this.pwd = pwd;
            this.isRePwd = isRePwd;
            this.receivingCount = receivingCount;
            if (dialog == null) {
                dialog = new LoginDialog(activity);
                dialog.setOnClickListener(new LoginDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                });
            }

        }

        /**
         * cancel(true) interrupts the background thread, and the esptouch interrupt makes
         * executeForResults return early.
         */
        void cancelEsptouch() {
            cancel(true);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (mEsptouchTask != null) {
                mEsptouchTask.interrupt();
            }
        }

        @Override
        protected void onPreExecute() {
            NewReceiverNetworkingActivity activity = mActivity.get();
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setMessage("连接中...");
            mProgressDialog.setCanceledOnTouchOutside(false);
            // Back press and the Cancel button both interrupt under mLock, so they cannot race
            // with task creation in doInBackground.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    synchronized (mLock) {
                        Log.i(TAG, "progress dialog back pressed canceled");
                        if (mEsptouchTask != null) {
                            mEsptouchTask.interrupt();
                        }
                    }
                }
            });
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getText(android.R.string.cancel),
                    (dialog, which) -> {
                        synchronized (mLock) {
                            if (mEsptouchTask != null) {
                                mEsptouchTask.interrupt();
                            }
                        }
                    });
            mProgressDialog.show();
        }

        @Override
        protected List<IEsptouchResult> doInBackground(byte[]... params) {
            NewReceiverNetworkingActivity activity = mActivity.get();
            int taskResultCount;
            synchronized (mLock) {
                byte[] apSsid = params[0];
                byte[] apBssid = params[1];
                byte[] apPassword = params[2];
                byte[] deviceCountData = params[3];
                // An empty count gives -1; otherwise the text is parsed, e.g. "3" gives 3.
                taskResultCount = deviceCountData.length == 0 ? -1 : Integer.parseInt(
                        new String(deviceCountData));

                Context context = activity.getApplicationContext();
                // Creation happens inside the lock, so a cancel sees either no task or a fully
                // set-up one.
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, null, context);
                mEsptouchTask.setEsptouchListener(activity.myListener);
            }
            // The blocking call runs outside the lock so a cancel can take the lock and interrupt
            // it meanwhile.
            List<IEsptouchResult> resultList = mEsptouchTask.executeForResults(taskResultCount);
            return resultList;
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {

            NewReceiverNetworkingActivity activity = mActivity.get();
            mProgressDialog.dismiss();

            // The first result's flags decide whether the run was cancelled, succeeded or failed.
            IEsptouchResult firstResult = result.get(0);
            Log.e(TAG, "onPostExecute: "+result.size()+"=="+result.toString() );
            // A cancelled run shows no dialog and only clears mTask.
            if (firstResult.isCancelled()) {
                activity.mTask = null;
                return;
            }
            if (firstResult.isSuc()) {
                SharedPreferencesUtil.saveString(activity,name,pwd);
                // With receivingCount 3 and two results the text reports 2 connected and 1 failed;
                // more results than the count reports 0 failed.
                String  result1 = result.size()+"台连接成功  "+(receivingCount-result.size()>= 0?receivingCount-result.size():0)+"台连接失败";

                dialog.setTvDialogTitle(result1);
                dialog.show();
            }else {
                dialog.setTvDialogTitle("连接失败！\n\n实际连接情况请以接收器绿色信号灯为准");
                dialog.show();
            }
            // On success the password is already stored above, so this matters for failed runs.
            if (isRePwd){
                SharedPreferencesUtil.saveString(activity, name, pwd);
            }
            // Clearing mTask keeps a later disconnect from cancelling a finished task or showing
            // the alert.
            activity.mTask = null;
        }
    }


    private void onEsptoucResultAddedPerform(final IEsptouchResult result) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Each task installs this listener in doInBackground, and every result it reports is passed on
     * to the UI thread.
     */
    private IEsptouchListener myListener = new IEsptouchListener() {

        @Override
        public void onEsptouchResultAdded(final IEsptouchResult result) {
            onEsptoucResultAddedPerform(result);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated injector, binding the view fields and the click handler.
        ButterKnife.inject(this);
    }


}
