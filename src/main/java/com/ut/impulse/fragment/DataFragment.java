/*
 * Shows a user's exercise totals and four line charts (mileage, speed, heart rate, calories) for
 * the current week or month, one of the two before it, or the whole year, along with a rating
 * panel. A tab change, a pull-to-refresh or a horizontal swipe over a chart each rebuild the
 * x-axis labels and clear the charts. Each then sends a sport-data request and, except for the
 * year tab, a rating request. Network callbacks store their result in data or sportData and post a
 * message code; handler then updates the views, with getMax scaling the axes and feeding the
 * charts through setValue. count, type, subType and xCount are shared state that every path sets
 * before it sends a request.
 */
package com.ut.impulse.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.activity.DataRankDetailActivity;
import com.ut.impulse.activity.SportRecordActivity;
import com.ut.impulse.base.BaseFragment;
import com.ut.impulse.callback.StringDialogCallback;
import com.ut.impulse.model.MotionDataBean;
import com.ut.impulse.model.MotionValueBean;
import com.ut.impulse.model.SportStandardBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.SortUtils;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.CalorieDataLineChart;
import com.ut.impulse.view.CirclySeekBar;
import com.ut.impulse.view.RefreshView;
import com.ut.impulse.view.ScrollViewExtend;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 数据
 */
