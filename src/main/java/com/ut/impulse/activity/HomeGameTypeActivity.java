/*
 * Screen that offers a scan entry and an online-ride entry for one activity, whose id and end time
 * arrive as intent extras. Pressing the online button starts a chain of three asynchronous
 * downloads: the match record, then the text behind its resistance link, then the text behind its
 * track link. Each step starts only from the previous step's success. The match object is kept in
 * dataBean and shared across the chain, so later presses reuse it instead of downloading again.
 * Any failure in the chain goes through setState, which drops the cached object and re-enables the
 * button.
 */
package com.ut.impulse.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.callback.StringDialogCallback;
import com.ut.impulse.interfaces.ScanBiz;
import com.ut.impulse.model.OnlineEventsBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.zxing.activity.ScannerActivity;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页在线列表
 */


public class HomeGameTypeActivity extends BaseUserActivity {

    private String activityId;
    /**
     * Milliseconds compared against the current clock. When the extra is absent it is 0, so every
     * press of the online button is treated as past the end.
     */
    private Long activityEndTime;

    private static final int REQUEST_CODE_SCAN = 0;
    @InjectView(R.id.btn_online)
    Button btnOnline;
    OnlineEventsBean.DataBean dataBean;
    ScanBiz scanBiz;


    @Override
    protected void superBaseInit() {
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        activityId = getIntent().getStringExtra("activityId");
        activityEndTime = getIntent().getLongExtra("activityEndTime", 0);

    }

    @Override
    protected Object getContentViewLayout() {
        return com.ut.impulse.R.layout.activity_home_game_type;
    }

    @OnClick({R.id.btn_login, R.id.btn_online, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.ut.impulse.R.id.iv_back:
                finish();
                break;
            case com.ut.impulse.R.id.btn_login:
                Intent intent = new Intent(this, ScannerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case com.ut.impulse.R.id.btn_online:
                // The button stays disabled while the download chain runs, so repeated presses
                // cannot start it twice. The chain's success and failure paths re-enable it.
                btnOnline.setEnabled(false);
                if (System.currentTimeMillis() > activityEndTime){
                    toast(getString(R.string.online_ride_end));
                    break;
                }
                if (dataBean == null) {
                    getOnlineMatch();
                } else {
                    btnOnline.setEnabled(true);
                    if (ready()) {
                        startActivity(new Intent(this, OnlineEventsPlayActivity.class).putExtra("isEnter", "Online").putExtra("onlineData", dataBean));
                    } else {
                        startActivity(new Intent(this, HomeBluetoothListActivity.class).putExtra("isEnter", "Online").putExtra("onlineData", dataBean));
                    }
                }
                break;
        }
    }

    private void getOnlineMatch() {
        HttpParams params = new HttpParams();
        params.put("deviceType", "android");
        params.put("activityId", activityId);
        OkGo.<String>get("http://203.0.113.10/yt-c-platform/thvuser/getOnlineMatch").tag(this).params(params).execute(new StringDialogCallback(this) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                OnlineEventsBean mitgeBean = JsonUtil.parseObject(s, OnlineEventsBean.class);
                if (mitgeBean == null || mitgeBean.getData() == null) {
                    toast(getString(R.string.parsing_error));
                    btnOnline.setEnabled(true);
                } else {
                    // Stored before the downloads so the later callbacks can write into it;
                    // setState clears it again if a later step fails.
                    dataBean = mitgeBean.getData();
                    getResistanceObj(dataBean.getResistanceObj());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                setState();
            }
        });
    }

    private void setState() {
        dataBean = null;
        // Posted to the UI thread because it is reached from network callbacks as well as from the
        // click path.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast(getString(R.string.loading_try_again));
                btnOnline.setEnabled(true);
            }
        });
    }

    private void getResistanceObj(String resistanceObj) {
        if (resistanceObj == null || TextUtils.isEmpty(resistanceObj)) {
            setState();
            return;
        }
        // The resistance field holds a link at this point; its response body replaces it, so
        // dataBean later carries the content itself.
        OkGo.<String>get(resistanceObj).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dataBean.setResistanceObj(s);
                getTrackObj(dataBean.getTrackObj());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                setState();
                super.onError(call, response, e);
            }
        });
    }

    private void getTrackObj(String trackObj) {
        if (trackObj == null || TextUtils.isEmpty(trackObj)) {
            setState();
            return;
        }
        OkGo.<String>get(trackObj).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dataBean.setTrackObj(s);
                btnOnline.setEnabled(true);
                // The end of a successful chain always opens the Bluetooth list, not the play
                // screen that ready() can choose on later presses.
                startActivity(new Intent(HomeGameTypeActivity.this, HomeBluetoothListActivity.class).putExtra("isEnter", "Online").putExtra("onlineData", dataBean));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                setState();
            }
        });
    }
}
