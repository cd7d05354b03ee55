/*
 * Scans QR codes and turns text payloads into login requests. superBaseInit creates the ScanBiz
 * helper with this activity as its listener, reads the stored user id and name, builds a message
 * dialog whose button closes the screen, keeps the screen on, wires the flash checkbox and
 * configures the scanner view. When a scan completes, OnScannerCompletion picks a payload kind by
 * substring and passes the parsed object or extracted value to a scanLogin overload. Every other
 * outcome shows the error dialog. ScanBiz reports back through loginState, which shows the status
 * in the same dialog.
 */
package com.ut.impulse.zxing.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.TextParsedResult;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.interfaces.OnScanLoginListener;
import com.ut.impulse.interfaces.ScanBiz;
import com.ut.impulse.model.DeviceInfoBean;
import com.ut.impulse.model.DeviceidEntity;
import com.ut.impulse.model.PedometerInfoBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.view.LoginDialog;

public class ScannerActivity extends BaseUserActivity implements OnScannerCompletionListener, OnScanLoginListener {

    /**
     * The injector writes this field and checkBox directly, so both stay package-private.
     */
    @InjectView(R.id.scanner_view)
    ScannerView scannerView;
    @InjectView(R.id.cbx_light)
    CheckBox    checkBox;

    /**
     * Created in superBaseInit. It reports login results to loginState.
     */
    ScanBiz scanBiz;
    /**
     * name goes with device-id and bike logins. userId goes with the pedometer, pc and login
     * flows.
     */
    private String userId, name;
    /**
     * One dialog is reused for every error and status message.
     */
    private LoginDialog dialog;

    @Override
    protected void superBaseInit() {
        scanBiz = new ScanBiz();
        scanBiz.setOnScanLoginListener(this);
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        name = SharedPreferencesUtil.getString(this, "userName", "");

        // The dialog's button dismisses it and ends the activity, so any shown message closes the
        // scan screen on tap.
        dialog = new LoginDialog(this);
        dialog.setOnClickListener(new LoginDialog.OnClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                finish();
            }
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Checked turns the flash light on, and unchecked turns it off.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //切换闪光灯
            scannerView.toggleLight(isChecked);
        });
        // Runs last, after the listener setup, and configures scannerView.
        initView();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_scan;
    }

    /**
     * Limits scanning to QR codes and registers this activity to receive OnScannerCompletion.
     */
    private void initView() {
        //设置扫描类型，可同时设置多个
        scannerView.setScanMode("QR_CODE");
        // 设置扫码线的样式
        scannerView.setLaserLineResId(R.drawable.scan_line);
        //设置扫码框外围的颜色
        scannerView.setLaserFrameBoundColor(getResources().getColor(R.color.new_title_bar_bg));
        // 设置扫描成功或取消的媒体资源
        scannerView.setMediaResId(R.raw.beep);
        //设置扫码回调
        scannerView.setOnScannerCompletionListener(this);
    }




    @Override
    public void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        // A null raw result means nothing was decoded, so the user gets a toast and the screen
        // closes.
        if (rawResult == null) {
            Toast.makeText(this, "未发现二维码", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            ParsedResultType type = parsedResult.getType();
            switch (type) {
                // WIFI falls through to URI. Both are rejected with the error dialog.
                case WIFI:
                    //当二维码内容为wifi时
                case URI:
                    dialog.setTvDialogTitle(getString(R.string.qr_error));
                    dialog.show();
                    break;
                case TEXT:
                    // A TEXT type means the parsed result is a TextParsedResult.
                    TextParsedResult textParsedResult = (TextParsedResult) parsedResult;
                    if(!TextUtils.isEmpty(textParsedResult.getText())) {
                        // Strips every space, including spaces inside values. For example, {"pc" :
                        // "a b"} becomes {"pc":"ab"}.
                        String mScanResult = textParsedResult.getText().replaceAll(" ", "");
                        //TextParsedResult{text='{xinyi:1,deviceid:720,bbbb:2}', language='null'}
                        try {
                            // These are plain substring tests checked in order, and the first
                            // match wins. A payload holding both "deviceid" and "mac" takes this
                            // branch, and any text containing the letters pc reaches the pc branch
                            // unless an earlier key matched.
                            if(mScanResult.contains("deviceid")){
                                DeviceidEntity entity = JsonUtil.parseObject(mScanResult,DeviceidEntity.class);
                                scanBiz.scanLogin(entity, this, name);
                            }else if(mScanResult.contains("bikeNo")){
                                DeviceInfoBean deviceInfoBean = JsonUtil.parseObject(mScanResult,DeviceInfoBean.class);
                                scanBiz.scanLogin(deviceInfoBean,this,name);
                            }else if(mScanResult.contains("mac")){
                                PedometerInfoBean pedometerInfoBean = JsonUtil.parseObject(mScanResult,PedometerInfoBean.class);
                                scanBiz.scanLogin(pedometerInfoBean,this,userId);
                            }else if(mScanResult.contains("pedo")){ //计步器扫描登录电脑客户端
                                // The pedo, pc and login branches read the string under that key
                                // and pass a mode tag naming the flow.
                                JSONObject obj = JSON.parseObject(mScanResult);
                                scanBiz.scanLogin(obj.getString("pedo"), this, userId,"pedometer");
                            }else if(mScanResult.contains("pc")){
                                JSONObject obj = JSON.parseObject(mScanResult);
                                scanBiz.scanLogin(obj.getString("pc"), this, userId,"pc");
                            }else if(mScanResult.contains("login")){//电脑客户端扫码登录
                                JSONObject obj = JSON.parseObject(mScanResult);
                                scanBiz.scanLogin(obj.getString("login"), this, userId,"login");
                            }else{
                                dialog.setTvDialogTitle(getString(R.string.qr_error));
                                dialog.show();
                            }
                        }catch(Exception e){
                            dialog.setTvDialogTitle(getString(R.string.qr_error));
                            dialog.show();
                        }
                    } else {
                        dialog.setTvDialogTitle(getString(R.string.qr_error));
                        dialog.show();
                    }
                    break;
                // The remaining types fall through to the same error dialog as unsupported
                // content.
                case ADDRESSBOOK:
                    //当二维码类型为地址时
                case EMAIL_ADDRESS:
                    //二维码为邮件时
                case PRODUCT:
                    //二维码为商品时
                case GEO:
                case TEL:
                    //二维码为电话时
                case SMS:
                    //二维码为短信时
                case CALENDAR:
                    //二维码为日历时
                case ISBN:
                    //当为图书类商品时
                case VIN:
                    dialog.setTvDialogTitle(getString(R.string.qr_error));
                    dialog.show();
                    break;
            }

        }
    }


    @Override
    protected void onResume() {
        // The scanner view is resumed before the superclass call and, in onPause, paused before
        // it.
        scannerView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        scannerView.onPause();
        super.onPause();
    }

    @Override
    public void loginState(final String strState) {
        // Posts to the UI thread, so ScanBiz may call this from any thread. The dialog shows
        // strState, and its button then finishes the activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.setTvDialogTitle(strState);
                dialog.show();
            }
        });
    }
}
