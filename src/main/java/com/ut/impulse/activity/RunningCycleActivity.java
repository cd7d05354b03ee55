/*
 * Runs one timed training session on a connected bike or rowing device, driven by a resistance
 * plan and a length in minutes passed in the starting Intent. Checking mCbxStart starts the
 * countdown the first time and resumes it later, and unchecking pauses it; the end button, back
 * key, finish button and disconnect all uncheck it before anything else happens. Each tick adds
 * calorie, records a speed sample, updates the clock and, when the remaining minute changes,
 * applies any segment starting at that minute. When the countdown ends, over() uploads a summary
 * and opens FinishRunningActivity, whose OK result closes this screen.
 */
package com.ut.impulse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.UMShareAPI;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseRunningActivity;
import com.ut.impulse.interfaces.ProductType;
import com.ut.impulse.model.CustomLessonBean;
import com.ut.impulse.model.RunningList;
import com.ut.impulse.model.ValueBean;
import com.ut.impulse.utils.AdvancedCountdownTimer;
import com.ut.impulse.utils.DateUtilsTwo;
import com.ut.impulse.utils.GZIP;
import com.ut.impulse.utils.ShareUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.utils.UrlUtils;
import com.ut.impulse.view.GradientTextView;
import com.ut.impulse.view.QuitDialog;
import com.ut.impulse.view.SimpleLineChart;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RunningCycleActivity extends BaseRunningActivity implements View.OnClickListener {
    /**
     * Request code for FinishRunningActivity; onActivityResult uses it to tell that screen's
     * return apart from share results.
     */
    private static final int CODE = 3399;
    // 开始
    @InjectView(R.id.cbx_start)
    CheckBox mCbxStart;
    @InjectView(R.id.tv_su)
    GradientTextView mTvSu;
    @InjectView(R.id.tv_ka)
    GradientTextView mTvKa;
    int widthPixels;
    int heightPixels;
    AdvancedCountdownTimer countdownTimer;
    @InjectView(R.id.simpleLineChart)
    SimpleLineChart simpleLineChart;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    // 时间
    @InjectView(R.id.tv_time)
    GradientTextView mTvTime;
    @InjectView(R.id.gyminformation_share)
    RelativeLayout mGyminformationShare;
    @InjectView(R.id.main_scrollview)
    ScrollView mainScrollview;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    @InjectView(R.id.btn_end)
    Button mBtnEnd;

    private QuitDialog showCleanCaChe;
    /**
     * count holds the last minute value read from the remaining time, and mTime counts how often
     * it changed; onTick compares mTime with each segment's begin value.
     */
    private Integer count = 0;
    private Integer mTime = 0;
    /**
     * Session length in minutes from the Intent extra max; the countdown runs max * 60 seconds,
     * and over() scales mileage by it.
     */
    Integer max = 0;
    /**
     * allspeed sums the speed seen on every tick and second counts the ticks, so over() can divide
     * them for the average speed.
     */
    Double allspeed = 0.0;
    /**
     * Latest speed from the device, stored even while paused; onTick reads it for calorie, the
     * sample list and the running sum.
     */
    double speed = 0.0;
    Integer second = 0;

    private List<Integer> xValue = new ArrayList<>(); // X轴数值,需要初始化一次,起点是1
    private List<Integer> yValue = new ArrayList<>(); // Y轴数值,总共7个,需要初始化一次，起点是40

    /**
     * Resistance plan: element 0 sets the starting level, and later elements switch in when mTime
     * equals their begin value.
     */
    ArrayList<CustomLessonBean> customList;
    private double calorie = 0;
    private int resistance = 0;
    private String userid;
    private int productType;
    private String startTime;
    ShareUtils shareUtils;
    String devicesName;
    /**
     * One entry per tick (remaining seconds, resistance, speed), serialized to JSON and
     * GZIP-compressed into rundata on upload.
     */
    private List<RunningList> runList = new ArrayList<>();

    @Override
    public void cancelReconnect() {
        finish();
    }

    @Override
    protected void superBaseInit() {
        // Reads the plan from the Intent; without a customList the screen closes before
        // super.superBaseInit runs.
        productType = getIntent().getIntExtra(ProductType.TypeStr, 0);
        // 接收训练时间
        max = getIntent().getIntExtra("max", 0);
        customList = (ArrayList<CustomLessonBean>) getIntent().getSerializableExtra("customList");
        if (customList == null) {
            finish();
            return;
        }
        // The first segment's resistance is what the start sends and what getResistance reports
        // until a later segment replaces it.
        resistance = customList.get(0).getResistance();
        userid = SharedPreferencesUtil.getString(this, "userId", "");
        // 屏幕尺寸
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // 表格实现
        for (int i = 0; i < max; i++) {
            // One X label per minute, starting at 1; for example, max 3 gives 1, 2, 3.
            xValue.add(i + 1);
        }
        for (int i = 4; i <= 10; i++) {
            yValue.add(i * 10);
        }
        List<ValueBean> value = (ArrayList<ValueBean>) getIntent().getSerializableExtra("valueEnd");
        simpleLineChart.setValue(value, xValue, yValue);
        simpleLineChart.setInterval(max);

        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        // The clock first shows the full length (max 20 shows 20:00) until the first tick replaces
        // it with mm:ss.
        mTvTime.setText(max + ":00");
        devicesName = getIntent().getStringExtra("address");
        super.superBaseInit();
    }

    @Override
    public int getResistance() {
        // Reports the resistance currently applied, which onTick changes as segments begin.
        return resistance;
    }

    @Override
    public void disconnected() {
        // Unchecking pauses a running countdown through the checkbox listener before the
        // connection is dropped.
        if (mCbxStart != null) {
            mCbxStart.setChecked(false);
        }
        disconnect();
    }

    @OnClick(R.id.btn_end)
    public void setEnd() {
        // Unchecking first pauses the countdown through the listener, so time stops while the quit
        // dialog is open.
        mCbxStart.setChecked(false);
        showDialogToPointOut();
    }

    @Override
    public void onBackPressed() {
        // Same pause-then-ask flow as setEnd.
        mCbxStart.setChecked(false);
        showDialogToPointOut();
    }

    @OnClick(R.id.ib_adjust_finsh)
    public void finished() {
        // Same pause-then-ask flow as setEnd.
        mCbxStart.setChecked(false);
        showDialogToPointOut();
    }

    @Override
    @OnClick(R.id.gyminformation_share)
    public void onClick(View view) {
        // Handles the quit dialog's two buttons, which showDialogToPointOut points at this
        // activity, as well as the share area.
        switch (view.getId()) {
            case R.id.bt_dialog_cancle:
                if (showCleanCaChe.isShowing()) {
                    showCleanCaChe.dismiss();
                    if (countdownTimer != null) {
                        // Re-checking resumes the paused countdown through the listener; if
                        // training never started, the box stays unchecked.
                        mCbxStart.setChecked(true);
                    }
                }
                break;
            case R.id.bt_dialog_yes:
                if (showCleanCaChe.isShowing()) {
                    if (countdownTimer != null) {
                        // Leaving this way cancels the countdown and never reaches over(), so an
                        // early exit uploads nothing.
                        countdownTimer.cancel();
                    }
                    disconnect();
                    showCleanCaChe.dismiss();
                    finish();
                }
                break;
            case R.id.gyminformation_share:
                if (shareUtils == null) {
                    // ShareUtils is built on the first tap from the scroll view and the bottom
                    // bar, then reused.
                    shareUtils = new ShareUtils(this, mainScrollview, llBottom, null, null);
                }
                shareUtils.showPopupWindowPhotoSelector(view);
                break;
        }
    }


    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_running_cycle;
    }

    /**
     * 提示框
     */
    private void showDialogToPointOut() {
        // A new dialog is built on every call and stored in showCleanCaChe, which onClick checks.
        // The cancel label depends on whether productType is Boat.
        showCleanCaChe = new QuitDialog(this, R.style.dialog04);
        Button cancel = showCleanCaChe.findViewById(R.id.bt_dialog_cancle);
        Button cogfim = showCleanCaChe.findViewById(R.id.bt_dialog_yes);
        TextView textView = showCleanCaChe.findViewById(R.id.tv_dialog_title);
        textView.setText(R.string.time_short);
        if(productType == ProductType.Boat){
            cancel.setText(R.string.continue_boat);
        }else {
            cancel.setText(R.string.continue_riding);
        }
        cogfim.setText(R.string.exit);
        // 得到当前窗口的对象属性
        Window dialogWindow = showCleanCaChe.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置Dialog的位置属性
        dialogWindow.setGravity(Gravity.CENTER);
        // 定义出dialog弹出窗口的坐标位置
        lp.x = widthPixels / 2;
        lp.y = heightPixels / 2;
        // 设置dialogWindow属性
        dialogWindow.setAttributes(lp);
        // 弹出dialog窗口
        showCleanCaChe.show();
        // 设置Button的监听事件
        cancel.setOnClickListener(this);
        cogfim.setOnClickListener(this);
    }

    /**
     * 蓝牙发来的数据值
     *
     * @param speed
     */
    @Override
    public void onBlueToothDataValues(int speed) {
        // The value is stored whatever the checkbox state, while the display shows 0 when paused.
        this.speed = (double) speed;
        if (mCbxStart != null) {
            if (mCbxStart.isChecked()) {
                mTvSu.setText(String.valueOf(speed));
            } else {
                mTvSu.setText(String.valueOf(0));
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        //选择框
        mCbxStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A first check with no timer starts the session, a later check resumes it, and
                // unchecking pauses it.
                if (isChecked) {
                    if (countdownTimer == null) {
                        // With no device connection the box is reverted, which calls this listener
                        // again with false; countdownTimer is still null, so that call does
                        // nothing.
                        if (inputSystemManager == null) {
                            toast(getString(R.string.ble_not_connected));
                            mCbxStart.setChecked(false);
                            return;
                        }
                        if (inputSystemManager != null) {
                            // The start time is captured once, when the timer is first created,
                            // and over() sends it as st.
                            startTime = DateUtilsTwo.getNowString("yyyy-MM-dd HH:mm:ss");
                            sendResistance(resistance);
                            // Minutes become seconds (20 becomes 1200); startCustomCountDownTime
                            // then multiplies by 1000 for milliseconds.
                            startCustomCountDownTime(max * 60);
                            mBtnEnd.setVisibility(View.VISIBLE);
                        }
                    } else {
                        countdownTimer.resume();
                    }
                    mCbxStart.setText(R.string.suspend_training);
                } else {
                    // Before the first start there is no timer, so unchecking leaves the label as
                    // it is.
                    if (countdownTimer != null) {
                        countdownTimer.pause();
                        mBtnEnd.setVisibility(View.VISIBLE);
                        mCbxStart.setText(R.string.continue_training);
                    }
                }
            }
        });

    }

    /**
     * 自定义倒计时
     *
     * @param time
     */
    private void startCustomCountDownTime(long time) {
        // Creates the timer only once, with a 1000 ms interval; any later call just resumes it.
        if (countdownTimer == null) {
            countdownTimer = new AdvancedCountdownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished, int percent) {
                    // setChangeX receives the session's total seconds, the same value on every
                    // tick.
                    simpleLineChart.setChangeX(time);
                    simpleLineChart.invalidate();
                    String weight = SharedPreferencesUtil.getString(RunningCycleActivity.this, "weight", "");
                    if (weight != null && !weight.isEmpty()) {
                        // Calorie for one second. With speed 20, weight 60 and resistance 0:
                        // 20/3600*60*0.77*(1*0.1052/2) ≈ 0.0135. An empty stored weight is
                        // skipped.
                        calorie += speed * (1.0 / 3600) * Float.parseFloat(weight) * 0.77 * (float) (Math.pow(Math.E, 0.0347 * resistance) * 0.1052 / 2);
                        mTvKa.setText(String.valueOf(Math.round(calorie)));
                    }
                    // The mm field of the remaining milliseconds is the remaining minute count
                    // below 60. count starts at 0, so for max 10 a tick near 599000 ms reads 09,
                    // which makes mTime 1 and count 9. Each later drop to 08, 07 and so on adds
                    // one more to mTime.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm");
                    if (count != Integer.parseInt(simpleDateFormat.format(millisUntilFinished))) {
                        mTime += 1;
                        count = Integer.parseInt(simpleDateFormat.format(millisUntilFinished));
                        // Segments from index 1 onward whose begin equals mTime set the
                        // resistance, send it to the device and show a toast; index 0 was already
                        // applied at start.
                        for (int i = 1; i < customList.size(); i++) {
                            if (mTime.equals(customList.get(i).getBegin())) {
                                resistance = customList.get(i).getResistance();
                                sendResistance(resistance);
                                ToastUtils.showToast(RunningCycleActivity.this, getString(R.string.send_resistance) + resistance + "%");
                            }
                        }
                    }
                    // Running totals for the average speed that over() computes.
                    allspeed += speed;
                    second++;

                    // Remaining seconds go into the sample, so 599000 ms is stored as "599".
                    runList.add(new RunningList(String.valueOf(millisUntilFinished / 1000), String.valueOf(resistance), speed));

                    // Remaining time as mm:ss, so 125000 ms shows 02:05.
                    mTvTime.setText(String.format(Locale.US, "%02d:%02d", millisUntilFinished / 60000, (millisUntilFinished / 1000) % 60));
                }

                @Override
                public void onFinish() {
                    over();
                    mTvTime.setText(R.string.termination);
                }
            };
            countdownTimer.start();
        } else {
            countdownTimer.resume();
        }
    }

    /**
     * 结束训练
     */
    public void over() {
        // The connection is dropped first, then the summary is built from the tick totals.
        disconnect();
        String endTime = DateUtilsTwo.getNowString("yyyy-MM-dd HH:mm:ss");
        int resistance = 0;
        // A local total of all segment resistances, shadowing the field. For example, 30, 50 and
        // 40 sum to 120 and are sent as 120 / 3 = 40; the integer division happens before
        // Math.round.
        for (CustomLessonBean customLessonBean : customList) {
            resistance += customLessonBean.getResistance();
        }
        String weight = SharedPreferencesUtil.getString(this, "weight", "");
        // A null or empty userid and a null weight are rejected here, so an empty weight passes.
        if (userid == null || userid.isEmpty() || weight == null) {
            toast("您的账号信息有误！数据无法保存！");
            finish();
        } else if (allspeed != 0 && second != 0) {
            // Average speed per tick. Mileage treats it as per hour and scales by max minutes: an
            // average of 20 over 30 minutes gives 20 / 60 * 30 = 10.0, and 3.3333 is sent as 3.33
            // after HALF_UP rounding.
            Double speed = allspeed / second;
            String rundata = GZIP.compress(JSONArray.toJSONString(runList));
            double mileage = speed / 60 * max;
            BigDecimal bg = new BigDecimal(mileage);
            double f1 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            final HashMap<String, Object> params = new HashMap<>();
            // userId is parsed as an integer, so the stored value must be numeric for the upload
            // to be built.
            params.put("userId", Integer.parseInt(userid));
            params.put("speed", UIUtil.reserveDecimal(speed));
            params.put("mileage", String.valueOf(f1));
            // usetime is the planned length in seconds, max * 60, whatever time actually elapsed.
            params.put("usetime", String.valueOf(max * 60));
            params.put("st", startTime);
            params.put("et", endTime);
            params.put("resistance", String.valueOf(Math.round(resistance / customList.size())));
            params.put("calorie", String.valueOf(Math.round(calorie)));
            params.put("rundata", rundata);
            params.put("type", 1);
            params.put("bikeName", getmDevicesName());
            JSONObject jsonObject = new JSONObject(params);
            Log.d(TAG, "over: " + jsonObject.toString());
            // The endpoint depends on productType, and the request carries this activity as its
            // tag.
            OkGo.<String>post(UrlUtils.postSaveLessonRide(productType))
                    .tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String okGoResponse, Call call, Response response) {
                            // The result screen opens on success. onError shows a message and then
                            // opens it too.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startActivityForResult(new Intent(RunningCycleActivity.this, FinishRunningActivity.class).putExtra("mileage", String.valueOf(f1)).putExtra("calorie", String.valueOf(Math.round(calorie))), CODE);
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toast("数据上传失败！");
                                    startActivityForResult(new Intent(RunningCycleActivity.this, FinishRunningActivity.class).putExtra("mileage", String.valueOf(f1)).putExtra("calorie", String.valueOf(Math.round(calorie))), CODE);
                                }
                            });
                        }
                    });
        } else {
            //距离、卡路里为空
            startActivityForResult(new Intent(this, FinishRunningActivity.class).putExtra("mileage", "0").putExtra("calorie", "0"), CODE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled: the result screen's return closes this one, and any other
        // request code is forwarded to UMShareAPI.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE) {
                finish();
            } else {
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further tick updates the views of a destroyed screen.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void finish() {
        // Every finish path, including the quit dialog and the result screen's return, reports
        // RESULT_OK with cancelState to the caller.
        setResult(RESULT_OK, new Intent().putExtra("state", cancelState));
        super.finish();
    }
}
