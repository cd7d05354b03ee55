/*
 * Runs a login screen for password, SMS-code and third-party sign-in, and every path ends in one
 * JSON POST through login(). onClick is the single dispatcher: it switches the visible form,
 * requests a code, or records a channelId and starts an external authorization whose callbacks
 * fill userName, password and openid before calling login(). login() reads the shared fields
 * channelId, userName, password and code, so they must be set first. On a success code it either
 * stores the profile, registers push alias and tags and opens MainActivity, or sends unbound
 * accounts to phone binding. mHandler drives the resend countdown, and onDestroy cancels the
 * requests tagged with this activity.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseActivity;
import com.ut.impulse.base.system.BaseActivityManager;
import com.ut.impulse.callback.StringDialogCallback;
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
import com.ut.impulse.view.DialogLogin;
import com.ut.okhttputils.OkHttpProxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @describe：登录Activity
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * These fields are package-private because LoginActivity$$ViewInjector assigns them directly.
     * The ButterKnife.inject call in onCreate fills them.
     */
    @InjectView(R.id.ed_login_phone)
    ClearEditText mEdLoginPhone;
    @InjectView(R.id.ed_login_paws)
    ClearEditText mEdLoginPaws;
    @InjectView(R.id.cbx_see)
    CheckBox cbxSee;
    @InjectView(R.id.ll_pwd_phone)
    LinearLayout llPwdPhone;
    @InjectView(R.id.ll_pwd)
    LinearLayout llPwd;
    @InjectView(R.id.ll_verity_phone)
    LinearLayout llVerityPhone;
    @InjectView(R.id.ll_verity_code)
    LinearLayout llVerityCode;

    @InjectView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @InjectView(R.id.tv_verity_login)
    TextView tvVerityLogin;
    @InjectView(R.id.tv_send_verity)
    TextView tvSendVerity;
    @InjectView(R.id.ed_verity_phone)
    ClearEditText edVerityPhone;
    @InjectView(R.id.ed_login_verity)
    ClearEditText edLoginVerity;
    /**
     * These views belong to thirdDialog and are looked up once, when authorDialog first creates
     * the dialog.
     */
    private Button btn_left, btn_right;
    private TextView title;
    /**
     * These request inputs are shared between the form checks, the third-party callbacks and
     * login(). For third-party sign-in, userName and password both hold openid.
     */
    private String userName, password, code, screen_name, image_url, openid, guestId;
    private UMShareAPI mShareAPI;
    /**
     * Holds the last platform chosen in onClick. umAuthListener reads this field, not its own
     * callback argument, when it fetches the profile.
     */
    SHARE_MEDIA platform = null;
    /**
     * Only third-party callbacks set this. It lets login() route a failed login with a non-empty
     * openid to ThirdRegisterTwoActivity, and that path clears it again.
     */
    private boolean IsThird = false;
    Dialog  thirdDialog;
    /**
     * Login channel sent to the server and saved under channelId: 0 password, 4 code, 1 QQ, 2
     * WEIXIN, 3 SINA, 5 tl_login_taobao. Only 4 makes login() send code instead of a hashed
     * password.
     */
    private int channelId = 0;
    /**
     * Push tag set. login() adds the user name on each bound success and never clears the set, so
     * it gathers every user name logged in through this instance.
     */
    private Set<String> set = new HashSet<>();

    /**
     * Message what value for the one-second countdown tick handled by mHandler.
     */
    private static final int TIME_NUMBER_CODE = 0x65;
    private static final int NOT_REGISTER = 1011;
    Handler mHandler;
    /**
     * Countdown in seconds, where 300 means idle. getCodeNumber only starts a countdown when time
     * is 300, so a second send during a running count does not start a second chain of ticks.
     */
    private int time = 300;
    /**
     * Defaults to 0, so bt_login_tologin uses the password path until tv_verity_login is tapped.
     */
    private int loginType;//0为密码；1为验证码

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_login_layout;
    }


    @Override
    @SuppressLint("HandlerLeak")
    protected void superBaseInit() {
        BaseActivityManager.getInstance().clearToTop();
        String phone = SharedPreferencesUtil.getString(this, "mobilePhone", "");
        // Prefill is skipped when the saved value is null, empty, one character long, or equal to
        // the acctount_safety_bd text. setSelection puts the cursor after the prefilled number.
        if (phone != null && !TextUtils.isEmpty(phone) && phone.length() > 1 && !phone.equals(getString(R.string.acctount_safety_bd))) {
            mEdLoginPhone.setText(phone);
            mEdLoginPhone.setSelection(phone.length());
            edVerityPhone.setText(phone);
            edVerityPhone.setSelection(phone.length());
        }
        //显示录入密码
        cbxSee.setOnCheckedChangeListener(this);
        // Each tick decrements time and reposts itself after 1000 ms. One sendEmptyMessage
        // therefore starts a chain that runs on its own until time reaches 0.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case TIME_NUMBER_CODE:
                        time--;
                        String times = "";
                        // Pads single digits to two places. For example, time 9 shows as 09s,
                        // while time 150 shows as 150s.
                        if (time >= 10) {
                            times = "" + time;
                        } else {
                            times = "0" + time;
                        }
                        // Trace: starting from 300, the first tick shows 299s and disables the
                        // button. After 300 ticks time is 0, so it resets to 300 and re-enables
                        // the button with the reacquire text.
                        if (time != 0) {
                            tvSendVerity.setEnabled(false);
                            tvSendVerity.setText(times + "s");
                            mHandler.sendEmptyMessageDelayed(TIME_NUMBER_CODE, 1000);
                        } else {
                            time = 300;
                            tvSendVerity.setEnabled(true);
                            tvSendVerity.setText(getString(R.string.reacquire));
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // mShareAPI is needed later by authorDialog and onActivityResult, so it is created here
        // before any third-party button can be tapped.
        mShareAPI = UMShareAPI.get(this);
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.bt_login_tologin, R.id.tl_login_taobao, R.id.tv_forget_pwd, R.id.tv_register,
            R.id.tv_verity_login, R.id.tv_send_verity, R.id.tv_pwd_login, R.id.tl_login_loginweixin, R.id.tl_login_loginweibo, R.id.tl_login_loginqq})
    @Override
    public void onClick(View view) {
        // Each channelId is set before login() runs or before an authorization starts, because
        // login() reads the field later, possibly from an asynchronous callback.
        switch (view.getId()) {
            case R.id.tv_verity_login://验证码登录
                show(R.id.tv_verity_login);
                loginType = 1;
                break;
            case R.id.tv_pwd_login://密码登录
                show(R.id.tv_pwd_login);
                loginType = 0;
                break;
            case R.id.tv_send_verity://发送验证码
                // The code request accepts either a phone number or an email. Empty input, or
                // input failing both checks, gets a toast and sends no request.
                String name = edVerityPhone.getText().toString();
                Log.e("name", "name:" + name);
                if (name.isEmpty()) {
                    ToastUtils.showShortToast(LoginActivity.this, getString(R.string.account_empty));
                } else if (!Verify.verifyPhoneNumber(name) && !Verify.verifyEmail(name)) {
                    ToastUtils.showShortToast(LoginActivity.this, getString(R.string.account_wrong));
                } else {
                    getCodeNumber(name);
                }

                break;
            case R.id.tv_forget_pwd://忘记密码
                JumperUtils.JumpTo(this, ForgetPassWordActivity.class);
                break;
            case R.id.tv_register://注册
                JumperUtils.JumpTo(this, RegisterActivity.class);
                break;
            case R.id.bt_login_tologin://登录
                // loginType chooses which form is validated. Each validator also copies that form
                // into userName and password or code, which login() then sends.
                if (loginType == 0) {//姓名密码登录
                    if (isCheckUserData()) {
                        channelId = 0;
                        login();
                    }
                } else if (loginType == 1) {//验证码登录
                    if (isCheckVerify()) {
                        channelId = 4;
                        login();
                    }
                }
                break;
            case R.id.tl_login_taobao:
                // channelId is set before the asynchronous login window opens, so the login() call
                // in its callback sends 5.
                channelId = 5;
                // 请登录授权
                AlibcLogin alibcLogin = AlibcLogin.getInstance();
                alibcLogin.showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult) {
                        //登录成功
                        toast("登录成功 ");
                        Log.i(TAG, "获取淘宝用户信息: " + AlibcLogin.getInstance().getSession());
                        // Only a non-null session leads to login(). Its openId is used as both
                        // userName and password, the same as for the other third-party channels.
                        if (AlibcLogin.getInstance().getSession() != null) {
                            Log.e(TAG, "taobao");
                            image_url = AlibcLogin.getInstance().getSession().avatarUrl;
                            screen_name = AlibcLogin.getInstance().getSession().nick;
                            openid = AlibcLogin.getInstance().getSession().openId;
                            userName = openid;
                            password = openid;
                            IsThird = true;
                            login();
                        }
                    }

                    // Failure is ignored, so the screen stays unchanged and no login is attempted.
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        //登录失败
                    }
                });
                break;
            // QQ, SINA and WEIXIN share one flow: set channelId and the platform field, then ask
            // the user to confirm in authorDialog.
            case R.id.tl_login_loginqq:
                Log.e(TAG, "qq");
                channelId = 1;
                platform = SHARE_MEDIA.QQ;
                authorDialog(platform);
                break;
            case R.id.tl_login_loginweibo:
                Log.e(TAG, "wb");
                channelId = 3;
                platform = SHARE_MEDIA.SINA;
                authorDialog(platform);
                break;
            case R.id.tl_login_loginweixin:
                Log.e(TAG, "wx");
                channelId = 2;
                platform = SHARE_MEDIA.WEIXIN;
                authorDialog(platform);//第三方登录
                break;
        }
    }

    /**
     * Posts the account as JSON with fixed type 5 and origin 2. The request is tagged with this
     * activity so that onDestroy can cancel it.
     */
    private void getCodeNumber(String name) {
        final Map<String, Object> formmap = new HashMap<>();
        formmap.put("phone", name);
        formmap.put("type", "5");
        formmap.put("origin", 2);
        final JSONObject obj = new JSONObject(formmap);
        OkGo.post("http://203.0.113.10/yt-c-platform/common/sendVerifyCode")
                .tag(this)//
                .upJson(obj.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseBean bean=JsonUtil.parseObject(s,BaseBean.class);
                        if (bean==null) {
                            toast(getString(R.string.parsing_error));
                        }else{
                            // 10000 is the success code, the same as in login(). Any other code
                            // shows the server's message instead.
                            if(bean.getCode()==10000){
                                // The toast and countdown start only when no countdown is running,
                                // meaning time is still 300.
                                if(time==300){
                                    ToastUtils.showStaticToast(LoginActivity.this,getString(R.string.verify_send));
                                    mHandler.sendEmptyMessage(TIME_NUMBER_CODE);
                                }
                            }else{
                                ToastUtils.showStaticToast(LoginActivity.this,""+bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The failure toast is posted through runOnUiThread so it is shown on the
                        // UI thread.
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
     * 显示验证码登录、密码登录
     */
    private void show(int which) {
        // Swaps which pair of input rows is visible. The selected tab gets the blue background and
        // white text, and the other gets no background and new_main_color text.
        switch (which) {
            case R.id.tv_verity_login://验证码登录
                llPwd.setVisibility(View.GONE);
                llPwdPhone.setVisibility(View.GONE);
                llVerityCode.setVisibility(View.VISIBLE);
                llVerityPhone.setVisibility(View.VISIBLE);
                tvVerityLogin.setBackgroundResource(R.drawable.bg_blue_right);
                tvVerityLogin.setTextColor(Color.WHITE);
                tvPwdLogin.setBackgroundResource(0);
                tvPwdLogin.setTextColor(res.getColor(R.color.new_main_color));
                break;
            case R.id.tv_pwd_login://密码登录
                llPwd.setVisibility(View.VISIBLE);
                llPwdPhone.setVisibility(View.VISIBLE);
                llVerityCode.setVisibility(View.GONE);
                llVerityPhone.setVisibility(View.GONE);
                tvPwdLogin.setBackgroundResource(R.drawable.bg_blue_left);
                tvPwdLogin.setTextColor(Color.WHITE);
                tvVerityLogin.setBackgroundColor(0);
                tvVerityLogin.setTextColor(res.getColor(R.color.new_main_color));
                break;
        }
    }



    /* 第三方授权dialog*/
    private void authorDialog(SHARE_MEDIA platform) {
        Log.e(TAG, "弹出diloag");
        // The dialog and its three views are built only once and then reused. Later calls only
        // update the title and the button listeners.
        if (thirdDialog == null) {// 创建自定义样式dialog
            thirdDialog = new DialogLogin(this, R.style.dialog03);
            title = (TextView) thirdDialog.findViewById(R.id.dialog_two_btn_title);
            btn_left = (Button) thirdDialog.findViewById(R.id.dialog_two_btn_left);
            btn_right = (Button) thirdDialog.findViewById(R.id.dialog_two_btn_right);
        }
        // The title is chosen by the enum's toString. Any other platform keeps whatever title was
        // set last.
        if (platform.toString().equals("WEIXIN")) {
            title.setText(R.string.open_wechat);
        } else if (platform.toString().equals("SINA")) {
            title.setText(R.string.open_weibo);
        } else if (platform.toString().equals("QQ")) {
            title.setText(R.string.open_qq);
        }
        // 取消按钮
        btn_left.setOnClickListener(v -> {
            // 销毁弹出框
            if (thirdDialog.isShowing()) {
                thirdDialog.dismiss();
            }
        });
        // The listeners are reassigned on each call so the confirm button captures the platform
        // passed this time. The dialog is dismissed before the install check.
        btn_right.setOnClickListener(v -> {
            thirdDialog.dismiss();

            // Authorization runs only when the platform's app is installed, and its result comes
            // back to umAuthListener.
            if (mShareAPI.isInstall(LoginActivity.this, platform)) {
                Log.e(TAG, getString(R.string.select) + platform);
                mShareAPI.doOauthVerify(LoginActivity.this, platform, umAuthListener);
                Log.e(TAG, "点击第三方确定使用登录");
            } else {
                // 显示信息
                ToastUtils.showShortToast(LoginActivity.this, getString(R.string.not_installed));
            }
        });
        thirdDialog.show();
    }

    /**
     * 验证用户名密码
     */
    public boolean isCheckUserData() {
        // The trimmed values are stored in userName and password as a side effect, so login()
        // sends exactly what was validated. The phone is checked before the password, so each call
        // shows at most one toast.
        userName = mEdLoginPhone.getText().toString().trim();
        password = mEdLoginPaws.getText().toString().trim();
        if (userName != null && userName.length() > 0) {
            if (password.length() <= 0) {
                ToastUtils.showShortToast(this, getString(R.string.pwd_empty));
                return false;
            } else {
                return true;
            }
        } else {
            ToastUtils.showShortToast(this, getString(R.string.phone_empty));
            return false;
        }
    }

    /**
     * Runs the same checks as isCheckUserData for the code form. It fills userName and code from
     * the trimmed fields and returns false with a toast when either one is empty.
     */
    public boolean isCheckVerify() {
        userName = edVerityPhone.getText().toString().trim();
        code = edLoginVerity.getText().toString().trim();
        if (userName != null && userName.length() > 0) {
            if (code.length() <= 0) {
                ToastUtils.showShortToast(this, getString(R.string.verify_empty));
                return false;
            } else {
                return true;
            }
        } else {
            ToastUtils.showShortToast(this, getString(R.string.phone_empty));
            return false;
        }
    }


    /**
     * 填写的数据登录
     */
    private void login() {
        // channelId is saved before the request is sent, so it is stored even when the login
        // fails.
        SharedPreferencesUtil.saveString(this, "channelId", String.valueOf(channelId));
        final Map<String, Object> formmap = new HashMap<>();
        formmap.put("userName", userName);
        formmap.put("guestId", "");
        // Every channel except 4 sends MD5Util.encode of password. For third-party channels
        // password holds openid, and the hash is also saved under password.
        if (channelId != 4) {//密码登录方式
            String pwd = "";
            pwd = MD5Util.encode(password);
            SharedPreferencesUtil.saveString(this, "password", pwd);
            formmap.put("password", pwd);
        } else {//验证码方式
            formmap.put("code", code);
        }
        formmap.put("channelId", channelId);
        final JSONObject obj = new JSONObject(formmap);
        Log.e(TAG, "请求参数===channelId=" + channelId);
        // The full request body is saved under loginjson before the request is sent.
        SharedPreferencesUtil.saveString(LoginActivity.this, "loginjson", obj.toString());
        OkGo.post("http://203.0.113.10/yt-c-platform/user/login")
                .tag(this)//
                .upJson(obj.toString())
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                       LoginBean bean= JsonUtil.parseObject(s,LoginBean.class);
                        if (bean == null) {
                            toast(getString(R.string.parsing_error));
                        } else {
                            Log.e(TAG, bean.getCode() + "==bean===" + bean.toString());
                            // On success the countdown is stopped first. If mobilePhone equals
                            // 未绑定, the user is sent to ThirdPhoneBindingActivity with id and
                            // profile extras, and no session is stored.
                            if (bean.getCode() == 10000) {
                                    mHandler.removeMessages(TIME_NUMBER_CODE);
                                    if (bean.getData().getMobilePhone().equals("未绑定")) {
                                        startActivity(new Intent(LoginActivity.this, ThirdPhoneBindingActivity.class)
                                                .putExtra("userId", bean.getData().getUserId())
                                                .putExtra("channelId", String.valueOf(channelId))
                                                .putExtra("userName", bean.getData().getUserName())
                                                .putExtra("nickName", bean.getData().getNickname())
                                                .putExtra("headerImg", bean.getData().getPicture()));

                                    } else {
                                        // Stores the profile field by field, plus loginTime as the
                                        // current time in milliseconds. Contants.isLoginSuccsed
                                        // and the LOGIN flag then mark the session as active.
                                        SharedPreferencesUtil.saveInt(LoginActivity.this, "cid", bean.getData().getCid());
                                        SharedPreferencesUtil.saveLong(LoginActivity.this,"loginTime",System.currentTimeMillis());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "userId", bean.getData().getUserId());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "userName", bean.getData().getUserName());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "picture", bean.getData().getPicture());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "mobilePhone", bean.getData().getMobilePhone());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "email", bean.getData().getEmail());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "nickname", bean.getData().getNickname());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "token", bean.getData().getToken());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "lockStatus", bean.getData().getLockStatus());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "sex", bean.getData().getSex());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "age", bean.getData().getAge());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "height", bean.getData().getHeight());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "weight", bean.getData().getWeight());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "locatedName", bean.getData().getLocatedName());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "createtime", bean.getData().getCreatetime());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "ifopen", bean.getData().getIfopen());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "birthday", bean.getData().getBirthday());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "sign", bean.getData().getSign());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "weibo", bean.getData().getWeibo());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "weixin", bean.getData().getWeixin());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "qq", bean.getData().getQq());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "taobao", bean.getData().getTaobao());
                                        SharedPreferencesUtil.saveString(LoginActivity.this, "score", bean.getData().getScore());
                                        Contants.isLoginSuccsed = true;
                                        SharedPreferencesUtil.saveBoolean(LoginActivity.this, Contants.LOGIN, true);
                                        SharedPreferencesUtil.setUserValue(LoginActivity.this, "userId", bean.getData().getUserId(), "String");//用户ID
                                        // The push alias and tags both use the user name. Their
                                        // callbacks only log the result, so a failure does not
                                        // stop MainActivity from opening.
                                        JPushInterface.setAlias(LoginActivity.this, bean.getData().getUserName(), new TagAliasCallback() {
                                                    @Override
                                                    public void gotResult(int i, String s, Set<String> set) {
                                                        if (i == 0) {
                                                            Log.e("setAlias", "设置成功");
                                                        } else {
                                                            Log.e("setAlias", "设置失败");
                                                        }
                                                    }
                                                }
                                        );
                                        set.add(bean.getData().getUserName());
                                        JPushInterface.setTags(LoginActivity.this, set, new TagAliasCallback() {
                                            @Override
                                            public void gotResult(int i, String s, Set<String> set) {
                                                if (i == 0) {
                                                    Log.e("setAlias", "设置成功");
                                                } else {
                                                    Log.e("setAlias", "设置失败");
                                                }
                                            }
                                        });

                                        jumpActivity(MainActivity.class, false, true, true);
                                    }
                            } else if (IsThird && !openid.isEmpty()) {
                                // 第三方登录用户进入第三方注册
                                IsThird = false;
                                // Reached for any non-10000 code after a third-party callback.
                                // IsThird is cleared first, so a later failed manual login does
                                // not take this path. The bundle passes the openid-based
                                // credentials and the profile name and image to
                                // ThirdRegisterTwoActivity.
                                Bundle bundle = new Bundle();
                                bundle.putString("isEnter", "loginAct");
                                bundle.putString("password", password);
                                bundle.putString("userName", userName);
                                bundle.putString("nickName", screen_name);
                                bundle.putString("headerImg", image_url);
                                bundle.putString("channelId", String.valueOf(channelId));
                                Log.e(TAG, "跳转");
                                JumperUtils.JumpTo(LoginActivity.this, ThirdRegisterTwoActivity.class, bundle);
                            } else if (bean.getMessage() != null) {
                                // Otherwise the server's message is shown, or the generic failure
                                // text when the message is null.
                                ToastUtils.showStaticToast(LoginActivity.this, bean.getMessage());
                            } else {
                                ToastUtils.showStaticToast(LoginActivity.this, getString(R.string.Login_failed));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Transport errors show the same failure text that is used when the server
                        // message is null.
                        ToastUtils.showStaticToast(LoginActivity.this, getString(R.string.Login_failed));
                        Log.e(TAG, "登录失败" + e);
                    }

                });
    }


    /**
     * 获取第三方信息
     */
    private void getUserInfo(final SHARE_MEDIA platform) {
        // Profile keys differ by platform: QQ and WEIXIN supply profile_image_url and openid,
        // while SINA supplies avatar_hd and id. Each non-empty map then leads to the same login()
        // call.
        mShareAPI.getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                Log.e(TAG, "##########" + map.keySet());

                switch (platform) {
                    case QQ:
                        if (!map.isEmpty()) {
                            Log.e(TAG, "qqqqqq");
                            image_url = map.get("profile_image_url");
                            screen_name = map.get("screen_name");
                            openid = map.get("openid");
                            userName = openid;
                            password = openid;
                            IsThird = true;
                            login();
                        }
                        break;
                    case WEIXIN:
                        if (!map.isEmpty()) {
                            Log.e(TAG, "weixinweixn");
                            image_url = map.get("profile_image_url");
                            screen_name = map.get("screen_name");
                            openid = map.get("openid");
                            userName = openid;
                            password = openid;
                            IsThird = true;
                            login();
                        }
                        break;
                    case SINA:
                        if (!map.isEmpty()) {
                            Log.e(TAG, "sina");
                            image_url = map.get("avatar_hd");
                            screen_name = map.get("screen_name");
                            openid = map.get("id");
                            userName = openid;
                            password = openid;
                            IsThird = true;
                            login();
                        }

                        break;
                }
            }

            // Errors and cancellation while fetching the profile are ignored, so no login is
            // attempted.
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * Receives the result of doOauthVerify started in authorDialog. On completion it fetches the
     * profile, and that profile feeds login().
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Passes the outer platform field set in onClick, not this callback's own argument.
            getUserInfo(LoginActivity.this.platform);
            Log.e(TAG, "获取个人信息" + data.keySet());
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), R.string.authorization_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), R.string.authorization_cancel, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 第三方登录返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded to mShareAPI. Any other result code stops here.
        if (resultCode == RESULT_OK) {
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 设置密码显示隐藏
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When checked, the password is shown as plain text. When unchecked, it is masked again.
        if (isChecked) {
            mEdLoginPaws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEdLoginPaws.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 切换后将EditText光标置于末尾
        mEdLoginPaws.setSelection(mEdLoginPaws.getText().toString().length());
    }

    /**
     * 必须执行此方法，才能销毁请求队列
     */
    @Override
    protected void onDestroy() {
        // Cancels every OkGo request tagged with this activity, including pending login and code
        // requests, and then the OkHttpProxy requests for it, before the base class tears down.
        OkGo.getInstance().cancelTag(this);
        OkHttpProxy.cancel(this);
        super.onDestroy();
    }
}
