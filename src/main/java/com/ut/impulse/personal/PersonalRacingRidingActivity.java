/*
 * Runs one personal race ride on a map. It loads the room's map image, resistance profile and
 * track coordinates, then a one-second timer counts down and turns bike speed into mileage,
 * calories and elapsed time, which it reports over the socket and saves locally. Incoming socket
 * messages update rival mileages, sort the leaderboard, move map markers and end the race. A fresh
 * start takes room info from the intent and fetches the track only once the background size is
 * known. A reconnect restores saved counters and waits for the server's room info before calling
 * init. The timer starts only after the track file yields at least one point.
 */
package com.ut.impulse.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.ut.impulse.R;
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.base.BaseRunningActivity;
import com.ut.impulse.model.Point;
import com.ut.impulse.personal.adapter.PersonalPlayersAdapter;
import com.ut.impulse.personal.model.BaseResultBean;
import com.ut.impulse.personal.model.PlayersBean;
import com.ut.impulse.personal.model.RoomInfoBean;
import com.ut.impulse.personal.view.PlayersLocationView;
import com.ut.impulse.socket.common.Message;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.SortUtils;
import com.ut.impulse.utils.Timer;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.utils.objparser.BuilderInterface;
import com.ut.impulse.utils.objparser.ObjectParser;
import com.ut.impulse.view.QuitDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人赛车
 */
public class PersonalRacingRidingActivity extends BaseRunningActivity {
    /**
     * Request code for the result screen; onActivityResult closes this screen when that request
     * returns RESULT_OK.
     */
    public final static int RESULT_CODE = 1001;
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
    @InjectView(R.id.rl)
    RelativeLayout rl;
    @InjectView(R.id.tv_count_down)
    TextView tvCountdown;
    @InjectView(R.id.tv_over_count_down)
    TextView tvOverCountDown;
    @InjectView(R.id.lv_users)
    ListView lvUsers;
    @InjectView(R.id.tv_mileage)
    TextView tvMileage;
    @InjectView(R.id.tv_over_name)
    TextView tvOverName;
    /**
     * Set by a status broadcast that carries "sec". Once true, over() no longer sends its finish
     * message and the first-place banner may appear.
     */
    private volatile boolean isReadyEnd;
    /**
     * Set by the race-over message; the next timer tick then ends the ride even if the route isn't
     * finished.
     */
    private volatile boolean isGameOver;
    /**
     * Ratios of the measured background size to a 1920x1080 layout, used to scale track points; h
     * == 0 means not yet measured.
     */
    float h, w;
    private float calorie = 0;
    private float mileage = 0;
    private int speed = 0;
    private int resistance;
    /**
     * Offset added to every resistance value read from the slope file.
     */
    private int baseRes = 45;
    /**
     * Seconds ridden; while it is 0 the timer is still running the start countdown.
     */
    private Integer mTime = 0;
    /**
     * Ticks left in the start countdown, shown as 3, 2, 1.
     */
    private int countdown = 3;
    private QuitDialog showCleanCaChe;
    /**
     * True while the quit dialog is open, which blocks speed updates.
     */
    private boolean isPause;
    RoomInfoBean roomInfoBean;
    private boolean isReconnect;

