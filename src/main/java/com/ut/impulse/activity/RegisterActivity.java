/*
 * Runs phone registration: the user enters a phone number, requests a verification code, types the
 * code and a password, accepts the terms and submits. Requesting a code posts to the server; on
 * code 10000 a countdown of delayed Handler messages starts and keeps the code button disabled,
 * while code 20108 opens a dialog through the same Handler. Submitting validates the inputs and
 * checks the code with the server; on success it passes phone and password to
 * ThirdRegisterOneActivity and closes. The counter time is shared by the Handler, the code
 * callback and the pause/resume hooks.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseActivity;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.utils.Verify;
import com.ut.impulse.view.ClearEditText;
import com.ut.impulse.view.QuitDialog;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, QuitDialog.OnClickListener {
    /**
     * Handler what-values: one tick of the code countdown, and the request to show the dialog.
     */
    private static final int TIME_NUMBER_CODE = 101;
    private static final int NOT_REGISTER = 1011;
    @InjectView(R.id.cbx_see)
    CheckBox cbxSee;
    @InjectView(R.id.ed_register_phone)
    ClearEditText mEdRegisterPhone;
    @InjectView(R.id.ed_register_code)
    ClearEditText mEdRegisterCode;
    @InjectView(R.id.tv_register_code)
    TextView mTvRegisterCode;
    @InjectView(R.id.ed_register_paw)
    ClearEditText mEdRegisterPaw;
    @InjectView(R.id.bt_register_tologin)
    Button mBtRegisterTologin;
    @InjectView(R.id.km_allowtext)
    LinearLayout mAllowKM;
    @InjectView(R.id.cbx_terms)
    CheckBox cbxTerms;

    /**
     * Filled from the inputs by isCheckUserData and by the code button; checkCode and its callback
     * read them when building the request and the next screen's bundle.
     */
    private String mobilePhone = "";         //手机号
    private String password = "";       //密码
    private String code = "";           //验证码
    private Handler mHandler;
    /**
     * Seconds left in the countdown; 300 means no countdown is running, and both getCodeNumber and
     * onResume test for exactly that value.
     */
    private int time = 300;
    /**
     * Created on the first NOT_REGISTER message and reused afterwards; onClick(int) cancels it.
     */
    QuitDialog quitDialog;
    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_register_layout;
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void superBaseInit() {
        setToolbar(true, getString(R.string.register), null);
        cbxSee.setOnCheckedChangeListener(this);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String strTime;
                switch (msg.what) {
                    case TIME_NUMBER_CODE:
                        // Each tick decrements first, so the first visible value is 299s; single
                        // digits get a leading zero, for example 7 becomes 07s.
                        time--;
                        if (time >= 10) {
                            strTime = "" + time;
                        } else {
                            strTime = "0" + time;
                        }
                        // While time is not zero, the button stays disabled and the next tick is
                        // scheduled one second later. At zero, time goes back to 300, which ends
                        // the chain and lets a new code request start another countdown.
                        if (time != 0) {
                            mTvRegisterCode.setEnabled(false);
                            mTvRegisterCode.setText(strTime + "s");
                            mHandler.sendEmptyMessageDelayed(TIME_NUMBER_CODE, 1000);
                        } else {
                            time = 300;
                            mTvRegisterCode.setEnabled(true);
                            mTvRegisterCode.setText(getString(R.string.reacquire));
                        }
                        break;
                    case NOT_REGISTER:
                        if (quitDialog==null){
                            quitDialog = new QuitDialog(RegisterActivity.this, getString(R.string.hint_go_login), getString(R.string.cancel), getString(R.string.go_to_login));
                            quitDialog.setOnClickListener(RegisterActivity.this);
                        }
                        quitDialog.show();
                        break;
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click listeners through RegisterActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    /**
     * 检查用户输入的数据是否合法
     *
     * @return
     */
    public boolean isCheckUserData() {
        // Checks run in order and only the first failing one shows a toast: phone, password and
        // code must be non-empty, then the password must be 6 to 18 characters inclusive and pass
        // Verify.verifyPwdTypea. For example, a 5-character password gives pwd_six, and so does a
        // 19-character one.
        boolean valid = false;
        // Stores the inputs into the fields as a side effect, which checkCode depends on when it
        // builds the request.
        mobilePhone = mEdRegisterPhone.getText().toString();
        password = mEdRegisterPaw.getText().toString();
        code = mEdRegisterCode.getText().toString();
        if (mobilePhone == null || mobilePhone.equals("")) {
            toast(getString(R.string.phone_empty));

        } else if (password == null || password.equals("")) {
            toast(getString(R.string.pwd_empty));

        } else if (code == null || code.equals("")) {
            toast(getString(R.string.verify_empty));

        } else {
            if (password.length() >= 6 && password.length() <= 18) {
                if (!Verify.verifyPwdTypea(password)) {
                    toast(getString(R.string.pwd_hint));
                } else {
                    valid = true;
                }
            } else {
                toast(getString(R.string.pwd_six));
            }
        }
        return valid;
    }

    @OnClick({R.id.bt_register_tologin, R.id.tv_register_code, R.id.km_allowtext})
    @Override
    public void onClick(View v) {
        // Serves the three views wired by the injector; other ids fall through without action.
        switch (v.getId()) {
            case R.id.bt_register_tologin:
                //点击注册的时候验证
                if (cbxTerms.isChecked()) {
                    checkCode();
                }else{
                    toast("您还没有同意Impulse服务条款！");
                }
                break;
            case R.id.tv_register_code:
                mobilePhone = mEdRegisterPhone.getText().toString();
                if (mobilePhone == null || mobilePhone.equals("")) {
                    toast(getString(R.string.account_empty));
                } else {
                    // Only the phone is checked here, since a code can be requested before a
                    // password or code is typed.
                    if (!Verify.verifyPhoneNumber(mobilePhone)) {
                        toast(getString(R.string.account_wrong));
                    } else {
                        getCodeNumber();
                    }
                }
                break;
            case R.id.km_allowtext:
                JumperUtils.JumpTo(this,AllowProvisionsKmActivity.class);
                break;
        }
    }

    /**
     * 验证验证码
     */
    private void checkCode() {
        // Nothing is sent when validation fails; isCheckUserData has already shown the reason.
        if (isCheckUserData()) {
            code = mEdRegisterCode.getText().toString();
            HashMap<String, Object> params = new HashMap<>();
            params.put("mobilePhone", mobilePhone);
            params.put("type", "1");
            params.put("code", code);
            JSONObject jsonObject=new JSONObject(params);
            // The code is checked together with the phone under type 1. On 10000 the bundle
            // carries the entered password and phone to the next step and this activity finishes,
            // so Back does not return to it.
            OkGo.post("http://203.0.113.1/yt-c-platform/user/checkcode")
                    .tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            BaseBean bean = JsonUtil.parseObject(s, BaseBean.class);
                            if (bean.getCode() == 10000) {
                                Log.e(TAG,"验证成功，跳转补充资料");
                                Bundle bundle = new Bundle();
                                bundle.putString("isEnter", "registerAct");
                                bundle.putString("password", password);
                                bundle.putString("mobilePhone",mobilePhone);
                                bundle.putString("channelId","0");
                                Log.e(TAG,"跳转");
                                JumperUtils.JumpTo(RegisterActivity.this, ThirdRegisterOneActivity.class,bundle);
                                finish();
                            } else {
                                ToastUtils.showStaticToast(RegisterActivity.this, "" + bean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
        }
    }

    /**
     * 获取验证码（并判断是否已经注册）
     */
    private void getCodeNumber() {
        HashMap<String, Object> params = new HashMap<>();
        // This endpoint takes the number under the key phone, unlike checkcode, which uses
        // mobilePhone.
        params.put("phone", mobilePhone);
        params.put("type", "1");
        //origin为当前的来源
        params.put("origin", 2);
        JSONObject jsonObject=new JSONObject(params);
        OkGo.post("http://203.0.113.1/yt-c-platform/common/sendVerifyCode")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseBean bean = JsonUtil.parseObject(s, BaseBean.class);
                        Log.e(TAG,"点击获取验证码返回==========="+s);
                        if (bean.getCode() == 10000) {
                            // The time==300 guard keeps a second successful request from starting
                            // another tick chain while a countdown is already running, which would
                            // make it count twice as fast.
                            if (time == 300) {
                                toast(getString(R.string.verify_send));
                                mHandler.sendEmptyMessage(TIME_NUMBER_CODE);
                            }
                        } else if(bean.getCode()==20108){
                            mHandler.sendEmptyMessage(NOT_REGISTER);
                        }else{
                            ToastUtils.showStaticToast(RegisterActivity.this, "" + bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The toast is posted with runOnUiThread so it is shown on the main thread
                        // whatever thread runs this callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("发送失败！");
                            }
                        });
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending tick freezes the countdown while paused; time keeps its value.
        mHandler.removeMessages(TIME_NUMBER_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A value other than 300 means onPause froze a countdown; any queued tick is dropped first
        // so only one chain resumes, one second later.
        if (time != 300) {
            mHandler.removeMessages(TIME_NUMBER_CODE);
            mHandler.sendEmptyMessageDelayed(TIME_NUMBER_CODE, 1000);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text; unchecked masks it again.
        if (isChecked) {
            mEdRegisterPaw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEdRegisterPaw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        //将光标移到密码末尾
        mEdRegisterPaw.setSelection(mEdRegisterPaw.getText().toString().length());
    }

    @Override
    public void onClick(int whichButton) {
        // Button 1 only closes the dialog; any other button also finishes this activity.
        if (whichButton == 1) {
            quitDialog.cancel();
        } else {
            quitDialog.cancel();
            finish();
        }
    }
}
