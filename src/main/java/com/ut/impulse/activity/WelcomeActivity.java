/*
 * Drives the splash screen: it fades in the root image, asks for runtime permissions, then checks
 * the server for a newer version before moving on. A main-thread Handler sequences the rest by
 * message code: 0 shows ads or the guide, 2 and 3 step a three-second ad countdown, and 1 chooses
 * between the main screen, a background re-login and the login screen. The update path runs
 * judgeCode, then openNotifications, then startUpdate. It may detour through the
 * install-permission request, the unknown-sources settings page or the app settings page, each of
 * which re-enters the chain from onRequestPermissionsResult, onActivityResult or onResume.
 * packageUrl, UpdateState, isOpenN, ad2 and ad3 carry state between these callbacks.
 */
package com.ut.impulse.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.androidadvance.topsnackbar.TSnackbar;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.ut.impulse.R;
import com.ut.impulse.annotation.OnMPermissionDenied;
import com.ut.impulse.annotation.OnMPermissionGranted;
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.base.BaseActivity;
import com.ut.impulse.callback.StringDialogCallback;
import com.ut.impulse.config.Contants;
import com.ut.impulse.model.AppIndexBean;
import com.ut.impulse.model.LoginBean;
import com.ut.impulse.model.UpdateVersion;
import com.ut.impulse.service.UpdateService;
import com.ut.impulse.utils.DateUtils;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.MPermission;
import com.ut.impulse.utils.NotificationsUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.SysUtil;
import com.ut.impulse.utils.VersionUtil;
import com.ut.impulse.view.DialogVersion;
import com.ut.impulse.view.QuitDialog;

import java.util.HashMap;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

public class WelcomeActivity extends BaseActivity {
    /**
     * Request code for the unknown-sources settings page; onActivityResult matches it to retry
     * openNotifications.
     */
    private static final int GET_UNKNOWN_APP_SOURCES = 299;
    /**
     * Download address of the newer package, filled by initUpVersion before judgeCode runs and
     * handed to UpdateService by startUpdate; it stays empty until then.
     */
    private String packageUrl = "";

