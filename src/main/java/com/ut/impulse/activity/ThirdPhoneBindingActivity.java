/*
 * Lets a user submit a phone number, an SMS verification code and a password together with a user
 * id, user name and channel id that arrive as intent extras. Tapping the code view checks the
 * number and posts a send-code request; on success, mHandler runs a one-second countdown on that
 * view. Tapping finish runs isCheckUserData, which copies the inputs into fields, and then
 * checkCode posts them. Depending on the result code, login() stores the returned profile,
 * registers push alias and tags and moves to MainActivity, or every value is handed on to
 * ThirdPhoneBindingOneActivity. onDestroy empties the handler queue.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseActivity;
import com.ut.impulse.callback.StringDialogCallback;
import com.ut.impulse.config.Contants;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.model.LoginBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.MD5Util;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.utils.Verify;
import com.ut.impulse.view.ClearEditText;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ThirdPhoneBindingActivity extends BaseActivity {

    /**
     * These view fields are set by ThirdPhoneBindingActivity$$ViewInjector.inject and nulled by
     * its reset.
     */
    @InjectView(R.id.ed_binding_phone)
    ClearEditText edBindingPhone;
    @InjectView(R.id.tv_binding_code)
    TextView tvBindingCode;
    @InjectView(R.id.ed_binding_code)
    ClearEditText edBindingCode;
    @InjectView(R.id.ed_binding_paw)
    ClearEditText edBindingPaw;
    @InjectView(R.id.cbx_see)
    CheckBox cbxSee;
    /**
     * Holds the seconds left on the countdown; 300 is both the starting value and the idle marker
     * that getCodeNumber tests before starting a countdown.
     */
    private int time = 300;
    /**
     * This is the what-code of every countdown tick; login removes the literal 100, which is the
     * same value.
     */
    private static final int SEND_CODE_TIME = 100;
    /**
     * mobilePhone, passWord and code hold what was typed at the last validation, not the live
     * text, and checkCode and login read them from here.
     */
    private String mobilePhone;
    private String passWord;
    private String userId;
    private String code;
    /**
     * userName and channelId come from the intent in superBaseInit; login sends both, and
     * checkCode forwards channelId.
     */
    private String userName;
    private String channelId;
    /**
     * Rebuilt on each successful login to hold the single user name passed to JPush as tags.
     */
    private Set<String> set;

    /**
     * A Handler built without a looper argument uses the thread that creates the activity, so
     * handleMessage can change tvBindingCode directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEND_CODE_TIME:
                    // Each tick lowers time first. The first tick after a send turns 300 into 299
                    // and shows "299s", and a tick reaching 9 shows "09s".
                    time--;
                    String strTime;
                    // The padding applies only below 10, so 10 still shows "10" and 5 shows "05".
                    if (time >= 10) {
                        strTime = time + "";
                    } else {
                        strTime = "0" + time;
                    }
                    // While time is above zero, the view stays disabled and the next tick is
                    // queued one second later. That gives 299 visible steps, ending when time hits
                    // 0.
                    if (0 != time) {
                        tvBindingCode.setEnabled(false);
                        tvBindingCode.setText(strTime + "s");
                        mHandler.sendEmptyMessageDelayed(SEND_CODE_TIME, 1000);
                    } else {
                        // Setting time back to 300 re-enables the view, and it also lets
                        // getCodeNumber start a new countdown.
                        time = 300;
                        tvBindingCode.setEnabled(true);
                        tvBindingCode.setText(getString(R.string.reacquire));
                    }
                    break;
                case 101:
                    finish();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_third_phone_binding;
    }

    @Override
    protected void superBaseInit() {
      // All three extras may be null if the caller did not set them, and they are stored as they
      // are.
      userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        channelId = getIntent().getStringExtra("channelId");
        //查看密码
        cbxSee.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Switching the transformation method swaps the password field between plain and
            // masked text without changing its content.
            if (isChecked) {
                //选中，显示密码
                edBindingPaw.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
            } else {
                //不选中，隐藏密码
                edBindingPaw.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            }
            // This puts the cursor back at the end of the text after the display mode changes.
            edBindingPaw.setSelection(edBindingPaw.getText().toString().length());
        });
    }

    @OnClick({R.id.tv_binding_code, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.tv_binding_code:
                // Only the phone field is read for a code request; password and code are read
                // later by isCheckUserData.
                mobilePhone = edBindingPhone.getText().toString();
                // The empty check comes first so that an empty field gets its own message rather
                // than the format message from Verify.verifyPhoneNumber.
                if (mobilePhone.equals("")) {
                    ToastUtils.showShortToast(this, getString(R.string.phone_empty));
                    return;
                }
                if (!Verify.verifyPhoneNumber(mobilePhone)) {
                    ToastUtils.showShortToast(this, getString(R.string.phone_wrong));
                } else {
                    getCodeNumber();
                }
                break;
            case R.id.btn_finish:
                // Validation has to run before checkCode, because it is what fills mobilePhone,
                // passWord and code from the inputs.
                if (isCheckUserData()) {
                    checkCode();
                }
                break;
        }
    }


    private void checkCode() {
        // The password is sent as the MD5Util.encode result, never as the typed text, and type is
        // the string "1".
        HashMap<String, Object> params = new HashMap();
        params.put("mobilePhone", mobilePhone);
        params.put("userId", userId);
        params.put("password", MD5Util.encode(passWord));
        params.put("type", "1");
        params.put("code", code);
        JSONObject json = new JSONObject(params);
        // Tagging the request with this activity lets OkGo cancel it by that tag.
        PostRequest postRequest = OkGo.post("http://203.0.113.10/yt-c-platform/user/checkUserPhone").tag(this)
                .upJson(json.toString());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A response that does not parse gives a parsing-error toast. Code 10001 goes
                // straight to login(). Code 10000 with non-null data forwards to the next screen.
                // Any other case shows the server message, and a null message shows as the text
                // "null" through the string concatenation.
                LoginBean result = JsonUtil.parseObject(s, LoginBean.class);
                if (result == null) {
                    toast(getString(R.string.parsing_error));
                } else if (result.getCode() == 10001) {
                    Log.e(TAG, "绑定成功");
                    login();
                } else if (result.getCode() == 10000 && result.getData() != null) {
                    Log.e(TAG, "手机号已注册");
                    // The extras this activity received are passed on together with the returned
                    // account's nickname and picture, the typed password, userId and phone.
                    // Calling finish removes this screen, so Back from the next one skips it.
                    startActivity(new Intent(ThirdPhoneBindingActivity.this, ThirdPhoneBindingOneActivity.class)
                            .putExtra("nickName", getIntent().getStringExtra("nickName"))
                            .putExtra("userName", getIntent().getStringExtra("userName"))
                            .putExtra("headerImg", getIntent().getStringExtra("headerImg"))
                            .putExtra("channelId",channelId)
                            .putExtra("phoneNickName", result.getData().getNickname())
                            .putExtra("phoneHeaderImg", result.getData().getPicture())
                            .putExtra("passWord", passWord)
                            .putExtra("userId", userId)
                            .putExtra("mobilePhone", mobilePhone));
                    finish();
                } else {
                    ToastUtils.showStaticToast(ThirdPhoneBindingActivity.this, result.getMessage() + "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }


    //获取验证码
    private void getCodeNumber() {
        // JSONObject keeps value types, so origin is sent as the number 2 while type is the string
        // "1".
        HashMap<String, Object> params = new HashMap();
        params.put("phone", mobilePhone);
        params.put("type", "1");
        params.put("origin", 2);
        JSONObject json = new JSONObject(params);
        PostRequest postRequest = OkGo.post("http://203.0.113.10/yt-c-platform/common/sendDirectCode").tag(this)
                .upJson(json.toString());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                BaseBean result = JsonUtil.parseObject(s, BaseBean.class);
                if (result == null) {
                    toast(getString(R.string.parsing_error));
                } else if (result.getCode() == 10000) {
                    // A countdown starts only when none is running. A success that arrives while
                    // time is below 300 shows nothing and queues no second chain of ticks, which
                    // would otherwise make the count drop twice per second.
                    if (time == 300) {
                        ToastUtils.showStaticToast(ThirdPhoneBindingActivity.this, getString(R.string.verify_send));
                        // The first tick is sent with no delay, so the label changes to "299s" at
                        // once.
                        mHandler.sendEmptyMessage(SEND_CODE_TIME);
                    }
                } else {
                    ToastUtils.showStaticToast(ThirdPhoneBindingActivity.this, result.getMessage() + "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The failure toast is posted through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast("发送失败！");
                    }
                });
            }
        });
    }

    //校验输入的手机号、密码和验证码
    public boolean isCheckUserData() {
        // The inputs are checked in a fixed order, and the first failure gives the only message:
        // empty phone, empty password, empty code, length outside 6 to 18, then
        // Verify.verifyPwdTypea. For example, "abc" with a code entered fails on length and shows
        // pwd_six.
        mobilePhone = edBindingPhone.getText().toString();
        passWord = edBindingPaw.getText().toString();
        code = edBindingCode.getText().toString();
        if (mobilePhone == null || mobilePhone.equals("")) {
            ToastUtils.showShortToast(this, getString(com.ut.impulse.R.string.phone_empty));
            return false;
        } else if (passWord == null || passWord.equals("")) {
            ToastUtils.showShortToast(this, getString(R.string.pwd_empty));
            return false;
        }else if (code.equals("")) {
            ToastUtils.showShortToast(this, getString(R.string.verify_empty));
            return false;
        } else if (passWord.length() < 6 || passWord.length() > 18) {
            ToastUtils.showShortToast(this, getString(R.string.pwd_six));
            return false;
        } else if (!Verify.verifyPwdTypea(passWord)) {
            ToastUtils.showShortToast(this, getString(R.string.pwd_hint));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Before the request is sent, this saves channelId (a null one is stored as the text "null"),
     * the hashed password and the whole request JSON to preferences. It then logs in with
     * userName, an empty guestId, the hash and channelId.
     */
    private void login() {
        SharedPreferencesUtil.saveString(this, "channelId", String.valueOf(channelId));
        HashMap<String, Object> params = new HashMap();
        params.put("userName", userName);
        params.put("guestId", "");
        String pwd = MD5Util.encode(passWord);
        SharedPreferencesUtil.saveString(this, "password", pwd);
        params.put("password", pwd);
        params.put("channelId", channelId);
        JSONObject json = new JSONObject(params);
        Log.e(TAG, "请求参数=== userName:" + userName + ", channelId:" + channelId);
        SharedPreferencesUtil.saveString(this, "loginjson", json.toString());

        PostRequest postRequest = OkGo.post("http://203.0.113.10/yt-c-platform/user/login").tag(this)
                .upJson(json.toString());
        postRequest.execute(new StringDialogCallback(this) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A null parse gives a toast. Any code other than 10000 opens LoginActivity and
                // leaves this activity open.
                LoginBean result = JsonUtil.parseObject(s, LoginBean.class);
                if (result == null) {
                    toast(getString(R.string.parsing_error));
                } else {
                    Log.e(TAG, result.getCode() + "==bean===" + result.toString());
                    if (result.getCode() == 10000) {
                        // Removing what 100 stops any countdown still in progress before the
                        // screen is left.
                        mHandler.removeMessages(100);
                        // Every profile field of the returned data is copied into preferences
                        // under its own key, along with the current time as loginTime.
                        SharedPreferencesUtil.saveInt(ThirdPhoneBindingActivity.this, "cid", result.getData().getCid());
                        SharedPreferencesUtil.saveLong(ThirdPhoneBindingActivity.this, "loginTime", System.currentTimeMillis());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "userId", result.getData().getUserId());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "userName", result.getData().getUserName());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "picture", result.getData().getPicture());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "mobilePhone", result.getData().getMobilePhone());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "email", result.getData().getEmail());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "nickname", result.getData().getNickname());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "token", result.getData().getToken());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "lockStatus", result.getData().getLockStatus());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "sex", result.getData().getSex());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "age", result.getData().getAge());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "height", result.getData().getHeight());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "weight", result.getData().getWeight());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "locatedName", result.getData().getLocatedName());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "createtime", result.getData().getCreatetime());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "ifopen", result.getData().getIfopen());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "birthday", result.getData().getBirthday());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "sign", result.getData().getSign());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "weibo", result.getData().getWeibo());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "weixin", result.getData().getWeixin());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "qq", result.getData().getQq());
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "score", result.getData().getScore());
                        // The login state is set both in the static flag and in the stored
                        // Contants.LOGIN entry.
                        Contants.isLoginSuccsed = true;
                        SharedPreferencesUtil.saveBoolean(ThirdPhoneBindingActivity.this, Contants.LOGIN, true);
                        SharedPreferencesUtil.saveString(ThirdPhoneBindingActivity.this, "taobao", result.getData().getTaobao());
                        SharedPreferencesUtil.setUserValue(ThirdPhoneBindingActivity.this, "userId", result.getData().getUserId(), "String");
                        //setAlias 以用户名设置别名
                        JPushInterface.setAlias(ThirdPhoneBindingActivity.this, result.getData().getUserName(), new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                if (i == 0) {
                                    Log.e("setAlias", "设置成功");
                                } else {
                                    Log.e("setAlias", "设置失败");

                                }
                            }
                        });
                        //setTags 以用户名设置标签
                        set = new HashSet();
                        set.add(result.getData().getUserName());
                        JPushInterface.setTags(ThirdPhoneBindingActivity.this, set, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                if (i == 0) {
                                    Log.e("setAlias", "设置成功");
                                } else {
                                    Log.e("setAlias", "设置失败");

                                }
                            }
                        });
                        // MainActivity is opened only after all values are stored and both push
                        // calls are issued, and neither push call waits for its result.
                        jumpActivity(MainActivity.class, false, true, true);

                    } else {
                        startActivity(new Intent(ThirdPhoneBindingActivity.this, LoginActivity.class));
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network or server error shows Login_failed and logs the exception; the screen
                // stays as it is.
                super.onError(call, response, e);
                ToastUtils.showStaticToast(ThirdPhoneBindingActivity.this, getString(R.string.Login_failed));
                Log.e(TAG, "登录失败" + e);
            }
        });


    }



    @Override
    protected void onDestroy() {
        // Clearing every pending message stops countdown ticks from touching tvBindingCode after
        // the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