    Timer countdownTimer;
    /**
     * Route length parsed from room info; the ride ends when mileage reaches it.
     */
    float lineMileage;
    int lineTime;
    private List<Point> mTrackArr;
    /**
     * Resistance points as (mileage, resistance) in file order; the timer only checks and removes
     * the head.
     */
    private LinkedList<Point> mSlopeArr;
    /**
     * Route length times 1000 divided by the number of track points, handed to each marker.
     */
    float pointSpacing;
    List<PlayersBean> playersList;
    /**
     * Map markers keyed by player id.
     */
    HashMap<String, PlayersLocationView> playersLocation;
    /**
     * Latest parsed player states keyed by id; each parse receives the previous map.
     */
    HashMap<String, PlayersBean> players;
    PersonalPlayersAdapter playersAdapter;
    private SortUtils sortClass;
    SimpleDateFormat formatter;
    /**
     * Keeps the first-finisher banner from being set more than once.
     */
    private boolean isFirst;
    String weight;
    String userid;


    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_personal_racing_riding;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void superBaseInit() {
        hideBottomUIMenu();
        super.superBaseInit();
        // May be null on reconnect; onMessage replaces it when room info arrives.
        roomInfoBean = (RoomInfoBean) getIntent().getSerializableExtra("roomInfoBean");
        weight = SharedPreferencesUtil.getString(this, "weight", "");
        userid = SharedPreferencesUtil.getString(this, "userId", "");
        // Formats seconds as minutes and seconds. UTC keeps the device's offset out of the result,
        // so 75 seconds shows as 01:15.
        formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        mTrackArr = new ArrayList<>();
        mSlopeArr = new LinkedList<>();
        sortClass = new SortUtils();
        playersList = new ArrayList<>();
        playersLocation = new HashMap<>();
        players = new HashMap<>();
        isReconnect = getIntent().getBooleanExtra("reconnect", false);
        if (isReconnect) {//如果是断线重连则先给服务器发确认命令
            UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10009, (byte) 4);
            //给公共变量赋值
            mTime = SharedPreferencesUtil.getPersonalSec(this, userid, mTime, System.currentTimeMillis());
            // Restores the counters saved by sendMsg so the ride continues instead of restarting.
            // A nonzero mTime also makes the timer skip the start countdown.
            mileage = SharedPreferencesUtil.getPersonalMileage(this, userid);
            calorie = SharedPreferencesUtil.getPersonalCalorie(this, userid);
            resistance = SharedPreferencesUtil.getPersonalResistance(this, userid);

        } else {
            init();//初始化个人赛车信息
        }
    }

    /**
     * Binds the leaderboard, loads the map image and starts the resistance download. Called from
     * superBaseInit on a fresh start, or from onMessage once room info arrives.
     */
    private void init() {
        //设置用户适配器
        playersAdapter = new PersonalPlayersAdapter(this, R.layout.item_personal_players, playersList, userid);
        lvUsers.setAdapter(playersAdapter);
        // Drops null player entries so the adapter and later id lookups don't meet them.
        roomInfoBean.getPlayers().removeAll(Collections.singletonList(null));
        playersList.clear();
        playersList.addAll(roomInfoBean.getPlayers());
        if (roomInfoBean != null) {
            // Full addresses are loaded as given; bare names go through getUrl.
            if (roomInfoBean.getMapImg().contains("http")) {
                Glide.with(this).load(roomInfoBean.getMapImg()).into(ivBg);
            } else {
                Glide.with(this).load(getUrl(roomInfoBean.getMapImg())).into(ivBg);
            }
            lineMileage = Float.parseFloat(roomInfoBean.getMileage());
            // For example, lineMileage 3 gives 3 / 0.3 * 60 = 600; getSlopeObj uses this to turn
            // slope x values into mileage.
            lineTime = (int) ((lineMileage / 0.3) * 60);
            // The resistance file name is joined to the base address directly, so it gets no
            // "_android" suffix.
            getSlope("http://203.0.113.10/app/" + roomInfoBean.getResistanceObj());

            // On a fresh start the track is requested from onWindowFocusChanged instead, once w
            // and h are set.
            if (isReconnect) {
                getTrack(getUrl(roomInfoBean.getCoordinateObj()));
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The h == 0 guard means scaling and the track request happen once. A measured height of
        // 540 gives h = 0.5; if the view still measures 0, a later focus change retries.
        if (h == 0) {
            h = UIUtil.floatReserveDecimals(ivBg.getMeasuredHeight() / 1080f, 8);
            w = UIUtil.floatReserveDecimals(ivBg.getMeasuredWidth() / 1920f, 8);
            if (!isReconnect) {
                getTrack(getUrl(roomInfoBean.getCoordinateObj()));
            }
        }
    }

    /**
     * Inserts "_android" before the last '.' and then prefixes the server base, so "map/a.obj"
     * becomes base + "map/a_android.obj". The name must contain a '.', because the insert position
     * comes from lastIndexOf. An empty or null url is returned unchanged.
     */
    private String getUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            StringBuilder stringBuilder = new StringBuilder(url);
            stringBuilder.insert(url.lastIndexOf("."), "_android");
            stringBuilder.insert(0, "http://203.0.113.10/app/");
            Logger.t(TAG).e(stringBuilder.toString());
            return stringBuilder.toString();
        }
        return url;
    }

    /**
     * Asynchronous. On success the file text replaces the file name in room info and is parsed. On
     * error mSlopeArr stays empty, so resistance never changes during the ride.
     */
    private void getSlope(String slopesourceobj) {
        OkGo.<String>get(slopesourceobj).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        roomInfoBean.setResistanceObj(body);
                        getSlopeObj();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 解析斜率文件
     */
    private void getSlopeObj() {
        // Each parsed vertex becomes one resistance point; only x and y are used.
        ObjectParser objParser = new ObjectParser(getApplicationContext(), new BuilderInterface() {
            @Override
            public void addVertexGeometric(float x, float y, float z) {
                // x is a position along lineTime scaled to mileage: x 300 with lineTime 600 and
                // lineMileage 3 gives 1.5. Points behind the current, possibly restored, mileage
                // are skipped so they are not sent again.
                float realMileage = x / lineTime * lineMileage;
                if (realMileage >= mileage) {
                    mSlopeArr.add(new Point(realMileage, baseRes + y));
                }
            }

            @Override
            public void doneParsingObj() {
            }
        });
        objParser.parseStr(roomInfoBean.getResistanceObj());
    }

    //获取并解析坐标文件
    private void getTrack(String trackSourceObj) {
        // Asynchronous. On success the file text replaces the name in room info and is parsed. On
        // error nothing starts: no timer and no markers.
        OkGo.<String>get(trackSourceObj).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        roomInfoBean.setCoordinateObj(body);
                        getTrackObj();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void getTrackObj() {
        ObjectParser objParser = new ObjectParser(getApplicationContext(), new BuilderInterface() {
            @Override
            public void addVertexGeometric(float x, float y, float z) {
                // x is scaled by w, and y is negated and scaled by h, giving positions inside the
                // measured background.
                mTrackArr.add(new Point(w * x, -y * h));
            }

            @Override
            public void doneParsingObj() {
            }
        });
        objParser.parseStr(roomInfoBean.getCoordinateObj());

        //初始化本次坐标点间隔
        if (mTrackArr.size() > 0) {
            // For example, route 3 with 600 points gives 5. The timer and markers start only here,
            // so an empty track never starts the ride.
            pointSpacing = lineMileage * 1000 / mTrackArr.size();
            Log.d(TAG, "getTrack: " + pointSpacing);
            startCustomCountDownTime();
            addLocation();
        }
    }

    /**
     * Creates one marker per room player, red for this user and blue for the others. Each is added
     * to rl and keyed by id so status broadcasts can move it.
     */
    private void addLocation() {
        for (PlayersBean playersBean : roomInfoBean.getPlayers()) {
            PlayersLocationView play;
            if (userid.equals(playersBean.getId())) {
                play = new PlayersLocationView(PersonalRacingRidingActivity.this, isReconnect, R.drawable.red_location);//自己的位置
            } else {
                play = new PlayersLocationView(PersonalRacingRidingActivity.this,isReconnect, R.drawable.blue_location);//其他对手的位置
            }
            rl.addView(play);
            play.init(pointSpacing, mTrackArr, playersBean.getImg());
            playersLocation.put(playersBean.getId(), play);
        }
    }


    /**
     * While the quit dialog is open, new readings are ignored and the last speed stays in use.
     */
    @Override
    public void onBlueToothDataValues(int spe) {
        if (!isPause) {
            speed = spe;
        }
    }

    //倒计时及骑行计时
    private void startCustomCountDownTime() {
        // Creates the timer only once; later calls just restart it if it isn't running.
        if (countdownTimer == null) {
            countdownTimer = new Timer(1000, new Timer.OnTimer() {
                @Override
                public void onTime(Timer t) {
                    // On reconnect, each tick hides the countdown and shows the restored
                    // resistance.
                    if (isReconnect) {
                        tvCountdown.setVisibility(View.GONE);
                        tvResistance.setText(String.valueOf(resistance));
                    }
                    // The first three ticks show 3, 2 and 1 and return early; the fourth hides the
                    // countdown and the ride begins.
                    if (mTime == 0) {
                        if (countdown > 0) {
                            tvCountdown.setText(String.valueOf(countdown));
                            countdown--;
                            return;
                        } else {
                            tvCountdown.setVisibility(View.GONE);
                        }
                    }
                    //判断是否走完全程
                    if (mileage >= lineMileage || isGameOver) {
                        // Runs when the route is done or the race is over. Mileage is clamped to
                        // the route length, then the ride stops; over() reports the finish unless
                        // the end countdown has already begun.
                        mileage = mileage >= lineMileage ? lineMileage : mileage;
                        disconnect();
                        over();
                        countdownTimer.stop();
                    } else {
                        //计算卡路里
                        if (!TextUtils.isEmpty(weight)) {
                            // Adds one second of calories from current speed, the saved weight and
                            // an exponential term in resistance. Skipped when no weight is saved.
                            calorie += (speed / 3600.0) * Float.parseFloat(weight) * 0.77 * (float) (Math.pow(Math.E, 0.0347 * resistance) * 0.1052 / 2);
                            tvCalorie.setText(String.valueOf(Math.round(calorie)));
                        }
                        // Speed is per hour and the tick is one second, so speed 36 adds 0.01.
                        mileage += speed / 3600f;
                        mTime++;//每秒+1
                        sendMsg();
                        tvSpeed.setText(String.valueOf(speed));
                        tvTime.setText(formatter.format(mTime * 1000));
                        tvMileage.setText(String.valueOf(UIUtil.doubleReserveDecimals(mileage)));
                        //根据公里数改变阻力,每个点只发送一次
                        if (mSlopeArr.size() != 0 && mileage > mSlopeArr.get(0).getX()) {
                            // Only the head point is applied per tick; if several points are
                            // passed in one tick, they apply on the following ticks. The cast to
                            // short drops any fraction.
                            resistance = (short) mSlopeArr.get(0).getY();
                            tvResistance.setText(String.valueOf(resistance));
                            sendResistance(resistance);
                            mSlopeArr.remove(0);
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
     * Shared payload map, cleared on every send so no stale keys remain.
     */
    HashMap<String, Object> params = new HashMap<>();

    //发送骑行数据
    private void sendMsg() {
        // Reports this tick's totals to the server and saves them with the current time, which the
        // reconnect path in superBaseInit reads back.
        params.clear();
        params.put("sec", mTime);
        params.put("mil", UIUtil.doubleReserveDecimals(mileage));
        params.put("cal", Math.round(calorie));
        params.put("spe", speed);
        params.put("res", resistance);
        UtApplication.getInstance().getConnectorStartup().sendMsg(new JSONObject(params).toString(), (short) 10015, (byte) 4);
        //发送数据的同时把本地的临时数据进行保存
        SharedPreferencesUtil.savePersonalData(this,userid,mTime,System.currentTimeMillis(),mileage,calorie,resistance);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onMessage(com.ut.impulse.socket.common.Message msg) {
        // Dispatches on the message sign; unknown signs are ignored.
        switch (msg.getSign()) {
            case 10009://房间信息
                // Room info from the server replaces the current one, and the ride is set up
                // again.
                roomInfoBean = JsonUtil.parseObject(msg.getData().toString(), RoomInfoBean.class);
                if (roomInfoBean != null) {
                    init();//初始化临时数据
                }
                break;
            case 10014://实时状态广播
                if (roomInfoBean != null) {
                    // A payload containing "sec" is the end-countdown form, with players inside a
                    // "players" array; otherwise the whole payload is the players array.
                    if (msg.getData().toString().contains("sec")) {
                        isReadyEnd = true;
                        try {
                            JSONObject jsonObject = JSON.parseObject(msg.getData().toString());
                            tvOverCountDown.setText(jsonObject.getIntValue("sec") + "S");
                            players = JsonUtil.parseMapArray(players, jsonObject.getJSONArray("players").toString(), PlayersBean.class);
                            // A failed parse leaves the leaderboard and markers unchanged.
                            if (players == null) {
                                break;
                            }
                        } catch (Exception e) {
                            Logger.e("解析异常...." + e.toString());
                            break;
                        }
                    } else {
                        players = JsonUtil.parseMapArray(players, msg.getData().toString(), PlayersBean.class);
                        if (players == null) {
                            break;
                        }
                    }
                    // Copies mileage and status into the leaderboard entries and moves the
                    // markers. Players missing from the broadcast keep their old values.
                    for (PlayersBean playersBean : playersList) {
                        if (players.get(playersBean.getId()) != null) {
                            playersBean.setMil(players.get(playersBean.getId()).getMil());
                            playersBean.setStatus(players.get(playersBean.getId()).getStatus());
                        }
                        if (playersLocation.get(playersBean.getId()) != null) {
                            playersLocation.get(playersBean.getId()).setMileage(playersBean.getMil());
                        }
                    }
                    //排序
                    Collections.sort(playersList, sortClass);
                    // After sorting, index 0 is taken as the first finisher and named only once.
                    if (isReadyEnd && !isFirst && playersList != null && playersList.size() > 0) {
                        tvOverName.setVisibility(View.VISIBLE);
                        tvOverName.setText(playersList.get(0).getName() + "完成骑行");
                        isFirst = true;
                    }
                    playersAdapter.notifyDataSetChanged();
                }
                break;
            case 10015://房间解散通知
                BaseResultBean baseResultBean = JsonUtil.parseObject(msg.getData().toString(), BaseResultBean.class);
                // Only code 512 leaves the room; other codes do nothing.
                if (baseResultBean.getCode() == 512) {
                    toast("房间已解散！");
                    disconnect();
                    finish();
                }
                break;
            case 10017://比赛结束
                // Lets the timer stop the ride on its next tick.
                isGameOver = true;
                players = JsonUtil.parseMapArray(players, msg.getData().toString(), PlayersBean.class);
                if (players != null) {
                    for (PlayersBean playersBean : playersList) {
                        if (players.get(playersBean.getId()) != null) {
                            playersBean.setCal(players.get(playersBean.getId()).getCal());
                            playersBean.setMil(players.get(playersBean.getId()).getMil());
                            playersBean.setRt(players.get(playersBean.getId()).getRt());
                            playersBean.setSpe(players.get(playersBean.getId()).getSpe());
                            playersBean.setStatus(players.get(playersBean.getId()).getStatus());
                            playersBean.setScore(players.get(playersBean.getId()).getScore());
                        }
                    }
                    // Passes the updated leaderboard to the result screen; an OK result closes
                    // this screen through onActivityResult.
                    startActivityForResult(new Intent(this, PersonalRacingResultActivity.class).putExtra("playersList", (Serializable) playersList), RESULT_CODE);
                }
                break;
        }
    }

    //完成比赛
    private void over() {
        // Skipped once the server has begun the end countdown.
        if (!isReadyEnd) {
            UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10016, (byte) 4);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_CODE) {
            finish();
        }
    }

    @Override
    public int getResistance() {
        return resistance;
    }


    @Override
    public void cancelReconnect() {
        finish();
    }

    @OnClick(R.id.iv_exit)
    public void onViewClicked() {
        showDialogToPointOut();
    }

    //退出骑行
    @Override
    public void onBackPressed() {
        showDialogToPointOut();
    }

    /**
     * Opening the dialog pauses speed updates. The dialog is built once; Cancel resumes riding,
     * and the other choice disconnects, sends the leave message and closes the screen.
     */
    private void showDialogToPointOut() {
        isPause = true;
        if (showCleanCaChe == null) {
            showCleanCaChe = new QuitDialog(this, true);
            showCleanCaChe.setOnClickListener(new QuitDialog.OnClickListener() {
                @Override
                public void onClick(int dialogs) {
                    showCleanCaChe.dismiss();
                    if (dialogs == showCleanCaChe.CANCEL) {
                        isPause = false;
                    } else {
                        disconnect();
                        UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10012, (byte) 4);
                        finish();
                    }
                }
            });
            showCleanCaChe.setTvDialogTitle(getString(R.string.tips_online_exit), getString(R.string.continue_riding), getString(R.string.exit), 1);
        }
        // The title is set again every time the dialog is shown.
        showCleanCaChe.setTvDialogTitle(getString(R.string.exit_ride));
        if (!showCleanCaChe.isShowing()) {
            showCleanCaChe.show();
        }
    }

    @Override
    public void loginSuccess() {
        disconnect();
        finish();
    }

    @Override
    public void disconnected() {
        // Stopping the timer ends reporting and saving before the leave message goes out.
        if (countdownTimer != null && countdownTimer.isAlive()) {
            countdownTimer.stop();
        }
        UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10012, (byte) 4);
    }

    @Override
    protected void onDestroy() {
        UtApplication.getInstance().getConnectorStartup().removeRacingACK();
        disconnect();
        // The bike device is disconnected only when the ride type is 0.
        if (UtApplication.getRideType() == 0) {
            disconnectDevice();
        }
        if (mTrackArr != null) mTrackArr.clear();
        if (mSlopeArr != null) mSlopeArr.clear();
        if (countdownTimer != null && countdownTimer.isAlive()) {
            countdownTimer.stop();
            countdownTimer = null;
        }
        super.onDestroy();
    }


    @Override
    public void closeSocket() {

    }

    @Override
    public void startSocket() {
        UtApplication.getInstance().setListener(this, this);
    }

    @Override
    public void reconnectDialog(int type) {
        // The type argument is ignored; the reconnect request is the same for every call.
        HashMap<String, Object> params = new HashMap<>();
        params.put("reconnect", 1);//参数
        UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(), (short) 4, (byte) 5);//服务器发送
    }

    //全屏显示
    protected void hideBottomUIMenu() {
        // Applies the layout flags on API 19 and later; older versions keep the default UI.
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