    @InjectView(R.id.fl_welcome_rootView)
    ImageView mRootView;
    @InjectView(R.id.tv_leapfrog)
    TextView tvLeapfrog;
    /**
     * Installed versionCode, written by getData; it keeps -1 when the package lookup throws.
     */
    public static int AppVersionCode = -1;
    /**
     * Set only by initUpVersion when the server returns constraint 1. judgeCode then hides the
     * cancel button, and startUpdate keeps the user on this screen instead of sending step 0.
     */
    private int UpdateState = 0;  //2为强制更新
    /**
     * Used by both branches of requestBasicPermission and by the two MPermission annotations, so
     * one request code identifies the basic permission request everywhere.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;

    /**
     * Created with the activity, so every startup step, including those sent from network
     * callbacks, is handled one at a time on that thread in the order sent.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Step 0 follows the update check: once the GUIDE flag is saved the ad flow
                // starts, otherwise the guide screen opens instead.
                case 0:
                    if (SharedPreferencesUtil.getBoolean(WelcomeActivity.this, Contants.GUIDE, false)) {
                        showAd();
                    } else {
                        jumpActivity(GuideActivity.class, false, true, true);
                    }
                    break;
                // Step 1 picks the next screen. It is reached at the end of the ad countdown, from
                // the skip label, or when the ad request fails or returns nothing usable.
                case 1:
                    if (SharedPreferencesUtil.getBoolean(WelcomeActivity.this, Contants.LOGIN, false)) {
                        String loginJson = SharedPreferencesUtil.getString(WelcomeActivity.this, "loginjson", "");
                        String userId = SharedPreferencesUtil.getString(WelcomeActivity.this, "userId", "");
                        long loginTime = SharedPreferencesUtil.getLong(WelcomeActivity.this, "loginTime", 0L);
                        Log.e(TAG, "loginJson=======" + loginJson.length());
                        // Both the saved request body and the user id must be non-empty to reuse
                        // the session; if either is empty the login screen opens.
                        if (loginJson.length() > 0 && userId.length() > 0) {
                            // When DateUtils.isTheDay accepts the saved loginTime, the main screen
                            // opens without a request; otherwise the saved body is posted again
                            // through login.
                            if (DateUtils.isTheDay(loginTime)) {
                                jumpActivity(MainActivity.class, false, true, true);
                            } else {
                                login(loginJson);
                            }
                        } else {
                            jumpActivity(LoginActivity.class, false, true, true);
                        }
                    } else {
                        jumpActivity(LoginActivity.class, false, true, true);
                    }
                    break;
                // Step 2 arrives one second after the first ad appeared. It loads the second
                // picture, shows two seconds left and schedules step 3 one second later; ad2 is
                // set only when the server returned at least two entries.
                case 2:
                    Glide.with(WelcomeActivity.this)
                            .load("http://203.0.113.1" + ad2)
                            .error(R.drawable.line_item_nocontent)
                            .into(mRootView);
                    tvLeapfrog.setText("跳过 2s");
                    handler.sendEmptyMessageDelayed(3, 1000);
                    break;

                case 3:
                    // Step 1 is queued before the third picture loads, so routing runs as soon as
                    // this message finishes rather than after another delay.
                    handler.sendEmptyMessage(1);
                    Glide.with(WelcomeActivity.this)
                            .load("http://203.0.113.1" + ad3)
                            .error(R.drawable.line_item_nocontent)
                            .into(mRootView);
                    tvLeapfrog.setText("跳过 1s");
                    break;
            }
        }
    };
    /**
     * Set when the user is sent to the app settings page to enable notifications; onResume reads
     * it to start the download on return.
     */
    private boolean isOpenN;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_welcome_layout;
    }

    @Override
    protected void superBaseInit() {
        // A launch into a task that already has other activities just closes this instance, so the
        // splash flow does not run a second time.
        if (!isTaskRoot()) {
            finish();
        } else {
            // The root image fades from 30% to full opacity over one second; permissions and the
            // version check wait for the animation to end.
            Animation anim = new AlphaAnimation(0.3f, 1.0f);
            anim.setDuration(1000);
            mRootView.setAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animation.cancel();
                    mRootView.clearAnimation();
                    requestBasicPermission();
                    // Below Android M getData runs here. From M on it runs from
                    // onRequestPermissionsResult once the dialog answers, so on either kind of
                    // device the version check starts exactly once.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        getData();
                    }

                }
            });

            // A random UUID is made on first launch and saved, so every later launch hands the
            // same id to UtApplication.
            String uniqueID = SharedPreferencesUtil.getString(this, "uniqueID", "");
            if (TextUtils.isEmpty(uniqueID)) {
                uniqueID = UUID.randomUUID().toString();
                SharedPreferencesUtil.saveString(this, "uniqueID", uniqueID);
            }
            UtApplication.setUniqueID(uniqueID);

            // Notification channels exist only from Android O, so the channel is registered here
            // on those versions only.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                String channelId = "impulse";
                String channelName = "更新APP";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                createNotificationChannel(channelId, channelName, importance);
            }
        }
    }


    /**
     * Creating a channel whose id already exists does not add a second one, so running this on
     * every launch leaves a single channel.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        //创建通知渠道
        notificationManager.createNotificationChannel(channel);
    }

    @OnClick(R.id.tv_leapfrog)
    public void onViewClicked() {
        // Clears every pending step, including the delayed 2 and 3 of the countdown, so step 1
        // runs once now and does not run again when the countdown would have ended.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(1);
    }

    //获取启动页图片
    private void showAd() {
        // Asks for the ad list with type 1 and a five-second connect timeout; the request is
        // tagged with this activity.
        HttpParams params = new HttpParams();
        params.put("type", 1);
        ((GetRequest) OkGo.get("http://203.0.113.1/yt-c-platform/user/getAppIndex").tag(this).params(params).connTimeOut(5000L)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                AppIndexBean appIndexBean= JsonUtil.parseObject(s,AppIndexBean.class);
                // Only code 10000 with at least one entry starts the countdown; any other answer
                // goes straight to step 1.
                if (appIndexBean.getCode() == 10000 && appIndexBean.getData()!=null&&appIndexBean.getData().size()!= 0) {
                    Glide.with(WelcomeActivity.this)
                            .load("http://203.0.113.1" + appIndexBean.getData().get(0).getAdpic())
                            .error(R.drawable.line_item_nocontent)
                            .into(mRootView);
                    tvLeapfrog.setText("跳过 3s");
                    // Starts the countdown: step 2 after one second, step 3 one second later, then
                    // step 1 right after it.
                    handler.sendEmptyMessageDelayed(2, 1000);
                    // The second and third picture paths are stored here for steps 2 and 3, which
                    // read them a second or more later.
                    if (appIndexBean.getData().size()>=2){
                        ad2 = appIndexBean.getData().get(1).getAdpic();
                    }
                    if (appIndexBean.getData().size()>=3){
                        ad3 = appIndexBean.getData().get(2).getAdpic();
                    }
                } else {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed ad request skips the ads and goes straight to routing.
                handler.sendEmptyMessage(1);
            }
        });
    }


    /**
     * Picture paths for countdown steps 2 and 3, each appended to the server base when loaded.
     */
    private String ad2;
    private String ad3;

    /**
     * Records the installed versionCode, then starts the update check. It is called from
     * onAnimationEnd below Android M and from onRequestPermissionsResult from M on.
     */
    private void getData() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            AppVersionCode = packInfo.versionCode;
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        initUpVersion();
    }

    /**
     * Posts the body saved at an earlier login again. On code 10000 it refreshes the cached
     * profile and token and opens the main screen; any other code or an error opens the login
     * screen.
     */
    private void login(String json) {
        ((PostRequest) OkGo.post("http://203.0.113.1/yt-c-platform/user/login").tag(this).upJson(json)).execute(new StringDialogCallback(this) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LoginBean bean =JsonUtil.parseObject(s,LoginBean.class);
                Log.e(TAG, bean.getCode() + "==bean===" + bean.toString());
                if (bean.getCode() == 10000) {
                    SharedPreferencesUtil.saveInt(WelcomeActivity.this, "cid", bean.getData().getCid());
                    // Saving the current time here lets step 1 skip this request on later launches
                    // while DateUtils.isTheDay accepts it.
                    SharedPreferencesUtil.saveLong(WelcomeActivity.this, "loginTime", System.currentTimeMillis());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "userId", bean.getData().getUserId());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "userName", bean.getData().getUserName());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "picture", bean.getData().getPicture());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "mobilePhone", bean.getData().getMobilePhone());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "email", bean.getData().getEmail());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "nickname", bean.getData().getNickname());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "token", bean.getData().getToken());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "lockStatus", bean.getData().getLockStatus());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "sex", bean.getData().getSex());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "age", bean.getData().getAge());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "height", bean.getData().getHeight());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "weight", bean.getData().getWeight());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "locatedName", bean.getData().getLocatedName());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "createtime", bean.getData().getCreatetime());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "ifopen", bean.getData().getIfopen());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "birthday", bean.getData().getBirthday());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "sign", bean.getData().getSign());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "weibo", bean.getData().getWeibo());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "weixin", bean.getData().getWeixin());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "qq", bean.getData().getQq());
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "score", bean.getData().getScore());
                    // Both the static Contants flag and the LOGIN preference below are set before
                    // leaving, so step 1 can reuse this session next launch.
                    Contants.isLoginSuccsed = true;
                    SharedPreferencesUtil.saveString(WelcomeActivity.this, "taobao", bean.getData().getTaobao());
                    SharedPreferencesUtil.saveBoolean(WelcomeActivity.this, Contants.LOGIN, true);
                    SharedPreferencesUtil.setUserValue(WelcomeActivity.this, "userId",bean.getData().getUserId(), "String");
                    jumpActivity(MainActivity.class, false, true, true);
                } else {
                    jumpActivity(LoginActivity.class, false, true, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e(TAG, "登录失败" + e);
                // The jump goes through runOnUiThread, so it runs on the UI thread whichever
                // thread delivers the error.
                WelcomeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        jumpActivity(LoginActivity.class, false, true, true);
                    }
                });

            }
        });
    }

    /**
     * 检查手机更新
     */
    private void initUpVersion() {
        // The body sent is the JSON object {"type":1}, with a five-second connect timeout.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        JSONObject json = new JSONObject(params);
        ((PostRequest) OkGo.post("http://203.0.113.1/yt-c-platform/version/getYpsVersionInfo").tag(this).upJson(json.toString()).connTimeOut(5000L)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                UpdateVersion bean = JsonUtil.parseObject(s, UpdateVersion.class);
                if (bean != null) {
                    // If UpdateService is already running, no second prompt is shown and startup
                    // continues with step 0.
                    if (SysUtil.isServiceRunning(WelcomeActivity.this, "com.ut.impulse.service.UpdateService")) {
                        handler.sendEmptyMessage(0);
                    } else {
                        if (bean.getCode() == 10000 && bean.getData() != null) {
                            // A higher server versionCode always offers an update; constraint 1
                            // sets UpdateState to 2 before judgeCode builds the dialog, making the
                            // update forced.
                            if (bean.getData().getCode() > VersionUtil.getVersionCode(WelcomeActivity.this)) {
                                packageUrl = bean.getData().getDownloadUrl();
                                if (bean.getData().getConstraint() == 1) {
                                    UpdateState = 2;
                                }
                                judgeCode();
                            } else if (bean.getData().getCode() == VersionUtil.getVersionCode(WelcomeActivity.this)) {
                                // With equal versionCodes the version names decide, compared as
                                // strings. For example, server "1.2.1" against local "1.2.0" first
                                // differs at the last character, '1' > '0', so compareTo is
                                // positive and the dialog opens.
                                String serVersion = bean.getData().getVersionCode();
                                String localVersion = VersionUtil.getVersion(WelcomeActivity.this);
                                int versionresult = serVersion.compareTo(localVersion);
                                if (versionresult > 0) {
                                    packageUrl = bean.getData().getDownloadUrl();
                                    if (bean.getData().getConstraint() == 1) {
                                        UpdateState = 2;
                                    }
                                    judgeCode();
                                } else {
                                    handler.sendEmptyMessage(0);
                                }
                            } else {
                                // A lower server versionCode, a code other than 10000 or missing
                                // data all continue startup with step 0.
                                handler.sendEmptyMessage(0);
                            }
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed check does not block startup; it continues with step 0.
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Shows the update dialog. The back key cannot dismiss it, so only its buttons close it: two
     * for an optional update, one for a forced update.
     */
    private void judgeCode() {
        final Dialog dialog = new DialogVersion(this, R.style.dialog03, R.layout.layout_dialog_upversion);
        Button mToUpVersion = (Button) dialog.findViewById(R.id.bt_yes_version);
        Button mCancleVersion = (Button) dialog.findViewById(R.id.bt_cancle_version);

        // For a forced update the cancel button is removed, leaving no way to skip the download
        // from this dialog.
        if (UpdateState == 2) {
            mCancleVersion.setVisibility(View.GONE);
            toast(res.getString(R.string.upgrading));
        }

        mToUpVersion.setOnClickListener((v) -> {
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O, installing the package needs the unknown-sources grant. Without
                // it the grant is requested with code 20002, and onRequestPermissionsResult
                // resumes the chain.
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (!b) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 20002);
                    return;
                }
            }
            openNotifications();
        });
        // Declining an optional update closes the dialog and continues startup with step 0.
        mCancleVersion.setOnClickListener((v) -> {
            dialog.dismiss();
            handler.sendEmptyMessage(0);
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Starts the download service at most once: while UpdateService is running, a further call
     * does nothing.
     */
    private void startUpdate() {
        if (!SysUtil.isServiceRunning(WelcomeActivity.this, "com.ut.impulse.service.UpdateService")) {
            Intent intent = new Intent(WelcomeActivity.this, UpdateService.class);
            // The extras give the service the app name and the download address saved by the
            // version check.
            intent.putExtra("Key_App_Name", "Impulse");
            intent.putExtra("Key_Down_Url", packageUrl);
            startService(intent);
            // An optional update downloads while startup continues with step 0. A forced update
            // shows an indefinite snackbar and sends no step, so the user stays on this screen.
            if (UpdateState != 2) {
                toast(getString(R.string.downloading));
                handler.sendEmptyMessage(0);
            } else {
                TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), getString(R.string.downloading), TSnackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(Color.WHITE);
                snackbar.show();
            }
        }
    }

    private void openNotifications() {
        // When notifications are disabled the user is asked first; the download starts at once
        // only when they are already enabled.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            final QuitDialog loginDialog = new QuitDialog(this, true);
            loginDialog.setOnClickListener((which) -> {
                loginDialog.dismiss();
                // Choice 1 starts the download as is. Choice 2 sets isOpenN and opens the app's
                // details settings, so onResume starts the download when the user comes back.
                if (which == 1) {
                    startUpdate();
                } else if (which == 2) {
                    isOpenN = true;
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // On API 9 and above the app details settings action is used with this
                    // package's URI; the other branch targets the settings component by class
                    // name.
                    if (Build.VERSION.SDK_INT >= 9) {
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        localIntent.setAction(Intent.ACTION_VIEW);
                        localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                    }

                    startActivity(localIntent);
                }

            });
            loginDialog.setTvDialogTitle("检测到您没有打开通知权限，去打开");
            loginDialog.show();
        } else {
            startUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 基本权限管理
     */
    private void requestBasicPermission() {
        // From Android O the permissions are requested directly through ActivityCompat, and below
        // O through the MPermission helper. Both pass BASIC_PERMISSION_REQUEST_CODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e(TAG, "requestBasicPermission: ");
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.MODIFY_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS, "android.permission.SET_DEBUG_APP", Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WAKE_LOCK, Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_SETTINGS, Manifest.permission.SEND_SMS, Manifest.permission.BLUETOOTH_ADMIN, "android.permission.USE_FINGERPRINT", Manifest.permission.BLUETOOTH,
                    "android.permission.GET_TASKS", "android.permission.REQUEST_INSTALL_PACKAGES"}, BASIC_PERMISSION_REQUEST_CODE);
        } else {
            Log.e(TAG, "requestBasicPermission: 2");
            MPermission.with(this)
                    .addRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                            Manifest.permission.READ_PHONE_STATE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.MODIFY_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, "android.permission.SET_DEBUG_APP", Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WAKE_LOCK, Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_SETTINGS, Manifest.permission.SEND_SMS, Manifest.permission.BLUETOOTH_ADMIN, "android.permission.USE_FINGERPRINT", Manifest.permission.BLUETOOTH,
                            "android.permission.GET_TASKS", "android.permission.REQUEST_INSTALL_PACKAGES")
                    .request();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        // Case 100 calls getData whatever was granted, so a refusal never stops the version check.
        // The Android M check keeps older devices, which already ran getData in onAnimationEnd,
        // from running it twice.
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getData();
                }
                break;
            case 20002:
                // A granted install permission continues to the notification check. A refusal
                // opens the unknown-sources settings page, whose return reaches onActivityResult
                // under GET_UNKNOWN_APP_SOURCES.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openNotifications();
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                }
                break;
        }
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Both hooks are empty; startup continues from onRequestPermissionsResult or onAnimationEnd
     * whatever the outcome.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isOpenN becomes true only after the user was sent to the app settings, so an ordinary
        // resume starts no download.
        if (isOpenN) {
            Log.e(TAG, "onActivityResult: OPEN_NOTIFICATIONS");
            startUpdate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Returning from the unknown-sources settings page re-enters openNotifications whatever
        // the result code.
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {//再次申请安装权限回调
            openNotifications();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
