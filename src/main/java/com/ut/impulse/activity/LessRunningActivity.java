/*
 * Runs a timed resistance lesson on a connected machine: the "time" extra picks a per-minute
 * resistance schedule and lesson length, checking the start box starts or resumes a one-second
 * countdown, and each tick turns the latest Bluetooth speed into calories, distance and a log
 * entry. Speed arrives through onBlueToothDataValues and is read by onTick, while minute changes
 * in the remaining time trigger the next scheduled sendResistance. When the countdown ends, over()
 * either closes the screen or uploads a compressed log and opens a summary screen whose OK result
 * finishes this one. The end button, back key and back icon all pause the timer and show a
 * QuitDialog whose buttons route back to onClick.
 */
package com.ut.impulse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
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
import com.ut.impulse.model.SuccessBean;
import com.ut.impulse.utils.AdvancedCountdownTimer;
import com.ut.impulse.utils.DateUtilsTwo;
import com.ut.impulse.utils.GZIP;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.ShareUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.utils.UrlUtils;
import com.ut.impulse.view.CustomLine;
import com.ut.impulse.view.GradientTextView;
import com.ut.impulse.view.QuitDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class LessRunningActivity extends BaseRunningActivity implements View.OnClickListener {
    @InjectView(R.id.tv_time)
    GradientTextView mTvTime;
    @InjectView(R.id.cbx_start)
    CheckBox mCbxStart;
    @InjectView(R.id.tv_su)
    GradientTextView mTvSu;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_mileage)
    TextView tvMileage;
    @InjectView(R.id.btn_end)
    Button mBtnEnd;
    @InjectView(R.id.tv_ka)
    GradientTextView mTvKa;
    @InjectView(R.id.line)
    CustomLine line;
    @InjectView(R.id.gyminformation_share)
    RelativeLayout mGyminformationShare;
    @InjectView(R.id.iv_chart)
    ImageView ivChart;
    @InjectView(R.id.main_scrollview)
    ScrollView mainScrollview;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Minute field of the remaining time seen on the last tick; a change in it marks one more
     * elapsed minute.
     */
    private Integer count = 0;
    /**
     * Count of elapsed-minute changes, compared with each schedule entry's begin value.
     */
    private Integer mTime = 0;
    //时间控制条
    ArrayList<CustomLessonBean> customList = new ArrayList<>();
    //课程运动总时间
    Integer max = 0;
    //总速度
    Double allspeed = 0d;
    //瞬时速度
    double speed = 0;
    //总秒数
    Integer second = 0;
    /**
     * Replaced by a new dialog on each showDialogToPointOut call; the dialog-button cases of
     * onClick read whichever instance is current.
     */
    private QuitDialog showCleanCaChe;
    private String type;
    private String userid;
    AdvancedCountdownTimer countdownTimer;
    int widthPixels;
    int heightPixels;
    private double mileage = 0;
    private double calorie = 0;//热量
    private int resistance = 0;//阻力
    /**
     * Request code for both summary screens; onActivityResult finishes this activity when one
     * returns RESULT_OK.
     */
    private final static int CODE = 3399;
    private String startTime, endTime;
    String mMileage;
    private int productType;
    /**
     * Grows by one entry per timer tick, so its size is the count of seconds trained and gates
     * saving in over().
     */
    private List<RunningList> runList = new ArrayList<>();
    String devicesName;
    ShareUtils shareUtils;

    @Override
    protected void superBaseInit() {
        // The "time" extra must be present; a value outside the five cases leaves customList empty
        // and max at 0, and starting then reads customList.get(0) on the empty list.
        Bundle extras = getIntent().getExtras();
        type = extras.getString("time");
        switch (type) {
            case "10":
                ivChart.setBackgroundResource(R.drawable.m10);
                customList.add(new CustomLessonBean(40, 1, 1));
                customList.add(new CustomLessonBean(50, 2, 2));
                customList.add(new CustomLessonBean(60, 3, 4));
                customList.add(new CustomLessonBean(70, 5, 7));
                customList.add(new CustomLessonBean(50, 8, 9));
                customList.add(new CustomLessonBean(40, 10, 10));
                max = 10;
                break;
            case "15":
                ivChart.setBackgroundResource(R.drawable.m15);
                max = 15;
                customList.add(new CustomLessonBean(40, 1, 1));
                customList.add(new CustomLessonBean(50, 2, 2));
                customList.add(new CustomLessonBean(60, 3, 3));
                customList.add(new CustomLessonBean(50, 4, 4));
                customList.add(new CustomLessonBean(60, 5, 5));
                customList.add(new CustomLessonBean(70, 6, 6));
                customList.add(new CustomLessonBean(50, 7, 7));
                customList.add(new CustomLessonBean(60, 8, 8));
                customList.add(new CustomLessonBean(70, 9, 9));
                customList.add(new CustomLessonBean(50, 10, 10));
                customList.add(new CustomLessonBean(60, 11, 11));
                customList.add(new CustomLessonBean(70, 12, 12));
                customList.add(new CustomLessonBean(50, 13, 13));
                customList.add(new CustomLessonBean(40, 14, 15));
                break;
            case "20":
                ivChart.setBackgroundResource(R.drawable.m20);
                // Example for "20": minutes 1-2 run at 40, then the entry beginning at 3 switches
                // to 50, and so on until the 40 entry beginning at 17.
                max = 20;
                customList.add(new CustomLessonBean(40, 1, 2));
                customList.add(new CustomLessonBean(50, 3, 4));
                customList.add(new CustomLessonBean(60, 5, 8));
                customList.add(new CustomLessonBean(70, 9, 10));
                customList.add(new CustomLessonBean(80, 11, 12));
                customList.add(new CustomLessonBean(50, 13, 13));
                customList.add(new CustomLessonBean(60, 14, 14));
                customList.add(new CustomLessonBean(50, 15, 16));
                customList.add(new CustomLessonBean(40, 17, 20));
                break;
            case "25":
                ivChart.setBackgroundResource(R.drawable.m25);
                max = 25;
                customList.add(new CustomLessonBean(40, 1, 5));
                customList.add(new CustomLessonBean(60, 6, 7));
                customList.add(new CustomLessonBean(50, 8, 10));
                customList.add(new CustomLessonBean(60, 11, 12));
                customList.add(new CustomLessonBean(70, 13, 14));
                customList.add(new CustomLessonBean(80, 15, 16));
                customList.add(new CustomLessonBean(50, 17, 18));
                customList.add(new CustomLessonBean(60, 19, 20));
                customList.add(new CustomLessonBean(50, 21, 22));
                customList.add(new CustomLessonBean(60, 23, 23));
                customList.add(new CustomLessonBean(40, 24, 25));
                break;
            case "30":
                ivChart.setBackgroundResource(R.drawable.m30);
                customList.add(new CustomLessonBean(40, 1, 4));
                customList.add(new CustomLessonBean(60, 5, 8));
                customList.add(new CustomLessonBean(70, 9, 10));
                customList.add(new CustomLessonBean(50, 11, 12));
                customList.add(new CustomLessonBean(80, 13, 14));
                customList.add(new CustomLessonBean(70, 15, 15));
                customList.add(new CustomLessonBean(80, 16, 17));
                customList.add(new CustomLessonBean(70, 18, 18));
                customList.add(new CustomLessonBean(50, 19, 21));
                customList.add(new CustomLessonBean(70, 22, 23));
                customList.add(new CustomLessonBean(60, 24, 27));
                customList.add(new CustomLessonBean(40, 28, 30));
                max = 30;
                break;
        }
        // Missing extra gives 0; only the Boat type swaps the title and mileage labels.
        productType = getIntent().getIntExtra(ProductType.TypeStr, 0);
        if (productType == ProductType.Boat) {
            tvTitle.setText(getString(R.string.boat_training));
            tvMileage.setText(R.string.boat_mileage);
        }
        userid = SharedPreferencesUtil.getString(LessRunningActivity.this, "userId", "");
        // Screen size is kept for positioning the quit dialog.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        devicesName = getIntent().getExtras().getString("address");
        // Runs after the schedule, chart and labels are prepared.
        super.superBaseInit();
    }

    @Override
    public int getResistance() {
        // Current scheduled resistance: 0 before the first start, then the value last passed to
        // sendResistance.
        return resistance;
    }

    @Override
    public void cancelReconnect() {
        finish();
    }

    @Override
    public void disconnected() {
        // Unchecking pauses a running timer through the checkbox listener before the connection is
        // dropped.
        if (mCbxStart != null) {
            mCbxStart.setChecked(false);
        }
        disconnect();
    }


    @OnClick(R.id.btn_end)
    public void setEnd() {
        // Unchecking first pauses the countdown so no time passes while the dialog asks whether to
        // quit.
        mCbxStart.setChecked(false);
        showDialogToPointOut();
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // super is never called, so back never closes the screen directly; only the dialog's exit
        // button does.
        mCbxStart.setChecked(false);
        showDialogToPointOut();
    }

    /**
     * 返回按钮监听
     */
    @OnClick(R.id.ib_adjust_finsh)
    public void finished() {
        mCbxStart.setChecked(false);
        showDialogToPointOut();
    }

    /**
     * 对话框监听
     *
     * @param v
     */
    @OnClick(R.id.gyminformation_share)
    public void onClick(View v) {
        // One handler serves both dialog buttons and the share layout, told apart by view id.
        switch (v.getId()) {
            case R.id.bt_dialog_cancle://取消
                // Re-checking only when a timer exists resumes it; if training never started, the
                // box stays unchecked.
                if (showCleanCaChe.isShowing()) {
                    showCleanCaChe.dismiss();
                    if (countdownTimer != null) {
                        mCbxStart.setChecked(true);
                    }
                }
                break;
            case R.id.bt_dialog_yes://退出
                if (showCleanCaChe.isShowing()) {
                    // Exit cancels the timer before over() can run, so leaving early never uploads
                    // a record.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    disconnect();
                    showCleanCaChe.dismiss();
                    finish();
                }
                break;
            case R.id.gyminformation_share://分享
                // ShareUtils is built once on first use and reused for later share taps.
                if (shareUtils == null) {
                    shareUtils = new ShareUtils(this, mainScrollview, llBottom, null, null);
                }
                shareUtils.showPopupWindowPhotoSelector(v);
                break;
        }
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_less_running;
    }

    /**
     * 系统对话框
     */
    private void showDialogToPointOut() {

        // A fresh dialog is built per request, so its button listeners below are set on this
        // instance each time.
        showCleanCaChe = new QuitDialog(LessRunningActivity.this, R.style.dialog04);
        Button cancel = (Button) showCleanCaChe.findViewById(R.id.bt_dialog_cancle);
        Button cogfim = (Button) showCleanCaChe.findViewById(R.id.bt_dialog_yes);
        TextView mTitle = (TextView) showCleanCaChe.findViewById(R.id.tv_dialog_title);
        mTitle.setText(R.string.time_short);
        if (productType == ProductType.Boat) {
            cancel.setText(R.string.continue_boat);
        } else {
            cancel.setText(R.string.continue_riding);
        }
        cogfim.setText(R.string.exit);
        Window dialogWindow = showCleanCaChe.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.x = widthPixels / 2; // 新位置X坐标
        lp.y = heightPixels / 2; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        showCleanCaChe.show();
        // Both buttons call this activity's onClick, which handles them by id.
        cancel.setOnClickListener(this);
        cogfim.setOnClickListener(this);
    }

    @Override
    public void onBlueToothDataValues(int key) {
        // Totals accumulate even while paused, so the average speed in over() includes paused
        // readings; e.g. readings 20 and 30 give allspeed 50, second 2, average 25.
        allspeed += key;
        second++;
        speed = key;
        if (mCbxStart != null) {
            if (mCbxStart.isChecked()) {
                // The display shows 0 while paused, but speed still holds the raw reading used by
                // the next tick.
                mTvSu.setText(String.valueOf(key));
            } else {
                mTvSu.setText(String.valueOf(0));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be injected before the checkbox listener below dereferences them.
        ButterKnife.inject(this);
        mCbxStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // First check with no timer sends the first entry's resistance and starts a
                // max*60-second countdown (max 10 gives 600 s); later checks resume the existing
                // timer.
                if (b) {
                    if (countdownTimer == null) {
                        if (inputSystemManager == null) {
                            ToastUtils.showToast(LessRunningActivity.this, getString(R.string.ble_not_connected));
                            // This re-enters the listener with b false, and because no timer
                            // exists yet nothing else happens.
                            mCbxStart.setChecked(false);
                            return;
                        }
                        if (inputSystemManager != null) {
                            startTime = DateUtilsTwo.getNowString("yyyy-MM-dd HH:mm:ss");
                            resistance = customList.get(0).getResistance();
                            sendResistance(resistance);
                            startCustomCountDownTime(max * 60);
                            mBtnEnd.setVisibility(View.VISIBLE);
                            ToastUtils.showToast(LessRunningActivity.this, getString(R.string.send_resistance) + customList.get(0).getResistance() + "%");
                        }
                    } else {
                        countdownTimer.resume();
                    }
                    // Unchecking without a timer skips the else-if, so the label only changes once
                    // training has begun.
                    mCbxStart.setText(R.string.suspend_training);
                } else if (countdownTimer != null) {
                    countdownTimer.pause();
                    mBtnEnd.setVisibility(View.VISIBLE);
                    mCbxStart.setText(R.string.continue_training);
                }
            }
        });

    }

    private void startCustomCountDownTime(long time) {
        if (countdownTimer == null) {
            // Ticks every 1000 ms over time*1000 ms, so each onTick stands for one second of
            // training.
            countdownTimer = new AdvancedCountdownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished, int percent) {
                    line.setChangeX(time);
                    String weight = SharedPreferencesUtil.getString(LessRunningActivity.this, "weight", "");
                    //每秒消耗的大卡
                    if (weight != null && !weight.isEmpty()) {
                        // Per-second calories use the current speed, the stored weight and an
                        // exponential resistance factor; e.g. speed 20, weight 60 and resistance
                        // 40 add about 0.054 per tick. An empty weight leaves calorie unchanged.
                        calorie += ((1 / 3600.0) * speed * Float.parseFloat(weight) * 0.77) * (float) (Math.pow(Math.E, 0.0347 * resistance) * 0.1052 / 2);
                        mTvKa.setText(String.valueOf(Math.round(calorie)));
                    }
                    //一秒钟走了几公里
                    mileage += (speed / 3600.0);
                    double f1 = new BigDecimal(mileage).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    // The distance, rounded half-up to two places, is shown in mTvTime.
                    mTvTime.setText(String.valueOf(f1));
                    SimpleDateFormat sdf = new SimpleDateFormat("mm");
                    // With max 10, the first tick at about 599000 ms formats "09", which differs
                    // from the initial 0, so mTime becomes 1. At about 539000 ms "08" makes mTime
                    // 2 and the entry beginning at 2 is sent. The loop starts at 1 because entry 0
                    // was sent at start.
                    if (count != Integer.parseInt(sdf.format(millisUntilFinished))) {
                        mTime++;
                        count = Integer.parseInt(sdf.format(millisUntilFinished));
                        for (int i = 1; i < customList.size(); i++) {
                            if (mTime.equals(customList.get(i).getBegin())) {
                                resistance = customList.get(i).getResistance();
                                sendResistance(resistance);
                                ToastUtils.showToast(LessRunningActivity.this, getString(R.string.send_resistance) + customList.get(i).getResistance() + "%");
                            }
                        }
                    }
                    // Logs remaining seconds, current resistance and speed; this list becomes the
                    // uploaded rundata.
                    runList.add(new RunningList(String.valueOf(millisUntilFinished / 1000), String.valueOf(resistance), speed));
                }

                @Override
                public void onFinish() {
                    // over() runs before the label is set, and the label is set even when over()
                    // has already called finish.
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
     * Called from onFinish, so a full countdown always ends here after the connection is dropped.
     */
    public void over() {
        disconnect();
        // Under 121 logged seconds or at most 0.1 distance, the session is discarded and the
        // screen closes.
        if (runList.size() <= 120 || mileage <= 0.1f) {//记录不足120条或里程不足0.1时不存储直接关闭
            finish();
        } else {
            endTime = DateUtilsTwo.getNowString("yyyy-MM-dd HH:mm:ss");
            // This local shadows the field: it sums every schedule resistance so the upload can
            // send their integer average. For "10" that is 310/6, so 51.
            int resistance = 0;
            for (CustomLessonBean customLessonBean : customList) {
                resistance += customLessonBean.getResistance();
            }
            String weight = SharedPreferencesUtil.getString(LessRunningActivity.this, "weight", "");
            if (userid != null && weight != null) {
                // With no speed readings, nothing is uploaded and the summary opens with calorie
                // "0".
                if (allspeed != 0 && second != 0) {
                    Double speed = allspeed / second;
                    // The whole per-second log is serialized to JSON and passed through the GZIP
                    // helper into one string field.
                    String rundata = GZIP.compress(JSONArray.toJSONString(runList));
                    HashMap<String, Object> parmas = new HashMap<>();
                    parmas.put("userId", Integer.parseInt(userid));
                    parmas.put("speed", UIUtil.reserveDecimal(speed));
                    double f1 = new BigDecimal(mileage).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    mMileage = String.valueOf(f1);
                    parmas.put("mileage", mMileage);
                    // Duration is reported as the full lesson length, since this path follows a
                    // completed countdown.
                    parmas.put("usetime", String.valueOf(max * 60));
                    parmas.put("st", startTime);
                    parmas.put("et", endTime);
                    parmas.put("resistance", String.valueOf(Math.round(resistance / customList.size())));
                    parmas.put("calorie", String.valueOf(Math.round(calorie)));
                    parmas.put("rundata", rundata);
                    parmas.put("type", 2);
                    parmas.put("bikeName", getmDevicesName());
                    JSONObject jsonObject = new JSONObject(parmas);
                    OkGo.post(UrlUtils.postSaveLessonRide(productType)).tag(this)
                            .upJson(jsonObject.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    SuccessBean bean = JsonUtil.parseObject(s, SuccessBean.class);
                                    // An unparseable reply only shows a toast, leaving this screen
                                    // open with the timer already finished.
                                    if (bean == null) {
                                        toast(getString(R.string.parsing_error));
                                    } else {
                                        startActivityForResult(new Intent(LessRunningActivity.this, FinishLessActivity.class)
                                                .putExtra("number", bean.getData())
                                                .putExtra("mileage", mMileage)
                                                .putExtra("calorie", String.valueOf(Math.round(calorie))), CODE);
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    // Upload failure only shows a toast; the screen stays open and
                                    // the data is not retried.
                                    toast("网络异常，数据上传失败！");
                                }
                            });
                } else {
                    startActivityForResult(new Intent(LessRunningActivity.this, FinishRunningActivity.class)
                            .putExtra("max", max)
                            .putExtra("calorie", "0"), CODE);
                }
            } else {
                toast("您的账号信息有误！数据无法保存！");
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, including share callbacks.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE) {
                finish();
            } else {
                // Other request codes are handed to the sharing SDK to complete share flows.
                UMShareAPI.get(LessRunningActivity.this).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after the activity is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void finish() {
        // Every exit path returns -1 (RESULT_OK) to the caller with the inherited cancelState
        // under "state".
        setResult(-1, new Intent().putExtra("state", cancelState));
        super.finish();
    }
}
