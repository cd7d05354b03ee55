/*
 * Runs a free training session on a connected bike or boat. Checking the start box starts or
 * resumes a timer, and each tick adds the latest Bluetooth speed to distance and calories and logs
 * one record; unchecking pauses it. The plus and minus buttons step the resistance sent to the
 * device. Ending, pressing back or tapping the finish button pauses the session and opens a quit
 * dialog whose buttons come back through onClick. Confirming calls over, which uploads a long
 * enough session as compressed JSON and then opens the finish screen, while the product type from
 * the intent picks titles, texts and the upload URL.
 */
package com.ut.impulse.activity;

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
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.UMShareAPI;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseRunningActivity;
import com.ut.impulse.interfaces.ProductType;
import com.ut.impulse.model.RunningList;
import com.ut.impulse.utils.DateUtilsTwo;
import com.ut.impulse.utils.GZIP;
import com.ut.impulse.utils.ShareUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.Timer;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.utils.UrlUtils;
import com.ut.impulse.view.GradientTextView;
import com.ut.impulse.view.QuitDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class FreeRunningActivity extends BaseRunningActivity implements View.OnClickListener {

    /**
     * Resistance is kept in percent from 40 to 100 in steps of 5. Because it starts at the
     * minimum, the equality checks in onViewClicked keep it on that grid, e.g. 40, 45, … 100 after
     * 12 steps.
     */
    private final int maxResistance = 100;
    private final int minResistance = 40;
    private int resistance = minResistance;
    private final int interval = 5;
    @InjectView(R.id.tv_time)
    GradientTextView mTvTime;
    @InjectView(R.id.cbx_start)
    CheckBox mCbxStart;


    @InjectView(R.id.tv_su)
    GradientTextView mTvSu;
    @InjectView(R.id.btn_end)
    Button mBtnEnd;
    @InjectView(R.id.tv_ka)
    GradientTextView mTvKa;
    @InjectView(R.id.tv_resistance)
    TextView tvResistance;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_mileage)
    GradientTextView tvMileage;
    @InjectView(R.id.gyminformation_share)
    RelativeLayout mGyminformationShare;
    @InjectView(R.id.main_scrollview)
    ScrollView mainScrollview;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * startTime is stamped when the first start check builds the timer, and endTime when over
     * saves. Both use the yyyy-MM-dd HH:mm:ss format sent as st and et.
     */
    private String startTime;
    private String endTime;
    private String userid;
    /**
     * Counts timer ticks as seconds; it drives the clock text, the 3600 cap, and the usetime and
     * average speed of the upload.
     */
    private Integer mTime = 0;
    private int connectTimes = 0;
    private QuitDialog showCleanCaChe;
    /**
     * Holds the last speed from Bluetooth, even while paused. Each tick adds speed/3600 to
     * mileage, so the value is read as distance per hour.
     */
    double speed = 0;
    String weight;
    private double calorie = 0.0;
    private double mileage = 0.0;
    /**
     * Gets one record per tick with the tick number, resistance and speed. Its size serves as the
     * session length in both the dialog check and the save check.
     */
    private List<RunningList> runList = new ArrayList<>();
    private int productType;
    ShareUtils shareUtils;
    int widthPixels;
    int heightPixels;

    @Override
    protected void superBaseInit() {
        // A missing type extra gives 0; only Boat changes the title here, and other values keep
        // the layout's title.
        productType = getIntent().getIntExtra(ProductType.TypeStr, 0);
        if (productType == ProductType.Boat) {
            tvTitle.setText(getString(R.string.boat_training));
        }
        // Weight stays empty when never stored, which turns calorie counting off in the timer.
        weight = SharedPreferencesUtil.getString(this, "weight", "");
        userid = SharedPreferencesUtil.getString(this, "userId", "");
        WindowManager wm = (WindowManager) this .getSystemService(this.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Screen size in pixels, used only to offset the quit dialog.
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        super.superBaseInit();
    }

    @Override
    public int getResistance() {
        return resistance;
    }

    /**
     * Giving up on reconnection ends the session the same way as confirming quit, saving it if
     * long enough.
     */
    @Override
    public void cancelReconnect() {
        over();
    }

    /**
     * A lost connection unchecks the start box, which the check listener turns into a pause; the
     * null check covers a call before injection.
     */
    @Override
    public void disconnected() {
        if (mCbxStart != null) {
            mCbxStart.setChecked(false);
        }
    }

    /**
     * setEnd, back and the finish button all pause first by unchecking, so the clock stands still
     * while the dialog is open.
     */
    @OnClick(R.id.btn_end)
    public void setEnd() {
        mCbxStart.setChecked(false);
        showDialogToPointOut();
    }

    @Override
    public void onBackPressed() {
        mCbxStart.setChecked(false);
        showDialogToPointOut();
    }

    @OnClick(R.id.ib_adjust_finsh)
    public void finished() {
        mCbxStart.setChecked(false);
        showDialogToPointOut();
    }




    @OnClick(R.id.gyminformation_share)
    @Override
    public void onClick(View v) {
        // Serves the share layout and both quit dialog buttons, which showDialogToPointOut wires
        // to this activity.
        switch (v.getId()) {
            case R.id.gyminformation_share:
                // The share helper is built on first use, with the scroll view and the bottom bar.
                if (null==shareUtils){
                    shareUtils = new ShareUtils(this, mainScrollview, llBottom, null, null);
                }
                shareUtils.showPopupWindowPhotoSelector(v);
                break;
            // Cancel resumes only if a timer exists, since re-checking the box restarts it through
            // the check listener. Before the first start it just closes the dialog.
            case R.id.bt_dialog_cancle:
                if (showCleanCaChe.isShowing()) {
                    showCleanCaChe.dismiss();
                    if (countdownTimer != null) {
                        mCbxStart.setChecked(true);
                    }
                }
                break;
            // Confirm stops a running timer before over, so no tick adds to the totals while
            // saving.
            case R.id.bt_dialog_yes:
                if (showCleanCaChe.isShowing()) {
                    if (countdownTimer != null) {
                        if (countdownTimer.isAlive()) {
                            countdownTimer.stop();
                        }
                    }
                    showCleanCaChe.dismiss();
                    over();
                }
                break;
        }
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_free_running;
    }

    /**
     * Builds a new dialog on every call and stores it in showCleanCaChe, which onClick checks with
     * isShowing. The buttons get their listener after show.
     */
    private void showDialogToPointOut() {
        showCleanCaChe = new QuitDialog(this, R.style.dialog04);
        Button cancel = (Button) showCleanCaChe
                .findViewById(R.id.bt_dialog_cancle);
        Button cogfim = (Button) showCleanCaChe.findViewById(R.id.bt_dialog_yes);
        TextView dialogTitle = (TextView) showCleanCaChe
                .findViewById(R.id.tv_dialog_title);
        // Below 120 tick records or 0.1 of distance, the title warns that the session is too
        // short; e.g. 90 ticks at any distance picks time_short.
        if (runList.size() < 120 || mileage < 0.1f) {
            dialogTitle.setText(R.string.time_short);
        } else {
            if (productType == ProductType.Boat) {
                dialogTitle.setText(R.string.exit_boat);
            } else {
                dialogTitle.setText(R.string.exit_ride);
            }
        }
        if (productType == ProductType.Boat) {
            cancel.setText(R.string.continue_boat);
        }else{
            cancel.setText(R.string.continue_riding);
        }

        cogfim.setText(R.string.exit);

        Window dialogWindow = showCleanCaChe.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);         //可以设置显示的位置
        lp.x = widthPixels/2;                         //x,y表示相对于原始位置的偏移
        lp.y = heightPixels/2;
        dialogWindow.setAttributes(lp);
        showCleanCaChe.show();
        cancel.setOnClickListener(this);
        cogfim.setOnClickListener(this);
    }

    /**
     * Keeps the speed even while paused but shows 0 then, so the screen matches the stopped clock.
     */
    @Override
    public void onBlueToothDataValues(int speed) {
        this.speed = speed;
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
        // Views are injected before the listener is attached, since mCbxStart comes from the
        // injection.
        ButterKnife.inject(this);
        mCbxStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//选中
                    // Only the first check builds the timer. Without a device manager it toasts
                    // and unchecks again, which re-enters this listener with false and does
                    // nothing as no timer exists. Otherwise it stamps startTime and sends the
                    // current resistance before counting starts.
                    if (countdownTimer == null) {
                        if (inputSystemManager == null) {
                            toast(getString(R.string.ble_not_connected));
                            mCbxStart.setChecked(false);
                            return;
                        }
                        if (inputSystemManager != null) {
                            startTime = DateUtilsTwo.getNowString("yyyy-MM-dd HH:mm:ss");
                            sendResistance(resistance);
                            startCustomCountDownTime();
                            mBtnEnd.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Later checks resume the existing timer.
                        countdownTimer.start();
                    }
                    mCbxStart.setText(R.string.suspend_training);
                } else {
                    // Unchecking only pauses a running timer, and the button text and end button
                    // change only then.
                    if (countdownTimer != null) {
                        if (countdownTimer.isAlive()) {
                            countdownTimer.stop();
                            mBtnEnd.setVisibility(View.VISIBLE);
                            mCbxStart.setText(R.string.continue_training);
                        }
                    }
                }
            }
        });
    }

    Timer countdownTimer;

    /**
     * Creates the timer once with a 1000 interval, which the per-tick math treats as one second.
     * If a timer already exists, it is only restarted when not alive.
     */
    private void startCustomCountDownTime() {
        if (countdownTimer == null) {
            countdownTimer = new Timer(1000, new Timer.OnTimer() {
                @Override
                public void onTime(Timer timer) {
                    // At 3600 ticks the session ends by itself through over.
                    if (mTime == 3600) {
                        over();
                        countdownTimer.stop();
                    } else {
                        if (weight != null && !weight.isEmpty()) {
                            // Calories per tick scale with speed/3600, weight, 0.77 and half of
                            // 0.1052·e^(0.0347·resistance). For example, speed 18, weight 60 and
                            // resistance 40 give 0.005·60·0.77·0.211 ≈ 0.049 per tick.
                            calorie += speed / 3600 * Float.parseFloat(weight) * 0.77 * (float) (0.1052 * Math.pow(Math.E, 0.0347 * (resistance)) / 2);
                            mTvKa.setText(String.valueOf(Math.round(calorie)));
                        }
                        // For example, speed 18 adds 0.005 per tick, so reaching 0.1 takes 20
                        // ticks.
                        mileage += speed / 3600;
                        tvMileage.setText(UIUtil.reserveDecimals(mileage));
                        mTime++;
                        runList.add(new RunningList(String.valueOf(mTime), String.valueOf(resistance), speed));
                        // Ticks are formatted as milliseconds in UTC, so the clock shows elapsed
                        // time with no zone offset; e.g. 75 ticks shows 01:15.
                        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                        mTvTime.setText(formatter.format(mTime * 1000));
                    }
                }
            });
            if (!countdownTimer.isAlive()) {
                countdownTimer.start();
            }

        } else {
            if (!countdownTimer.isAlive()) {
                countdownTimer.start();
            }
        }
    }

    /**
     * Request code for FinishRunningActivity, so onActivityResult can tell its result apart from
     * share results.
     */
    private static final int CODE = 3399;

    public void over() {
        // Disconnects the device first, whether or not the session is saved.
        disconnect();
        // Sessions with 120 or fewer records or 0.1 or less distance are closed without saving.
        if (runList.size() > 120 && mileage > 0.1f) {
            endTime = DateUtilsTwo.getNowString("yyyy-MM-dd HH:mm:ss");
            // Averages the values collected in arrResistance; this local name hides the field.
            int resistance = 0;
            for (int res : arrResistance) {
                resistance += res;
            }
            String weight = SharedPreferencesUtil.getString(this, "weight", "");
            if (userid == null || userid.isEmpty() || weight == null) {
                toast("您的账号信息有误！数据无法保存！");
                finish();
            } else {
                // Given the check above, this branch runs when no calories were counted, e.g. with
                // an empty weight. It shows the finish screen with zeros and uploads nothing.
                if (mileage == 0 || calorie == 0) {
                    startActivityForResult(new Intent(FreeRunningActivity.this, FinishRunningActivity.class).putExtra("mileage", "0").putExtra("calorie", "0"), CODE);
                } else {
                    // rundata carries every tick record as JSON, compressed with GZIP.
                    final String rundata = GZIP.compress(JSONArray.toJSONString(runList));
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("userId", Integer.parseInt(userid));
                    // Average speed is distance over hours; e.g. 2.5 over 900 ticks gives 2.5/0.25
                    // = 10.
                    params.put("speed", UIUtil.reserveDecimal(mileage / (mTime / 3600f)));
                    params.put("mileage", String.valueOf(UIUtil.doubleReserveDecimals(mileage)));
                    params.put("usetime", String.valueOf(mTime));
                    params.put("st", startTime);
                    params.put("et", endTime);
                    params.put("resistance", String.valueOf(Math.round(resistance / arrResistance.size())));
                    params.put("calorie", String.valueOf(Math.round(calorie)));
                    params.put("rundata", rundata);
                    params.put("bikeName", getmDevicesName());
                    params.put("type", 3);
                    JSONObject jsonObject = new JSONObject(params);
                    PostRequest request = OkGo.post(UrlUtils.postSaveLessonRide(productType)).tag(this)
                            .upJson(jsonObject.toString());
                    // The finish screen opens only after the upload succeeds; a failure shows a
                    // toast and leaves the activity open.
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startActivityForResult(new Intent(FreeRunningActivity.this, FinishRunningActivity.class)
                                            .putExtra("mileage", String.valueOf(UIUtil.doubleReserveDecimals(mileage))).putExtra("calorie", String.valueOf(Math.round(calorie))), CODE);
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toast(getString(R.string.save_failed));
                                }
                            });
                        }
                    });

                }
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled: the finish screen's result closes this activity, and
        // any other request code goes to the share SDK.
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
        // The timer is stopped and dropped only if it was running.
        if (countdownTimer != null) {
            if (countdownTimer.isAlive()) {
                countdownTimer.stop();
                countdownTimer = null;
            }
        }
    }

    @OnClick({R.id.iv_free_reduce, R.id.iv_free_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_free_reduce:
                // Resistance changes are refused before the first start and while paused, so
                // values reach the device only during a running session.
                if (countdownTimer == null) {
                    toast(getString(R.string.p_start_training));
                } else if (!countdownTimer.isAlive()) {
                    toast(getString(R.string.p_continue_training));
                } else {
                    // At 40 the step is refused with a toast; otherwise the new value is sent to
                    // the device and shown in percent.
                    if (resistance == minResistance) {
                        toast(getString(R.string.small_resistance));
                        return;
                    }
                    resistance -= interval;
                    sendResistance(resistance);
                    tvResistance.setText(resistance + "%");
                }
                break;
            case R.id.iv_free_add:
                if (countdownTimer == null) {
                    toast(getString(R.string.p_start_training));
                } else if (!countdownTimer.isAlive()) {
                    toast(getString(R.string.p_continue_training));
                } else {
                    if (resistance == maxResistance) {
                        toast(getString(R.string.max_resistance));
                        return;
                    }
                    resistance += interval;
                    sendResistance(resistance);
                    tvResistance.setText(resistance + "%");
                }
                break;
        }
    }

    /**
     * Every finish reports RESULT_OK to the caller, with cancelState under "state".
     */
    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("state", cancelState));
        super.finish();
    }
}
