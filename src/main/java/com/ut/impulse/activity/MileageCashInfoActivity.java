/*
 * Second step of cashing out: it confirms the user by an SMS code and then submits the withdrawal.
 * superBaseInit reads the amount from the intent and the user id and phone from shared
 * preferences, and builds a Handler that runs a resend countdown. A send click posts a code
 * request. A confirm click posts the typed code for checking, and only a successful check calls
 * getCash, which posts the withdrawal with the chosen payout way and account. A successful
 * withdrawal opens MileageCashSuccessActivity, and an OK result from it is passed back to the
 * caller before this screen closes.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MileageCashInfoActivity extends BaseUserActivity implements RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.tv_mileage_cash)
    TextView tvMileageCash;
    @InjectView(R.id.rb_wechat)
    RadioButton rbWechat;
    @InjectView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @InjectView(R.id.rg_select_number)
    RadioGroup rgSelectNumber;
    @InjectView(R.id.et_receiving_tel)
    EditText etReceivingTel;
    @InjectView(R.id.tv_user_tel)
    TextView tvUserTel;
    @InjectView(R.id.tv_send_verity)
    TextView tvSendVerity;
    @InjectView(R.id.et_verification_code)
    EditText etVerificationCode;
    /**
     * Amount received from the previous screen; it is 0 if the extra is missing, and it is sent to
     * the server as kcoin.
     */
    private int cash;
    private String userId;
    private String mobilePhone;
    private String code;
    private String account;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_mileage_cash_info;
    }

    @SuppressLint({"SetTextI18n", "HandlerLeak"})
    @Override
    protected void superBaseInit() {
        cash = getIntent().getIntExtra("cash", 0);
        // Both values fall back to empty strings when the preferences hold no entry, and the
        // requests below use them as they are.
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        mobilePhone = SharedPreferencesUtil.getString(this, "mobilePhone", "");
        tvMileageCash.setText(getString(R.string.cash_amount) + "：" + cash + getString(R.string.orderyuan));
        tvUserTel.setText(getString(R.string.register_tel) + mobilePhone);
        // Listening on the group keeps the way field in step with the selected radio button.
        rgSelectNumber.setOnCheckedChangeListener(this);
        // Each TIME_NUMBER_CODE message decrements time, shows the remaining seconds and reposts
        // itself one second later until time reaches zero. Example: starting from 300, the first
        // tick shows 299s, and from 10 the next tick shows 09s.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case TIME_NUMBER_CODE:
                        time--;
                        String strTime;
                        // Values below 10 get a leading zero, so the label always has at least two
                        // digits.
                        if (time >= 10) {
                            strTime = time + "";
                        } else {
                            strTime = 0 + "" + time;
                        }
                        if (time != 0) {
                            tvSendVerity.setEnabled(false);
                            tvSendVerity.setText(strTime + "s");
                            mHandler.sendEmptyMessageDelayed(TIME_NUMBER_CODE, 1000);
                        } else {
                            // Setting time back to 300 marks the countdown as idle, which is the
                            // state getCodeNumber and onRestart test for.
                            time = 300;
                            tvSendVerity.setEnabled(true);
                            tvSendVerity.setText(MileageCashInfoActivity.this.getString(R.string.reacquire));
                        }
                        break;
                }
            }
        };

    }

    @OnClick({R.id.iv_back, R.id.tv_send_verity, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_verity:
                getCodeNumber();
                break;
            case R.id.btn_confirm:
                checkCode();
                break;
        }
    }


    /**
     * Posts the phone, type and origin as a JSON body, then parses the reply into BaseBean. Code
     * 10000 counts as success; any other code shows the server's message, and a null parse shows a
     * parsing error.
     */
    private void getCodeNumber() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", mobilePhone);
        params.put("type", "6");
        params.put("origin", 2);
        JSONObject json = new JSONObject(params);
        PostRequest request = OkGo.post("http://203.0.113.10/yt-c-platform/common/sendVerifyCode");
        request.tag(this)
                .upJson(json.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseBean baseBean = JsonUtil.parseObject(s, BaseBean.class);
                        if (baseBean == null) {
                            toast(getString(R.string.parsing_error));
                        } else {
                            if (baseBean.getCode() == 10000) {
                                // The countdown starts only while idle, so a success that arrives
                                // while it is already running adds no second chain of messages
                                // that would make it tick twice per second.
                                if (time == 300) {
                                    ToastUtils.showStaticToast(MileageCashInfoActivity.this, getString(R.string.verify_send));
                                    mHandler.sendEmptyMessage(TIME_NUMBER_CODE);
                                }
                            } else {
                                ToastUtils.showStaticToast(MileageCashInfoActivity.this, baseBean.getMessage() + "");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The failure toast is posted to the UI thread before it is shown.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("发送失败！");
                            }
                        });

                    }
                });
    }

    /**
     * Assigned in superBaseInit and used by onStop and onRestart to pause and resume the
     * countdown.
     */
    Handler mHandler;

    /**
     * Nothing is sent when the code field is empty. Code 10000 from the check leads straight into
     * getCash, so a withdrawal is submitted only after the code is accepted.
     */
    private void checkCode() {
        code = etVerificationCode.getText().toString();
        if (!TextUtils.isEmpty(code)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("mobilePhone", mobilePhone);
            params.put("type", "6");
            params.put("code", code);
            JSONObject json = new JSONObject(params);
            PostRequest request = OkGo.post("http://203.0.113.10/yt-c-platform/user/checkcode");
            request.tag(this)
                    .upJson(json.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            BaseBean baseBean = JsonUtil.parseObject(s, BaseBean.class);
                            if (baseBean == null) {
                                toast(getString(R.string.parsing_error));
                            } else {
                                if (baseBean.getCode() == 10000) {
                                    getCash();
                                } else {
                                    ToastUtils.showStaticToast(MileageCashInfoActivity.this, baseBean.getMessage() + "");
                                }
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
     * Seconds left in the resend countdown; the value 300 means no countdown is running.
     */
    private int time = 300;
    private final int TIME_NUMBER_CODE = 101;

    @Override
    protected void onStop() {
        // Removing every pending message stops the countdown while the screen is not visible.
        mHandler.removeCallbacksAndMessages(null);
        super.onStop();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The countdown resumes from the saved time only if one was in progress when the screen
        // stopped, that is, when time is not 300.
        if (mHandler != null && time != 300) {
            mHandler.sendEmptyMessageDelayed(TIME_NUMBER_CODE, 1000);
        }
    }

    /**
     * Trims the receiving account and sends nothing when it is empty. The body carries the user
     * id, the amount as kcoin, the account and the payout way. Code 10000 opens the success
     * screen; any other code shows the server's message.
     */
    private void getCash() {
        account = etReceivingTel.getText().toString().trim();
        if (!TextUtils.isEmpty(account)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("kcoin", cash);
            params.put("account", account);
            params.put("way", way);
            JSONObject json = new JSONObject(params);
            PostRequest request = OkGo.post("http://203.0.113.10/yt-c-platform/thvuser/withdrawcash");
            request.tag(this)
                    .upJson(json.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            BaseBean baseBean = JsonUtil.parseObject(s, BaseBean.class);

                            if (baseBean == null) {
                                toast(getString(R.string.parsing_error));
                            } else {
                                if (baseBean.getCode() == 10000) {
                                    // The success screen is started for a result so that its OK
                                    // can be forwarded through onActivityResult.
                                    startActivityForResult(new Intent(MileageCashInfoActivity.this, MileageCashSuccessActivity.class), RESULT);
                                } else {
                                    ToastUtils.showStaticToast(MileageCashInfoActivity.this, baseBean.getMessage() + "");
                                }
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
     * Request code for the success screen; onActivityResult does not compare requestCode with it.
     */
    private final int RESULT = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing RESULT_OK up lets MileageCashActivity close as well, so the flow returns to its
        // starting point.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

    private int way = 1;//1:微信支付；2：支付宝支付

    /**
     * Any checked id other than rb_wechat, including rb_alipay, sets way to 2.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_wechat) {
            way = 1;
        } else {
            way = 2;
        }

    }
}
