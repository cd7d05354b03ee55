/*
 * Shows one finished workout. superBaseInit reads the record from the intent, sets the title and
 * summary bars, and calls getInfo to ask the server for details. The response holds the sample
 * series for the session, which is decompressed and parsed into mnewSportInfoList; handler is then
 * sent DATA_S. The handler samples the speed, heart-rate and breathing points, builds the axis
 * ticks and the time labels (through getValue), and fills the graphs and the five heart-zone bars.
 * OnClick switches between the sport and heart tabs through select, and the zone bars animate only
 * the first time the heart tab shows data.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.orhanobut.logger.Logger;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.LastSportsData;
import com.ut.impulse.model.MotionValueBean;
import com.ut.impulse.model.SportDetailBean;
import com.ut.impulse.model.SportInfoListBean;
import com.ut.impulse.model.SportRecordBean;
import com.ut.impulse.utils.GZIP;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.CirclySeekBar;
import com.ut.impulse.view.HomeTextView;
import com.ut.impulse.view.LineGraphicView;
import com.ut.impulse.view.RectangularBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SportRecordDetailActivity extends BaseUserActivity {
    @InjectView(R.id.tv_mileage)
    BrandTextView tvMileage;
    // 耗时
    @InjectView(R.id.tv_sport_time)
    BrandTextView tvSportTime;
    //闭式进度条计划动画
    @InjectView(R.id.cs_bar_mileage)
    CirclySeekBar csBarMileage;
    @InjectView(R.id.cs_bar_time)
    CirclySeekBar csBarTime;
    @InjectView(R.id.cs_bar_calorie)
    CirclySeekBar csBarCalorie;
    //卡路里
    @InjectView(R.id.tv_calorie)
    BrandTextView tvCalorie;
    @InjectView(R.id.lc_data_speed)
    LineGraphicView lcDataSpeed;
    @InjectView(R.id.tv_sport)
    HomeTextView tvSport;
    @InjectView(R.id.tv_heart)
    HomeTextView tvHeart;
    @InjectView(R.id.v_sport_line)
    View vSportLine;
    @InjectView(R.id.v_heart_line)
    View vHeartLine;
    //运动数据
    @InjectView(R.id.sl_sport)
    ScrollView slSport;
    //心率数据
    @InjectView(R.id.sl_heart)
    ScrollView slHeart;
    //极限
    @InjectView(R.id.rb_extremity)
    RectangularBar rbExtremity;
    //肌耐力
    @InjectView(R.id.rb_endurance)
    RectangularBar rbEndurance;
    //心脏锻炼
    @InjectView(R.id.rb_intensify)
    RectangularBar rbIntensify;
    //有氧燃脂
    @InjectView(R.id.rb_burn)
    RectangularBar rbBurn;
    //热身
    @InjectView(R.id.rb_recover)
    RectangularBar rbRecover;
    //心率曲线
    @InjectView(R.id.line_graphic)
    LineGraphicView lineGraphic;
    @InjectView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @InjectView(R.id.tv_calorie_hint)
    HomeTextView tvCalorieHint;
    //心率
    @InjectView(R.id.tv_heart_rate)
    BrandTextView tvHeartRate;
    @InjectView(R.id.textView)
    HomeTextView textView;
    @InjectView(R.id.tv_max_heart)
    BrandTextView tvMaxHeart;
    @InjectView(R.id.tv_breathe)
    BrandTextView tvBreathe;
    @InjectView(R.id.tv_max_breathe)
    BrandTextView tvMaxBreathe;
    @InjectView(R.id.tv_hint)
    HomeTextView tvHint;

    /**
     * Record from a history list. superBaseInit copies its summary fields.
     */
    private SportRecordBean.DataBean.ExerciseLogListBean.SprotsListBean sprotsListBean;
    /**
     * Record passed as the latest session. When both extras are present, its values overwrite
     * those of sprotsListBean.
     */
    private LastSportsData.DataBean sportsDatas;

    /**
     * 里程,卡路里
     */
    String mileage, calorie;
    /**
     * 运动类型, 记录id, 模式
     */
    int type, id, model;
    /**
     * Session duration in seconds: it is multiplied by 1000 for milliseconds and divided by 60 for
     * the minutes bar.
     */
    double useTime;
    /**
     * 历史记录数据
     */
    private List<SportInfoListBean> mnewSportInfoList = new ArrayList<>();
    /**
     * Top of the heart-rate axis. With 6 steps of (int)(180/6)=30, the ticks are 0, 30 … 180.
     */
    double maxHeartRates = 180;
    /**
     * Top of the breathing axis: 6 steps of 16 give 0 … 96.
     */
    double maxBreathe = 96;
    /**
     * Top of the speed axis: 8 steps of 5 give 0 … 40. The handler raises it to 64 (steps of 8)
     * when any sampled speed exceeds the current value.
     */
    double maxSpeeds = 40;
    private List<Integer> yWeekSpeedValue = new ArrayList<>();//运动速度
    private List<MotionValueBean> weekSpeedValue = new ArrayList<>();// 速度折线数据
    private List<Integer> yWeekHeartRateValue = new ArrayList<>();//心率
    private List<Integer> yBreatheValue = new ArrayList<>();//呼吸
    private List<MotionValueBean> breatheValue = new ArrayList<>();// 呼吸
    private List<MotionValueBean> heartRateValue = new ArrayList<>();// 心率
    private List<String> xValue = new ArrayList<>();// 横坐标
    /**
     * Scratch timestamp in milliseconds, written by getValue for each label it computes.
     */
    long result;
    String date;
    /**
     * First element of the detail response. It stays null until getInfo succeeds with data, and
     * OnClick checks for that.
     */
    SportDetailBean.DataBean dataBean;
    /**
     * Makes the zone bars animate only the first time the heart tab opens with data.
     */
    private boolean isFirst = true;

    /**
     * Message code that getInfo posts once the samples have been parsed.
     */
    private static final int DATA_S = 101;
    SportDetailBean sportDetailBean;

    /**
     * 解析数据并绘制图表
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created with the activity's thread, so the view updates below run
            // there, whichever thread posted DATA_S.
            switch (msg.what) {
                case DATA_S:
                    // Speed points are thinned out; heart-rate and breathing points are kept for
                    // every sample that has a value.
                    for (int i = 0; i < mnewSportInfoList.size(); i++) {
                        // 数据过多时按间隔取点
                        int p;
                        // Sampling stride by index: every point below 200, every 2nd up to 299,
                        // every 3rd up to 500. Above 500 the stride is i/200 in integer division
                        // before rounding, e.g. i=650 gives 3 and i=1000 gives 5.
                        if (i > 500) {
                            p = Math.round(i / 200);
                        } else if (i < 200) {
                            p = 1;
                        } else if (i < 300) {
                            p = 2;
                        } else {
                            p = 3;
                        }
                        // Index 0 always passes, so weekSpeedValue has at least one point whenever
                        // the list is non-empty, which the last-point check below relies on.
                        if (i % p == 0) {
                            if (maxSpeeds < mnewSportInfoList.get(i).getSpeed()) {
                                // The first speed above 40 lifts the axis to 64. After that the
                                // bound stays at 64 even for faster samples.
                                maxSpeeds = 64;
                            }
                            weekSpeedValue.add(new MotionValueBean(i, (float) mnewSportInfoList.get(i).getSpeed()));
                        }
                        // Types 2 and 3 get no heart or breathing series. For the others, blank
                        // values are skipped, and each value must parse as a float.
                        if (type != 2 && type != 3) {
                            if (mnewSportInfoList.get(i).getHeartrate() != null && !TextUtils.isEmpty(mnewSportInfoList.get(i).getHeartrate()))
                                heartRateValue.add(new MotionValueBean(i, Float.valueOf(mnewSportInfoList.get(i).getHeartrate())));
                            if (mnewSportInfoList.get(i).getBreathe() != null && !TextUtils.isEmpty(mnewSportInfoList.get(i).getBreathe()))
                                breatheValue.add(new MotionValueBean(i, Float.valueOf(mnewSportInfoList.get(i).getBreathe())));
                        }
                    }
                    // The zero tick is added even when there are no samples, so each y list holds
                    // at least one entry.
                    yWeekHeartRateValue.add(0);
                    yBreatheValue.add(0);
                    yWeekSpeedValue.add(0);
                    if (mnewSportInfoList.size() != 0) {
                        for (int i = 1; i <= 6; i++) {
                            // The cast applies to the quotient before the multiply, so the ticks
                            // are whole multiples of the truncated step.
                            yWeekHeartRateValue.add((int) ((double) maxHeartRates / 6) * i);
                        }
                        for (int i = 1; i <= 6; i++) {
                            yBreatheValue.add((int) ((double) maxBreathe / 6) * i);
                        }
                        for (int i = 1; i <= 8; i++) {
                            yWeekSpeedValue.add((int) ((double) maxSpeeds / 8) * i);
                        }
                        // getValue needs sportDetailBean and useTime, both of which are set by the
                        // time DATA_S arrives.
                        getValue();
                        // Thinning can skip the last sample, e.g. 650 samples end at index 649,
                        // which is not a multiple of 3. The final sample is appended so the speed
                        // line reaches the end of the axis.
                        if (weekSpeedValue.get(weekSpeedValue.size() - 1).getIndex() != mnewSportInfoList.size() - 1)
                            weekSpeedValue.add(new MotionValueBean(mnewSportInfoList.size() - 1, (float) mnewSportInfoList.get(mnewSportInfoList.size() - 1).getSpeed()));
                        // setIsEmpty is true when at least one value is nonzero. An all-zero speed
                        // series therefore shows the empty state instead of a flat line.
                        if (setIsEmpty(weekSpeedValue)) {
                            lcDataSpeed.setValue(weekSpeedValue, null, xValue, yWeekSpeedValue, null, mnewSportInfoList.size(), true);
                        } else {
                            lcDataSpeed.setEmpty(true);
                        }
                        // No heart data means types 2 and 3, or a maximum heart rate that is
                        // missing or "0". In that case the heart tab shows rlNoData and none of
                        // the heart views below are filled.
                        if (type == 2 || type == 3 || dataBean.getMaxHeartrate() == null || dataBean.getMaxHeartrate().equals("0")) {
                            isHaveHeartRate = true;
                        } else {
                            // Both series are drawn when either one has a nonzero value. Only when
                            // both are all zero does the heart graph show its empty state.
                            if (setIsEmpty(heartRateValue) || setIsEmpty(breatheValue))// 是否有值
                                lineGraphic.setValue(heartRateValue, breatheValue, xValue, yWeekHeartRateValue, yBreatheValue, mnewSportInfoList.size(), false);
                            else
                                lineGraphic.setEmpty(true);
                            tvMaxHeart.setText(dataBean.getMaxHeartrate());
                            if (dataBean.getHeartrate() != null && !TextUtils.isEmpty(dataBean.getHeartrate()))
                                tvHeartRate.setText(String.valueOf((int) Math.floor(Double.parseDouble(dataBean.getHeartrate()))));
                            tvMaxBreathe.setText(dataBean.getMaxBreathe());
                            tvBreathe.setText(dataBean.getBreathe());
                            // The sum of the five zone values is the shared maximum, so each bar's
                            // length is that zone's share of the total. For example, zones of 10,
                            // 20, 30, 25 and 15 give a maximum of 100 for every bar.
                            int steadyStage = dataBean.getFatBurn() + dataBean.getUtmostWarn() + dataBean.getWarmUp() + dataBean.getMuscularEndurance() + dataBean.getHeartStrengthen();
                            rbExtremity.setMax(steadyStage);
                            rbBurn.setMax(steadyStage);
                            rbEndurance.setMax(steadyStage);
                            rbIntensify.setMax(steadyStage);
                            rbRecover.setMax(steadyStage);
                        }
                    }
                    break;

            }
            super.handleMessage(msg);
        }
    };
    /**
     * Set by the handler when the record has no heart data; OnClick then opens rlNoData instead of
     * slHeart.
     */
    boolean isHaveHeartRate = false;

    /**
     * 判断有没有非零数据
     */
    private boolean setIsEmpty(List<MotionValueBean> value) {
        boolean isEmpty = false;
        for (int i = 0; i < value.size(); i++) {
            if (value.get(i).getValue() != 0)
                isEmpty = true;
        }
        return isEmpty;
    }

    @OnClick({R.id.tv_heart, R.id.tv_hint, R.id.tv_sport})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sport:// 运动
                select(tvSport, vSportLine, slSport);
                break;
            case R.id.tv_hint:// 提示
                startActivity(new Intent(this, SportHintActivity.class));
                break;
            case R.id.tv_heart:// 心率
                // Types 2 and 3, or a record without heart data, show the no-data panel and skip
                // the bar animation.
                if (type == 2 || type == 3 || isHaveHeartRate) {
                    select(tvHeart, vHeartLine, rlNoData);
                    return;
                }
                select(tvHeart, vHeartLine, slHeart);
                // If the heart tab opens before the detail response arrives, dataBean is null. The
                // animation is then skipped and isFirst stays true, so a later click still runs
                // it.
                if (dataBean != null && isFirst) {
                    rbExtremity.going(dataBean.getUtmostWarn());
                    rbBurn.going(dataBean.getFatBurn());
                    rbEndurance.going(dataBean.getMuscularEndurance());
                    rbIntensify.going(dataBean.getHeartStrengthen());
                    rbRecover.going(dataBean.getWarmUp());
                    isFirst = false;
                }
                break;
        }
    }

    /**
     * 运动,心率切换器
     */
    private void select(HomeTextView tv, View line, View scrollView) {
        rlNoData.setVisibility(View.GONE);
        if (tv.getId() == R.id.tv_heart) {
            tvSport.setTextColor(res.getColor(R.color.glay_bt));
            vSportLine.setVisibility(View.GONE);
            slSport.setVisibility(View.GONE);
        } else {
            tvHeart.setTextColor(res.getColor(R.color.glay_bt));
            vHeartLine.setVisibility(View.GONE);
            slHeart.setVisibility(View.GONE);
        }
        tv.setTextColor(res.getColor(R.color.button_bule));
        line.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * 时间戳转日期字符串
     */
    public static String getDateToString(long milSecond) {
        Log.e("getEndtime", "" + milSecond);
        Date date = new Date(milSecond);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        return sf.format(date);
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_sport_record_detail;
    }

    /**
     * 获取横坐标时间
     */
    private void getValue() {
        long endTime = sportDetailBean.getData().get(0).getEndtime() * 1000L;
        Log.e("getEndtime", getDateToString(endTime));
        result = endTime - (long) (useTime * 1000);
        date = new SimpleDateFormat("HH:mm").format(new Date(result));
        xValue.add(date);
        result = endTime - (long) (useTime * 1000 / 3 * 2);
        date = new SimpleDateFormat("HH:mm").format(new Date(result));
        if (!date.equals(xValue.get(xValue.size() - 1)))
            xValue.add(date);
        result = endTime - (long) (useTime * 1000 / 3);
        date = new SimpleDateFormat("HH:mm").format(new Date(result));
        if (!date.equals(xValue.get(xValue.size() - 1)))
            xValue.add(date);
        date = new SimpleDateFormat("HH:mm").format(new Date(endTime));
        if (!date.equals(xValue.get(xValue.size() - 1)))
            xValue.add(date);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void superBaseInit() {
        // A missing extra comes back as null; with neither extra present, the activity finishes
        // without loading anything.
        sportsDatas = (LastSportsData.DataBean) getIntent().getSerializableExtra("sportsDatas");
        sprotsListBean = (SportRecordBean.DataBean.ExerciseLogListBean.SprotsListBean) getIntent().getSerializableExtra("sprotsListBean");
        if (sprotsListBean == null && sportsDatas == null) {
            finish();
        } else {
            if (sprotsListBean != null) {
                mileage = sprotsListBean.getMileage();
                calorie = sprotsListBean.getCalorie();
                useTime = sprotsListBean.getUsetime();
                type = sprotsListBean.getType();
                id = sprotsListBean.getId();
                model = sprotsListBean.getModel();
            }
            if (sportsDatas != null) {
                mileage = sportsDatas.getMileage();
                calorie = sportsDatas.getCalorie();
                useTime = sportsDatas.getUsetime();
                type = sportsDatas.getType();
                id = sportsDatas.getId();
                model = sportsDatas.getModel();
            }
            String title = "";
            // Title by record type, and by model for types 1, 5 and 6. An unlisted type, or type 6
            // with a model outside 0–5, leaves the title empty.
            switch (type) {
                case 1:
                    if (model == 10) {
                        title = getString(R.string.online_game);
                    } else if (model == 11) {
                        title = getString(R.string.course_guidance);
                    } else {
                        title = getString(R.string.smart_ride);
                    }
                    break;
                case 2:
                    title = getString(R.string.outdoor_running);
                    break;
                case 3:
                    title = getString(R.string.plan_training);
                    break;
                case 4:
                    title = getString(R.string.personal_racing);
                    break;
                case 5:
                    if (model == 10) {
                        title = getString(R.string.boat_online_game);
                    } else if (model == 11) {
                        title = getString(R.string.boat_course_guidance);
                    } else {
                        title = getString(R.string.rowing_machine);
                    }
                    break;
                //单车骑行系统
                case 6:
                    if (model == 0) {
                        title = "单车骑行系统";
                    } else if (model == 1) {
                        title = "单车骑行系统-个人竞技";
                    } else if (model == 2) {
                        title = "单车骑行系统-团队竞技";
                    } else if (model == 3) {
                        title = "单车骑行系统-教练领骑";
                    } else if (model == 4) {
                        title = "单车骑行系统-三维指导";
                    } else if (model == 5) {
                        title = "单车骑行系统-专业区";
                    }
                    break;
                case 7:
                    title = getString(R.string.boat_training);
                    break;
            }
            setToolbar(true, title, null);
            // The request is asynchronous, so the summary below is filled before any chart data
            // exists.
            getInfo();
            // calorie and mileage must be numeric strings here; parseFloat throws on null or
            // malformed text.
            csBarCalorie.going(Float.parseFloat(calorie));
            // Seconds divided by 60 gives the minutes value for the time ring.
            csBarTime.going((float) (useTime) / 60);
            csBarMileage.going(Float.parseFloat(mileage));
            tvCalorie.setText(String.valueOf(Math.round(Float.parseFloat(calorie))));
            tvMileage.setText(UIUtil.reserveDecimals(Double.parseDouble(mileage)));
            // The local useTime string shadows the field from here on; the formatter receives the
            // duration in milliseconds.
            double usertime = useTime * 1000;
            String useTime = UIUtil.stringForTimeThree(usertime);
            tvSportTime.setText(useTime);
        }
    }

    /**
     * Requests the session detail by type and id, tagged with this activity.
     */
    private void getInfo() {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("id", id);
        OkGo.get("http://203.0.113.10/yt-c-platform/home/getSportsDetail").tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                sportDetailBean = JsonUtil.parseObject(body, SportDetailBean.class);
                // Code 10000 means success; any other code shows the server's message as a toast.
                if (sportDetailBean.getCode() == 10000) {
                    // An empty data list returns without posting DATA_S, so the graphs stay
                    // unfilled.
                    if (sportDetailBean.getData() == null || sportDetailBean.getData().size() == 0) {
                        return;
                    } else {
                        dataBean = sportDetailBean.getData().get(0);
                        // 处理历史运动数据
                        try {
                            // sportdata is compressed JSON text; GZIP.deCompress turns it into a
                            // JSON array of samples.
                            if (dataBean.getSportdata() != null && !TextUtils.isEmpty(dataBean.getSportdata()) && dataBean.getSportdata().length() > 0) {
                                String sportData = GZIP.deCompress(dataBean.getSportdata());
                                JsonParser parser = new JsonParser();  //创建JSON解析器
                                JsonArray Jarray = parser.parse(sportData).getAsJsonArray();
                                for (JsonElement obj : Jarray) {
                                    SportInfoListBean cse = JsonUtil.gson.fromJson(obj, SportInfoListBean.class);
                                    mnewSportInfoList.add(cse);
                                }
                                Log.e("mnewSportInfoList", mnewSportInfoList.toString());
                            }
                        } catch (Exception e) {
                            Logger.e("解析异常...." + e.toString());
                        }
                        // Parsing happens in this callback, and the chart building is handed to
                        // handler.
                        handler.sendEmptyMessage(DATA_S);
                    }
                } else {
                    toast(sportDetailBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onPause() {
        // Switches the speed graph's running flag off before the activity pauses.
        lcDataSpeed.setRunning(false);
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The injected fields stay null until ButterKnife.inject returns, so views can only be
        // used after this call.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
