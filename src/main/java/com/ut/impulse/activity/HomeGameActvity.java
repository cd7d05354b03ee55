/*
 * Shows one event's details and rankings, and drives registering for it and starting it.
 * superBaseInit reads the user and event ids, sets up the ranking list and its footer, requests
 * the details and builds mHandler, which on GET_GAME_INFO turns HomeGameData into timestamps,
 * button state and text. onClick switches among the info, prize and two ranking panels; the
 * ranking tabs and onCheckedChanged reset page to 1 and call initData. onScroll pins the tab bar
 * and requests the next page at the bottom. rankingRequestId lets only the newest ranking response
 * touch the shared mDatas list.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.umeng.socialize.UMShareAPI;
import com.ut.impulse.R;
import com.ut.impulse.adapter.ScoreRankingAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.GameInfoBean;
import com.ut.impulse.model.HomeGameData;
import com.ut.impulse.model.ScoreRankingBean;
import com.ut.impulse.model.ScoreRankingList;
import com.ut.impulse.utils.DateUtilsTwo;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.ShareUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.view.MyListView;
import com.ut.impulse.view.ScrollViewExtend;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Acts as its own listener for clicks, for the scroll offsets reported by ScrollViewExtend and for
 * check changes in the sex filter's radio group.
 */
public class HomeGameActvity extends BaseUserActivity implements View.OnClickListener, ScrollViewExtend.OnScrollListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Message posted to mHandler once mGameData holds freshly loaded details.
     */
    private static final int GET_GAME_INFO = 1011;
    /**
     * Posted after a ranking page is appended; the handler takes no action for it.
     */
    private static final int GET_RANKING_NUMBER = 100;
    /**
     * Request code for the registration screen; onActivityResult matches it together with
     * RESULT_OK to switch the button to the start_riding label.
     */
    public static final int REGISTER_SUCCESS = 1013;
    /**
     * The fields below are filled by ButterKnife.inject in onCreate and are null until then.
     */
    @InjectView(R.id.bt_homegame_enlist)
    Button mBtHomegameEnlist;
    @InjectView(R.id.gameinfornamtion_iv)
    ImageView mGameinfornamtionIv;
    @InjectView(R.id.game_activityname)
    TextView mGameActivityname;
    @InjectView(R.id.game_origalname)
    TextView mGameOrigalname;
    @InjectView(R.id.game_useline)
    TextView mGameUseline;
    @InjectView(R.id.game_addresstype)
    TextView mGameAddresstype;
    @InjectView(R.id.game_joinendtime)
    TextView mGameJoinendtime;
    @InjectView(R.id.game_playertime)
    TextView mGamePlayertime;
    @InjectView(R.id.tv_gameinformation_infor)
    TextView mTvGameinformationInfor;
    @InjectView(R.id.tv_informationgame_view)
    View mTvInformationgameView;
    @InjectView(R.id.game_linearlayout_info)
    LinearLayout mGameLinearlayoutInfo;
    @InjectView(R.id.tv_informationgame_jiangxiang)
    TextView mTvInformationgameJiangxiang;
    @InjectView(R.id.view_informationgame_jiangxiang)
    View mViewInformationgameJiangxiang;
    @InjectView(R.id.game_linearlayout_pize)
    LinearLayout mGameLinearlayoutPize;
    @InjectView(R.id.tv_informationgame_paiming)
    TextView mTvInformationgamePaiming;
    @InjectView(R.id.view_informationgame_paiming)
    View mViewInformationgamePaiming;
    @InjectView(R.id.game_linearlayout_number)
    LinearLayout mGameLinearlayoutNumber;
    @InjectView(R.id.tv_gameinformation_plan)
    TextView mTvGameinformationPlan;
    @InjectView(R.id.tv_gameinformation_cear)
    TextView mTvGameinformationCear;
    @InjectView(R.id.tv_gameinformation_tall)
    TextView mTvGameinformationTall;
    @InjectView(R.id.ll_activity_information)
    LinearLayout mLlActivityInformation;
    @InjectView(R.id.tv_gameinformatio_piize)
    TextView mTvGameinformatioPiize;
    @InjectView(R.id.tv_gameinformation_addtalk)
    TextView mTvGameinformationAddtalk;
    @InjectView(R.id.ll_activity_pize)
    LinearLayout mLlActivityPize;
    @InjectView(R.id.lv_activity_count)
    MyListView lvActivityCount;
    @InjectView(R.id.tv_informationgame_timepaiming)
    TextView mTvInformationgameTimepaiming;
    @InjectView(R.id.view_informationgame_timepaiming)
    View mViewInformationgameTimepaiming;
    @InjectView(R.id.game_linearlayout_timenumber)
    LinearLayout mGameLinearlayoutTimenumber;
    @InjectView(R.id.milleacount_ranking)
    LinearLayout mRankinglayout;
    @InjectView(R.id.isshow)
    LinearLayout mMyRankingLayoyut;
    @InjectView(R.id.item_ranking_postion)
    TextView mMyRankingPostion;
    @InjectView(R.id.ranking_itme_pic)
    ImageView mMyRankingPic;
    @InjectView(R.id.item_ranking_name)
    TextView mMyRankingNumber;
    @InjectView(R.id.item_ranking_address)
    TextView mMyRankingAdd;
    @InjectView(R.id.item_ranking_mile)
    TextView mMyRankingInfo;
    @InjectView(R.id.scroview_gameinfo)
    ScrollViewExtend mScroviewGameinfo;
    @InjectView(R.id.millean_danwei)
    TextView mMilleanDanwei;
    @InjectView(R.id.ll_showranking)
    RadioGroup sexShow;
    @InjectView(R.id.tv_sexnnan_selector)
    RadioButton sexSelectorNan;
    @InjectView(R.id.tv_sexnv_selector)
    RadioButton sexSelectorNv;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    private Handler mHandler;

    /**
     * Millisecond times parsed from mGameData's strings. They stay 0 until the first parse and are
     * compared with System.currentTimeMillis in the handler and in onClick.
     */
    private long orderEndTime;
    private long activityEndTime;

    private long activityStartTime;
    /**
     * Status string from the details, null until they arrive, so until then the register button
     * does nothing. Values "0" and "1" select the two branches in onClick, and a successful
     * registration sets "1".
     */
    private String activityState;
    private long orderStartTime;
    /**
     * Taken from the launching intent first, then replaced by the id in the loaded details; both
     * requests send it.
     */
    private String activityId;
    private HomeGameData mGameData;
    private ScoreRankingAdapter mScoreRankingAdapter;
    /**
     * The adapter holds this same list, so it is cleared and appended in place and never replaced.
     */
    private List<ScoreRankingList> mDatas = new ArrayList<>();
    /**
     * 0 requests the mileage ranking and 1 the time ranking; the value is also handed to the
     * adapter.
     */
    private int rankingType = 0;
    /**
     * 0 sends no sex filter, 1 sends the male string and 2 the female string.
     */
    private int rankingSex = 0;
    private String userId;
    //加载更多
    private ProgressBar pbIfMore;
    private TextView tvIfMore;
    //增加分页
    int page = 1;
    /**
     * Counts ranking requests; only the response to the latest one is applied.
     */
    private int rankingRequestId = 0;
    /**
     * True only while more pages are known to exist and none is loading; onScroll requests the
     * next page only when it is true.
     */
    private Boolean isRefresh = true;
    /**
     * Created on the first share click and reused afterwards.
     */
    ShareUtils shareUtils;
    /**
     * Set by the tab clicks and true only on the two ranking tabs, so reaching the bottom on other
     * tabs loads nothing.
     */
    boolean isShowList;


    @Override
    @SuppressLint("HandlerLeak")
    protected void superBaseInit() {
        // Empty when no user id is stored; it is sent as is in both requests.
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        activityId = getIntent().getStringExtra("activityid");
        View footer = getLayoutInflater().inflate(R.layout.more_footer, null);
        tvIfMore = (TextView) footer.findViewById(R.id.tv_progress);
        pbIfMore = (ProgressBar) footer.findViewById(R.id.progress);
        // The footer is added once here and its text and progress bar are then reused for every
        // page load.
        lvActivityCount.addFooterView(footer);
        // The adapter starts with rankingType 0 and works over mDatas directly.
        mScoreRankingAdapter = new ScoreRankingAdapter(this, R.layout.item_ranking_layout, mDatas, rankingType);
        lvActivityCount.setAdapter(mScoreRankingAdapter);
        // Starts the details request; on success it stores mGameData and posts GET_GAME_INFO to
        // mHandler.
        getDataInfo();
        mScroviewGameinfo.setOnScrollListener(this);
        // A layout pass puts llTop back at its position from the layout file, so each pass re-runs
        // onScroll with the current offset to pin it again, even before any scrolling.
        mScroviewGameinfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                onScroll(mScroviewGameinfo.getScrollY());
            }

        });
        // Created without a Looper, so it is bound to the thread running superBaseInit, and every
        // view update for the details happens in handleMessage on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_GAME_INFO:
                        if (mGameData != null) {
                            activityState = mGameData.getActivitystatus();
                            // Parsing stops at the first bad string; the times after it keep their
                            // earlier values, which start at 0.
                            try {
                                orderStartTime = DateUtilsTwo.dateToStamp(mGameData.getOrderstarttime());
                                orderEndTime = DateUtilsTwo.dateToStamp(mGameData.getOrderendtime());
                                activityEndTime = DateUtilsTwo.dateToStamp(mGameData.getActivityendtime());
                                activityStartTime = DateUtilsTwo.dateToStamp(mGameData.getActivitystarttime());
                                Log.d(TAG, "handleMessage: orderStartTime" + orderStartTime
                                        + "orderEndTime" + orderEndTime + "activityStartTime" + activityStartTime
                                        + "activityEndTime" + activityEndTime + "currentTime" + System.currentTimeMillis());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // An ended event disables the button whatever its status, so its click
                            // never reaches onClick.
                            if (activityEndTime < System.currentTimeMillis()) {
                                toast(getString(R.string.online_ride_end));
                                mBtHomegameEnlist.setText(R.string.activity_ends);
                                mBtHomegameEnlist.setBackgroundResource(R.color.game_regiser_bt);
                                mBtHomegameEnlist.setEnabled(false);
                            } else {
                                // Status "0" only sets the literal label; any other status
                                // disables the button while the start time is still ahead and
                                // otherwise leaves it unchanged.
                                if (activityState.equals("0")) {
                                    mBtHomegameEnlist.setText("报名");
                                } else {
                                    if (activityStartTime > System.currentTimeMillis()) {
                                        mBtHomegameEnlist.setText("活动未开始");
                                        mBtHomegameEnlist.setBackgroundResource(R.color.game_regiser_bt);
                                        mBtHomegameEnlist.setEnabled(false);
                                    }
                                }
                            }
                            // The picture path is appended to a fixed host; Glide shows the
                            // default banner if loading fails, and an empty path sets that banner
                            // directly.
                            if (!TextUtils.isEmpty(mGameData.getActivitypic())) {
                                Glide.with(HomeGameActvity.this).load("http://203.0.113.1" + mGameData.getActivitypic()).error(R.drawable.banner_default).into(mGameinfornamtionIv);
                            } else {
                                mGameinfornamtionIv.setBackgroundResource(R.drawable.banner_default);
                            }
                            // Each text below is set to its value or cleared to "" when empty, so
                            // text from an earlier load never stays behind.
                            if (!TextUtils.isEmpty(mGameData.getActivitytitle())) {
                                mGameActivityname.setText(mGameData.getActivitytitle());
                            } else {
                                mGameActivityname.setText("");
                            }
                            if (!TextUtils.isEmpty(mGameData.getActivityconduct())) {
                                mGameOrigalname.setText(mGameData.getActivityconduct());
                            } else {
                                mGameOrigalname.setText("");
                            }
                            if (!TextUtils.isEmpty(mGameData.getActivitytype())) {
                                mGameUseline.setText(mGameData.getActivitytype());
                            } else {
                                mGameUseline.setText("");
                            }

                            if (!TextUtils.isEmpty(mGameData.getActivityadress())) {
                                mGameAddresstype.setText(mGameData.getActivityadress());
                            } else {
                                mGameAddresstype.setText("");
                            }
                            // Shows start, the up string, then end; it is shown only when the end
                            // time is set, though the start is formatted as well.
                            if (!TextUtils.isEmpty(mGameData.getOrderendtime())) {
                                String registerTime = UIUtil.StringToTime(mGameData.getOrderstarttime());
                                String registerEnd = UIUtil.StringToTime(mGameData.getOrderendtime());
                                Log.e(TAG, "报名截止时间时间时间======" + registerTime + "--------" + registerEnd);
                                mGameJoinendtime.setText(registerTime + getString(R.string.up) + registerEnd);
                            } else {
                                mGameJoinendtime.setText("");
                            }
                            if (!TextUtils.isEmpty(mGameData.getActivitystarttime())) {
                                String actTime = UIUtil.StringToTime(mGameData.getActivitystarttime());
                                String actEnd = UIUtil.StringToTime(mGameData.getActivityendtime());
                                Log.e(TAG, "报名截止时间时间时间======" + actTime + "--------" + actEnd);
                                mGamePlayertime.setText(actTime + getString(R.string.up) + actEnd);
                            } else {
                                mGamePlayertime.setText("");
                            }

                            if (!TextUtils.isEmpty(mGameData.getPlan())) {
                                // The Java literal matches backslash characters written into the
                                // text, not real line breaks, and each match becomes a newline
                                // followed by two tabs.
                                String activityPlan = mGameData.getPlan().replace("\\\\n\\r\\n", "\n\t\t");

                                mTvGameinformationPlan.setText(activityPlan);
                            } else {
                                mTvGameinformationPlan.setText("");
                            }
                            if (!TextUtils.isEmpty(mGameData.getCareful())) {
                                Log.e(TAG, "注意事项---------" + mGameData.getCareful());
                                // Turns each two-character backslash-n sequence in the text into a
                                // real newline; the two fields below are converted the same way.
                                String activityCareful = mGameData.getCareful().replace("\\n", "\n");
                                mTvGameinformationCear.setText(activityCareful);
                            } else {
                                mTvGameinformationCear.setText("");
                            }
                            if (!TextUtils.isEmpty(mGameData.getDisclaimer())) {
                                String activityDisclaimer = mGameData.getDisclaimer().replace("\\n", "\n");
                                mTvGameinformationTall.setText(activityDisclaimer);
                            } else {
                                mTvGameinformationTall.setText("");
                            }
                            if (!TextUtils.isEmpty(mGameData.getInstall())) {
                                String activityInstall = mGameData.getInstall().replace("\\n", "\n");
                                mTvGameinformatioPiize.setText(activityInstall);
                            } else {
                                mTvGameinformatioPiize.setText("");
                            }
                            // Later ranking requests use this id from the details instead of the
                            // one from the intent.
                            activityId = mGameData.getActivityid();
                        }
                        break;
                    case GET_RANKING_NUMBER:
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 显示我的排名
     *
     * @param meRanking
     */
    private void showMyRanking(ScoreRankingList meRanking) {
        String myRankingCount = null;
        // With rankingType 0, mileageinfo "3.5" gives "3.50km" and "0.5" gives "0.50km": the
        // pattern keeps at least one integer digit and exactly two decimals.
        if (rankingType == 0) {
            DecimalFormat df = new DecimalFormat("######0.00");
            double mmillea = Double.parseDouble(meRanking.getMileageinfo());
            String mill = df.format(mmillea);
            myRankingCount = mill + "km";
        } else {
            // For the time ranking dif_second must be a whole number; Long.parseLong throws
            // NumberFormatException on anything else.
            long time = Long.parseLong(meRanking.getDif_second());
            String timeToview = UIUtil.stringForTimeTwo(time);
            myRankingCount = timeToview;
        }
        String myName = getString(R.string.myself);
        // Built as the prefix string, a space, the rank id, a space and the ranking string.
        String myRankingData = getString(R.string.prefix) + " " + meRanking.getRankId() + " " + getString(R.string.ranking);
        // The row gets a blue background and white text to set it apart from the list rows, and
        // its address line is hidden.
        mMyRankingLayoyut.setVisibility(View.VISIBLE);
        mMyRankingLayoyut.setBackgroundColor(res.getColor(R.color.bg_bule));
        mMyRankingPostion.setText(myName);
        Glide.with(this).load("http://203.0.113.1/image/photo/" + meRanking.getPicture()).error(R.drawable.people_icon)
                .into(mMyRankingPic);
        mMyRankingNumber.setTextColor(Color.WHITE);
        mMyRankingAdd.setTextColor(Color.WHITE);
        mMyRankingInfo.setTextColor(Color.WHITE);
        mMyRankingNumber.setText(myRankingData);
        mMyRankingAdd.setVisibility(View.GONE);
        mMyRankingInfo.setText(myRankingCount);
    }

    private void getDataInfo() {
        HttpParams params = new HttpParams();
        // Both ids go as query parameters; tag(this) files the call under this activity in OkGo.
        params.put("activityid", activityId);
        params.put("userId", userId);
        OkGo.get("http://203.0.113.1/yt-c-platform/home/getMatchDetails")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        GameInfoBean bean = JsonUtil.parseObject(s, GameInfoBean.class);
                        if (bean == null) {
                            toast(getString(R.string.parsing_error));
                        } else {
                            // Only code 10000 with non-null data stores the details and posts
                            // GET_GAME_INFO; other codes change nothing, and a null parse only
                            // shows a toast.
                            if (bean.getCode() == 10000 && bean.getData() != null) {
                                mGameData = bean.getData();
                                mHandler.sendEmptyMessage(GET_GAME_INFO);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // No extra handling, so the detail views keep whatever they showed before.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Loads one ranking page. The parameter shadows the page field, so the callbacks below see the
     * page number this call was made with.
     */
    protected void initData(final int page) {
        tvIfMore.setVisibility(View.VISIBLE);
        tvIfMore.setText(R.string.Loading);
        pbIfMore.setVisibility(View.VISIBLE);
        // Cleared before the request so further scroll events cannot start a second load; only a
        // response with more pages sets it again.
        isRefresh = false;
        // Each call takes a new id; a response whose id no longer matches, because a tab or filter
        // changed since it was sent, is dropped.
        final int requestId = ++rankingRequestId;
        mScroviewGameinfo.setFlag(true);
        // Page 1 starts a new list, so the old rows vanish at once rather than when the response
        // arrives.
        if (page == 1) {
            mDatas.clear();
            mScoreRankingAdapter.notifyDataSetChanged();
        }
        String type = null;
        String sex = null;
        // Example: rankingType 1 with rankingSex 2 gives type "time" and the female string, while
        // rankingSex 0 sends an empty sex.
        if (rankingType == 0) {
            if (rankingSex == 0) {
                type = "mileage";
                sex = "";
            } else if (rankingSex == 1) {
                type = "mileage";
                sex = getString(R.string.male);
            } else {
                type = "mileage";
                sex = getString(R.string.female);
            }
        } else {
            if (rankingSex == 0) {
                type = "time";
                sex = "";
            } else if (rankingSex == 1) {
                type = "time";
                sex = getString(R.string.male);
            } else {
                type = "time";
                sex = getString(R.string.female);
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityid", activityId);//String
        params.put("type", type);//String
        params.put("userId", userId);//String
        params.put("sex", sex);//String
        params.put("pageNo", page);//int
        // Sent as a JSON body; pageNo stays a number while the other values are strings.
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://203.0.113.1/yt-c-platform/home/getrankbyid").tag(this).upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e(TAG, "========排名" + s);
                final ScoreRankingBean bean = JsonUtil.parseObject(s, ScoreRankingBean.class);
                // A null parse only shows a toast: the footer keeps its loading text and isRefresh
                // stays false, so the scroll handler requests no further page.
                if (bean == null) {
                    toast(getString(R.string.parsing_error));
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A stale response returns here, before setFlag(false), leaving that
                            // flag to the newer request's own response.
                            if (requestId != rankingRequestId) {
                                return;
                            }
                            if (bean.getCode() == 10000) {
                                if (bean.getData().getSort() != null && bean.getData().getSort().size() > 0) {
                                    // Rows are appended, so page 2 and later extend the list built
                                    // by page 1.
                                    mDatas.addAll(bean.getData().getSort());
                                    mHandler.sendEmptyMessage(GET_RANKING_NUMBER);
                                    if (bean.getData().getMe() != null) {
                                        showMyRanking(bean.getData().getMe());
                                    }
                                    // getPageSize is compared with the page just loaded and
                                    // treated as the last page number. With 3, page 3 shows the
                                    // bottom text and stops loading, while page 2 sets isRefresh
                                    // so reaching the bottom requests page 3; a single page leaves
                                    // the footer text empty.
                                    if (bean.getData().getPageSize() == page) {
                                        if (page == 1) {
                                            tvIfMore.setText("");
                                        } else {
                                            tvIfMore.setText(res.getString(R.string.bottom));
                                        }
                                        isRefresh = false;
                                        pbIfMore.setVisibility(View.GONE);
                                    } else {
                                        isRefresh = true;
                                        tvIfMore.setText(res.getString(R.string.pull_down_more));
                                        pbIfMore.setVisibility(View.GONE);
                                    }
                                    mScoreRankingAdapter.notifyData(rankingType);
                                } else {
                                    // An empty page leaves isRefresh false, so no later page is
                                    // requested.
                                    pbIfMore.setVisibility(View.INVISIBLE);
                                    tvIfMore.setText(res.getString(R.string.no_data));
                                }
                            } else {
                                // Any code other than 10000 shows the failure text and likewise
                                // stops further page loads.
                                pbIfMore.setVisibility(View.INVISIBLE);
                                tvIfMore.setText(R.string.request_failed);
                            }
                            mScroviewGameinfo.setFlag(false);
                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the flag is cleared here: the footer keeps its loading text and isRefresh
                // stays false.
                super.onError(call, response, e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mScroviewGameinfo.setFlag(false);
                    }
                });
            }
        });
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_homegame_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and sets their click listeners through
        // HomeGameActvity$$ViewInjector.
        ButterKnife.inject(this);
    }

    /**
     * The listed ids reach this method through the listeners set at injection, and are told apart
     * by id.
     */
    @OnClick({R.id.bt_homegame_enlist, R.id.game_linearlayout_info, R.id.game_linearlayout_pize, R.id.game_linearlayout_number,
            R.id.game_linearlayout_timenumber, R.id.ib_tofinshthis, R.id.ib_sharegame})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_homegame_enlist:
                // Does nothing until the details have set activityState.
                if (activityState != null) {
                    long currentTime = System.currentTimeMillis();
                    // Three separate checks: before the window only the early toast shows, after
                    // it only the closed toast, and inside it the registration screen opens.
                    // Example: start 10:00, end 12:00 and now 11:00 opens the screen.
                    if (activityState.equals("0")) {
                        if (orderStartTime > currentTime) {
                            toast(getString(R.string.short_registr));
                        }
                        if (orderEndTime < currentTime) {
                            toast(getString(R.string.time_is_over));
                        }
                        if (orderStartTime <= currentTime && orderEndTime >= currentTime) {
                            Bundle bundle = new Bundle();
                            bundle.putString("gameName", mGameData.getActivitytitle());
                            bundle.putString("gameId", mGameData.getActivityid());
                            bundle.putString("isEnter", "gameInfromation");
                            bundle.putSerializable("activityinfo", mGameData);
                            // The result returns to onActivityResult under REGISTER_SUCCESS.
                            JumperUtils.JumpToForResult(this, HomeRegisterGameActivity.class, REGISTER_SUCCESS, bundle);
                        }
                    } else if (activityState.equals("1")) {
                        if (activityStartTime > currentTime) {
                            toast(getString(R.string.ride_no_start));
                        }
                        if (activityEndTime < currentTime) {
                            toast(getString(R.string.online_ride_end));
                            mBtHomegameEnlist.setText(R.string.activity_ends);
                            mBtHomegameEnlist.setBackgroundResource(R.color.game_regiser_bt);
                            mBtHomegameEnlist.setEnabled(false);
                        }
                        if (activityStartTime <= currentTime && activityEndTime >= currentTime) {
                            // The ride screen gets the event id and the parsed end time in
                            // milliseconds.
                            startActivity(new Intent(this, HomeGameTypeActivity.class).putExtra("activityId", activityId).putExtra("activityEndTime", activityEndTime));
                        }
                    }
                }
                break;
            // Info tab: highlights its own label and underline, resets the other three, shows only
            // the info panel and stops bottom-of-list loading.
            case R.id.game_linearlayout_info:
                isShowList = false;
                mTvGameinformationInfor.setTextColor(getResources().getColor(R.color.button_bule));
                mTvInformationgameView.setBackgroundResource(R.color.button_bule);
                mTvInformationgameJiangxiang.setTextColor(getResources().getColor(R.color.text_color));
                mViewInformationgameJiangxiang.setBackgroundResource(R.color.white);
                mTvInformationgamePaiming.setTextColor(getResources().getColor(R.color.text_color));
                mViewInformationgamePaiming.setBackgroundResource(R.color.white);
                mTvInformationgameTimepaiming.setTextColor(getResources().getColor(R.color.text_color));
                mViewInformationgameTimepaiming.setBackgroundResource(R.color.white);
                mLlActivityInformation.setVisibility(View.VISIBLE);
                mLlActivityPize.setVisibility(View.GONE);
                lvActivityCount.setVisibility(View.GONE);
                mGameLinearlayoutTimenumber.setVisibility(View.VISIBLE);
                mRankinglayout.setVisibility(View.GONE);
                break;
            // Prize tab: same pattern for the prize panel, and it also hides the own-ranking row
            // and the sex filter, which the info tab leaves as they were.
            case R.id.game_linearlayout_pize:
                isShowList = false;
                mTvGameinformationInfor.setTextColor(getResources().getColor(R.color.text_color));
                mTvInformationgameView.setBackgroundResource(R.color.white);
                mTvInformationgameJiangxiang.setTextColor(getResources().getColor(R.color.button_bule));
                mViewInformationgameJiangxiang.setBackgroundResource(R.color.button_bule);
                mTvInformationgamePaiming.setTextColor(getResources().getColor(R.color.text_color));
                mViewInformationgamePaiming.setBackgroundResource(R.color.white);
                mTvInformationgameTimepaiming.setTextColor(getResources().getColor(R.color.text_color));
                mViewInformationgameTimepaiming.setBackgroundResource(R.color.white);
                mLlActivityInformation.setVisibility(View.GONE);
                mLlActivityPize.setVisibility(View.VISIBLE);
                lvActivityCount.setVisibility(View.GONE);
                mGameLinearlayoutTimenumber.setVisibility(View.VISIBLE);
                mRankinglayout.setVisibility(View.GONE);
                mMyRankingLayoyut.setVisibility(View.GONE);
                sexShow.setVisibility(View.GONE);
                break;
            // Mileage ranking: scrolls so the tab bar's top is at the top of the view, resets type
            // and sex to 0, clears both radio buttons and reloads from page 1.
            case R.id.game_linearlayout_number:
                isShowList = true;
                mScroviewGameinfo.smoothScrollTo(0, llTop.getTop());
                rankingType = 0;
                rankingSex = 0;
                mTvGameinformationInfor.setTextColor(getResources().getColor(R.color.text_color));
                mTvInformationgameView.setBackgroundResource(R.color.white);
                mTvInformationgameJiangxiang.setTextColor(getResources().getColor(R.color.text_color));
                mViewInformationgameJiangxiang.setBackgroundResource(R.color.white);
                mTvInformationgamePaiming.setTextColor(getResources().getColor(R.color.button_bule));
                mViewInformationgamePaiming.setBackgroundResource(R.color.button_bule);
                mTvInformationgameTimepaiming.setTextColor(getResources().getColor(R.color.text_color));
                mViewInformationgameTimepaiming.setBackgroundResource(R.color.white);
                mLlActivityInformation.setVisibility(View.GONE);
                mLlActivityPize.setVisibility(View.GONE);
                lvActivityCount.setVisibility(View.VISIBLE);
                mGameLinearlayoutTimenumber.setVisibility(View.VISIBLE);
                mRankinglayout.setVisibility(View.VISIBLE);
                mMyRankingLayoyut.setVisibility(View.GONE);
                sexShow.setVisibility(View.VISIBLE);
                sexSelectorNan.setTextColor(getResources().getColor(R.color.text_color));
                sexSelectorNv.setTextColor(getResources().getColor(R.color.text_color));
                sexSelectorNan.setText(R.string.male);
                sexSelectorNv.setText(R.string.female);
                // The listener is detached while clearing, so clearCheck does not reach
                // onCheckedChanged. It is reattached afterwards so the sex buttons work again.
                sexShow.setOnCheckedChangeListener(null);
                sexShow.clearCheck();
                sexShow.setOnCheckedChangeListener(this);
                page = 1;
                initData(page);
                break;
            // Time ranking: the same steps as the mileage tab but with rankingType 1.
            case R.id.game_linearlayout_timenumber:
                mScroviewGameinfo.smoothScrollTo(0, llTop.getTop());
                isShowList = true;
                Log.e(TAG, "点击点击点击排名");
                rankingType = 1;
                rankingSex = 0;
                mTvGameinformationInfor.setTextColor(getResources().getColor(R.color.text_color));
                mTvInformationgameView.setBackgroundResource(R.color.white);
                mTvInformationgameJiangxiang.setTextColor(getResources().getColor(R.color.text_color));
                mViewInformationgameJiangxiang.setBackgroundResource(R.color.white);
                mTvInformationgamePaiming.setTextColor(getResources().getColor(R.color.text_color));
                mViewInformationgamePaiming.setBackgroundResource(R.color.white);
                mTvInformationgameTimepaiming.setTextColor(getResources().getColor(R.color.button_bule));
                mViewInformationgameTimepaiming.setBackgroundResource(R.color.button_bule);
                mLlActivityInformation.setVisibility(View.GONE);
                mLlActivityPize.setVisibility(View.GONE);
                lvActivityCount.setVisibility(View.VISIBLE);
                mGameLinearlayoutTimenumber.setVisibility(View.VISIBLE);
                mRankinglayout.setVisibility(View.VISIBLE);
                mMyRankingLayoyut.setVisibility(View.GONE);
                sexShow.setVisibility(View.VISIBLE);
                sexSelectorNan.setTextColor(getResources().getColor(R.color.text_color));
                sexSelectorNv.setTextColor(getResources().getColor(R.color.text_color));
                sexSelectorNan.setText(R.string.male);
                sexSelectorNv.setText(R.string.female);
                sexShow.setOnCheckedChangeListener(null);
                sexShow.clearCheck();
                sexShow.setOnCheckedChangeListener(this);
                page = 1;
                initData(page);
                break;
            case R.id.ib_tofinshthis:
                finish();
                break;
            case R.id.ib_sharegame:
                // Built once with the scroll view and reused for later share clicks.
                if (shareUtils == null)
                    shareUtils = new ShareUtils(this, mScroviewGameinfo, null, null, null);
                shareUtils.showPopupWindowPhotoSelector(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registration success sets status "1", so the next click takes the branch that opens the
        // ride screen; every other result is passed to the share library for its own callbacks.
        if (resultCode == RESULT_OK && requestCode == REGISTER_SUCCESS) {
            activityState = "1";
            mBtHomegameEnlist.setText(R.string.start_riding);
            mBtHomegameEnlist.setBackgroundResource(R.color.button_bule);
            mBtHomegameEnlist.setEnabled(true);
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 滚动过程中会调用该方法
     *
     * @param scrollY
     */
    @Override
    public void onScroll(int scrollY) {
        // Pins llTop: it sits at llBottom's top until the scroll passes that point, then follows
        // the scroll. Example: llBottom top 600 and scrollY 200 give 600, while scrollY 900 gives
        // 900, keeping the bar at the visible top.
        int mBuyLayout2ParentTop = Math.max(scrollY, llBottom.getTop());
        // Moves the view directly with layout, keeping its width and height; a later layout pass
        // undoes it, which the global layout listener in superBaseInit covers.
        llTop.layout(0, mBuyLayout2ParentTop, llTop.getWidth(), mBuyLayout2ParentTop + llTop.getHeight());
        if (isShowList) {
            // The bottom is reached when scrollY equals content height minus viewport height;
            // content 3000 and viewport 1200 give 1800.
            if (mScroviewGameinfo.getChildAt(0).getHeight() - mScroviewGameinfo.getHeight() == mScroviewGameinfo.getScrollY()) {
                // isRefresh blocks repeated requests while a page loads, since initData clears it
                // at once.
                if (isRefresh) {
                    page += 1;
                    initData(page);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Male sets rankingSex 1 and female 2, each highlighting its own button and reloading from
        // page 1; any other id, such as the -1 a cleared group reports, changes nothing.
        if (checkedId == R.id.tv_sexnnan_selector) {
            rankingSex = 1;
            mMyRankingLayoyut.setVisibility(View.GONE);
            sexShow.setVisibility(View.VISIBLE);
            sexSelectorNan.setTextColor(getResources().getColor(R.color.button_bule));
            sexSelectorNv.setTextColor(getResources().getColor(R.color.text_color));
            page = 1;
            initData(page);
        } else if (checkedId == R.id.tv_sexnv_selector) {
            rankingSex = 2;
            mMyRankingLayoyut.setVisibility(View.GONE);
            sexShow.setVisibility(View.VISIBLE);
            sexSelectorNan.setTextColor(getResources().getColor(R.color.text_color));
            sexSelectorNv.setTextColor(getResources().getColor(R.color.button_bule));
            page = 1;
            initData(page);
        }
    }
}
