/*
 * Binds a phone number and password to the current user account. The user first requests an SMS
 * code, which starts a 60-second countdown on the code view, driven by mHandler. On submit,
 * isCheckUserData validates the inputs and copies them into fields, then checkCode posts the phone
 * and code to the server; only a 10000 reply leads on to loginDatas, which posts the binding. A
 * successful binding saves the phone in SharedPreferences and finishes the activity through the
 * same handler. onDestroy clears pending handler messages so the countdown stops with the screen.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.MD5Util;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.utils.Verify;
import com.ut.impulse.view.ClearEditText;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class PhoneBindingActivity extends BaseUserActivity {

    private static final String TAG = PhoneBindingActivity.class.getSimpleName();
    /**
     * Message id for one countdown tick; the handler reposts the same value, written as the
     * literal 100, every second.
     */
    private static final int SEND_CODE_TIME = 100;

    @InjectView(R.id.ed_banding_phone)
    ClearEditText mEdBandingPhone;

    @InjectView(R.id.ed_banding_yanzm)
    ClearEditText mEdBandingYanzm;

    @InjectView(R.id.tv_register_code)
    TextView mBtBandingYzm;

    @InjectView(R.id.ed_banding_pws)
    ClearEditText mEdBandingPws;

    @InjectView(R.id.bt_banding_submit)
    Button mBtBandingSubmit;
    @InjectView(R.id.cbx_see)
    CheckBox cbxSee;
    /**
     * Seconds left in the countdown; 60 means no countdown is running, which is what getCodeNumber
     * checks before starting one.
     */
    private int time = 60;
    /**
     * Message id that makes the handler finish the activity; it matches the literal case 101 in
     * handleMessage.
     */
    private int TIME_NUMBER_CODE = 101;



    /**
     * Set by isCheckUserData on submit and read by checkCode and loginDatas, so those requests
     * send whatever the inputs held at the last submit.
     */
    private String code;
    private String mobilePhone;
    private String passWord;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_banding_layout;
    }

    @Override
    protected void superBaseInit() {
        setToolbar(true, getString(R.string.binding_phone), null);

        // Toggles password visibility: checked shows plain text, unchecked masks it.
        cbxSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选中是可见的
                    mEdBandingPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    mEdBandingPws.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                //调整光标位置
                mEdBandingPws.setSelection(mEdBandingPws.getText().toString().length());
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);


    }

    @OnClick({R.id.bt_banding_submit, R.id.tv_register_code})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bt_banding_submit:
                // The server code check runs only when every local check passes; the binding
                // itself waits for that check's reply.
                if (isCheckUserData()) {
                    checkCode();
                }
                break;

            case R.id.tv_register_code:

                // Reads the phone here as well, because the code can be requested before any
                // submit has filled mobilePhone.
                mobilePhone = mEdBandingPhone.getText().toString();

                // An empty phone and a badly formatted phone each stop with their own toast; only
                // a number accepted by Verify.verifyPhoneNumber reaches getCodeNumber.
                if (mobilePhone.equals("")) {
                    ToastUtils.showShortToast(this, getString(R.string.phone_empty));
                    return;
                } else {
                    if (!Verify.verifyPhoneNumber(mobilePhone)) {
                        ToastUtils.showShortToast(this, getString(R.string.phone_wrong));
                        return;
                    } else {
                        getCodeNumber();

                    }
                }

                break;


        }


    }

    /**
     * Sends the phone, type "1" and the typed code as JSON to the checkcode endpoint. A reply with
     * code 10000 proceeds to loginDatas, any other code shows the server message, and an
     * unparsable reply shows a parsing error.
     */
    private void checkCode() {


        HashMap<String, Object> params = new HashMap<>();
        params.put("mobilePhone", mobilePhone);
        params.put("type", "1");
        params.put("code",code);
        JSONObject jsonObject = new JSONObject(params);

        OkGo.post("http://203.0.113.10/yt-c-platform/user/checkcode")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseBean bean = JsonUtil.parseObject(s, BaseBean.class);
                        if (bean == null) {
                            toast(getString(R.string.parsing_error));
                        } else if (bean.getCode() == 10000) {
                            Log.e(TAG, "验证成功，绑定");
                            loginDatas();
                        } else {
                            ToastUtils.showStaticToast(PhoneBindingActivity.this, bean.getMessage() + "");
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {

                        // Network failures only reach the base callback; no message is shown and
                        // the binding is not attempted.
                        super.onError(call, response, e);
                    }


                });

    }


    /**
     * Posts the binding with the user id (inherited, not declared here), the phone, the password
     * as an MD5 hash from MD5Util, and empty weibo, weixin and qq values.
     */
    private void loginDatas() {


        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("mobilePhone", mobilePhone);
        params.put("password", MD5Util.encode(passWord));
        params.put("weibo", "");
        params.put("weixin", "");
        params.put("qq", "");
        JSONObject jsonObject = new JSONObject(params);
        ToastUtils.showLongToast(this, "请求参数" + jsonObject.toString());
        OkGo.post("http://203.0.113.10/yt-c-platform/user/bindaccount")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseBean bean = JsonUtil.parseObject(s, BaseBean.class);
                        if (bean == null) {
                            toast(getString(R.string.parsing_error));
                        } else {
                            Log.e(TAG, bean.getCode() + "==bean===" + bean.toString());

                            // A 10000 reply saves the phone and sends TIME_NUMBER_CODE so the
                            // handler finishes the screen; 20109 reports the account as already
                            // bound; any other code shows nothing beyond the log line.
                            if (bean.getCode() == 10000) {
                                ToastUtils.showLongToast(PhoneBindingActivity.this, getString(R.string.bind_success));
                                SharedPreferencesUtil.saveString(PhoneBindingActivity.this, "mobilePhone", mobilePhone);
                                mHandler.sendEmptyMessage(TIME_NUMBER_CODE);

                            } else if (bean.getCode() == 20109) {
                                ToastUtils.showLongToast(PhoneBindingActivity.this, getString(R.string.account_bind));
                            }
                        }

                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Transport errors show the binding-failed toast after the base callback
                        // runs.
                        ToastUtils.showLongToast(PhoneBindingActivity.this, getString(R.string.binding_failed));
                    }
                });

    }

    /**
     * Requests an SMS code with the phone, type "1" and origin 2, which is sent as an integer,
     * unlike type.
     */
    private void getCodeNumber() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", mobilePhone);
        params.put("type", "1");
        params.put("origin", 2);
        JSONObject jsonObject = new JSONObject(params);

        OkGo.post("http://203.0.113.10/yt-c-platform/common/sendVerifyCode")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        BaseBean bean = JsonUtil.parseObject(s, BaseBean.class);
                        if (bean == null) {
                            toast(getString(R.string.parsing_error));
                        } else if (bean.getCode() == 10000) {
                            // A success while time is below 60 means a countdown is already
                            // running, so no second chain of ticks is started; otherwise two
                            // chains would each decrement time every second.
                            if (time == 60) {
                                ToastUtils.showStaticToast(PhoneBindingActivity.this, getString(R.string.verify_send));
                                mHandler.sendEmptyMessage(SEND_CODE_TIME);

                            }
                        } else {
                            ToastUtils.showStaticToast(PhoneBindingActivity.this, bean.getMessage() + "");
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The failure toast is posted to the UI thread through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("发送失败！");
                            }
                        });
                    }
                });

    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String strTime;
            switch (msg.what) {
                // Each tick decrements time and reschedules itself one second later. For example,
                // 60 becomes 59 and shows "59s", and 9 shows "09s" with a leading zero. When time
                // reaches 0, it is reset to 60 and the view is re-enabled with the reacquire text
                // instead of being rescheduled.
                case SEND_CODE_TIME:
                    time--;
                    if (time >= 10) {
                        strTime = time + "";
                    } else {
                        strTime = "0" + time;
                    }
                    if (time != 0) {
                        // The code view stays disabled during the countdown so it cannot be tapped
                        // again.
                        mBtBandingYzm.setEnabled(false);
                        mBtBandingYzm.setText(strTime + "s");
                        mHandler.sendEmptyMessageDelayed(100, 1000);
                    } else {
                        time = 60;
                        mBtBandingYzm.setEnabled(true);
                        mBtBandingYzm.setText(getString(R.string.reacquire));
                    }
                    break;
                case 101:
                    finish();
                    break;

            }
        }
    };


    @Override
    protected void onDestroy() {

        // Removing all messages stops pending ticks and any pending finish from running on a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Returns true only if every check passes, and copies phone, password and code into fields as
     * a side effect. Checks run in this order: phone not empty, password not empty, code not
     * empty, password length 6 to 18 inclusive, then Verify.verifyPwdTypea. The first failure
     * shows its toast and returns false; for example, a five-character password with a code filled
     * in gets the pwd_six toast.
     */
    public boolean isCheckUserData() {
        boolean flag = false;
        mobilePhone = mEdBandingPhone.getText().toString();
        passWord = mEdBandingPws.getText().toString();
        code = mEdBandingYanzm.getText().toString();


        if (mobilePhone != null && !mobilePhone.equals("")) {
            if (passWord != null && !passWord.equals("")) {
                if (code.equals("")) {
                    ToastUtils.showShortToast(this, getString(R.string.verify_empty));
                    return flag;
                }else if (passWord.length() >= 6 && passWord.length() <= 18) {
                    if (!Verify.verifyPwdTypea(passWord)) {
                        ToastUtils.showShortToast(this, getString(R.string.pwd_hint));
                        return flag;
                    } else {
                        flag = true;
                    }


                } else {
                    ToastUtils.showShortToast(this, getString(R.string.pwd_six));
                    return flag;
                }
            } else {
                ToastUtils.showShortToast(this, getString(R.string.pwd_empty));
                return flag;
            }
        } else {
            ToastUtils.showShortToast(this, getString(R.string.phone_empty));
            return flag;
        }
        return flag;

    }
}
