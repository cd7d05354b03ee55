/*
 * Shows which phone number and outside accounts (QQ, WeChat, Weibo, Taobao) are linked to the
 * logged-in user, lets the user bind or unbind them, and handles logout. superBaseInit reads the
 * stored open-ids and paints each row as bound or unbound. A click opens either a confirm dialog
 * that starts UMeng OAuth (or the Alibaba login for Taobao) or a dialog that calls the unbind
 * endpoint. OAuth success runs umAuthListener, then getUserInfo, then bindingData; a success reply
 * posts to handler, which marks the row bound and saves the id, with the platform field naming the
 * channel throughout and null meaning Taobao.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.config.Contants;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.SystemUtils;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.view.QuitDialog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class AccountSafetyActivity extends BaseUserActivity implements View.OnClickListener {
    @InjectView(R.id.tv_accountsafety_phone)
    TextView mTvAccountsafetyPhone;
    @InjectView(R.id.rl_accountsafety_phone)
    RelativeLayout mRlAccountsafetyPhone;
    @InjectView(R.id.cbx_accountsafety_weixin)
    TextView tvAccountsafetyWeixin;

    @InjectView(R.id.cbx_accountsafety_weibo)
    TextView tvAccountsafetyWeiBo;
    @InjectView(R.id.cbx_accountsafety_qq)
    TextView tvAccountsafetyQq;
    @InjectView(R.id.cbx_accountsafety_taobao)
    TextView tvAccountsafetyTaobao;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Shared by both dialogs: showLastDialog reassigns only dialogTitle after creation, while
     * showUnbindingDialog reassigns confirm and dialogTitle on every call.
     */
    TextView dialogTitle;
    Button cancel, confirm;
    private QuitDialog showDialog;
    private UMShareAPI mShareAPI;
    /**
     * Channel of the bind in progress. The confirm button, umAuthListener, bindingData and handler
     * all read it later, so it must keep the value set at click time until the bind reply is
     * handled; null selects the Taobao branches.
     */
    private SHARE_MEDIA platform = null;
    int widthPixels;
    int heightPixels;
    private String userId;
    private String qqOpenId;
    private String weiboOpenId;
    private String weixinOpenId;
    private String taobaoOpenId;
    /**
     * Id of the account being bound, taken from the OAuth profile or the Taobao session just
     * before bindingData runs; handler copies it into the matching per-channel field.
     */
    private String openid;
    /**
     * Per-channel bound flags that decide whether a row click binds or unbinds; set in
     * superBaseInit and handler, cleared in unbindingData.
     */
    private volatile boolean isBindingQQ, isBindingWeiXin, isBindingWeiBo, isBindingTaoBao;
    private QuitDialog unbindingDialog;
    /**
     * Holds the tag that stopJPush sends; being a set, adding "1" again does not grow it.
     */
    private Set<String> set = new HashSet<String>();

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_account_safety;
    }

    @Override
    protected void superBaseInit() {
        setToolbar(true, getString(R.string.account_and_security), null);
        //获取屏幕尺寸，用于设置dialog的位置
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        assert wm != null;
        wm.getDefaultDisplay().getMetrics(dm);
        // Captured once here and read on every dialog show to compute the window offsets.
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        // userId goes into every bind and unbind request body.
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        qqOpenId = SharedPreferencesUtil.getString(this, "qq", "");
        weixinOpenId = SharedPreferencesUtil.getString(this, "weixin", "");
        weiboOpenId = SharedPreferencesUtil.getString(this, "weibo", "");
        taobaoOpenId = SharedPreferencesUtil.getString(this, "taobao", "");

        // A channel counts as bound whenever its stored value differs from the acctount_safety_bd
        // string; unbinding writes that string back, which is how the state survives between
        // visits.
        if (!weixinOpenId.equals(getString(R.string.acctount_safety_bd))) {
            tvAccountsafetyWeixin.setTextColor(res.getColor(R.color.glay_bt));
            tvAccountsafetyWeixin.setText(R.string.acctount_safety_bound);
            isBindingWeiXin = true;
        }
        if (!qqOpenId.equals(getString(R.string.acctount_safety_bd))) {
            tvAccountsafetyQq.setTextColor(res.getColor(R.color.glay_bt));
            isBindingQQ = true;
            tvAccountsafetyQq.setText(R.string.acctount_safety_bound);
        }
        // A bound phone disables its row, so clicking it no longer opens PhoneBindingActivity, and
        // shows the stored number in tvPhone.
        if (!SharedPreferencesUtil.getString(this, "mobilePhone", "").equals(getString(R.string.acctount_safety_bd))) {
            mTvAccountsafetyPhone.setTextColor(res.getColor(R.color.glay_bt));
            mTvAccountsafetyPhone.setText(getString(R.string.acctount_safety_bound));
            mRlAccountsafetyPhone.setEnabled(false);
            tvPhone.setText(SharedPreferencesUtil.getString(this, "mobilePhone", ""));
        }
        if (!weiboOpenId.equals(getString(R.string.acctount_safety_bd))) {
            tvAccountsafetyWeiBo.setTextColor(res.getColor(R.color.glay_bt));
            isBindingWeiBo = true;
            tvAccountsafetyWeiBo.setText(getString(R.string.acctount_safety_bound));
        }
        if (!taobaoOpenId.equals(getString(R.string.acctount_safety_bd))) {
            tvAccountsafetyTaobao.setTextColor(res.getColor(R.color.glay_bt));
            isBindingTaoBao = true;
            tvAccountsafetyTaobao.setText(getString(R.string.acctount_safety_bound));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and wires the click listeners through the generated
        // injector.
        ButterKnife.inject(this);
        mShareAPI = UMShareAPI.get(this);
    }

    /**
     * Builds the bind-confirmation dialog once and reuses it. Listeners are attached only at
     * creation, so the confirm action reads the platform field at click time rather than a
     * captured value.
     */
    private void showLastDialog(String title) {
        if (showDialog == null) {
            showDialog = new QuitDialog(this, R.style.dialog04);
            cancel = (Button) showDialog.findViewById(R.id.bt_dialog_cancle);
            confirm = (Button) showDialog.findViewById(R.id.bt_dialog_yes);
            dialogTitle = (TextView) showDialog.findViewById(R.id.tv_dialog_title);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling clears the pending channel.
                    platform = null;
                    showDialog.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog.dismiss();
                    // OAuth starts only when the platform's app is installed; otherwise a toast is
                    // shown and platform keeps its value until another row click replaces it.
                    if (mShareAPI.isInstall(AccountSafetyActivity.this, platform)) {
                        Log.e(TAG, "选择" + platform);
                        mShareAPI.doOauthVerify(AccountSafetyActivity.this, platform, umAuthListener);
                        Log.e(TAG, "点击第三方确定使用登录");
                    } else {
                        ToastUtils.showShortToast(AccountSafetyActivity.this, getString(R.string.not_installed));
                    }
                }
            });
        }
        //两个对话框共用控件字段，这里重新取当前对话框的标题
        dialogTitle = (TextView) showDialog.findViewById(R.id.tv_dialog_title);
        // The title is the only content that changes between uses.
        dialogTitle.setText(title);
        Window dialogWindow = showDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Half the screen size recorded in superBaseInit, e.g. 540 and 960 on a 1080×1920 display.
        lp.x = widthPixels / 2;
        lp.y = heightPixels / 2;
        dialogWindow.setAttributes(lp);
        showDialog.show();
    }

    /**
     * Builds the unbind dialog once, but unlike showLastDialog it replaces the confirm listener on
     * every call. That way the listener captures this call's channelId and openid; cancel's
     * listener is set only once.
     */
    private void showUnbindingDialog(String title, final int channelId, final String openid) {
        if (unbindingDialog == null) {
            unbindingDialog = new QuitDialog(this, R.style.dialog04);
            cancel = (Button) unbindingDialog.findViewById(R.id.bt_dialog_cancle);
            confirm = (Button) unbindingDialog.findViewById(R.id.bt_dialog_yes);
            confirm.setText("确定解绑");
            dialogTitle = (TextView) unbindingDialog.findViewById(R.id.tv_dialog_title);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unbindingDialog.dismiss();
                }
            });
        }
        //两个对话框共用控件字段，这里重新取当前对话框的按钮和标题
        confirm = (Button) unbindingDialog.findViewById(R.id.bt_dialog_yes);
        dialogTitle = (TextView) unbindingDialog.findViewById(R.id.tv_dialog_title);
        // Dismisses before the request; the row is updated only when the server answers with
        // success.
        confirm.setOnClickListener(v -> {
            unbindingDialog.dismiss();
            //解除绑定
            unbindingData(channelId, openid);
        });
        dialogTitle.setText(title);
        Window dialogWindow = unbindingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.x = widthPixels / 2;
        lp.y = heightPixels / 2;
        dialogWindow.setAttributes(lp);
        unbindingDialog.show();
    }

    /**
     * Channel ids passed on for unbinding are 1 for QQ, 2 for WeChat, 3 for Weibo and 5 for
     * Taobao; unbindingData's success branch resets rows by the same ids.
     */
    @OnClick({R.id.rl_accountsafety_phone, R.id.bt_accountsafety_edit, R.id.cbx_accountsafety_weixin, R.id.cbx_accountsafety_qq, R.id.cbx_accountsafety_weibo, R.id.cbx_accountsafety_taobao})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cbx_accountsafety_weibo:
                // A bound row offers unbinding with the open-id cached in its field; an unbound
                // row records the target platform before showing the confirm dialog.
                if (isBindingWeiBo) {
                    showUnbindingDialog("确定要解除账号与微博的关联吗?", 3, weiboOpenId);
                } else {
                    platform = SHARE_MEDIA.SINA;
                    showLastDialog(getString(R.string.open_weibo));
                }
                break;

            case R.id.cbx_accountsafety_qq:
                if (isBindingQQ) {
                    //解除绑定
                    showUnbindingDialog("确定要解除账号与QQ的关联吗?", 1, qqOpenId);
                } else {
                    platform = SHARE_MEDIA.QQ;
                    showLastDialog(getString(R.string.open_qq));
                }
                break;

            case R.id.cbx_accountsafety_weixin:
                if (isBindingWeiXin) {
                    showUnbindingDialog("确定要解除账号与微信的关联吗?", 2, weixinOpenId);
                } else {
                    platform = SHARE_MEDIA.WEIXIN;
                    showLastDialog(getString(R.string.open_wechat));
                }
                break;
            case R.id.cbx_accountsafety_taobao:
                if (isBindingTaoBao) {
                    //解绑
                    showUnbindingDialog("确定要解除账号与淘宝的关联吗?", 5, taobaoOpenId);
                } else {
                    // Null marks Taobao for bindingData and handler, which branch on it.
                    platform = null;
                    AlibcLogin alibcLogin = AlibcLogin.getInstance();
                    alibcLogin.showLogin(new AlibcLoginCallback() {
                        @Override
                        public void onSuccess(int loginResult) {
                            toast("登录成功 ");
                            Log.i(TAG, "获取淘宝用户信息: " + AlibcLogin.getInstance().getSession());
                            // Without a session nothing is bound, even though the success toast
                            // has already shown.
                            if (AlibcLogin.getInstance().getSession() != null) {
                                Log.e(TAG, "taobao");
                                openid = AlibcLogin.getInstance().getSession().openId;
                                bindingData();
                            }

                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // Shows the code directly followed by the message text.
                            toast(code + msg);
                        }
                    });

                }
                break;
            case R.id.bt_accountsafety_edit:
                // Logout clears the login flags and stored user data, stops push and closes the
                // socket before leaving the screen.
                Contants.isLoginSuccsed = false;
                SystemUtils.isActive = false;
                SharedPreferencesUtil.setUserValue(this, "userId", "", "String");
                SharedPreferencesUtil.clearUserData(this);
                stopJPush();
                UtApplication.getInstance().closeSocket(this, this);
                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the login screen
                // cannot return to this logged-in screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_accountsafety_phone:
                // Reachable only while the row is enabled, that is, while no phone is bound.
                JumperUtils.JumpTo(this, PhoneBindingActivity.class);
                break;
        }
    }

    /**
     * 极光停止推送
     */
    private void stopJPush() {
        // Clears the JPush alias and sets the tag set to {"1"}; both results are only logged, with
        // 0 meaning success.
        JPushInterface.setAlias(getApplicationContext(), "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if (i == 0) {
                    Log.e("setAlias", "设置成功");
                } else {
                    Log.e("setAlias", "设置失败");
                }
            }
        });
        set.add("1");
        JPushInterface.setTags(getApplicationContext(), set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if (i == 0) {
                    Log.e("setAlias", "设置成功");
                } else {
                    Log.e("setAlias", "设置失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng SDK, which needs them to finish the authorization and call
        // umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches the profile after a successful authorization and binds using the id it contains;
     * errors and cancellation are ignored.
     */
    private void getUserInfo(final SHARE_MEDIA platform) {
        /** 获取资料 */
        mShareAPI.getPlatformInfo(AccountSafetyActivity.this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.e(TAG, "##########" + map.toString());
                // Switches on the parameter, which shadows the field. Weibo's profile gives the id
                // under "id", QQ and WeChat under "openid". An empty map binds nothing, and any
                // other platform falls to default.
                switch (platform) {
                    case SINA:
                        if (!map.isEmpty()) {
                            Log.e(TAG, "weibo");
                            openid = map.get("id");
                            bindingData();
                        }
                        break;
                    case QQ:
                        if (!map.isEmpty()) {
                            Log.e(TAG, "qqqqqq");
                            openid = map.get("openid");
                            bindingData();
                        }
                        break;
                    case WEIXIN:
                        if (!map.isEmpty()) {
                            Log.e(TAG, "weixinweixn");
                            openid = map.get("openid");
                            bindingData();
                        }
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Ignores share_media and the returned map; the platform field picks which profile to
            // fetch.
            getUserInfo(platform);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtils.showShortToast(AccountSafetyActivity.this, getString(R.string.authorization_failed));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.showShortToast(AccountSafetyActivity.this, getString(R.string.authorization_cancel));
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the phone on return, e.g. from PhoneBindingActivity. It updates the label and
        // disables the row, but leaves the label colour and tvPhone as they were.
        if (!SharedPreferencesUtil.getString(this, "mobilePhone", "").equals(getString(R.string.acctount_safety_bd))) {
            mTvAccountsafetyPhone.setText(getString(R.string.acctount_safety_bound));
            mRlAccountsafetyPhone.setEnabled(false);
        }
    }

    /**
     * Created on the thread that constructs the activity, so handleMessage runs there; the
     * message's what value is not checked.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Relies on platform and openid still holding the values used when bindingData sent
            // the request.
            if (platform == null) {
                //淘宝回调
                isBindingTaoBao = true;
                tvAccountsafetyTaobao.setTextColor(res.getColor(R.color.glay_bt));
                tvAccountsafetyTaobao.setText(R.string.acctount_safety_bound);
                taobaoOpenId = openid;
                SharedPreferencesUtil.saveString(AccountSafetyActivity.this, "taobao", openid);
            } else {
                switch (platform) {
                    case SINA:
                        isBindingWeiBo = true;
                        tvAccountsafetyWeiBo.setTextColor(res.getColor(R.color.glay_bt));
                        tvAccountsafetyWeiBo.setText(R.string.acctount_safety_bound);
                        weiboOpenId = openid;
                        SharedPreferencesUtil.saveString(AccountSafetyActivity.this, "weibo", openid);
                        break;
                    case WEIXIN:
                        isBindingWeiXin = true;
                        tvAccountsafetyWeixin.setText(R.string.acctount_safety_bound);
                        weixinOpenId = openid;
                        SharedPreferencesUtil.saveString(AccountSafetyActivity.this, "weixin", openid);
                        tvAccountsafetyWeixin.setTextColor(res.getColor(R.color.glay_bt));
                        break;
                    case QQ:
                        isBindingQQ = true;
                        // Only the QQ branch also shows a toast.
                        ToastUtils.showShortToast(AccountSafetyActivity.this, getString(R.string.acctount_safety_bound));
                        tvAccountsafetyQq.setTextColor(res.getColor(R.color.glay_bt));
                        tvAccountsafetyQq.setText(R.string.acctount_safety_bound);
                        qqOpenId = openid;
                        SharedPreferencesUtil.saveString(AccountSafetyActivity.this, "qq", openid);
                        break;
                }
            }
        }
    };

    /**
     * 绑定数据
     */
    private void bindingData() {
        // The body always carries all four channel keys, with only the chosen one holding openid;
        // mobilePhone and password are sent empty.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("mobilePhone", "");
        params.put("password", "");
        // Null platform means the Taobao login path set it.
        if (platform == null) {
            params.put("weibo", "");
            params.put("weixin", "");
            params.put("taobao", openid);
            params.put("qq", "");
        } else {
            switch (platform) {
                case SINA:
                    params.put("weibo", openid);
                    params.put("weixin", "");
                    params.put("taobao", "");
                    params.put("qq", "");
                    break;
                case QQ:
                    params.put("weibo", "");
                    params.put("taobao", "");
                    params.put("weixin", "");
                    params.put("qq", openid);
                    break;
                case WEIXIN:
                    params.put("weibo", "");
                    params.put("weixin", openid);
                    params.put("taobao", "");
                    params.put("qq", "");
                    break;

            }
        }
        // JSONObject serialises the map, so openid is included as it is at this point.
        JSONObject json = new JSONObject(params);
        Log.e(TAG, json.toString());
        // Posts the body as JSON, tagged with this activity.
        OkGo.post("http://203.0.113.10/yt-c-platform/user/bindaccount").tag(this).upJson(json.toString()).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                BaseBean bean = JsonUtil.parseObject(s, BaseBean.class);
                Log.e(TAG, bean.getCode() + "==bean===" + bean.toString());
                // 10000 is the only success code; 20109 shows the already-registered message; any
                // other code produces no feedback.
                if (bean.getCode() == 10000) {
                    ToastUtils.showLongToast(AccountSafetyActivity.this, getString(R.string.bind_success));
                    // The row update is routed through handler, which reads platform and openid
                    // when the message is handled.
                    handler.sendEmptyMessage(1);
                } else if (bean.getCode() == 20109) {
                    ToastUtils.showLongToast(AccountSafetyActivity.this, getString(R.string.been_registered));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Appends the response's text when one exists, otherwise only the failure message.
                ToastUtils.showLongToast(AccountSafetyActivity.this, getString(R.string.binding_failed) + (response != null ? response.toString() : ""));
            }
        });
    }

    /**
     * 解绑数据
     */
    private void unbindingData(final int channelId, String openid) {
        // Sends userId, the numeric channelId and the channel's id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("channelId", channelId);
        // openid is the parameter here, not the field, and it is sent under the key userName.
        params.put("userName", openid);
        JSONObject json = new JSONObject(params);
        Log.e(TAG, json.toString());
        OkGo.post("http://203.0.113.10/yt-c-platform/user/untieBind").tag(this).upJson(json.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                BaseBean bean = JsonUtil.parseObject(s, BaseBean.class);
                Log.e(TAG, bean.getCode() + "==bean===" + bean.toString());
                // On success the row is repainted as unbound and the acctount_safety_bd string is
                // saved for its channel, so superBaseInit shows it unbound on the next visit; an
                // unknown channelId only shows the toast.
                if (bean.getCode() == 10000) {
                    ToastUtils.showLongToast(AccountSafetyActivity.this, getString(R.string.unbind_success));
                    if (channelId == 1) {
                        isBindingQQ = false;
                        tvAccountsafetyQq.setText(R.string.acctount_safety_bd);
                        tvAccountsafetyQq.setTextColor(res.getColor(R.color.new_main_color));
                        SharedPreferencesUtil.saveString(AccountSafetyActivity.this, "qq", getString(R.string.acctount_safety_bd));

                    } else if (channelId == 2) {
                        isBindingWeiXin = false;
                        tvAccountsafetyWeixin.setText(R.string.acctount_safety_bd);
                        tvAccountsafetyWeixin.setTextColor(res.getColor(R.color.new_main_color));
                        SharedPreferencesUtil.saveString(AccountSafetyActivity.this, "weixin", getString(R.string.acctount_safety_bd));

                    } else if (channelId == 3) {
                        isBindingWeiBo = false;
                        tvAccountsafetyWeiBo.setText(R.string.acctount_safety_bd);
                        tvAccountsafetyWeiBo.setTextColor(res.getColor(R.color.new_main_color));
                        SharedPreferencesUtil.saveString(AccountSafetyActivity.this, "weibo", getString(R.string.acctount_safety_bd));

                    } else if (channelId == 5) {
                        isBindingTaoBao = false;
                        tvAccountsafetyTaobao.setTextColor(res.getColor(R.color.new_main_color));
                        tvAccountsafetyTaobao.setText(R.string.acctount_safety_bd);
                        SharedPreferencesUtil.saveString(AccountSafetyActivity.this, "taobao", getString(R.string.acctount_safety_bd));
                    }
                } else {
                    // Non-success replies show the server's message instead.
                    toast(bean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

                super.onError(call, response, e);
                // Network or HTTP failure leaves the bound flags and stored ids unchanged.
                ToastUtils.showLongToast(AccountSafetyActivity.this, getString(R.string.unbinding_failed) + (response != null ? response.toString() : ""));
            }
        });
    }
}
