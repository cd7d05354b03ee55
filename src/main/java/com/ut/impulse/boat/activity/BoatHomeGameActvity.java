/*
 * Shows one online event: its details, its mileage and time rankings, and a button that leads to
 * registering or riding. On start it reads the event id from the intent and fetches the details;
 * the main-thread handler copies them into the views and derives the button state and the
 * registration and ride time windows. The tab rows swap the visible panel, and the two ranking
 * tabs and the sex filter reload page 1 through initData, while scrolling to the bottom asks for
 * the next page. Tapping the button either opens registration for a result or, once registered,
 * downloads the match record and its resistance and track data before opening the Bluetooth device
 * list.
 */
package com.ut.impulse.boat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.ut.impulse.activity.HomeRegisterGameActivity;
import com.ut.impulse.adapter.ScoreRankingAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.callback.StringDialogCallback;
import com.ut.impulse.interfaces.ProductType;
import com.ut.impulse.model.GameInfoBean;
import com.ut.impulse.model.HomeGameData;
import com.ut.impulse.model.OnlineEventsBean;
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

public class BoatHomeGameActvity extends BaseUserActivity implements View.OnClickListener, ScrollViewExtend.OnScrollListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Message code posted to mHandler once the match details are stored in mGameData.
     */
    private static final int GET_GAME_INFO = 1011;
    private static final int GET_RANKING_NUMBER = 0x064;
    /**
     * Request code for the registration screen; onActivityResult pairs it with RESULT_OK to switch
     * the button into the ride state.
     */
    public static final int REGISTER_SUCCESS = 1013;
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
    private ProgressBar pbIfMore;
    private HomeGameData mGameData;
    private String activityId;
    /**
     * Millisecond timestamps parsed from the details reply. They stay 0 until that reply is
     * handled, and onClick compares them with the current time.
     */
    private long orderStartTime;
    private String userId;
    private long orderEndTime;
    private long activityStartTime;
    private long activityEndTime;
    /**
     * Rows behind mScoreRankingAdapter; page 1 empties the list and later pages append to it.
     */
    private List<ScoreRankingList> mDatas = new ArrayList<>();
    private ScoreRankingAdapter mScoreRankingAdapter;
    private TextView tvIfMore;
    /**
     * 0 ranks by mileage and 1 by time; it picks the request type and how showMyRanking formats
     * the user's value.
     */
    private int rankingType = 0;
    /**
     * 0 means everyone, 1 male and 2 female; only the ranking tabs and the sex filter change it.
     */
    private int rankingSex = 0;
    /**
     * Counts ranking requests. A reply whose number is no longer the latest is dropped.
     */
    private int rankingRequest = 0;
    /**
     * Ranking page being read; it goes back to 1 on each tab or filter change and is raised by
     * onScroll.
     */
    int page = 1;
    /**
     * True only while more pages remain. It is cleared when a load starts and when the last page
     * arrives, so onScroll cannot start a second load at the same bottom.
     */
    private Boolean isRefresh = true;
    /**
     * Registration state from the server. "0" sends the button to registration and "1" to riding;
     * onActivityResult also sets "1" locally.
     */
    private String activityState;
    ShareUtils shareUtils;
    /**
     * Online match record kept after a full download chain. A tap inside the ride window reuses it
     * instead of downloading again, and setState clears it after any failed step.
     */
    OnlineEventsBean.DataBean dataBean;

    @SuppressLint("HandlerLeak")
    @Override
    protected void superBaseInit() {
        // Empty string when no user is stored; it is sent as userId with both the detail and the
        // ranking requests.
        userId = SharedPreferencesUtil.getString(this, "userId", "");

        activityId = getIntent().getStringExtra("activityid");
        // The footer shows loading, end-of-list, no-data or error text under the rankings. It is
        // added before setAdapter, as older ListView versions require.
        View footer = getLayoutInflater().inflate(R.layout.more_footer, null);
        tvIfMore = (TextView) footer.findViewById(R.id.tv_progress);
        pbIfMore = (ProgressBar) footer.findViewById(R.id.progress);
        lvActivityCount.addFooterView(footer);
        // The adapter holds mDatas itself, so initData only changes that list and then notifies
        // the adapter.
        mScoreRankingAdapter = new ScoreRankingAdapter(this, R.layout.item_ranking_layout, mDatas, rankingType);
        lvActivityCount.setAdapter(mScoreRankingAdapter);
        // Starts the details request; mHandler is assigned further down in this method, and the
        // reply posts to it.
        getDataInfo();
        mScroviewGameinfo.setOnScrollListener(this);
        // A layout pass puts llTop back where the layout places it, so the manual placement from
        // onScroll is redone after every pass.
        mScroviewGameinfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(mScroviewGameinfo.getScrollY());
            }
        });
        // Bound to the thread that created it, so the details are applied to the views there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_GAME_INFO:
                        if (mGameData != null) {
                            activityState = mGameData.getActivitystatus();
                            // The four parses run in this order, and a ParseException stops the
                            // rest. Those timestamps keep their previous values, 0 on first load,
                            // and an end time of 0 makes the next check treat the event as over.
                            try {
                                orderStartTime = DateUtilsTwo.dateToStamp(mGameData.getOrderstarttime());
                                orderEndTime = DateUtilsTwo.dateToStamp(mGameData.getOrderendtime());
                                activityEndTime = DateUtilsTwo.dateToStamp(mGameData.getActivityendtime());
                                activityStartTime = DateUtilsTwo.dateToStamp(mGameData.getActivitystarttime());
                                Log.d(TAG, "handleMessage: orderStartTime" + orderStartTime + "orderEndTime" + orderEndTime + "activityStartTime" + activityStartTime + "activityEndTime" + activityEndTime + "currentTime" + System.currentTimeMillis());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            //添加活动的状态,首先判断当前活动的结束时间是否小于当前的时间,如果小于,活动已经结束
                            if (activityEndTime < System.currentTimeMillis()) {
                                toast(getString(R.string.online_ride_end)); //活动已经结束
                                mBtHomegameEnlist.setText(R.string.activity_ends);
                                mBtHomegameEnlist.setBackgroundResource(R.color.game_regiser_bt);
                                mBtHomegameEnlist.setEnabled(false);
                            } else {
                                // If the state is not "0" and the event has already started, no
                                // branch here touches the button, so it keeps its current text and
                                // state.
                                if (activityState.equals("0")) {
                                    //状态是0时显示报名
                                    mBtHomegameEnlist.setText("报名");
                                } else {
                                    //如果状态不为0,判断活动是否已经开始
                                    if (activityStartTime > System.currentTimeMillis()) {
                                        mBtHomegameEnlist.setText("活动未开始");//活动未开始
                                        mBtHomegameEnlist.setBackgroundResource(R.color.game_regiser_bt);
                                        mBtHomegameEnlist.setEnabled(false);
                                    }
                                }
                            }

                            // The server's picture path is appended to a fixed host; an empty path
                            // or a failed load falls back to the default banner.
                            if (!TextUtils.isEmpty(mGameData.getActivitypic())) {
                                Glide.with(BoatHomeGameActvity.this).load("http://203.0.113.10" + mGameData.getActivitypic()).error(R.drawable.banner_default).into(mGameinfornamtionIv);
                            } else {
                                mGameinfornamtionIv.setBackgroundResource(R.drawable.banner_default);
                            }
                            // Each text field is shown as given or set to empty, so a missing
                            // value blanks the view instead of leaving older text.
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
                            // Only the registration end time is tested for emptiness. Both ends go
                            // through UIUtil.StringToTime and are joined with the R.string.up
                            // separator.
                            if (!TextUtils.isEmpty(mGameData.getOrderendtime())) {
                                String startTime = mGameData.getOrderstarttime();
                                String endTime = mGameData.getOrderendtime();
                                String registerTime = UIUtil.StringToTime(startTime);
                                String registerEnd = UIUtil.StringToTime(endTime);
                                Log.e(TAG, "报名截止时间时间时间======" + registerTime + "--------" + registerEnd);
                                mGameJoinendtime.setText(registerTime + getString(R.string.up) + registerEnd);
                            } else {
                                mGameJoinendtime.setText("");
                            }
                            if (!TextUtils.isEmpty(mGameData.getActivitystarttime())) {
                                String startTime = mGameData.getActivitystarttime();
                                String endTime = mGameData.getActivityendtime();
                                String actTime = UIUtil.StringToTime(startTime);
                                String actEnd = UIUtil.StringToTime(endTime);
                                Log.e(TAG, "报名截止时间时间时间======" + actTime + "--------" + actEnd);
                                mGamePlayertime.setText(actTime + getString(R.string.up) + actEnd);
                            } else {
                                mGamePlayertime.setText("");
                            }
                            if (!TextUtils.isEmpty(mGameData.getPlan())) {
                                // The pattern is the escaped text backslash, backslash, n,
                                // backslash, r, backslash, n, with no real control characters.
                                // Each match becomes a newline followed by two tabs.
                                String activityPlan = mGameData.getPlan().replace("\\\\n\\r\\n", "\n\t\t");
                                mTvGameinformationPlan.setText(activityPlan);
                            } else {
                                mTvGameinformationPlan.setText("");
                            }
                            if (!TextUtils.isEmpty(mGameData.getCareful())) {
                                Log.e(TAG, "注意事项---------" + mGameData.getCareful());
                                // Turns each two-character backslash-n sequence from the server
                                // into a real line break; the disclaimer and install texts below
                                // get the same treatment.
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
                            // Replaces the id from the intent with the one the server returned,
                            // which the later ranking and online-match requests send.
                            activityId = mGameData.getActivityid();
                        }
                        break;
                }
            }
        };

    }

    /**
     * Fills the highlighted row for the current user. For mileage, the pattern "######0.00" keeps
     * two decimals and at least one integer digit, so "3.14159" shows as 3.14km and "0.5" as
     * 0.50km. For time, the value from getDif_second is read as a long and formatted by
     * UIUtil.stringForTimeTwo. A non-numeric value throws NumberFormatException from the parse.
     */
    private void showMyRanking(ScoreRankingList meRanking) {
        String myRankingCount;
        if (rankingType == 0) {
            DecimalFormat df = new DecimalFormat("######0.00");
            double mmillea = Double.parseDouble(meRanking.getMileageinfo());
            String mill = df.format(mmillea);
            myRankingCount = mill + "km";
        } else {
            long time = Long.parseLong(meRanking.getDif_second());
            String timeToview = UIUtil.stringForTimeTwo(time);
            myRankingCount = timeToview;
        }
        String myName = getString(R.string.myself);
        // The position text is the prefix string, the rank id and the ranking suffix, separated by
        // spaces.
        String myRankingData = getString(R.string.prefix) + " " + meRanking.getRankId() + " " + getString(R.string.ranking);
        mMyRankingLayoyut.setVisibility(View.VISIBLE);
        mMyRankingLayoyut.setBackgroundColor(res.getColor(R.color.bg_bule));
        mMyRankingPostion.setText(myName);
        Glide.with(this).load("http://203.0.113.10/image/photo/" + meRanking.getPicture()).error(R.drawable.people_icon).into(mMyRankingPic);
        mMyRankingNumber.setTextColor(Color.WHITE);
        mMyRankingAdd.setTextColor(Color.WHITE);
        mMyRankingInfo.setTextColor(Color.WHITE);
        mMyRankingNumber.setText(myRankingData);
        // The address column is hidden for the user's own row, and the three texts turn white to
        // show on the blue background.
        mMyRankingAdd.setVisibility(View.GONE);
        mMyRankingInfo.setText(myRankingCount);
    }

    /**
     * Requests the match details for activityId and userId. Only a reply with code 10000 and
     * non-null data is kept: it goes into mGameData and is handed to mHandler, which does the view
     * work. A body that fails to parse shows a parsing-error toast, and any other code leaves the
     * screen unchanged.
     */
    private void getDataInfo() {
        HttpParams params = new HttpParams();
        params.put("activityid", activityId);
        params.put("userId", userId);
        // tag(this) files the request under this activity, so OkGo can cancel it by that tag.
        OkGo.get("http://203.0.113.10/yt-c-platform/rowOnline/getMatchDetails").tag(this)
                .params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                GameInfoBean bean = JsonUtil.parseObject(body, GameInfoBean.class);
                if (bean == null) {
                    toast(getString(R.string.parsing_error));
                } else {
                    if (bean.getCode() == 10000 && bean.getData() != null) {
                        mGameData = bean.getData();
                        mHandler.sendEmptyMessage(GET_GAME_INFO);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Loads one page of the ranking chosen by rankingType and rankingSex and shows the loading
     * footer meanwhile. Page 1 empties the list first, so a tab or filter change does not mix old
     * rows with new ones. The reply is applied on the UI thread only if no newer ranking request
     * has started: a mileage request numbered 3 followed by a tap on the time tab (request 4)
     * discards reply 3.
     */
    protected void initData(int page) {
        tvIfMore.setVisibility(View.VISIBLE);
        tvIfMore.setText(R.string.Loading);
        pbIfMore.setVisibility(View.VISIBLE);
        // Stops onScroll from paging until the reply decides whether more pages exist.
        isRefresh = false;
        // Raised while the request is in flight; the reply handler and onError lower it again.
        mScroviewGameinfo.setFlag(true);
        final int request = ++rankingRequest;
        if (page == 1) {
            mDatas.clear();
            mScoreRankingAdapter.notifyDataSetChanged();
        }
        String type;
        String sex;
        // rankingType picks "mileage" or "time" for type. rankingSex 0 sends an empty sex for
        // everyone, 1 the male string and 2 the female string, so rankingType 1 with rankingSex 2
        // posts type "time" with the female label.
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
        params.put("activityid", activityId);
        params.put("type", type);
        params.put("userId", userId);
        params.put("sex", sex);
        params.put("pageNo", page);
        // The parameters go as a JSON body; pageNo is an int, so it is sent as a JSON number.
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://203.0.113.10/yt-c-platform/rowOnline/getrankbyid").tag(this)
                .upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.e(TAG, "========排名" + body);
                // Parsing happens in the callback; the row list and the views are changed only
                // inside runOnUiThread.
                final ScoreRankingBean bean = JsonUtil.parseObject(body, ScoreRankingBean.class);
                if (bean == null) {
                    toast(getString(R.string.parsing_error));
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (request != rankingRequest) {
                                return;
                            }
                            if (bean.getCode() == 10000) {
                                // A missing or empty sort list leaves the rows as they are and
                                // shows the no-data text.
                                if (bean.getData().getSort() != null && bean.getData().getSort().size() > 0) {
                                    mDatas.addAll(bean.getData().getSort());
                                    mHandler.sendEmptyMessage(GET_RANKING_NUMBER);
                                    if (bean.getData().getMe() != null) {
                                        showMyRanking(bean.getData().getMe());
                                    }
                                    // page here is this call's parameter. When the server's page
                                    // size equals it, this is the last page: with page size 3, a
                                    // reply for page 3 ends paging while page 2 sets isRefresh so
                                    // scrolling loads page 3. On the last page, page 1 blanks the
                                    // footer and later pages show the end-of-list text.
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
                                    // Passes the current rankingType so the adapter formats values
                                    // as distance or time.
                                    mScoreRankingAdapter.notifyData(rankingType);
                                } else {
                                    pbIfMore.setVisibility(View.INVISIBLE);
                                    tvIfMore.setText(res.getString(R.string.no_data));
                                }
                            } else {
                                pbIfMore.setVisibility(View.INVISIBLE);
                                tvIfMore.setText(R.string.request_failed);
                            }
                            mScroviewGameinfo.setFlag(false);
                        }
                    });
                }
            }

            // A failed request only lowers the flag. isRefresh stays false, so scrolling does not
            // retry until a tab or filter reloads page 1.
            @Override
            public void onError(Call call, Response response, Exception e) {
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
        ButterKnife.inject(this);
    }

    /**
     * One click handler for the enlist button, the four tab rows, close and share. Each tab case
     * colours its own label and underline button_bule, resets the others to text_color and white,
     * and shows only its own panel.
     */
    @OnClick({R.id.bt_homegame_enlist, R.id.game_linearlayout_info, R.id.game_linearlayout_pize, R.id.game_linearlayout_number, R.id.game_linearlayout_timenumber, R.id.ib_tofinshthis, R.id.ib_sharegame})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_homegame_enlist:
                //判断当前时间是否大于报名截止大于是不能点击,或者已经报名判断当前时间是否大于活动开始时间是否能骑行
                if (activityState != null) {
                    // Compared in milliseconds against the timestamps parsed from the details.
                    long currentTime = System.currentTimeMillis();
                    // State "0": a tap inside the inclusive window orderStartTime to orderEndTime
                    // opens registration for a result, and a tap before or after it only shows a
                    // toast. With a window of 1000 to 2000, a tap at 1500 opens registration and
                    // one at 2500 shows the closed toast.
                    if (activityState.equals("0")) {
                        if (orderStartTime > currentTime) {
                            toast(getString(R.string.short_registr));//未到报名时间
                        }
                        if (orderEndTime < currentTime) {
                            toast(getString(R.string.time_is_over));//已过报名时间
                        }
                        if (orderStartTime <= currentTime && orderEndTime >= currentTime) {
                            Bundle bundle = new Bundle();
                            bundle.putString("gameName", mGameData.getActivitytitle());
                            bundle.putString("gameId", mGameData.getActivityid());
                            // Tells the registration screen which product this is, under the
                            // shared ProductType key.
                            bundle.putInt(ProductType.TypeStr, ProductType.Boat);
                            bundle.putString("isEnter", "gameInfromation");
                            bundle.putSerializable("activityinfo", mGameData);
                            JumperUtils.JumpToForResult(this, HomeRegisterGameActivity.class, REGISTER_SUCCESS, bundle);
                        }
                    } else if (activityState.equals("1")) {
                        if (activityStartTime > currentTime) {
                            toast(getString(R.string.ride_no_start));//未到骑行时间
                        }
                        if (activityEndTime < currentTime) {
                            toast(getString(R.string.online_ride_end));//骑行已结束
                            mBtHomegameEnlist.setText(R.string.activity_ends);
                            mBtHomegameEnlist.setBackgroundResource(R.color.game_regiser_bt);
                            mBtHomegameEnlist.setEnabled(false);
                        }
                        if (activityStartTime <= currentTime && activityEndTime >= currentTime) {
                            // A stored match record skips the downloads; otherwise getOnlineMatch
                            // fetches it and opens the device list itself when the whole chain
                            // succeeds.
                            if (dataBean != null) {
                                mBtHomegameEnlist.setEnabled(true);
                                startActivity(new Intent(this, BoatBluetoothListActivity.class).putExtra("isEnter", "Online").putExtra("onlineData", dataBean));
                            } else {
                                getOnlineMatch();
                            }
                        }
                    }
                }
                break;
            case R.id.game_linearlayout_info:
                // false stops onScroll from paging while a panel without a list is shown.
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
            case R.id.game_linearlayout_number:
                isShowList = true;
                // Scrolls the tab bar to the top before the list reloads.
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
                // The listener is detached around clearCheck, so clearing the radio selection
                // never reaches onCheckedChanged. The filter is then back to everyone (rankingSex
                // 0), with neither label highlighted.
                sexShow.setOnCheckedChangeListener(null);
                sexShow.clearCheck();
                sexShow.setOnCheckedChangeListener(this);
                // Starts from page 1, which empties the list inside initData.
                page = 1;
                initData(page);
                break;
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
                // The share helper is built on first use and reused for later taps.
                if (shareUtils == null) {
                    shareUtils = new ShareUtils(this, mScroviewGameinfo, null, null, null);
                }
                shareUtils.showPopupWindowPhotoSelector(v);
                break;
        }
    }

    /**
     * First step of the ride chain: fetches the online match record for this event.
     * getResistanceObj then downloads the file named by its resistanceObj, and getTrackObj
     * downloads the trackObj file and starts the Bluetooth device list with the filled record.
     * Each download replaces the URL field in dataBean with the downloaded body. A request error
     * at any step, or a missing URL in a later step, goes through setState, which drops dataBean
     * so the next tap starts over.
     */
    private void getOnlineMatch() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("deviceType", "android");
        httpParams.put("activityId", activityId);
        OkGo.get("http://203.0.113.10/yt-c-platform/rowOnline/getOnlineMatch").tag(this).params(httpParams).execute(new StringDialogCallback(BoatHomeGameActvity.this) {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                OnlineEventsBean bean = JsonUtil.parseObject(body, OnlineEventsBean.class);
                // A missing body or missing data re-enables the button but leaves dataBean
                // unchanged.
                if (bean == null || bean.getData() == null) {
                    toast(getString(R.string.parsing_error));
                    mBtHomegameEnlist.setEnabled(true);
                } else {
                    dataBean = bean.getData();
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

    /**
     * Resets after a failed step: it clears the stored match, then posts the retry toast and the
     * button re-enable to the UI thread.
     */
    private void setState() {
        dataBean = null;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast(getString(R.string.loading_try_again));
                mBtHomegameEnlist.setEnabled(true);
            }
        });
    }

    private void getResistanceObj(String url) {
        // A null or empty resistance URL counts as a failure, the same as a request error.
        if ((url != null) && (!TextUtils.isEmpty(url))) {
            OkGo.get(url).tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    // The URL in resistanceObj is overwritten with the downloaded content before
                    // the track step reads trackObj.
                    dataBean.setResistanceObj(body);
                    getTrackObj(dataBean.getTrackObj());
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    setState();
                    super.onError(call, response, e);
                }
            });
        } else {
            setState();
        }
    }

    private void getTrackObj(String url) {
        if ((url != null) && (!TextUtils.isEmpty(url))) {
            OkGo.get(url).tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    // With both files stored, the record is passed as an extra to the device list.
                    // It stays in dataBean, so a later tap inside the ride window opens the list
                    // directly.
                    dataBean.setTrackObj(body);
                    mBtHomegameEnlist.setEnabled(true);
                    startActivity(new Intent(BoatHomeGameActvity.this, BoatBluetoothListActivity.class).putExtra("isEnter", "Online").putExtra("onlineData", dataBean));
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    setState();
                }
            });
        } else {
            setState();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful registration sets the state to "1" locally, so the next tap takes the ride
        // path without reloading the details. Any other result goes to UMShareAPI, so a share
        // started from the share button receives its result.
        if (resultCode == Activity.RESULT_OK && requestCode == REGISTER_SUCCESS) {
            activityState = "1";
            mBtHomegameEnlist.setText(R.string.start_riding);
            mBtHomegameEnlist.setBackgroundResource(R.color.button_bule);
            mBtHomegameEnlist.setEnabled(true);
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * True while a ranking tab is shown; onScroll loads more pages only then.
     */
    boolean isShowList;

    @Override
    public void onScroll(int scrollY) {
        // Pins the tab bar: it stays at llBottom's top until the scroll passes that point, then
        // follows the scroll offset. With llBottom at 300, scrollY 120 keeps llTop at 300, and
        // scrollY 450 lays it out at 450, the top edge of the visible area.
        int mBuyLayout2ParentTop = Math.max(scrollY, llBottom.getTop());
        llTop.layout(0, mBuyLayout2ParentTop,
                llTop.getWidth(), mBuyLayout2ParentTop + llTop.getHeight());
        // The bottom is reached when the scroll offset equals content height minus viewport
        // height, for example 2000 − 800 = 1200. Only then, and only on a ranking tab with more
        // pages, does the next page load.
        if (isShowList && mScroviewGameinfo.getChildAt(0).getHeight() - mScroviewGameinfo.getHeight() == mScroviewGameinfo.getScrollY()
                && isRefresh) {
            page++;
            initData(page);
        }
    }

    /**
     * Handles the sex filter: male sets rankingSex 1 and female sets 2, highlights the chosen
     * label and reloads page 1 of the current ranking type. Any other id, such as -1 from a
     * cleared group, changes nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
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
