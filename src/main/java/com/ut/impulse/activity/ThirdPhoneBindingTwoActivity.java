/*
 * Shows a third-party profile beside a phone-account profile and, on "next step", posts a bind
 * request for them, then logs in with the phone account's credentials. Intent extras read in
 * superBaseInit are kept in fields so bindingPhone and login can read them later, so superBaseInit
 * must run before any click. The login succeeds only after the bind returns success. On a
 * successful login the profile is cached in shared preferences, the global login flag is set, a
 * push alias and tag are registered under the user name, and MainActivity opens.
 */
package com.ut.impulse.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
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
import com.ut.impulse.view.CircleImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ThirdPhoneBindingTwoActivity extends BaseActivity {


    /**
     * These four views are assigned by the generated injector, and superBaseInit writes into them,
     * so injection must happen before it runs.
     */
    @InjectView(R.id.civ_third)
    CircleImageView civThird;
    @InjectView(R.id.tv_third_name)
    TextView tvThirdName;
    @InjectView(R.id.civ_phone)
    CircleImageView civPhone;
    @InjectView(R.id.tv_phone_name)
    TextView tvPhoneName;
    /**
     * Copied from intent extras in superBaseInit. userId, mobilePhone and channelId go to the bind
     * request, and userName is the login name. passWord is the plain password, which is
     * MD5-encoded each time it is sent.
     */
    private String userId;
    private String mobilePhone;
    private String passWord;
    private String userName;
    private String channelId;
    /**
     * Holds the single user-name tag passed to JPush. It is replaced on every successful login.
     */
    private Set<String> set;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_third_phone_binding_two;
    }

    @Override
    protected void superBaseInit() {
        String phoneNickName = getIntent().getStringExtra("phoneNickName");
        String phoneHeaderImg = getIntent().getStringExtra("phoneHeaderImg");
        userId = getIntent().getStringExtra("userId");
        mobilePhone = getIntent().getStringExtra("mobilePhone");
        passWord = getIntent().getStringExtra("passWord");
        userName = getIntent().getStringExtra("userName");
        channelId = getIntent().getStringExtra("channelId");
        String nickName = getIntent().getStringExtra("nickName");
        String headerImg = getIntent().getStringExtra("headerImg");
        tvPhoneName.setText(phoneNickName);
        tvThirdName.setText(nickName);
        // headerImg must be non-null because contains is called on it. The same holds for
        // phoneHeaderImg below.
        if (headerImg.contains("http")) {
            Glide.with(this).load(headerImg).error(R.drawable.people_icon).into(civThird);
        } else {
            Glide.with(this).load("http://203.0.113.10/image/photo/" + headerImg).error(R.drawable.people_icon).into(civThird);
        }
        if (phoneHeaderImg.contains("http")) {
            Glide.with(this).load(phoneHeaderImg).error(R.drawable.people_icon).into(civPhone);
        } else {
            Glide.with(this).load("http://203.0.113.10/image/photo/" + phoneHeaderImg).error(R.drawable.people_icon).into(civPhone);
        }
    }


    /**
     * Dispatches on the clicked view's id. Any other id falls through the switch and nothing
     * happens.
     */
    @OnClick({R.id.btn_next_step, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                bindingPhone();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    /**
     * Sends userId, mobilePhone, the MD5 of passWord and channelId as one JSON body. Only a parsed
     * response with code 10000 moves on to login(). Any other code shows the server message and
     * closes the screen, and a response that won't parse shows only a toast and keeps the screen
     * open.
     */
    private void bindingPhone() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("mobilePhone", mobilePhone);
        params.put("password", MD5Util.encode(passWord));
        params.put("channelId", channelId);
        // JSONObject built from the map turns the entries into JSON fields. A null extra would
        // leave its key out of the body.
        JSONObject json = new JSONObject(params);
        // Tagging with the activity lets the request be found by this tag later, for example to
        // cancel it.
        OkGo.post("http://203.0.113.10/yt-c-platform/user/untieBindaccount").tag(this).
                upJson(json.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseBean bean = JsonUtil.parseObject(s, BaseBean.class);
                        if (bean == null) {
                            toast(getString(R.string.parsing_error));
                        } else {
                            Log.e(TAG, bean.getCode() + "==bean===" + bean.toString());
                            if (bean.getCode() == 10000) {
                                toast(getString(R.string.bind_success));
                                login();
                            } else {
                                toast(bean.getMessage());
                                finish();
                            }
                        }
                    }

                    // A network or HTTP failure shows a long toast and leaves the screen open, so
                    // the user can press next step again.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showLongToast(ThirdPhoneBindingTwoActivity.this, getString(R.string.binding_failed));
                    }
                });
    }

    /**
     * Logs in with userName and the MD5 password. The channelId, the hashed password and the exact
     * JSON body are saved in shared preferences before the request is sent, so they are stored
     * even if the login fails.
     */
    private void login() {
        SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "channelId", channelId);
        HashMap<String, Object> params = new HashMap<>();
        params.put("userName", userName);
        // guestId is always sent as an empty string from this screen.
        params.put("guestId", "");
        String pwd = MD5Util.encode(passWord);
        SharedPreferencesUtil.saveString(this, "password", pwd);
        params.put("password", pwd);
        params.put("channelId", channelId);
        JSONObject json = new JSONObject(params);
        SharedPreferencesUtil.saveString(this, "loginjson", json.toString());
        // StringDialogCallback takes the activity, unlike the plain StringCallback used by
        // bindingPhone.
        OkGo.post("http://203.0.113.10/yt-c-platform/user/login").tag(this).
                upJson(json.toString())
                .execute(new StringDialogCallback(ThirdPhoneBindingTwoActivity.this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The success branch reads many fields through bean.getData(), so a
                        // success code with no data object would throw there.
                        LoginBean bean = JsonUtil.parseObject(s, LoginBean.class);
                        if (bean == null) {
                            toast(getString(R.string.parsing_error));
                        } else {
                            Log.e(TAG, bean.getCode() + "==bean===" + bean.toString());
                            // Each profile field is written under its own preference key.
                            // loginTime records the wall-clock milliseconds of this login.
                            if (bean.getCode() == 10000) {
                                SharedPreferencesUtil.saveInt(ThirdPhoneBindingTwoActivity.this, "cid", bean.getData().getCid());
                                SharedPreferencesUtil.saveLong(ThirdPhoneBindingTwoActivity.this, "loginTime", System.currentTimeMillis());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "userId", bean.getData().getUserId());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "userName", bean.getData().getUserName());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "picture", bean.getData().getPicture());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "mobilePhone", bean.getData().getMobilePhone());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "email", bean.getData().getEmail());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "nickname", bean.getData().getNickname());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "token", bean.getData().getToken());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "lockStatus", bean.getData().getLockStatus());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "sex", bean.getData().getSex());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "age", bean.getData().getAge());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "height", bean.getData().getHeight());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "weight", bean.getData().getWeight());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "locatedName", bean.getData().getLocatedName());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "createtime", bean.getData().getCreatetime());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "ifopen", bean.getData().getIfopen());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "birthday", bean.getData().getBirthday());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "sign", bean.getData().getSign());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "weibo", bean.getData().getWeibo());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "weixin", bean.getData().getWeixin());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "qq", bean.getData().getQq());
                                SharedPreferencesUtil.saveString(ThirdPhoneBindingTwoActivity.this, "score", bean.getData().getScore());
                                // Sets the in-memory flag and the persisted LOGIN flag together,
                                // so the state survives a process restart.
                                Contants.isLoginSuccsed = true;
                                SharedPreferencesUtil.saveBoolean(ThirdPhoneBindingTwoActivity.this, Contants.LOGIN, true);
                                // userId is written a second time through setUserValue with the
                                // type name "String", which is separate from the saveString call
                                // above.
                                SharedPreferencesUtil.setUserValue(ThirdPhoneBindingTwoActivity.this, "userId", bean.getData().getUserId(), "String");
                                //设置推送别名
                                JPushInterface.setAlias(ThirdPhoneBindingTwoActivity.this, bean.getData().getUserName(), new TagAliasCallback() {
                                    // The alias is the user name. A result of 0 is logged as
                                    // success and anything else as failure; the flow continues
                                    // either way.
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {
                                        if (i == 0) {
                                            Log.e("setAlias", "设置成功");
                                        } else {
                                            Log.e("setAlias", "设置失败");
                                        }
                                    }
                                });
                                //设置推送标签
                                set = new HashSet<>();
                                // The tag set holds just the user name. Its callback logs under
                                // the same "setAlias" label as the alias callback.
                                set.add(bean.getData().getUserName());
                                JPushInterface.setTags(ThirdPhoneBindingTwoActivity.this, set, new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {
                                        if (i == 0) {
                                            Log.e("setAlias", "设置成功");
                                        } else {
                                            Log.e("setAlias", "设置失败");
                                        }
                                    }
                                });
                                // Runs right after both JPush calls are issued, without waiting
                                // for their callbacks.
                                jumpActivity(MainActivity.class, false, true, true);
                            } else {
                                // Any non-success login code opens LoginActivity without finishing
                                // this one and shows no message.
                                startActivity(new Intent(ThirdPhoneBindingTwoActivity.this, LoginActivity.class));
                            }
                        }
                    }

                    // Shows a static toast with the login failure text and logs the exception.
                    // Because the bind has already succeeded, pressing next step again sends the
                    // bind request again.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showStaticToast(ThirdPhoneBindingTwoActivity.this, getString(R.string.Login_failed));
                        Log.e(TAG, "登录失败" + e);
                    }
                });
    }
}
