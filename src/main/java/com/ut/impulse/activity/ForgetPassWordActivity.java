/*
 * Resets a forgotten password by phone and then logs in. Tapping the code view checks the account
 * and posts a verification-code request; on success a Handler counts down from 300 once a second,
 * keeping the view disabled until it reaches zero. Tapping the submit button checks the form, then
 * chains three POSTs: code check, password reset and login. Each step starts only from the
 * previous one's success callback with code 10000. A successful login stores the returned profile
 * in shared preferences, registers a push alias and tags, and opens MainActivity.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.ut.impulse.config.Contants;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.model.LoginBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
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

public class ForgetPassWordActivity extends BaseActivity {

    /**
     * The message what-value for one countdown tick; loginData removes pending ticks by the same
     * literal 101.
     */
    private static final int TIME_NUMBER_CODE = 101;
    /**
     * Seconds left in the countdown. 300 means idle, and getCodeNumber only starts a countdown
     * when it sees that value.
     */
    private int time = 300;
    /**
     * code, name and paw hold the last values read from the fields by isCheckUserData or onClick;
     * the request methods read them from here, not from the views.
     */
    private String code;
    private String name;
    private String paw;
    @InjectView(R.id.ed_forgetpaw_phone)
    ClearEditText mEdForgetpawPhone;
    @InjectView(R.id.ed_forgetpaw_code)
    ClearEditText mEdForgetpawCode;
    @InjectView(R.id.tv_forget_code)
    TextView tvForgetCode;
    @InjectView(R.id.ed_forgetpaw_paw)
    ClearEditText mEdForgetpawPaw;
    @InjectView(R.id.bt_forgetpaw_tologin)
    Button mBtForgetpawTologin;
    private static final String TAG = ForgetPassWordActivity.class.getSimpleName();

    /**
     * Created in superBaseInit and used by getCodeNumber, loginData and onDestroy, so it is null
     * before that call.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler;


    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_forgetpaw_latyout;
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void superBaseInit() {
        setToolbar(true, getString(R.string.forget_pwd), null);
        // Each TIME_NUMBER_CODE message is one tick. It decrements time, shows the remaining
        // seconds and posts the next tick one second later, so the countdown keeps scheduling
        // itself until time reaches 0.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case TIME_NUMBER_CODE:
                        time--;
                        String strTime = "";
                        // Values below 10 are padded to two digits: time 9 shows as "09s", while
                        // 150 shows as "150s".
                        if (time >= 10)
                            strTime += + time ;
                        else
                            strTime += "0" + time ;
                        // At zero the counter goes back to 300 and no further tick is posted, so
                        // the view is enabled again with the reacquire text. Starting from 300,
                        // the first value shown is 299, and the 300th tick brings time to 0.
                        if (time == 0) {
                            time = 300;
                            tvForgetCode.setEnabled(true);
                            tvForgetCode.setText(getString(R.string.reacquire));
                        } else {
                            tvForgetCode.setEnabled(false);
                            tvForgetCode.setText(strTime+ "s");
                            mHandler.sendEmptyMessageDelayed(TIME_NUMBER_CODE, 1000);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Checks in a fixed order and toasts only the first problem: empty phone, empty password,
     * empty code, a password length outside 6 to 18 inclusive, then Verify.verifyPwdTypea. For
     * example, a five-character password fails the length check and shows pwd_six before the
     * pattern is tried. Returns true only when every check passes; name, paw and code are updated
     * even when it returns false.
     */
    public boolean isCheckUserData() {
        boolean flag = false;
        name = mEdForgetpawPhone.getText().toString();
        paw = mEdForgetpawPaw.getText().toString();
        code = mEdForgetpawCode.getText().toString();

        if (null == name || name.equals("")) {
            ToastUtils.showShortToast(this, getString(R.string.phone_empty));
        } else if (null == paw || paw.equals("")) {
            ToastUtils.showShortToast(this, getString(R.string.pwd_empty));
        } else if (null == code || code.equals("")) {
            ToastUtils.showShortToast(this, getString(R.string.verify_empty));
        } else if (paw.length() < 6 || paw.length() > 18) {
            ToastUtils.showShortToast(this, getString(R.string.pwd_six));
        } else if (!Verify.verifyPwdTypea(paw)) {
            ToastUtils.showShortToast(this, getString(R.string.pwd_hint));
        } else {
            return true;
        }
        return flag;
    }

    /**
     * Posts the phone in name as JSON with type "2" and origin 2. name must already be set, which
     * onClick does just before calling.
     */
    private void getCodeNumber() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", name);
        params.put("type", "2");
        params.put("origin", 2);
        JSONObject job = new JSONObject(params);
        PostRequest post = OkGo.post("http://203.0.113.1/yt-c-platform/common/sendVerifyCode").tag(this);
        post.upJson(job.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                BaseBean bean = JsonUtil.parseObject(s, BaseBean.class);
                if (bean == null) {
                    toast(getString(R.string.parsing_error));
                } else {
                    // 10000 is the success code for all these requests. The time == 300 guard
                    // means a successful send during a running countdown shows no toast and starts
                    // no second tick chain, which would otherwise make the display count down
                    // twice as fast.
                    if (bean.getCode() == 10000) {
                        if (time == 300) {
                            ToastUtils.showStaticToast(ForgetPassWordActivity.this, getString(R.string.verify_send));
                            mHandler.sendEmptyMessage(TIME_NUMBER_CODE);
                        }
                    } else {
                        ToastUtils.showStaticToast(ForgetPassWordActivity.this, "" + bean.getMessage());
                    }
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

    /**
     * First step of the submit chain. It runs only when isCheckUserData passes, then asks the
     * server to verify the code for this phone with type "2". A 10000 reply passes control on to
     * initData.
     */
    private void checkCode() {
        if (isCheckUserData()) {
            code = mEdForgetpawCode.getText().toString();

            HashMap<String, Object> params = new HashMap<>();
            params.put("mobilePhone", name);
            params.put("type", "2");
            params.put("code", code);
            JSONObject job = new JSONObject(params);
            PostRequest post = OkGo.post("http://203.0.113.1/yt-c-platform/user/checkcode").tag(this);
            post.upJson(job.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    BaseBean bean = JsonUtil.parseObject(s, BaseBean.class);
                    if (bean == null) {
                        toast(getString(R.string.parsing_error));
                    } else if (bean.getCode() == 10000) {
                        initData();
                    } else {
                        ToastUtils.showStaticToast(ForgetPassWordActivity.this, "" + bean.getMessage());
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
     * Second step: sends the phone and MD5Util.encode of the new password. On 10000 it toasts
     * pwd_reset and goes on to loginData; any other code or an error ends the chain with no
     * further call.
     */
    private void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobilePhone", name);
        params.put("password", MD5Util.encode(paw));
        JSONObject job = new JSONObject(params);
        PostRequest post = OkGo.post("http://203.0.113.1/yt-c-platform/user/resetPassword").tag(this);
        post.upJson(job.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                BaseBean bean = JsonUtil.parseObject(s, BaseBean.class);

                if (bean == null) {
                    toast(getString(R.string.parsing_error));
                } else {
                    if (bean.getCode() == 10000) {
                        ToastUtils.showLongToast(ForgetPassWordActivity.this, getString(R.string.pwd_reset));
                        loginData();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    /**
     * Third step: logs in with the new password. The encoded password and a channelId of "0" are
     * saved in preferences before the request is sent. The request body carries channelId as the
     * number 0, while the preference holds the string "0".
     */
    private void loginData() {
        SharedPreferencesUtil.saveString(this, "password", MD5Util.encode(paw));
        HashMap<String, Object> params = new HashMap<>();
        SharedPreferencesUtil.saveString(this, "channelId", "0");
        params.put("userName", name);
        params.put("password", MD5Util.encode(paw));
        params.put("channelId",0);
        JSONObject job = new JSONObject(params);
        PostRequest post = OkGo.post("http://203.0.113.1/yt-c-platform/user/login").tag(this);
        post.upJson(job.toString()).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // bean.getData() is used without a check below, so a 10000 reply must carry data.
                final LoginBean bean = JsonUtil.parseObject(s, LoginBean.class);
                if (bean == null) {
                    toast(getString(R.string.parsing_error));
                } else {
                    Log.e(TAG,bean.getCode()+"==bean==="+bean.toString());
                    if (bean.getCode() == 10000) {
                        // Every profile field from the reply is copied into preferences under its
                        // own key. cid is stored as an int and loginTime as the current time in
                        // milliseconds, and the LOGIN flag is set last of these.
                        SharedPreferencesUtil.saveInt(ForgetPassWordActivity.this,"cid",bean.getData().getCid());

                        SharedPreferencesUtil.saveLong(ForgetPassWordActivity.this,"loginTime",System.currentTimeMillis());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"userId",bean.getData().getUserId());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"userName",bean.getData().getUserName());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"picture",bean.getData().getPicture());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"mobilePhone",bean.getData().getMobilePhone());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"email",bean.getData().getEmail());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"nickname",bean.getData().getNickname());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"token",bean.getData().getToken());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"lockStatus",bean.getData().getLockStatus());

                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"sex",bean.getData().getSex());

                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"age",bean.getData().getAge());

                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"height",bean.getData().getHeight());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"weight",bean.getData().getWeight());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"locatedName",bean.getData().getLocatedName());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"createtime",bean.getData().getCreatetime());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"ifopen",bean.getData().getIfopen());

                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"birthday",bean.getData().getBirthday());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"sign",bean.getData().getSign());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"weibo",bean.getData().getWeibo());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"weixin",bean.getData().getWeixin());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"taobao",bean.getData().getTaobao());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"qq",bean.getData().getQq());
                        SharedPreferencesUtil.saveString(ForgetPassWordActivity.this,"score",bean.getData().getScore());
                        SharedPreferencesUtil.saveBoolean(ForgetPassWordActivity.this, Contants.LOGIN, true);
                        // 推送设置别名
                        JPushInterface.setAlias(ForgetPassWordActivity.this, SharedPreferencesUtil.getString(ForgetPassWordActivity.this, "mobilePhone", ""), new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                if (i == 0) {
                                    Log.e("setAlias", "设置成功");
                                } else {
                                    Log.e("setAlias", "设置失败");
                                }
                            }
                        });


                        // The same phone number is also registered as the only push tag.
                        Set<String> set = new HashSet<>();
                        set.add(bean.getData().getMobilePhone() );
                        JPushInterface.setTags(ForgetPassWordActivity.this, set, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                if (i == 0) {
                                    Log.e("setAlias", "设置成功");
                                } else {
                                    Log.e("setAlias", "设置失败");
                                }
                            }
                        });

                        // Before leaving, pending countdown ticks are removed so none runs against
                        // the finished activity. MainActivity is then opened and this activity
                        // closed.
                        Contants.isLoginSuccsed = true;
                        mHandler.removeMessages(101);
                        JumperUtils.JumpTo(ForgetPassWordActivity.this, MainActivity.class);
                        finish();
                    } else {
                        ToastUtils.showLongToast(ForgetPassWordActivity.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }


    @OnClick({R.id.tv_forget_code, R.id.bt_forgetpaw_tologin})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_forget_code:
                name = mEdForgetpawPhone.getText().toString();
                Log.e("name","name:"+name);
                // The account must be non-empty and match either the phone or the email pattern
                // before a code is requested; otherwise a toast names the check that failed.
                if (name.isEmpty() && name.length() <= 0) {
                    ToastUtils.showShortToast(this, getString(R.string.account_empty));
                } else if ( !Verify.verifyPhoneNumber(name) && !Verify.verifyEmail(name)) {
                    ToastUtils.showShortToast(this, getString(R.string.account_wrong));
                } else {
                    getCodeNumber();
                }
                break;
            case R.id.bt_forgetpaw_tologin:
                // 完成修改密码功能

                checkCode();


                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick before destruction, so handleMessage never touches the
        // views afterwards.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
