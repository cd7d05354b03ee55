/*
 * Shows the detail of one workout. Mileage, time and calorie gauges come from the LastSportsData
 * entry passed in the Intent. A speed line chart is built from per-sample data that getInfo
 * fetches. A list of daily bike records comes from getDayData. Both requests run asynchronously
 * after the gauges are filled. getInfo decompresses and parses the samples into mnewSportInfoList,
 * then posts DATA_S to handler, which thins the samples, scales the y axis, asks getValue for time
 * labels and feeds the chart. Two tabs switch between the chart's scroll view and the daily list,
 * and the toolbar's right text opens SportRecordActivity.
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
import android.widget.ListView;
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
import com.lzy.okgo.request.GetRequest;
import com.orhanobut.logger.Logger;
import com.ut.impulse.R;
import com.ut.impulse.adapter.SportDayAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.BikeDayBean;
import com.ut.impulse.model.LastSportsData;
import com.ut.impulse.model.MotionValueBean;
import com.ut.impulse.model.SportDetailBean;
import com.ut.impulse.model.SportInfoListBean;
import com.ut.impulse.utils.GZIP;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.CirclySeekBar;
import com.ut.impulse.view.HomeTextView;
import com.ut.impulse.view.LineGraphicView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 运动详情
 */
public class HomeSportDetailActivity extends BaseUserActivity {