public class DataFragment extends BaseFragment implements ScrollViewExtend.OnScrollListener, CalorieDataLineChart.OnTouchListener {
    private static final String TAG = "DataFragment";
    /**
     * Selected tab key: "week", "month" or "year". It is changed in place with setLength(0) and
     * append, and compared against the WEEK, MONTH and YEAR constants.
     */
    private StringBuffer type = new StringBuffer("week");
    /**
     * Period key used after a swipe: week, lastWeek, bLastWeek, month, lastMonth or bLastMonth.
     * setTime sets it from count and sends it to both initData and getRank.
     */
    private StringBuffer subType = new StringBuffer("week");
    /**
     * Read from shared preferences in baseInitView with an empty-string default, and sent as the
     * userId parameter of both requests.
     */
    private String userId;
    @InjectView(R.id.tv_motion_cal)
    BrandTextView tvMotionCal;
    @InjectView(R.id.tv_motion_time)
    BrandTextView tvMotionTime;
    @InjectView(R.id.tv_motion_count)
    BrandTextView tvMotionCount;
    @InjectView(R.id.tv_motion_mileage)
    BrandTextView tvMotionMileage;
    @InjectView(R.id.rg_date_definition)
    RadioGroup rgDateDefinition;
    @InjectView(R.id.refresh_view)
    RefreshView refreshView;
    @InjectView(R.id.lc_data_calorie)
    CalorieDataLineChart lcDataCalorie;
    @InjectView(R.id.lc_data_speed)
    CalorieDataLineChart lcDataSpeed;
    @InjectView(R.id.lc_data_heart_rate)
    CalorieDataLineChart lcDataHeartRate;
    @InjectView(R.id.scrollView)
    ScrollViewExtend scrollView;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    @InjectView(R.id.tv_line)
    TextView tvLine;
    @InjectView(R.id.cs_bar_rank)
    CirclySeekBar csBarRank;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.tv_rank)
    TextView tvRank;
    @InjectView(R.id.lc_mileage_data)
    CalorieDataLineChart lcMileageData;
    /**
     * How many periods back the shown data is: 0 is the current week or month, 1 the previous one,
     * 2 the one before that. outToAnimation keeps it within 0..2, and every tab change or refresh
     * resets it to 0.
     */
    private int count = 0;
    /**
     * X-axis label lists for week, month and year. getWeekDay, getMonthDay and getYearDay rebuild
     * them, and setValue hands them to the charts.
     */
    private List<String> xWeekValue = new ArrayList<String>();
    private List<String> xMonthValue = new ArrayList<String>();
    private List<String> xYearValue = new ArrayList<String>();
    /**
     * The y* lists hold axis tick values and the week* lists hold plotted points, for mileage,
     * calorie, speed and heart rate. getMax clears and refills all of them on every response,
     * whichever period is selected.
     */
    private List<Integer> yWeekValue = new ArrayList<Integer>();
    private List<MotionValueBean> weekValue = new ArrayList<MotionValueBean>();
    private List<Integer> yWeekCalorieValue = new ArrayList<Integer>();
    private List<MotionValueBean> weekCalorieValue = new ArrayList<MotionValueBean>();
    private List<Integer> yWeekSpeedValue = new ArrayList<Integer>();
    private List<MotionValueBean> weekSpeedValue = new ArrayList<MotionValueBean>();
    private List<Integer> yWeekHeartRateValue = new ArrayList<Integer>();
    private List<MotionValueBean> weekHeartRateValue = new ArrayList<MotionValueBean>();
    /**
     * False until the first time the fragment is shown. onHiddenChanged flips it, so that initial
     * load happens only once.
     */
    private Boolean isFirst = false;
    private SortUtils sortClass;
    @InjectView(R.id.rb_week)
    RadioButton rbWeek;
    @InjectView(R.id.rb_month)
    RadioButton rbMonth;
    @InjectView(R.id.rb_year)
    RadioButton rbYear;
    @InjectView(R.id.tv_title_time)
    TextView tvTitleTime;
    @InjectView(R.id.rl_standard)
    RelativeLayout rlStandard;
    @InjectView(R.id.ll_anim)
    LinearLayout llAnim;
    @InjectView(R.id.frame_animation)
    FrameLayout frameAnimation;
    //滑动
    float x1;
    /**
     * Touch-down position in x1 and y1 and touch-up position in x2 and y2. onTouch compares them
     * against a 50 pixel threshold.
     */
    float y1;
    float x2;
    float y2;

    /**
     * Number of x slots on the charts: 7 for a week, or the day count of the shown month from
     * getMonthDay. The year path passes 12 directly to setValue instead.
     */
    int xCount = 7;
    DecimalFormat df;
    String strDay;
    String strMonth;
    String strYear;
    String[] months;
    /**
     * These period keys are sent to the server as the type parameter and are switched on by
     * setTime and getRank.
     */
    private static final String LAST_WEEK = "lastWeek";  //上一周
    private static final String LAST_MONTH = "lastMonth";  //上一月
    private static final String B_LAST_WEEK = "bLastWeek"; //上上一周
    private static final String B_LAST_MONTH = "bLastMonth"; //上上一月
    private static final String YEAR = "year"; //年
    private static final String MONTH = "month"; //月
    private static final String WEEK = "week"; //周
    String[] arrWeekDay;

    /**
     * 1 to 6 for week, month, lastWeek, bLastWeek, lastMonth and bLastMonth, as mapped in getRank.
     * Sent as the type parameter of the rating request.
     */
    int rankType;
    private static final int DATA_MOTION = 0x65;
    private static final int DATA_FAIL = 0x66;
    private static final int RANK_DATA_MOTION = 0x67;
    /**
     * Label of the rated period, shown in the rating title and passed to DataRankDetailActivity.
     * Both getRank and getMonthDay overwrite it.
     */
    StringBuffer rankName = new StringBuffer();

    List<String> dataWeek;
    /**
     * cal, year and month capture the date when the view was set up, with month 1-based.
     * getMonthDay reuses cal for its day-count lookups, which changes cal's fields.
     */
    Calendar cal;
    int year;
    int month;
    /**
     * Axis tops computed per response in getMax. They set the tick spacing only, not the plotted
     * points.
     */
    double maxCalories, maxMiles, maxSpeeds, maxHeartRates;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_MOTION: //运动数据
                    //结束刷新  --  刷新成功 (状态2: 刷新中)
                    int refreshState = refreshView.getRefreshState();
                    if (refreshState == 2) {
                        refreshView.finishRefresh(true);
                    }
                    // Only a non-empty list reaches getMax and the charts. A missing or empty list
                    // marks all four charts empty and zeroes the four totals.
                    if (null != data && null != data.getGetSportsDatasList() && data.getGetSportsDatasList().size() != 0) {
                        getMax(data.getGetSportsDatasList());
                        tvMotionCal.setText(String.valueOf(Math.round(data.getSumCalorie())));
                        tvMotionMileage.setText(UIUtil.reserveDecimals(data.getSumMileage()));
                        tvMotionCount.setText(String.valueOf(data.getSportCount()));
                        // The reported use time is multiplied by 1000 before
                        // UIUtil.stringForTimeThree formats it. A negative product shows "0"
                        // instead of the formatted text.
                        double usertime = data.getSumUsetime() * 1000;
                        String useTime = UIUtil.stringForTimeThree(usertime);
                        if (usertime < 0) {
                            tvMotionTime.setText("0");
                        } else {
                            tvMotionTime.setText(useTime);
                        }

                    } else {
                        lcMileageData.setEmpty(true);
                        lcDataSpeed.setEmpty(true);
                        lcDataHeartRate.setEmpty(true);
                        lcDataCalorie.setEmpty(true);
                        tvMotionCal.setText("0");
                        tvMotionMileage.setText("0");
                        tvMotionCount.setText("0");
                        tvMotionTime.setText("0");
                    }
                    break;
                case DATA_FAIL: //结束刷新  --  刷新失败
                    // This code is also posted when the rating request fails. A failed rating
                    // therefore ends an in-progress refresh as failed even if the sport data
                    // arrived.
                    int refreshStates = refreshView.getRefreshState();
                    if (refreshStates == 2) {
                        refreshView.finishRefresh(false);
                    }
                    break;
                case RANK_DATA_MOTION://排名
                    // A null sportData hides the rating panel; otherwise the panel is shown and
                    // filled.
                    if (null == sportData) {
                        rlStandard.setVisibility(View.GONE);
                    } else {
                        rlStandard.setVisibility(View.VISIBLE);
                        tvTitle.setText(rankName + "  " + getString(R.string.training_all_evaluation));
                        tvContent.setText(sportData.getSummary());
                        // Rank 1 shows excellent, rank 2 good, and any other value general. The
                        // arc bar is driven by getTotalSort.
                        if (sportData.getRank() == 1) {
                            tvRank.setText(getString(R.string.excellent));
                        } else if (sportData.getRank() == 2) {
                            tvRank.setText(getString(R.string.good));
                        } else {
                            tvRank.setText(getString(R.string.general));
                        }
                        csBarRank.going(sportData.getTotalSort());
                    }
                    break;
            }
        }
    };

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_data, container, false);
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        strDay = getString(R.string.day);
        strMonth = getString(R.string.month);
        strYear = getString(R.string.year);
        // Localized month names, indexed 0 to 11. getWeekDay, getMonthDay, setTime and getRank all
        // index into this array, so it must be filled before any of them runs.
        months = new String[]{getString(R.string.jan), getString(R.string.feb), getString(R.string.mar), getString(R.string.apr),
                getString(R.string.may), getString(R.string.jun),
                getString(R.string.jul), getString(R.string.aug), getString(R.string.sep),
                getString(R.string.oct), getString(R.string.nov), getString(R.string.dec)};
        sortClass = new SortUtils();
        userId = SharedPreferencesUtil.getString(getActivity(), "userId", "");
        df = new DecimalFormat("0.00");
        // Builds the current week's labels before any tab is chosen, since week is the default
        // type.
        getWeekDay(0);
        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        // Converts Calendar's 0-based month to the 1-based month that getMonthDay, setTime and
        // getRank assume.
        month = cal.get(Calendar.MONTH) + 1;
        rgDateDefinition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Every tab switch resets count to the current period, clears the charts, rebuilds
                // that tab's x labels, sets type and requests data. The week and month tabs also
                // request the rating; the year tab hides the rating panel and requests none.
                switch (checkedId) {
                    case R.id.rb_week:
                        count = 0;
                        xCount = 7;
                        tvTitleTime.setText(getString(R.string.this_week));
                        setClear();
                        type.setLength(0);
                        type.append("week");
                        getWeekDay(0);
                        initData(type.toString());
                        getRank(type.toString());
                        selectType(rbWeek);
                        break;
                    case R.id.rb_month:
                        count = 0;
                        tvTitleTime.setText(getString(R.string.this_month));
                        setClear();
                        type.setLength(0);
                        type.append("month");
                        // xCount becomes the number of days in the current month, e.g. 30 for a
                        // 30-day month.
                        xCount = getMonthDay(0);
                        initData(type.toString());
                        getRank(type.toString());
                        selectType(rbMonth);
                        break;
                    case R.id.rb_year:
                        count = 0;
                        tvTitleTime.setText(String.valueOf(year));
                        setClear();
                        rlStandard.setVisibility(View.GONE);
                        getYearDay();
                        type.setLength(0);
                        type.append("year");
                        initData(type.toString());
                        selectType(rbYear);
                        break;
                }
            }
        });

        //刷新监听
        refreshView.setRefreshListener(new RefreshView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always returns to the current period of the selected tab, the same way
                // the tab listener does. The year tab again skips the rating request.
                setClear();
                count = 0;
                if (type.toString().equals(WEEK)) {
                    tvTitleTime.setText(getString(R.string.this_week));
                    getWeekDay(0);
                    xCount = 7;
                } else if (type.toString().equals(MONTH)) {
                    xCount = getMonthDay(0);
                    tvTitleTime.setText(getString(R.string.this_month));
                } else if (type.toString().equals(YEAR)) {
                    getYearDay();
                    tvTitleTime.setText(String.valueOf(year));
                }
                initData(type.toString().toString());
                if (!type.toString().equals(YEAR)) {
                    getRank(type.toString());
                }
            }
        });

        scrollView.setOnScrollListener(this);
        //图表左右滑动切换上一周期/下一周期
        lcDataCalorie.setOnTouchListener(this);
        lcDataSpeed.setOnTouchListener(this);
        lcDataHeartRate.setOnTouchListener(this);
        lcMileageData.setOnTouchListener(this);
        // Re-applies onScroll with the current offset after every layout pass. A layout pass puts
        // llTop back at its place in the hierarchy and would undo the pinning done by
        // llTop.layout.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                DataFragment.this.onScroll(scrollView.getScrollY());
            }
        });
    }

    public void selectType(RadioButton rb) {
        // The colours are ARGB ints. All three tabs are set to grey first, so only rb ends up
        // white.
        rbWeek.setTextColor(0xff848484);
        rbMonth.setTextColor(0xff848484);
        rbYear.setTextColor(0xff848484);
        //选中RadioButton的时候字体变色
        rb.setTextColor(0xffffffff);
    }

    /**
     * Builds twelve labels: the localized name of the first month, followed by the numbers 2 to
     * 12.
     */
    public void getYearDay() {
        xYearValue.clear();
        xYearValue.add(months[0]);
        for (int i = 2; i <= 12; i++) {
            xYearValue.add(String.valueOf(i));
        }
    }

    /**
     * count is how many months back, from 0 to 2. Months before January wrap into the previous
     * year: month = 1 with count = 1 gives December of year - 1, month = 2 with count = 2 also
     * gives December, and month = 1 with count = 2 gives November. rankName is replaced only in
     * the same-year branch. Returns the month's day count, which callers store in xCount.
     */
    private int getMonthDay(int count) {
        int monthTemp, yearTemp;
        int dayNumTemp;
        if (month - count == 0) {
            monthTemp = 12;  //去年12月
            yearTemp = year - 1;
        } else if (month - count == -1) {
            monthTemp = 11;  //去年11月
            yearTemp = year - 1;
        } else {
            monthTemp = month - count;
            yearTemp = year;
            rankName.setLength(0);
            rankName.append(months[month - count - 1]);
        }
        xMonthValue.clear();
        //该月份天数
        cal.set(yearTemp, monthTemp, 0);
        dayNumTemp = cal.get(Calendar.DAY_OF_MONTH);

        // Four labels: the month name with day 1, then 10, 20 and the last day, e.g. 31.
        xMonthValue.add(months[monthTemp - 1] + "1");
        xMonthValue.add(String.valueOf(10));
        xMonthValue.add(String.valueOf(20));
        xMonthValue.add(String.valueOf(dayNumTemp));
        return dayNumTemp;
    }

    /**
     * Clears all four charts. Each path runs this before a new request, so the previous period's
     * lines are gone while the new data loads.
     */
    private void setClear() {
        lcMileageData.setClear();
        lcDataSpeed.setClear();
        lcDataCalorie.setClear();
        lcDataHeartRate.setClear();
    }

    /**
     * 点击某天的数据点后，四个图表都选中这一天
     */
    public void setSelected(int index) {
        lcMileageData.setSelected(index);
        lcDataSpeed.setSelected(index);
        lcDataCalorie.setSelected(index);
        lcDataHeartRate.setSelected(index);
    }

    /**
     * Requests sport totals and per-slot values for the given period key. The callback parses the
     * JSON into MotionDataBean. A parse failure only shows a toast and posts nothing to handler.
     * Code 10000 stores the payload in data and posts DATA_MOTION; any other code, or a network
     * error, posts DATA_FAIL.
     */
    private void initData(String type) {
        HttpParams params = new HttpParams();
        params.put("userId", userId, new boolean[0]);
        params.put("type", type, new boolean[0]);
        OkGo.get("http://203.0.113.10/yt-c-platform/home/getSportsDatas").tag(this).params(params).execute(new StringDialogCallback(getActivity(), 1) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                MotionDataBean motionDataBean = JsonUtil.parseObject(s, MotionDataBean.class);
                if (null == motionDataBean) {
                    ToastUtils.showToast(getActivity(), getString(R.string.parsing_error));
                    return;
                }
                if (motionDataBean.getCode() == 10000) {
                    data = motionDataBean.getData();
                    handler.sendEmptyMessage(DATA_MOTION);
                } else {
                    handler.sendEmptyMessage(DATA_FAIL);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                handler.sendEmptyMessage(DATA_FAIL);
            }
        });
    }

    /**
     * Latest sport-data payload. The network callback writes it and handler reads it when
     * DATA_MOTION arrives.
     */
    MotionDataBean.DataBean data;

    /**
     * Turns the entries into chart points and axis ticks. Each entry's timeSort is 1-based, so its
     * x index is timeSort - 1. The maxima of calorie, mileage and speed choose a rounded axis top,
     * while heart rate keeps a fixed top of 180. Finally it passes the x labels for the selected
     * type to setValue.
     */
    private void getMax(List<MotionDataBean.DataBean.GetSportsDatasListBean> getSportsDatasList) {
        yWeekSpeedValue.clear();
        yWeekHeartRateValue.clear();
        yWeekCalorieValue.clear();
        yWeekValue.clear();
        weekHeartRateValue.clear();
        weekSpeedValue.clear();
        weekValue.clear();
        weekCalorieValue.clear();
        // Floor values for the axis tops; smaller readings still use these tops.
        int sMinSpeed = 40;
        int sMinMiles = 30;
        int sMinCalories = 600;
        int sMinHeartRates = 180;
        //排序
        if (getSportsDatasList.size() != 0) {
            // Entries are ordered with the SortUtils comparator before any points are built.
            // Points are appended in list order, and setValue reads the last entry's timeSort.
            Collections.sort(getSportsDatasList, sortClass);
        }

        // Calorie and mileage start from 0 and speed from its floor, so the speed maximum rises
        // above 40 only when a reading exceeds 40.
        maxMiles = 0;
        maxCalories = 0;
        maxSpeeds = sMinSpeed;
        maxHeartRates = sMinHeartRates;
        for (int i = 0; i < getSportsDatasList.size(); i++) {
            float calorieValue;
            float mileageValue;
            float speedValue;
            float heartRateValue;
            //数值轴
            if (!TextUtils.isEmpty(getSportsDatasList.get(i).getCalorie())) {
                double maxTemp = Double.parseDouble(getSportsDatasList.get(i).getCalorie());
                if (maxTemp > maxCalories) {
                    maxCalories = maxTemp;
                }
            }
            if (!TextUtils.isEmpty(getSportsDatasList.get(i).getMileage())) {
                double maxTemp = Double.parseDouble(getSportsDatasList.get(i).getMileage());
                if (maxTemp > maxMiles) {
                    maxMiles = maxTemp;
                }
            }
            if (!TextUtils.isEmpty(getSportsDatasList.get(i).getSpeed())) {
                double maxTemp = Double.parseDouble(getSportsDatasList.get(i).getSpeed());
                if (maxTemp > maxSpeeds) {
                    maxSpeeds = maxTemp;
                }
            }
            // If the first entry is not slot 1, a zero point at x = 0 is added to every series so
            // each line starts at the left edge.
            if (i == 0 && getSportsDatasList.get(i).getTimeSort() != 1) {
                weekValue.add(new MotionValueBean(0, 0));
                weekCalorieValue.add(new MotionValueBean(0, 0));
                weekSpeedValue.add(new MotionValueBean(0, 0));
                weekHeartRateValue.add(new MotionValueBean(0, 0));
            }
            //计算里程
            if (getSportsDatasList.get(i).getTimeSort() == 1 || (null != getSportsDatasList.get(i).getMileage()
                    && !TextUtils.isEmpty(getSportsDatasList.get(i).getMileage())
                    && !"0".equals(getSportsDatasList.get(i).getMileage())
                    && !getSportsDatasList.get(i).getMileage().equals("0.0"))) {
                // Slot 1 is always plotted. Other entries are plotted only when the value is
                // non-empty and not "0" or "0.0", so zero readings are left out. For example,
                // timeSort 3 with mileage "4.5" adds the point (2, 4.5).
                mileageValue = TextUtils.isEmpty(getSportsDatasList.get(i).getMileage()) ? 0 : Float.parseFloat(getSportsDatasList.get(i).getMileage());
                weekValue.add(new MotionValueBean(getSportsDatasList.get(i).getTimeSort() - 1, mileageValue));
            }
            //计算卡路里
            if (getSportsDatasList.get(i).getTimeSort() == 1 || (null != getSportsDatasList.get(i).getCalorie()
                    && !TextUtils.isEmpty(getSportsDatasList.get(i).getCalorie())
                    && !"0".equals(getSportsDatasList.get(i).getCalorie())
                    && !getSportsDatasList.get(i).getCalorie().equals("0.0"))) {
                calorieValue = TextUtils.isEmpty(getSportsDatasList.get(i).getCalorie()) ? 0 : Float.parseFloat(getSportsDatasList.get(i).getCalorie());
                weekCalorieValue.add(new MotionValueBean(getSportsDatasList.get(i).getTimeSort() - 1, calorieValue));
            }
            //计算速度
            if (getSportsDatasList.get(i).getTimeSort() == 1 || (null != getSportsDatasList.get(i).getSpeed()
                    && !TextUtils.isEmpty(getSportsDatasList.get(i).getSpeed())
                    && !"0".equals(getSportsDatasList.get(i).getSpeed())
                    && !getSportsDatasList.get(i).getSpeed().equals("0.0"))) {
                speedValue = TextUtils.isEmpty(getSportsDatasList.get(i).getSpeed()) ? 0 : Float.parseFloat(getSportsDatasList.get(i).getSpeed());
                weekSpeedValue.add(new MotionValueBean(getSportsDatasList.get(i).getTimeSort() - 1, speedValue));
            }
            //计算心跳
            if (getSportsDatasList.get(i).getTimeSort() == 1 || (null != getSportsDatasList.get(i).getHeartrate()
                    && !TextUtils.isEmpty(getSportsDatasList.get(i).getHeartrate())
                    && !"0".equals(getSportsDatasList.get(i).getHeartrate())
                    && !getSportsDatasList.get(i).getHeartrate().equals("0.0"))) {
                heartRateValue = TextUtils.isEmpty(getSportsDatasList.get(i).getHeartrate()) ? 0 : Float.parseFloat(getSportsDatasList.get(i).getHeartrate());
                weekHeartRateValue.add(new MotionValueBean(getSportsDatasList.get(i).getTimeSort() - 1, heartRateValue));
            }
        }

        //速度值
        if (maxSpeeds <= sMinSpeed) {
            // Speed axis top: a maximum up to 40 gives 40, and up to 64 gives 64. Above that, a
            // value not divisible by 6 becomes (value / 6 + 1) * 6 in double arithmetic, while a
            // value such as 90 is divisible by 6 and is kept.
            maxSpeeds = sMinSpeed;
        } else if (maxSpeeds >= sMinSpeed && maxSpeeds <= 64) {
            maxSpeeds = 64;
        } else if (maxSpeeds % 6 != 0) {
            maxSpeeds = (maxSpeeds / 6 + 1) * 6;
        }

        //里程值
        if (maxMiles <= 30) {
            // Mileage axis top steps through 30, 60, 300 and 600, e.g. a maximum of 42 gives 60.
            maxMiles = sMinMiles;
        } else if (maxMiles > sMinMiles && maxMiles <= 60) {
            maxMiles = 60;
        } else if (maxMiles > 60 && maxMiles <= 300) {
            maxMiles = 300;
        } else if (maxMiles > 300 && maxMiles <= 600) {
            maxMiles = 600;
        } else if (maxMiles > 600 && maxMiles % 6 != 0) {
            maxMiles = (maxMiles / 6 + 1) * 6;
        }

        //卡路里值
        if (maxCalories <= 600) {
            // Calorie axis top steps through 600, 1200, 1800, 6000, 12000 and 18000. For example,
            // 1500 gives 1800, and calories all at or below 600 give 600.
            maxCalories = sMinCalories;
        } else if (maxCalories > sMinCalories && maxCalories <= 1200) {
            maxCalories = 1200;
        } else if (maxCalories > 1200 && maxCalories <= 1800) {
            maxCalories = 1800;
        } else if (maxCalories > 1800 && maxCalories <= 6000) {
            maxCalories = 6000;
        } else if (maxCalories > 6000 && maxCalories <= 12000) {
            maxCalories = 12000;
        } else if (maxCalories > 12000 && maxCalories <= 18000) {
            maxCalories = 18000;
        } else if (maxCalories > 18000 && maxCalories % 6 != 0) {
            maxCalories = (maxCalories / 6 + 1) * 6;
        }

        //赋值
        yWeekCalorieValue.add(0);
        yWeekValue.add(0);
        yWeekHeartRateValue.add(0);
        yWeekSpeedValue.add(0);
        // Ticks are six equal integer steps from 0. A calorie top of 1800 gives 0, 300, ..., 1800,
        // and the heart-rate top of 180 gives steps of 30. Speed uses eight steps, so a top of 64
        // gives 8, 16, ..., 64.
        for (int i = 1; i <= 6; i++) {
            yWeekCalorieValue.add(((int) maxCalories / 6) * i);
            yWeekValue.add(((int) maxMiles / 6) * i);
            yWeekHeartRateValue.add(((int) maxHeartRates / 6) * i);
        }
        for (int i = 1; i <= 8; i++) {
            yWeekSpeedValue.add(((int) maxSpeeds / 8) * i);
        }
        // A heart-rate series that holds a single zero-valued point is emptied.
        if (weekHeartRateValue.size() == 1 && weekHeartRateValue.get(0).getValue() == 0) {
            weekHeartRateValue.clear();
        }
        Log.e(TAG, "getMax: " + type);
        // Week and month use the label list and xCount set for the current period; year always
        // uses 12 slots.
        if (type.toString().equals(WEEK)) {
            setValue(xWeekValue, xCount, getSportsDatasList, false);
        } else if (type.toString().equals(MONTH)) {
            setValue(xMonthValue, xCount, getSportsDatasList, false);
        } else if (type.toString().equals(YEAR)) {
            setValue(xYearValue, 12, getSportsDatasList, true);
        }
    }

    /**
     * For a past week or month (count 1 or 2) whose last entry falls before the final slot, a zero
     * point at xCount - 1 is appended to every series so the line reaches the right edge. For
     * example, a 30-day month ending at timeSort 20 gets a point at x = 29. This needs a non-empty
     * list, which handler checks before it calls getMax.
     */
    private void setValue(List<String> xValue, int xCount, List<MotionDataBean.DataBean.GetSportsDatasListBean> getSportsDatasList, boolean isYear) {
        if (!isYear) {
            if ((count == 1 || count == 2) && getSportsDatasList.get(getSportsDatasList.size() - 1).getTimeSort() < xCount) {
                weekValue.add(new MotionValueBean(xCount - 1, 0));
                weekCalorieValue.add(new MotionValueBean(xCount - 1, 0));
                weekSpeedValue.add(new MotionValueBean(xCount - 1, 0));
                weekHeartRateValue.add(new MotionValueBean(xCount - 1, 0));
            }
            if (weekHeartRateValue.size() == 1 && weekHeartRateValue.get(0).getValue() == 0) {
                weekHeartRateValue.clear();
            }
        }
        // All four charts share the same x labels and slot count.
        lcDataCalorie.setValue(weekCalorieValue, xValue, yWeekCalorieValue, xCount);
        lcMileageData.setValue(weekValue, xValue, yWeekValue, xCount);
        lcDataHeartRate.setValue(weekHeartRateValue, xValue, yWeekHeartRateValue, xCount);
        lcDataSpeed.setValue(weekSpeedValue, xValue, yWeekSpeedValue, xCount);

    }

    /**
     * Handles swipes for the week and month tabs; the year tab ignores them. id 1 (left swipe)
     * moves one period toward the present and id 0 (right swipe) one period further back, with
     * count kept within 0..2. At either bound a toast is shown and nothing animates. Otherwise v
     * slides one parent width in the swipe direction over 500 ms.
     */
    protected void outToAnimation(LinearLayout v, int id) {

        if (!type.toString().equals(YEAR)) {
            float f;
            if (id == 1) {
                if (count == 0) {
                    ToastUtils.showShortToast(getActivity(), getString(R.string.bottom));
                    return;
                } else {
                    count--;
                    f = -1.0f;
                }
            } else {
                if (count < 2) {
                    f = 1.0f;
                    count++;
                } else {
                    ToastUtils.showShortToast(getActivity(), getString(R.string.bottom));
                    return;
                }
            }
            Animation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);  //动画起始和结束的坐标
            outAnimation.setDuration(500); //动画持续时间(毫秒)
            outAnimation.setInterpolator(new AccelerateInterpolator());  //动画由慢速开始，然后加快
            v.startAnimation(outAnimation);  //开始动画
            // The start callback blanks the title and the charts. The end callback loads the new
            // period through setTime and clears the animation from v.
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tvTitleTime.setText("");
                    setClear();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setTime();
                    animation.cancel();
                    v.clearAnimation();
                }
            });
        }
    }

    /**
     * Maps count to a period key for the selected tab, updates the title and x labels, then
     * requests data and the rating for that key. Week offsets are 0, 7 and 14 days back. Month
     * titles wrap past January the same way getMonthDay does, e.g. month = 2 with count = 2 shows
     * December of year - 1.
     */
    private void setTime() {
        switch (type.toString()) {
            case WEEK:
                if (count == 0) {  //本周
                    tvTitleTime.setText(getString(R.string.this_week));
                    subType.setLength(0);
                    subType.append(WEEK);
                    getWeekDay(0);
                } else if (count == 1) {
                    tvTitleTime.setText(getString(R.string.last_week));
                    subType.setLength(0);
                    subType.append(LAST_WEEK);
                    getWeekDay(7);
                } else if (count == 2) {
                    tvTitleTime.setText(getString(R.string.two_weeks));
                    subType.setLength(0);
                    subType.append(B_LAST_WEEK);
                    getWeekDay(14);
                }
                xCount = 7;
                initData(subType.toString());
                getRank(subType.toString());
                break;
            case MONTH:
                if (count == 0) {
                    tvTitleTime.setText(getString(R.string.this_month));
                    subType.setLength(0);
                    subType.append(MONTH);
                    xCount = getMonthDay(0);
                } else if (count == 1) {
                    if (month - 1 == 0) {
                        tvTitleTime.setText(months[11] + " " + (year - 1));
                    } else {
                        tvTitleTime.setText(months[month - 2]);
                    }
                    subType.setLength(0);
                    subType.append(LAST_MONTH);
                    xCount = getMonthDay(1);
                } else if (count == 2) {
                    if (month - 2 == 0) {
                        tvTitleTime.setText(months[11] + " " + (year - 1));
                    } else if (month - 2 == -1) {
                        tvTitleTime.setText(months[10] + " " + (year - 1));
                    } else {
                        tvTitleTime.setText(months[month - 3]);
                    }
                    subType.setLength(0);
                    subType.append(B_LAST_MONTH);
                    xCount = getMonthDay(2);
                }
                initData(subType.toString());
                getRank(subType.toString());
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Loads data and the rating for the default week tab the first time the fragment becomes
        // visible. Later show and hide changes do not reload.
        if (!hidden && !isFirst) {
            isFirst = !isFirst;
            initData(type.toString());
            getRank(type.toString());
        }
    }

    /**
     * Latest rating payload, written by the rating callback. handler reads it, and so does the
     * rl_standard click, which opens the detail screen only when the payload is non-null.
     */
    SportStandardBean.DataBean sportData;

    /**
     * Converts a period key to rankType 1..6 and the matching rankName, then requests the rating.
     * Keys outside the six, year included, leave rankType at its last value. A parse failure only
     * shows a toast. Code 10000 stores the payload and posts RANK_DATA_MOTION; any other code, or
     * a network error, posts DATA_FAIL.
     */
    private void getRank(String typeRank) {
        switch (typeRank) {
            case WEEK:
                rankType = 1;
                rankName.setLength(0);
                rankName.append(getString(R.string.this_week));
                break;
            case MONTH:
                rankType = 2;
                rankName.setLength(0);
                rankName.append(getString(R.string.this_month));
                break;
            case LAST_WEEK:
                rankType = 3;
                rankName.setLength(0);
                rankName.append(getString(R.string.last_week));
                break;
            case B_LAST_WEEK:
                rankType = 4;
                rankName.setLength(0);
                rankName.append(getString(R.string.two_weeks));
                break;
            case LAST_MONTH:
                rankType = 5;
                rankName.setLength(0);
                // January wraps to December of year - 1. Otherwise months[month - 2] is the
                // 0-based index of the previous month, e.g. month = 5 gives months[3].
                if (month - 1 == 0) {
                    rankName.append(months[11] + " " + (year - 1));
                } else {
                    rankName.append(months[month - 2]);
                }
                break;
            case B_LAST_MONTH:
                rankType = 6;
                rankName.setLength(0);
                if (month - 2 == 0) {
                    rankName.append(months[11] + " " + (year - 1));
                } else if (month - 2 == -1) {
                    rankName.append(months[10] + " " + (year - 1));
                } else {
                    rankName.append(months[month - 3]);
                }
                break;
        }
        HttpParams params = new HttpParams();
        params.put("userId", userId, new boolean[0]);
        params.put("type", rankType, new boolean[0]);
        OkGo.get("http://203.0.113.10/yt-c-platform/home/getsportstandard").tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                SportStandardBean rankBean = JsonUtil.parseObject(s, SportStandardBean.class);
                if (null == rankBean) {
                    ToastUtils.showToast(getActivity(), getString(R.string.parsing_error));
                    return;
                }
                if (rankBean.getCode() == 10000) {
                    sportData = rankBean.getData();
                    handler.sendEmptyMessage(RANK_DATA_MOTION);
                } else {
                    handler.sendEmptyMessage(DATA_FAIL);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                handler.sendEmptyMessage(DATA_FAIL);
            }
        });
    }

    //顶部栏滚动到底部栏位置后悬停
    @Override
    public void onScroll(int scrollY) {
        // llTop is placed at the larger of scrollY and llBottom's top. With llBottom at 400,
        // scrollY 100 keeps llTop at 400, and scrollY 600 moves it to 600. tvLine is visible only
        // while llTop is pinned.
        int mBuyLayout2ParentTop = Math.max(scrollY, llBottom.getTop());
        if (scrollY >= llBottom.getTop()) {
            tvLine.setVisibility(View.VISIBLE);
        } else {
            tvLine.setVisibility(View.INVISIBLE);
        }
        llTop.layout(0, mBuyLayout2ParentTop, llTop.getWidth(), mBuyLayout2ParentTop + llTop.getHeight());
    }

    /**
     * Builds labels for the week containing the date index days before today, one label per date
     * string from UIUtil.dateToWeek. Each string is split on "-": the second field is a 1-based
     * month number and the third is the day. The first label also gets the month name; every label
     * ends with the localized day suffix.
     */
    private void getWeekDay(int index) {
        xWeekValue.clear();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DATE, -index);
        Date d = c.getTime();
        dataWeek = UIUtil.dateToWeek(d);
        Log.e("dataWeek", dataWeek.toString());
        for (int i = 0; i < dataWeek.size(); i++) {
            arrWeekDay = dataWeek.get(i).split("-");
            if (i == 0) {
                //每周第一天带月份
                xWeekValue.add(months[Integer.parseInt(arrWeekDay[1]) - 1] + arrWeekDay[2] + strDay);
            } else {
                xWeekValue.add(arrWeekDay[2] + strDay);
            }
        }
    }

    /**
     * The view injector binds this to both rl_standard and tv_sport_record, and the view id
     * selects the action.
     */
    @OnClick({R.id.rl_standard, R.id.tv_sport_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_standard:
                if (null != sportData) {
                    startActivity(new Intent(getActivity(), DataRankDetailActivity.class)
                            .putExtra("sportData", sportData)
                            .putExtra("rankName", rankName.toString()));
                }
                break;
            case R.id.tv_sport_record:
                startActivity(new Intent(getActivity(), SportRecordActivity.class));
                break;
        }
    }

    /**
     * Routes gestures over the charts. A vertical movement over 50 pixels returns the touch to the
     * scroll view and re-enables pull-to-refresh; a horizontal one takes it from both. On release,
     * horizontal travel over 50 pixels with small vertical travel triggers outToAnimation, passing
     * 1 when x1 exceeds x2 (left swipe) and 0 for the opposite direction.
     */
    @Override
    public boolean onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();
            if (y1 - y2 > 50 || y2 - y1 > 50) {
                scrollView.requestDisallowInterceptTouchEvent(false);
                refreshView.setRefreshEnabled(true);
            } else {
                // 左滑
                if (x1 - x2 > 50) {
                    refreshView.setRefreshEnabled(false);
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    outToAnimation(llAnim, 1);
                }
                // 右滑
                else if (x2 - x1 > 50) {
                    refreshView.setRefreshEnabled(false);
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    outToAnimation(llAnim, 0);
                }else {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    refreshView.setRefreshEnabled(true);
                }

            }

        }
        // During a move, more than 50 pixels of vertical travel wins over sideways travel. More
        // than 15 pixels sideways stops the scroll view from intercepting and disables refresh, so
        // the swipe can finish. Every non-move event ends in the else below, which releases both
        // again, including an up that started a swipe.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (Math.abs(event.getY() - y1) > 50 || Math.abs(y1 - event.getY()) > 50) {
                scrollView.requestDisallowInterceptTouchEvent(false);
                refreshView.setRefreshEnabled(true);
            } else if (Math.abs(event.getX() - x1) > 15 || Math.abs(x1 - event.getX()) > 15) {
                refreshView.setRefreshEnabled(false);
                scrollView.requestDisallowInterceptTouchEvent(true);
            } else {
                scrollView.requestDisallowInterceptTouchEvent(false);
                refreshView.setRefreshEnabled(true);
            }
        } else {
            scrollView.requestDisallowInterceptTouchEvent(false);
            refreshView.setRefreshEnabled(true);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Drops pending messages, so handler does not update views after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
