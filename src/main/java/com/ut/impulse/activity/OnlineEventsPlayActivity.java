/*
 * Plays an online event ride over a track map. superBaseInit reads the event from the intent,
 * loads the map and avatar, and parses resistance points keyed by distance. When the window first
 * gains focus, the measured map size scales the track points, and a one-second Timer starts. After
 * a three-tick countdown, each tick adds distance from the speed last set by
 * onBlueToothDataValues, adds calories, applies any passed resistance point, logs a sample and
 * moves the avatar. Reaching the line's mileage calls over(), which posts the summary and opens
 * the result screen; exit and back stop the timer behind a confirm dialog.
 */
package com.ut.impulse.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseRunningActivity;
import com.ut.impulse.base.system.BaseActivityManager;
import com.ut.impulse.interfaces.ProductType;
import com.ut.impulse.model.OnlineEventsBean;
import com.ut.impulse.model.Point;
import com.ut.impulse.model.RunningList;
import com.ut.impulse.utils.DateUtilsTwo;
import com.ut.impulse.utils.GZIP;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.Timer;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.utils.UrlUtils;
import com.ut.impulse.utils.objparser.BuilderInterface;
import com.ut.impulse.utils.objparser.ObjectParser;
import com.ut.impulse.view.CircleImageView;
import com.ut.impulse.view.QuitDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class OnlineEventsPlayActivity extends BaseRunningActivity implements View.OnClickListener {
    @InjectView(R.id.ci_photo)
    CircleImageView ciPhoto;
    @InjectView(R.id.iv_bg)
    ImageView ivBg;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_resistance)
    TextView tvResistance;
    @InjectView(R.id.tv_speed)
    TextView tvSpeed;
    @InjectView(R.id.tv_calorie)
    TextView tvCalorie;
    @InjectView(R.id.ll_photo)
    LinearLayout llPhoto;
    @InjectView(R.id.tv_count_down)
    TextView tvCountdown;
    /**
     * Created once in startCustomCountDownTime. The dialog, disconnected(), the finish branch and
     * onDestroy stop it, and cancelling the dialog restarts it.
     */
    Timer countdownTimer;            //计时器
    /**
     * Counts ride seconds, one per tick after the countdown; while it is 0, the timer treats each
     * tick as a countdown tick.
     */
    private Integer mTime = 0;     //运动的时间
    private double calorie = 0;      //卡路里
    /**
     * Distance covered, in the same unit as lineMileage; each tick adds speed / 3600.
     */
    private double mileage = 0;  //总里程
    private double speed = 0;        //速度
    /**
     * Holds one sample per ride second (time, resistance, speed); over() serializes the list to
     * JSON and GZIP-compresses it as rundata.
     */
    private List<RunningList> runList = new ArrayList<>();
    /**
     * The timer consumes these points from the head, so they are expected in ascending distance
     * order.
     */
    private LinkedList<Point> mSlopeArr; //阻力数据
    /**
     * Track points already scaled to view pixels, with y negated.
     */
    private ArrayList<Point> mTrackArr; //轨迹数据
    OnlineEventsBean.DataBean dataBean;
    float ivH, ivW, w, h = 0; // 背景图缩放比例及头像偏移量，用于在背景上复现轨迹位置
    String userid;
    float lineMileage; //线路总里程
    int lineTime;
    float pointSpacing; //轨迹点之间的距离(米)
    String devicesName;
    /**
     * Index of the track point the avatar was last moved to; each tick compares it with the index
     * derived from mileage.
     */
    int point; //当前点
    /**
     * Set by the exit button and cleared by the dialog's cancel button; while it is set, speed
     * readings are ignored.
     */
    private boolean isPause;
    private QuitDialog showCleanCaChe;
    private String startTime;
    private String endTime;
    /**
     * Request code for the result screen; onActivityResult finishes this activity when that screen
     * returns RESULT_OK.
     */
    private static final int CODE = 3399;
    String weight;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // h starts at 0 and is only set here, so this block runs until h is non-zero, normally
        // just on the first focus gain, once the views have sizes.
        if (h == 0) {
            Log.d(TAG, "onWindowFocusChanged  ivBg: " + ivBg.getHeight() + "      " + ivBg.getWidth());
            Log.d(TAG, "onWindowFocusChanged: bvPhoto" + ciPhoto.getHeight() + "      " + ciPhoto.getWidth());
            // 按原图分辨率 1920x1080 计算缩放比例
            h = UIUtil.floatReserveDecimals(((float) ivBg.getMeasuredHeight()) / 1080f, 8);
            // Example: a map view 960 pixels wide gives w = 0.5, so a source x of 1000 lands at
            // 500 pixels.
            w = UIUtil.floatReserveDecimals(((float) ivBg.getMeasuredWidth()) / 1920f, 8);
            // ivH is the photo's full height and ivW half its width, so subtracting them puts the
            // photo's bottom centre on a track point.
            ivH = llPhoto.getHeight();
            ivW = llPhoto.getWidth() / 2;
            Log.e(TAG, "onWindowFocusChanged: x:=" + w + "y:=" + h);
            // Track parsing needs w and h, and it is what starts the ride timer, so the ride
            // cannot begin before this point.
            getTrack(dataBean.getTrackObj());
        }
    }

    @Override
    protected void superBaseInit() {
        hideBottomUIMenu();
        dataBean = (OnlineEventsBean.DataBean) getIntent().getSerializableExtra("onlineData");
        if (dataBean == null) {
            finish();
        }
        BaseActivityManager.getInstance().removeActivity(HomeGameTypeActivity.class);
        //头像
        String picture = SharedPreferencesUtil.getString(this, "picture", "");
        // A value containing "http" is loaded as a full URL; any other value is appended to the
        // server's photo path.
        if (picture != null && !TextUtils.isEmpty(picture)) {
            if (picture.contains("http")) {
                Glide.with(getApplicationContext())
                        .load(picture)
                        .error(R.drawable.line_item_nocontent)
                        .into(ciPhoto);
            }else{
                Glide.with(getApplicationContext())
                        .load("http://203.0.113.10/image/photo/" + picture)
                        .error(R.drawable.line_item_nocontent)
                        .into(ciPhoto);
            }
        }
        weight = SharedPreferencesUtil.getString(this, "weight", "");
        userid = SharedPreferencesUtil.getString(this, "userId", "");
        mTrackArr = new ArrayList<>();
        mSlopeArr = new LinkedList<>();
        // The event's mileage string must parse as a float, or parseFloat throws.
        lineMileage = Float.parseFloat(dataBean.getMileage());
        // lineTime is used to rescale the resistance x values; for example, mileage 3 gives 3 /
        // 0.3 * 60 = 600.
        lineTime = (int) (lineMileage / 0.3 * 60);
        // This must come after lineTime and lineMileage are set, because the vertex callback
        // divides and multiplies by them.
        getSlope(dataBean.getResistanceObj());
        if (dataBean.getMapUrl().contains("http")) {
            Glide.with(this)
                    .load(dataBean.getMapUrl()).into(ivBg);
        } else {
            Glide.with(this)
                    .load("http://203.0.113.10" + dataBean.getMapUrl()).into(ivBg);
        }

        devicesName = getIntent().getStringExtra("address");
        // The base init runs last, after dataBean, weight, userid and both point lists are ready.
        super.superBaseInit();
    }

    @Override
    public int getResistance() {
        return 0;
    }

    /**
     * Giving up on reconnecting closes the ride screen without saving.
     */
    @Override
    public void cancelReconnect() {
        finish();
    }

    //重连结束
    @Override
    public void disconnected() {
        if (countdownTimer != null && countdownTimer.isAlive()) {
            countdownTimer.stop();
        }
        disconnect();
    }

    //连接状态
    @Override
    public void connectState() {

    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_online_events_play;
    }

    /**
     * 获取阻力数据
     */
    private void getSlope(String resistanceObjSource) {
        ObjectParser objectParser = new ObjectParser(getApplicationContext(), new BuilderInterface() {
            @Override
            public void addVertexGeometric(float x, float y, float z) {
                // x is rescaled by lineMileage / lineTime: with lineTime 600 and lineMileage 3, x
                // = 300 becomes 1.5. y is raised by baseRes, so y = 5 becomes resistance 50.
                x = x / lineTime * lineMileage;
                mSlopeArr.add(new Point(x, y + baseRes));

            }

            @Override
            public void doneParsingObj() {

            }
        });
        objectParser.parseStr(resistanceObjSource);

    }

    /**
     * Starts at 40 and stays there until the first resistance point is passed; it feeds the
     * calorie formula and every logged sample.
     */
    private int resistance = 40;//阻力
    /**
     * Field initializers run at construction, so this is already 45 when getSlope is called from
     * superBaseInit.
     */
    private int baseRes = 45;//基础阻力

    private void getTrack(String trackSource) {
        ObjectParser objectParser = new ObjectParser(getApplicationContext(), new BuilderInterface() {

            @Override
            public void addVertexGeometric(float x, float y, float z) {
                // Scales x and y to view pixels by w and h, and flips the sign of y for screen
                // coordinates.
                mTrackArr.add(new Point(x * w, -y * h));
            }


            @Override
            public void doneParsingObj() {

            }
        });

        objectParser.parseStr(trackSource);
        // Places the photo on the first track point before the ride starts; an empty track leaves
        // it where the layout put it.
        if (mTrackArr.size() > 0) {
            llPhoto.setX(mTrackArr.get(0).getX() - ivW);
            llPhoto.setY(mTrackArr.get(0).getY() - ivH);
        }
        // Metres of line per track point; for example, 3 km over 600 points gives 5 m.
        pointSpacing = lineMileage * 1000 / mTrackArr.size();
        Log.d(TAG, "getTrack: " + pointSpacing);
        startCustomCountDownTime();
    }

    //实际跑步界面跑步
    @Override
    public void onBlueToothDataValues(int speed) {
        // Readings that arrive while the exit dialog is open are dropped; otherwise the field
        // keeps the latest value, which the timer divides by 3600 on each tick.
        if (!isPause) {
            this.speed = speed;
            //显示时速
            tvSpeed.setText(String.valueOf(speed));
        }

    }

    /**
     * 开始前倒计时秒数
     */
    private int countdown = 3;

    private void startCustomCountDownTime() {
        // Builds the timer only on the first call; later calls only start it again if it has
        // stopped.
        if (countdownTimer == null) {
            // startTime is taken here, before the countdown, so the saved start includes those
            // three seconds.
            startTime = DateUtilsTwo.getNowString("yyyy-MM-dd HH:mm:ss");
            countdownTimer = new Timer(1000, new Timer.OnTimer() {
                @Override
                public void onTime(Timer timer) {// 1s一次回调
                    // With countdown 3, the first three ticks show 3, 2 and 1 and return. The
                    // fourth hides the label and falls through, and after that mTime is non-zero,
                    // so this branch is skipped.
                    if (mTime == 0) {
                        if (countdown > 0) {
                            tvCountdown.setText(String.valueOf(countdown));
                            countdown -= 1;
                            return;
                        } else {
                            tvCountdown.setVisibility(View.GONE);
                        }
                    }
                    if (mileage >= lineMileage) {
                        // Clamps mileage to the line length before saving.
                        mileage = lineMileage;
                        over();
                        countdownTimer.stop();
                    } else {
                        //算卡路里
                        if (!TextUtils.isEmpty(weight)) {
                            // Calories per second are speed / 3600 × weight × 0.77 × e^(0.0347 ×
                            // resistance) × 0.1052 / 2. For example, speed 18, weight 60 and
                            // resistance 40 give 0.005 × 60 × 0.77 × 0.211 ≈ 0.049. weight must
                            // parse as a float.
                            calorie += speed / 3600 * Float.parseFloat(weight) * 0.77 * (float) (Math.pow(Math.E, 0.0347 * resistance) * 0.1052 / 2.0);
                            tvCalorie.setText(String.valueOf(Math.round(calorie)));
                        }
                        // Adds one second of travel: speed 18 adds 0.005, which makes 0.3 after a
                        // minute.
                        mileage += speed / 3600;
                        mTime++;
                        runList.add(new RunningList(String.valueOf(mTime), String.valueOf(resistance), speed));
                        //运动时间
                        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                        // UTC keeps the zone offset out of the elapsed time, so 75 seconds formats
                        // as 01:15.
                        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                        tvTime.setText(formatter.format(mTime * 1000));
                        if (mSlopeArr.size() != 0) {
                            // Only the head point is checked, so at most one resistance change
                            // happens per tick; it is shown, passed to sendResistance and then
                            // removed.
                            if (mileage > mSlopeArr.get(0).getX()) {
                                resistance = (short) mSlopeArr.get(0).getY();
                                tvResistance.setText(String.valueOf(resistance));
                                sendResistance(resistance);
                                mSlopeArr.remove(0);
                            }
                        }
                        Log.d(TAG, "onTime: mileage" + mileage * 1000 + pointSpacing);
                        // The track index is metres covered divided by pointSpacing; for example,
                        // 0.5 at 5 m spacing gives 100. Past the last index, the photo is pinned
                        // to the final point.
                        if ((int) (mileage * 1000 / pointSpacing) >= mTrackArr.size()) {
                            llPhoto.setX(mTrackArr.get(mTrackArr.size() - 1).getX() - ivW);
                            llPhoto.setY(mTrackArr.get(mTrackArr.size() - 1).getY() - ivH);
                        } else if ((int) (mileage * 1000 / pointSpacing) != point) { //移动位置到小灰点
                            // When the index changes, the photo is placed at the index stored on
                            // the previous change, and then point takes the new index.
                            llPhoto.setX(mTrackArr.get(point).getX() - ivW);
                            llPhoto.setY(mTrackArr.get(point).getY() - ivH);
                            point = (int) (mileage * 1000 / pointSpacing);
                        }
                    }
                }
            });
            if (!countdownTimer.isAlive()) {
                countdownTimer.start();
            }
        } else if (!countdownTimer.isAlive()) {
            countdownTimer.start();
        }
    }

    /**
     * 保存数据并显示结果
     */
    public void over() {
        disconnect();
        endTime = DateUtilsTwo.getNowString("yyyy-MM-dd HH:mm:ss");
        int resistance = 0;
        // Sums arrResistance to get the average sent as resistance.
        for (int res : arrResistance) {
            resistance += res;
        }
        //获取用戶ID
        if (!TextUtils.isEmpty(userid) && weight != null) {
            // Average speed is distance over hours: 3 over 600 seconds gives 3 / (600 / 3600) =
            // 18. This local string shadows the speed field and is the value the result screen
            // receives.
            String speed = UIUtil.reserveDecimal(mileage / (mTime / 3600.0f));//平均时速
            String rundata = GZIP.compress(JSONArray.toJSONString(runList));
            HashMap<String, Object> params = new HashMap<>();
            params.put("userId", Integer.parseInt(userid));
            params.put("speed", speed);//平均时速
            params.put("mileage", String.valueOf(UIUtil.doubleReserveDecimals(mileage))); //"里程"
            params.put("usetime", String.valueOf(mTime)); //运动时间
            params.put("st", startTime);
            params.put("et", endTime);
            // The sum and the count are ints, so the average truncates before rounding: 130 over 3
            // gives 43.
            params.put("resistance", String.valueOf((int) Math.round(resistance / arrResistance.size()))); //阻力 平均
            params.put("calorie", String.valueOf(Math.round(calorie)));   //卡路里
            params.put("heartrate", 0); //心率
            params.put("branchid", dataBean.getBranchId()); //线路ID
            params.put("resistancelevel", 2); //阻力模式
            params.put("rundata", rundata);
            params.put("rpmSpeed", 0); //转速
            params.put("bikeName", getmDevicesName()); //设备型号
            params.put("scoretype", 10); //比赛类型
            JSONObject jsonObject = new JSONObject(params);
            // The product type extra, -1 when absent, is passed to UrlUtils.saveMatchRide to pick
            // the save URL.
            OkGo.post(UrlUtils.saveMatchRide(getIntent().getIntExtra(ProductType.TypeStr, -1)))
                    .tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Both callbacks move to the UI thread with runOnUiThread before
                            // touching views or starting activities.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Opened for result with CODE, so when the result screen
                                    // returns RESULT_OK this activity finishes too.
                                    startActivityForResult(new Intent(OnlineEventsPlayActivity.this, OnlineEventsResultActivity.class)
                                            .putExtra("mileage", String.valueOf(UIUtil.doubleReserveDecimals(mileage)))
                                            .putExtra("calorie", String.valueOf(Math.round(calorie)))
                                            .putExtra("speed", String.valueOf(speed))
                                            .putExtra("time", tvTime.getText()), CODE);
                                }
                            });

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the user only sees a toast, and the activity
                                    // stays open on the finished ride.
                                    toast(getString(R.string.save_failed));
                                }
                            });


                        }
                    });
        } else {
            toast("您的账号信息有误！数据无法保存！");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mTrackArr != null) {
            mTrackArr.clear();
        }
        if (mSlopeArr != null) {
            mSlopeArr.clear();
        }
        if (countdownTimer != null && countdownTimer.isAlive()) {
            countdownTimer.stop();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 用户点击返回按钮后的对话框
     */
    private void showDialogToPointOut() {
        // Opening the dialog stops the ride timer; the cancel branch in onClick restarts it.
        if (countdownTimer != null && countdownTimer.isAlive()) {
            countdownTimer.stop();
        }
        // The dialog is built once and reused, and both of its buttons route to this activity's
        // onClick.
        if (showCleanCaChe == null) {
            showCleanCaChe = new QuitDialog(this, R.style.dialog04);
            Button cancel = (Button) showCleanCaChe.findViewById(R.id.bt_dialog_cancle);
            Button cogfim = (Button) showCleanCaChe.findViewById(R.id.bt_dialog_yes);
            TextView tvPointOut = (TextView) showCleanCaChe.findViewById(R.id.tv_dialog_title);
            tvPointOut.setText(R.string.tips_online_exit);
            cancel.setText(R.string.cancel);
            cogfim.setText(R.string.exit_);
            Window dialogWindow = showCleanCaChe.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            // With centred gravity, x and y are offsets from the centre, set here to half the map
            // view's width and height.
            lp.x = ivBg.getWidth() / 2; // 新位置X坐标
            lp.y = ivBg.getHeight() / 2; // 新位置Y坐标
            dialogWindow.setAttributes(lp);
            cancel.setOnClickListener(this);
            cogfim.setOnClickListener(this);
        }

        if (!showCleanCaChe.isShowing()) {
            showCleanCaChe.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the same dialog as the exit button but leaves isPause unset, so speed
        // readings keep updating while the dialog is shown.
        showDialogToPointOut();
    }

    @OnClick(R.id.iv_exit)
    @Override
    public void onClick(View v) {
        // Handles the injected exit button and the dialog's two buttons.
        switch (v.getId()) {
            case R.id.bt_dialog_cancle:
                // Cancelling resumes the ride: it clears the pause flag and restarts the timer if
                // it is stopped.
                isPause = false;
                if (showCleanCaChe.isShowing()) {
                    showCleanCaChe.dismiss();
                    if (countdownTimer != null && !countdownTimer.isAlive()) {
                        countdownTimer.start();
                    }

                }
                break;
            // Confirming stops the timer, disconnects and finishes without calling over(), so
            // nothing is saved.
            case R.id.bt_dialog_yes:
                if (showCleanCaChe.isShowing()) {
                    if (countdownTimer != null && countdownTimer.isAlive()) {
                        countdownTimer.stop();
                    }
                    disconnect();
                    showCleanCaChe.dismiss();
                    finish();
                }
                break;
            case R.id.iv_exit:
                isPause = true;
                showDialogToPointOut();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only RESULT_OK results are handled: the result screen's CODE finishes this activity, and
        // only these results reach super.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE) {
                finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 系统隐藏导航栏和状态栏进入全屏
     */
    protected void hideBottomUIMenu() {
        // Sets the layout-stable and hide-navigation layout flags on KitKat and newer; older
        // versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Each finish() call, including after saving, from the dialog or on a failed account check,
     * returns RESULT_OK with the base class's cancelState under "state".
     */
    @Override
    public void finish() {
        //返回结果
        setResult(RESULT_OK, new Intent().putExtra("state", cancelState));
        super.finish();
    }
}
