/*
 * Plays a remote course video while a bike reports speed, turning each timer tick into mileage,
 * calorie and resistance figures and uploading the ride when it ends. Startup runs superBaseInit,
 * then res, which fetches the course's JSON schedule in getRes; whether that succeeds or fails,
 * getCourseInfo reads the video duration off the UI thread and starts playback. The first
 * buffering-end event starts the timer, whose first ticks show a three-step countdown; after that
 * each tick applies due schedule entries, adds to the totals and appends a RunningList sample.
 * Play toggles, lifecycle calls, Wi-Fi loss, disconnection and exit dialogs all stop or start the
 * timer and video together, with isPause gating speed updates, and over decides whether to upload
 * or just close.
 */
package com.ut.impulse.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseRunningActivity;
import com.ut.impulse.interfaces.ProductType;
import com.ut.impulse.model.CourseInfoBean;
import com.ut.impulse.model.RunningList;
import com.ut.impulse.utils.DateUtilsTwo;
import com.ut.impulse.utils.GZIP;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.Timer;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.utils.UrlUtils;
import com.ut.impulse.view.QuitDialog;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class CoursePlayActivity extends BaseRunningActivity implements QuitDialog.OnClickListener {

    @InjectView(R.id.vv_course)
    VideoView vvCourse;
    @InjectView(R.id.tv_resistance)
    TextView tvResistance;
    @InjectView(R.id.tv_speed)
    TextView tvSpeed;
    @InjectView(R.id.iv_course_loading)
    ImageView ivCourseLoading;

    @InjectView(R.id.tv_calorie)
    TextView tvCalorie;
    @InjectView(R.id.pb_progress)
    ProgressBar pbProgress;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_count_down)
    TextView tvCountdown;
    @InjectView(R.id.tv_mileage)
    TextView tvMileage;
    @InjectView(R.id.tv_guide_speed)
    TextView tvGuideSpeed;
    @InjectView(R.id.cbx_play)
    CheckBox cbxPlay;
    @InjectView(R.id.progress)
    ProgressBar progress;
    @InjectView(R.id.tv_total_time)
    TextView tvTotalTime;
    /**
     * Current resistance level, replaced from the course schedule as entries fall due, sent to the
     * device and recorded in every sample.
     */
    private int resistance = 60;
    /**
     * Starts true so speed readings are ignored until the countdown ends; each pause path sets it
     * and each resume path clears it.
     */
    private boolean isPause = true;
    /**
     * Accumulated distance, grown by speed/3600 on each counted tick.
     */
    private double mileage = 0;
    /**
     * Request code for the result screen; onActivityResult closes this activity when that screen
     * returns RESULT_OK with it.
     */
    private static final int CODE = 3399;
    /**
     * One sample per counted second, so its size stands for ride length in seconds in the
     * 120-sample checks.
     */
    private List<RunningList> runList = new ArrayList<>();
    /**
     * Countdown ticks left before riding is counted; the timer shows 3, 2, 1 and then hides the
     * label.
     */
    private int countdown = 3;
    /**
     * Seconds of riding counted by the timer; stays 0 for the whole countdown.
     */
    private Integer mTime = 0;
    private double calorie;
    private QuitDialog showCleanCaChe;
    private String startTime;
    private int courseId;
    String weight;
    String userid;
    private String courseUrl;
    /**
     * Course schedule, replaced by the parsed response in getRes; its head entry is removed when
     * it fires, so the list shrinks as the ride goes on.
     */
    List<CourseInfoBean> courses = new LinkedList<>();
    private double speed;
    Timer countdownTimer;
    /**
     * Video position saved in onPause and used by onRestore; 0 means there is nothing to seek back
     * to.
     */
    int currentPosition;
    /**
     * True between onPause and onResume, so speed readings are dropped while the activity is not
     * in front.
     */
    private boolean isOnPause;
    /**
     * Video length in milliseconds, set on a background thread before playback is posted and used
     * as the progress bar's denominator.
     */
    private float duration;
    private QuitDialog netDialog;
    private int baseRes = 45;
    private String courseObj;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_course_play;
    }



    /**
     * Pauses the video when Wi-Fi is switched off and asks whether to go on over mobile data: OK
     * clears isPause and resumes timer and video, the other button stops both and ends the ride
     * with over(false), which skips the too-short notice. The dialog is built once and reused on
     * later Wi-Fi changes.
     */
    private void onWifiChanged() {
        vvCourse.pause();
        if (netDialog == null) {
            netDialog = new QuitDialog(this, true);
            netDialog.setOnClickListener(this);
            netDialog.setTvDialogTitle("当前为非WiFi环境，是否用流量看视频", "退出骑行", "继续播放", 1);
            netDialog.setOnClickListener(new QuitDialog.OnClickListener() {


                @Override
                public void onClick(int i) {
                    netDialog.dismiss();
                    if (i == netDialog.OK) {//判断是点击了那个按钮，因为int值不同常量值一样
                        isPause = false;
                        if (countdownTimer != null && !countdownTimer.isAlive()) countdownTimer.start();
                        vvCourse.start();
                    } else {
                        isPause = true;
                        if (countdownTimer != null && countdownTimer.isAlive()) countdownTimer.stop();
                        vvCourse.pause();
                        over(false);
                    }
                }
            });
        }
        netDialog.show();

    }

    @Override
    protected void superBaseInit() {
        // Only an address containing http is accepted; anything else closes the activity without
        // the base setup or registering the receiver, so onDestroy's isReceiverRegistered check
        // skips unregistering.
        courseUrl = getIntent().getStringExtra("courseUrl");
        if (courseUrl == null || TextUtils.isEmpty(courseUrl) || !courseUrl.contains("http")) {
            finish();
        } else {
            weight = SharedPreferencesUtil.getString(this, "weight", "");
            userid = SharedPreferencesUtil.getString(this, "userId", "");
            courseId = getIntent().getIntExtra("courseId", -1);
            courseObj = getIntent().getStringExtra("courseObj");
            super.superBaseInit();
            res();
        }
    }

    private void res() {
        // Starts the schedule request first; playback itself begins only once that request
        // completes, either way.
        getRes();

        Log.d(TAG, "superBaseInit: ");
        // Checked means paused: checking stops the timer and video, unchecking restarts both and
        // lets speed readings through again.
        cbxPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isPause = true;
                    if (countdownTimer != null && countdownTimer.isAlive()) countdownTimer.stop();
                    vvCourse.pause();
                } else {
                    isPause = false;
                    if (countdownTimer != null && !countdownTimer.isAlive()) countdownTimer.start();
                    vvCourse.start();
                }
            }
        });

        vvCourse.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Buffering is kept out of the ride time: the timer stops when buffering starts
                // and restarts when it ends, so stalled seconds are not counted.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START://开始缓存更新ui
                        progress.setVisibility(View.VISIBLE);
                        if (countdownTimer != null && countdownTimer.isAlive())
                            countdownTimer.stop();
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        progress.setVisibility(View.INVISIBLE);
                        // This is the only place the timer is created, so the countdown begins
                        // only after the first buffering finishes.
                        startCustomCountDownTime();//跳秒
                        break;
                    // On the first rendered frame the loading image goes away and the position and
                    // total length are shown.
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        ivCourseLoading.setVisibility(View.GONE);
                        tvTime.setText(UIUtil.stringForTimeTwo(vvCourse.getCurrentPosition()));
                        tvTotalTime.setText("/" + UIUtil.stringForTimeTwo(vvCourse.getDuration()));
                        break;
                }
                // Returning true reports every info event as handled.
                return true;
            }
        });
        //注册广播
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Registration is recorded so that onDestroy only unregisters a receiver that was actually
        // registered.
        registerReceiver(mReceiver, filter);//注册监听wifi状态的广播
        isReceiverRegistered = true;
    }

    private boolean isReceiverRegistered;

    /**
     * Reacts to Wi-Fi being switched on or off, not to connection changes; only the fully disabled
     * state acts, through onWifiChanged, and the other states are just logged.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 这个监听wifi的打开与关闭，与wifi的连接无关
            String action = intent.getAction();
            // A broadcast without an action is ignored.
            if (action == null) {
                return;
            }

            switch (action) {
                case "android.net.wifi.WIFI_STATE_CHANGED":
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                    if (wifiState == WifiManager.WIFI_STATE_DISABLING) {
                        Log.i("WifiManager", "正在关闭");

                    } else if (wifiState == WifiManager.WIFI_STATE_DISABLED) {

                        onWifiChanged();
                        Log.i("WifiManager", "已经关闭");

                    } else if (wifiState == WifiManager.WIFI_STATE_ENABLING) {
                        Log.i("WifiManager", "正在打开");
                    }
                    else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                        Log.i("WifiManager", "已经打开");

                    }
                    else {
                        Log.i("WifiManager", "未知状态");
                    }
                    break;
            }
        }
    };

    @Override
    public void connectState() {

    }

    /**
     * Builds the ticker on the first call only, so later buffering ends restart the same timer
     * instead of adding a second one that would count each second twice; startTime is also taken
     * only at that first call.
     */
    private void startCustomCountDownTime() {
        if (countdownTimer == null) {//避免重复开启时间导致跳秒
            startTime = DateUtilsTwo.getNowString("yyyy-MM-dd HH:mm:ss");
            // Each onTime call is counted as one second of ride time.
            countdownTimer = new Timer(1000, new Timer.OnTimer() {
                @Override
                public void onTime(Timer timer) {
                    // While mTime is 0 the ticks run the countdown: with countdown at 3 the ticks
                    // show 3, 2, 1 and return early; the fourth tick sees 0, hides the label,
                    // clears isPause and falls through to count the first second.
                    if (mTime == 0) {
                        if (countdown > 0) {
                            tvCountdown.setText(String.valueOf(countdown));
                            countdown--;
                            return;
                        } else {
                            tvCountdown.setVisibility(View.GONE);
                            isPause = false;
                        }
                    }
                    if (courses.size() != 0) {
                        // Only the head entry is checked, and it fires when its millisecond time
                        // equals the elapsed seconds times 1000; for example an entry at 5000
                        // fires on the tick where mTime is 5, setting the guide speed and
                        // resistance and sending that level to the device before the entry is
                        // removed.
                        if (mTime * 1000 == courses.get(0).getTime()) {
                            tvGuideSpeed.setText(String.valueOf(courses.get(0).getSpeed()));
                            resistance = (short) courses.get(0).getRes();
                            tvResistance.setText(String.valueOf(resistance));

                            sendResistance(resistance);
                            courses.remove(0);
                        }

                    }
                    if (weight != null) {
                        // Calorie grows each tick from the distance covered in that second
                        // (speed/3600), the stored weight and a factor that rises exponentially
                        // with resistance; weight must parse as a number here.
                        calorie = (calorie + (speed / 3600) * Float.parseFloat(weight) * 0.77 * (  (float)((Math.pow(Math.E, 0.0347 * resistance) * 0.1052) / 2)  ));
                        tvCalorie.setText(String.valueOf(Math.round(calorie)));
                    }
                    // Speed is per hour, so one second adds speed/3600; at speed 36 each tick adds
                    // 0.01.
                    mileage += speed / 3600;
                    if (mileage == 0) {
                        tvMileage.setText("0");
                    } else {
                        tvMileage.setText(String.valueOf(UIUtil.doubleReserveDecimals(mileage)));
                    }

                    // mTime is raised before the sample is built, so the first sample is labelled
                    // 1.
                    mTime++;
                    runList.add(new RunningList(String.valueOf(mTime), String.valueOf(resistance), speed));
                    tvTime.setText(UIUtil.forTimeTwo(vvCourse.getCurrentPosition()));
                    tvTotalTime.setText("/" + UIUtil.stringForTimeTwo(vvCourse.getDuration()));
                    // Percent of the video elapsed, judged by counted seconds: at mTime 30 and a
                    // 600000 ms video, 30000 / 600000 * 100 gives 5.
                    pbProgress.setProgress((int) (((mTime * 1000) / duration) * 100f));

                }
            });
        }
        if (!countdownTimer.isAlive()) countdownTimer.start();
    }

    @Override
    protected void onPause() {
        // Saves the playback position before pausing so onRestore can seek back, and stops the
        // timer so time in the background is not counted.
        isOnPause = true;
        Log.d(TAG, "onPause: ");
        currentPosition = vvCourse.getCurrentPosition();
        vvCourse.pause();
        if (countdownTimer != null && countdownTimer.isAlive()) countdownTimer.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume: ");
        isOnPause = false;
        // onRestore decides whether playback and the timer start again on return.
        onRestore();
        super.onResume();
    }


    int orientation;

    /**
     * Does nothing while the last reported orientation is portrait; orientation stays 0 until
     * onConfigurationChanged sets it, which is not portrait, so the first resume passes. A saved
     * position resumes playback and the timer only when the ride was not paused, and only seeks
     * back when it was; with no saved position the timer is restarted if it already exists.
     */
    private void onRestore() {
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            if (currentPosition != 0 && !isPause) {
                if (!vvCourse.isPlaying()) {
                    vvCourse.seekTo(currentPosition);
                    vvCourse.start();
                }

                if (countdownTimer != null && !countdownTimer.isAlive()) countdownTimer.start();
            } else if (currentPosition != 0 && isPause) {
                vvCourse.seekTo(currentPosition);

            }
            if (currentPosition == 0 && countdown >= 0) {
                if (countdownTimer != null && !countdownTimer.isAlive()) countdownTimer.start();
            }
        }

    }

    private void getRes() {
        // Fetches the course schedule from the courseObj address; tag(this) files the request
        // under this activity.
        OkGo.get(courseObj).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // On success the parsed list replaces the empty default; on error courses stays
                // empty, so the ride plays with no schedule and keeps the starting resistance.
                courses = JsonUtil.parseArray(s, CourseInfoBean.class);
                getCourseInfo();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                getCourseInfo();
            }
        });
    }

    /**
     * Reads the duration from the remote file on a background thread before playback. The string
     * is in milliseconds.
     */
    private void getCourseInfo() {
        final Uri uri = Uri.parse(courseUrl);
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(courseUrl, new HashMap<String, String>());
                // duration is set before playback is posted, so it is in place by the time the
                // timer computes progress.
                duration = Float.parseFloat(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                // VideoView calls are made on the UI thread, hence the post back from the worker
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        vvCourse.setOnCompletionListener(new MyPlayerOnCompletionListener());
                        vvCourse.setVideoURI(uri);//url对应当前的播放源
                        vvCourse.start();
                    }
                });
            }
        }).start();
    }


    /**
     * When the video ends the ride ends with over(true), which either uploads or shows the
     * too-short notice instead of closing.
     */
    private class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            //完成播放的时候调用的回调方法
            over(true);
            if (countdownTimer != null && countdownTimer.isAlive()) countdownTimer.stop();
        }
    }

    private String getFileFromSD(String path) {
        StringBuilder result = new StringBuilder();
        try {
            //用获取来的路径简历文件实例
            FileInputStream f = new FileInputStream(path);

            //使用一个输入流从buffer里把数据读取出来
            BufferedReader bis = new BufferedReader(new InputStreamReader(f));

            //用读出来的块构建一个字符串
            String line = "";
            while ((line = bis.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getFileFromSD: " + e.toString());
            return "";
        }
        Log.e(TAG, "getFileFromSD: " + result);
        return result.toString();
    }


    /**
     * Speed readings are kept only while riding and while the activity is in front; otherwise
     * speed keeps its last accepted value.
     */
    @Override
    public void onBlueToothDataValues(int speed) {
        if (!isPause && !isOnPause) {
            this.speed = speed;
            tvSpeed.setText(String.valueOf(speed));
        }

    }

    /**
     * Returns the level last taken from the schedule, or the starting 60 if none has fired.
     */
    @Override
    public int getResistance() {
        return resistance;
    }

    @Override
    public void cancelReconnect() {
        // Giving up on reconnecting ends the ride without the too-short notice.
        over(false);
    }

    /**
     * A lost connection pauses the ride the same way the play toggle does, but leaves the checkbox
     * as it is.
     */
    @Override
    public void disconnected() {
        isPause = true;
        if (countdownTimer != null && countdownTimer.isAlive()) countdownTimer.stop();
        if (vvCourse != null) {
            vvCourse.pause();
        }
    }

    /**
     * The exit dialog is built once with continue and exit buttons; its message depends on whether
     * the ride is long enough to save, and fewer than 120 samples or under 0.1 distance gives the
     * short-data warning.
     */
    private void showDialogToPointOut() {
        if (showCleanCaChe == null) {
            showCleanCaChe = new QuitDialog(this, true);
            showCleanCaChe.setOnClickListener(this);
            showCleanCaChe.setTvDialogTitle(getString(R.string.tips_online_exit), getString(R.string.continue_riding), getString(R.string.exit), 1);
        }

        if ((runList.size() < 120 || mileage < 0.1f)) {//判断骑行是否少于两分钟或者，数据不够
            showCleanCaChe.setTvDialogTitle(getString(R.string.data_short));
        }else{
            showCleanCaChe.setTvDialogTitle(getString(R.string.exit_ride));
        }

        // Showing is skipped when the dialog is already visible, so repeated back presses do not
        // stack it.
        if (!showCleanCaChe.isShowing()) showCleanCaChe.show();
    }

    @OnClick(R.id.iv_exit)
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_exit:
                // Exit pauses everything first, so no seconds are counted while the dialog is up.
                isPause = true;
                if (countdownTimer != null && countdownTimer.isAlive()) countdownTimer.stop();
                vvCourse.pause();
                showDialogToPointOut();
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Audio service lookups go to the application context, so the AudioManager used by the
        // video player is not tied to this activity; every other service comes from the wrapped
        // context.
        super.attachBaseContext(new ContextWrapper(newBase) {//音频服务改从Application上下文获取
            @Override
            public Object getSystemService(String name) {
                if (AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering only when res registered the receiver avoids the exception Android throws
        // for a receiver that was never registered.
        if (isReceiverRegistered) unregisterReceiver(mReceiver); // 取消监听
        Log.d(TAG, "onDestroy: ");
        if (countdownTimer != null && countdownTimer.isAlive()) {
            countdownTimer.stop();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * In state 1 (the exit dialog) button 1 resumes riding and any other button stops the timer
     * and video and ends the ride with over(false). Outside state 1 the dialog is the too-short
     * notice set up in over, and button 2 closes the activity.
     */
    @Override
    public void onClick(int i) {
        if (showCleanCaChe.getState() == 1) {
            if (i == 1) {//判断是点击了那个按钮，因为int值不同常量值一样

                isPause = false;
                if (showCleanCaChe.isShowing()) {
                    showCleanCaChe.dismiss();
                    if (countdownTimer != null && !countdownTimer.isAlive()) countdownTimer.start();
                    vvCourse.start();
                }


            } else {
                if (showCleanCaChe.isShowing()) {
                    if (countdownTimer != null && countdownTimer.isAlive()) countdownTimer.stop();
                    vvCourse.pause();
                    showCleanCaChe.dismiss();
                    over(false);
                }

            }
        } else {
            if (i == 2) {
                finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @InjectView fields and the exit click handler through the
        // generated injector.
        ButterKnife.inject(this);
    }

    /**
     * Ends the ride; disconnect runs first in every case. A ride with more than 120 samples and
     * more than 0.1 distance is uploaded and, on success, opens the result screen; a shorter ride
     * shows a notice when the video finished (isFinish) and otherwise simply closes.
     */
    public void over(boolean isFinish) {

        disconnect();

        if (runList.size() > 120 && mileage > 0.1f) {//判断骑行是否少于两分钟或者，数据不够
            String endTime = DateUtilsTwo.getNowString("yyyy-MM-dd HH:mm:ss");
            // This local total shadows the resistance field; it sums every level in arrResistance
            // for the average sent below.
            int resistance = 0;
            for (int res : arrResistance) {
                resistance = resistance + res;
            }
            if (userid != null && weight != null) {
                // Average speed is distance over hours: 2.0 over 1200 seconds is 2.0 / 0.333,
                // about 6.0.
                String avgSpeed = UIUtil.reserveDecimal(this.mileage / (mTime / 3600f));
                // The per-second samples are sent as a GZIP-compressed JSON array.
                String rundata = GZIP.compress(JSONArray.toJSONString(runList));

                HashMap<String, Object> params = new HashMap<>();
                params.put("userId", Integer.parseInt(userid));
                params.put("speed", avgSpeed);
                params.put("mileage", String.valueOf(UIUtil.doubleReserveDecimals(mileage)));
                params.put("usetime", String.valueOf(mTime));
                params.put("st", startTime);
                params.put("et", endTime);
                params.put("resistance", String.valueOf(Math.round(resistance / arrResistance.size())));
                params.put("calorie", String.valueOf(Math.round(calorie)));
                params.put("heartrate", 0);
                params.put("branchid", String.valueOf(courseId));
                params.put("resistancelevel", 2);
                params.put("rundata", rundata);
                params.put("rpmSpeed", 0);
                params.put("bikeName", getmDevicesName());

                params.put("scoretype", 11);
                JSONObject jsonObject = new JSONObject(params);
                OkGo.post(UrlUtils.saveMatchRide(ProductType.Bike)).tag(this).upJson(jsonObject.toString()).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The result screen is opened for a result, so its RESULT_OK
                                // return closes this activity too.
                                startActivityForResult(new Intent(CoursePlayActivity.this, OnlineEventsResultActivity.class).putExtra("mileage", String.valueOf(UIUtil.doubleReserveDecimals(mileage)))
                                        .putExtra("calorie", String.valueOf(Math.round(calorie)))
                                        .putExtra("speed", String.valueOf(avgSpeed))
                                        .putExtra("time", tvTime.getText()), CODE);



                            }
                        });

                    }

                    @Override
                    public void onError(Call call, Response response, final Exception e) {
                        super.onError(call, response, e);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast(getString(R.string.save_failed));

                            }
                        });
                    }
                });
            } else {
                // Without a stored user id or weight the ride cannot be saved, so the activity
                // closes.
                toast("您的账号信息有误！数据无法保存！");
                finish();
            }

        } else {
            if (isFinish) {
                if (showCleanCaChe == null) {
                    showCleanCaChe = new QuitDialog(this, true);
                    showCleanCaChe.setOnClickListener(this);
                }
                // Switches the shared dialog to a single-button notice; its click reaches
                // onClick(int) outside state 1, where button 2 finishes the activity.
                showCleanCaChe.setTvDialogTitle(getString(R.string.mileage_short), 2, getString(R.string.determine));
                showCleanCaChe.show();
            } else finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; with CODE it means the result screen is done, so this
        // activity closes as well.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE) {
                finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Stores the new orientation before onRestore, which acts only when it is not portrait.
        orientation = newConfig.orientation;
        onRestore();

        Log.d(TAG, "onConfigurationChanged: " + newConfig.orientation);
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it pauses like the exit button and asks first.
        isPause = true;
        if (countdownTimer != null && countdownTimer.isAlive()) countdownTimer.stop();
        vvCourse.pause();
        showDialogToPointOut();
    }

    @Override
    public void finish() {
        // Every close, including the early one in superBaseInit, returns RESULT_OK carrying
        // cancelState to the caller.
        setResult(RESULT_OK, new Intent().putExtra("state", cancelState));
        super.finish();
    }
}