    @InjectView(R.id.tv_sport)
    HomeTextView tvSport;
    @InjectView(R.id.tv_day_data)
    HomeTextView tvDayData;
    @InjectView(R.id.v_sport_line)
    View vSportLine;
    @InjectView(R.id.v_heart_line)
    View vHeartLine;
    @InjectView(R.id.tv_mileage)
    BrandTextView tvMileage;
    @InjectView(R.id.tv_sport_time)
    BrandTextView tvSportTime;
    @InjectView(R.id.cs_bar_mileage)
    CirclySeekBar csBarMileage;
    @InjectView(R.id.cs_bar_time)
    CirclySeekBar csBarTime;
    @InjectView(R.id.cs_bar_calorie)
    CirclySeekBar csBarCalorie;
    @InjectView(R.id.tv_calorie_hint)
    HomeTextView tvCalorieHint;
    @InjectView(R.id.tv_calorie)
    BrandTextView tvCalorie;
    @InjectView(R.id.lc_data_speed)
    LineGraphicView lcDataSpeed;
    @InjectView(R.id.sl_sport)
    ScrollView slSport;
    @InjectView(R.id.lv_day_data)
    ListView lvDayData;
    /**
     * Message code that tells handler the sample list is ready to be turned into chart points.
     */
    private static final int DATA_S = 101;
    /**
     * HH:mm labels for the chart's x axis, filled by getValue with up to four distinct times.
     */
    private List<String> xValue = new ArrayList<>();
    private List<SportInfoListBean> mnewSportInfoList = new ArrayList<>();
    double maxSpeeds = 40;//折线图纵坐标的最大速度值
    private List<Integer> yWeekSpeedValue = new ArrayList<>();//运动折线图的纵坐标数据
    private List<MotionValueBean> weekSpeedValue = new ArrayList<>();//运动折线图的速度数据点
    int type;
    double useTime;
    String mileage;
    String calorie;
    int id;
    int model;
    SportDayAdapter sportDayAdapter;
    String date;
    /**
     * Scratch values reused by getValue for each label's timestamp in milliseconds and its
     * formatted text.
     */
    long result;
    SportDetailBean sportDetailBean;
    SportDetailBean.DataBean dataBean;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_home_sport_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }


    @Override
    protected void superBaseInit() {
        Log.d(TAG, "superBaseInit: "+1.0);
        setToolbar(true, "运动数据", "全部数据");
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeSportDetailActivity.this, SportRecordActivity.class));
            }
        });
        // When the extra is absent, every field keeps its default, so mileage and calorie stay
        // null and the parse calls below receive null.
        LastSportsData.DataBean sportsDatas = (LastSportsData.DataBean) getIntent().getSerializableExtra("sportsDatas");
        if (sportsDatas != null) {
            mileage = sportsDatas.getMileage();
            calorie = sportsDatas.getCalorie();
            useTime = sportsDatas.getUsetime();
            type = sportsDatas.getType();
            id = sportsDatas.getId();
            model = sportsDatas.getModel();
        }
        // Both requests only start here; their results arrive later through callbacks, so the
        // gauge and text updates below use the Intent values alone.
        getInfo();
        getDayData();
        csBarCalorie.going(Float.parseFloat(calorie));//当前卡路里
        // useTime is treated as seconds: divided by 60 here for a minute gauge, multiplied by 1000
        // below for the time formatter and in getValue.
        csBarTime.going((float)useTime/60);
        csBarMileage.going(Float.parseFloat(mileage));
        // Calories are rounded to a whole number for display, e.g. "152.6" shows as 153.
        tvCalorie.setText(String.valueOf(Math.round(Float.parseFloat(calorie))));
        tvMileage.setText(UIUtil.reserveDecimals(Double.parseDouble(mileage)));
        double usertime = useTime*1000;
        String useTime = UIUtil.stringForTimeThree(usertime);
        tvSportTime.setText(useTime);
    }

    /**
     * Requests the daily bike records for the current userId and, on success, binds them to the
     * list through SportDayAdapter using the item_sport_day row layout.
     */
    private void getDayData() {
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        ((GetRequest) OkGo.get("http://203.0.113.10/yt-c-platform/home/getExerciseBikeDay").tag(this).params(params)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response rese) {
                BikeDayBean bikeDayBean = JsonUtil.parseObject(s, BikeDayBean.class);
                sportDayAdapter = new SportDayAdapter(HomeSportDetailActivity.this, R.layout.item_sport_day, bikeDayBean.getData());
                lvDayData.setAdapter(sportDayAdapter);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Fetches the detail record for this workout's type and id. On code 10000 with a non-empty
     * data list it takes the first entry and decompresses its sportdata. The result is parsed as a
     * JSON array with each element mapped to SportInfoListBean and appended to mnewSportInfoList.
     */
    private void getInfo() {
        HttpParams params = new HttpParams();
        params.put("type",type);
        params.put("id",id);
        ((GetRequest) OkGo.get("http://203.0.113.10/yt-c-platform/home/getSportsDetail").tag(this).params(params)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response rese) {
                sportDetailBean = JsonUtil.parseObject(s, SportDetailBean.class);
                if (sportDetailBean.getCode() == 10000) {
                    if (sportDetailBean.getData() != null && sportDetailBean.getData().size() != 0) {
                        dataBean = sportDetailBean.getData().get(0);
                        try {
                            if (dataBean.getSportdata() != null && !TextUtils.isEmpty(dataBean.getSportdata()) && dataBean.getSportdata().length() > 0) {
                                String sportData = GZIP.deCompress(dataBean.getSportdata());
                                JsonParser parser = new JsonParser();
                                JsonArray Jarray = parser.parse(sportData).getAsJsonArray();
                                for (JsonElement obj : Jarray) {
                                    SportInfoListBean cse = JsonUtil.gson.fromJson(obj, SportInfoListBean.class);
                                    mnewSportInfoList.add(cse);
                                }
                                Log.e("getInfo", mnewSportInfoList.toString());
                            }
                        } catch (Exception e) {
                            Logger.e("解析异常...."+e.toString());
                        }
                        handler.sendEmptyMessage(DATA_S);
                    }
                } else {
                    // Any other result code shows the server's message; an empty data list with
                    // code 10000 does nothing visible.
                    toast(sportDetailBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Returns true as soon as any point has a nonzero value, despite the name; true means the
     * chart has something to draw.
     */
    private boolean setIsEmpty(List<MotionValueBean> value) {
        boolean isEmpty = false;
        for (int i = 0; i < value.size(); i++) {
            if (value.get(i).getValue() != 0) {
                isEmpty = true;
            }
        }
        return isEmpty;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_S:
                    /*按采样间隔取运动折线的速度点*/
                    for (int i = 0; i < mnewSportInfoList.size(); i++) {
                        // Sampling step by index: 1 below 200, 2 for 200–299, 3 for 300–500, and
                        // above 500 the integer i/200. For example 650 gives 3 and 1000 gives 5; a
                        // sample is kept when its index is a multiple of that step.
                        int j = i > 500 ? Math.round(i / 200) : (i < 200 ? 1 : (i < 300 ? 2 : 3));
                        if (i % j == 0) {
                            if (maxSpeeds < mnewSportInfoList.get(i).getSpeed()) {
                                // Any kept speed above the current maximum switches the axis
                                // ceiling from 40 to 64; it is never set to the actual speed.
                                maxSpeeds = 64;
                            }
                            weekSpeedValue.add(new MotionValueBean(i, (float) mnewSportInfoList.get(i).getSpeed()));
                        }
                    }
                    // The zero tick is added before the empty check, so an empty sample list
                    // leaves only this tick and returns without touching the chart.
                    yWeekSpeedValue.add(0);
                    if (mnewSportInfoList.size() == 0) {
                        return;
                    }
                    for (int i = 1; i <= 8; i++) {
                        // The cast applies before dividing, giving eight even ticks: 40 yields 5,
                        // 10 … 40, and 64 yields 8, 16 … 64.
                        yWeekSpeedValue.add((int) maxSpeeds / 8 * i);
                    }
                    getValue();
                    //补充最后一位
                    if (weekSpeedValue.get(weekSpeedValue.size() - 1).getIndex() != mnewSportInfoList.size() - 1) {
                        weekSpeedValue.add(new MotionValueBean( mnewSportInfoList.size() - 1, (float) mnewSportInfoList.get( mnewSportInfoList.size() - 1).getSpeed()));
                    }

                    //设置是否为空
                    if (setIsEmpty(weekSpeedValue)) {
                        // Passes the thinned points, time labels, y ticks and the full sample
                        // count.
                        lcDataSpeed.setValue(weekSpeedValue, null, xValue, yWeekSpeedValue, null, mnewSportInfoList.size(), true);
                    } else {
                        lcDataSpeed.setEmpty(true);
                    }
                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds x-axis labels from the record's end time in seconds and useTime. Times are taken at
     * the start (end minus useTime), two-thirds back, one-third back and the end, each as HH:mm. A
     * label equal to the previous one is skipped. Example: end 10:30:00 and useTime 1800 give
     * 10:00, 10:10, 10:20, 10:30. With useTime 60 and end 10:30:30, the times fall at 10:29:30,
     * 10:29:50, 10:30:10 and 10:30:30, so only "10:29" and "10:30" remain.
     */
    private void getValue() {
        long endTime = sportDetailBean.getData().get(0).getEndtime()*1000L;
        Log.e("getEndtime",getDateToString(endTime));
        result = endTime-(long) (useTime*1000);
        date = new SimpleDateFormat("HH:mm").format(new Date(result));
        xValue.add(date);
        result = endTime-(long) (useTime*1000/3*2);
        date = new SimpleDateFormat("HH:mm").format(new Date(result));
        // Labels that format to the same minute as the previous one are dropped to avoid repeated
        // ticks on short sessions.
        if (!date.equals(xValue.get(xValue.size() - 1)))
            xValue.add(date);
        result = endTime-(long) (useTime*1000/3);
        date = new SimpleDateFormat("HH:mm").format(new Date(result));

        if (!date.equals(xValue.get(xValue.size() - 1)))
            xValue.add(date);
        date = new SimpleDateFormat("HH:mm").format(new Date((long) endTime));
        if (!date.equals(xValue.get(xValue.size() - 1)))
            xValue.add(date);
    }

    /**
     * Formats a millisecond timestamp as a year-month-day string; in this class it feeds only the
     * log line in getValue.
     */
    public static String getDateToString(long time) {
        Log.e("getEndtime",time+"");
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        return sf.format(d);
    }

    /**
     * Both tab labels land here; the view id picks which label, underline and content pane become
     * active.
     */
    @OnClick({R.id.tv_sport, R.id.tv_day_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sport:
                select(tvSport, vSportLine, slSport);
                break;
            case R.id.tv_day_data:
                select(tvDayData, vHeartLine, lvDayData);
                break;

        }
    }

    /**
     * Greys out the other tab's label and hides its underline and content, then highlights tv and
     * shows line and scrollView. The branch is chosen by tv's id, so the passed views must belong
     * to the same tab.
     */
    private void select(HomeTextView tv, View line, View scrollView) {
        if (tv.getId() == R.id.tv_day_data) {
            tvSport.setTextColor(res.getColor(R.color.glay_bt));
            vSportLine.setVisibility(View.GONE);
            slSport.setVisibility(View.GONE);
        } else {
            tvDayData.setTextColor(res.getColor(R.color.glay_bt));
            vHeartLine.setVisibility(View.GONE);
            lvDayData.setVisibility(View.GONE);
        }
        tv.setTextColor(res.getColor(R.color.new_main_color));
        line.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }
}
