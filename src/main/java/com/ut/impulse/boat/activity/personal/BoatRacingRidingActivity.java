/*
 * Runs one boat race screen. It loads the room's map image, a resistance profile and a track
 * outline over HTTP. A one-second timer then turns the latest Bluetooth speed into mileage,
 * calories, frequency and elapsed time, reports them to the server as message 10115, and raises
 * the resistance as mileage passes each profile point. Server messages move each player's marker
 * and re-rank the list, and the end message opens the result screen. A fresh start initializes in
 * superBaseInit and waits for the first window focus to learn the background size before fetching
 * the track; a reconnect sends 10109 and initializes only when the room info comes back.
 */
package com.ut.impulse.boat.activity.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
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
 * 赛艇骑行界面
 */
public class BoatRacingRidingActivity extends BaseRunningActivity {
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
    TextView tvMileage;//里程
    @InjectView(R.id.tv_over_name)
    TextView tvOverName;
    @InjectView(R.id.tv_frequency)
    TextView tvFrequency;
    /**
     * Set by message 10117 and checked on each timer tick to end the ride.
     */
    private volatile boolean isGameOver;//判断游戏是否结束
    float widthRatio;//X获取比
    /**
     * Zero means the scale ratios have not been measured yet; onWindowFocusChanged fills both
     * ratios once.
     */
    float heightRatio = 0;//Y轴获取比
    /**
     * Meters of course per track point, computed in getTrackObj and handed to every marker view.
     */
    float pointSpacing;//两点之间的距离
    private List<Point> mTrackArr;//绘制赛道的数组
    /**
     * Resistance points in mileage order: x is the mileage where a point applies and y is the
     * resistance; the timer consumes them from the head.
     */
    private LinkedList<Point> mSlopeArr;//阻力数组
    /**
     * Expected seconds to finish the course, derived in init and used to map profile x values onto
     * mileage.
     */
    int lineTime;
    float lineMileage;
    RoomInfoBean roomInfoBean;
    String weight;
    String userid;
    List<PlayersBean> playersList;
    PersonalPlayersAdapter playersAdapter;
    /**
     * One marker view per player id, filled by addLocation and moved by 10114 messages.
     */
    HashMap<String, PlayersLocationView> playersLocation;
    private float mileage;//总里程
    private float calorie = 0f;//卡路里
    private float frequency = 0f;//频率
    private int speed = 0;//骑行速度
    private int baseRes = 45; //基础阻力
    private int resistance;//实时阻力
    /**
     * Latest per-player data keyed by id, reparsed from each 10114 and 10117 message.
     */
    HashMap<String, PlayersBean> players;
    /**
     * Seconds ridden; while it is 0, the start countdown has not yet finished.
     */
    private Integer mTime = 0;//已骑行时间
    private boolean isReconnect;//是否重连
    SimpleDateFormat formatter;
    /**
     * Makes the first finisher's name appear only once.
     */
    private boolean isFirst;//第一个是否结束
    /**
     * Set when a 10114 payload carries "sec", meaning the finish countdown has begun; it also
     * stops over() from sending 10116.
     */
    private volatile boolean isReadyEnd;//是否已经准备结束
    private QuitDialog showCleanCaChe;
    private SortUtils sortClass;
    /**
     * True while the quit dialog is open; speed readings are ignored meanwhile.
     */
    private boolean isPause;//是否暂停
    Timer countdownTimer;
    /**
     * Reused for every upload; sendMsg clears it first.
     */
    HashMap<String, Object> params = new HashMap<>();
    /**
     * Start countdown shown before riding; it drops by one each tick while mTime is 0.
     */
    private int countdown = 3;
    public static final int RESULT_CODE = 1001;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_boat_racing_riding;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void superBaseInit() {
        hideBottomUIMenu();
        super.superBaseInit();
        roomInfoBean = (RoomInfoBean) getIntent().getSerializableExtra("roomInfoBean");
        weight = SharedPreferencesUtil.getString(this, "weight", "");
        userid = SharedPreferencesUtil.getString(this, "userId", "");
        // UTC keeps a second count formatted as a date from shifting by the local offset, so 75
        // seconds shows as 01:15.
        formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        mTrackArr = new ArrayList<>();//绘制跑道的数组
        mSlopeArr = new LinkedList<>();//阻力值
        sortClass = new SortUtils();
        playersList = new ArrayList<>();
        playersLocation = new HashMap<>();
        players = new HashMap<>();
        isReconnect = getIntent().getBooleanExtra("reconnect", false);
        // On reconnect, 10109 asks the server for the room info and the saved seconds, mileage,
        // calories and resistance are restored; the reply to 10109 then runs init from onMessage.
        if (isReconnect) {
            UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10109, (byte) 4);
            mTime = SharedPreferencesUtil.getPersonalSec(this, userid, mTime, System.currentTimeMillis());
            mileage = SharedPreferencesUtil.getPersonalMileage(this, userid);
            calorie = SharedPreferencesUtil.getPersonalCalorie(this, userid);
            resistance = SharedPreferencesUtil.getPersonalResistance(this, userid);
        } else {
            init();
        }
    }

    /**
     * Binds the player list, drops null players, loads the background map and derives the course
     * length and expected time before fetching the resistance profile.
     */
    private void init() {
        playersAdapter = new PersonalPlayersAdapter(this, R.layout.item_personal_players, playersList, userid);
        lvUsers.setAdapter(playersAdapter);
        roomInfoBean.getPlayers().removeAll(Collections.singletonList(null));
        playersList.clear();
        playersList.addAll(roomInfoBean.getPlayers());
        if (roomInfoBean != null) {
            if (roomInfoBean.getMapImg().contains("http")) {
                Glide.with(this).load(roomInfoBean.getMapImg()).into(ivBg);
            } else {
                Glide.with(this).load(getUrl(roomInfoBean.getMapImg())).into(ivBg);
            }

            // Example: a mileage of "3" gives lineTime = 3 / 0.3 * 60 = 600 seconds.
            lineMileage = Float.parseFloat(roomInfoBean.getMileage());
            lineTime = (int) (lineMileage / 0.3 * 60);//获取需要跑完一整比赛的时间(秒）
            getSlope("http://203.0.113.10/app/" + roomInfoBean.getResistanceObj());
            // On a fresh start the track is fetched from onWindowFocusChanged instead, once the
            // scale ratios are known.
            if (isReconnect)
                getTrack(getUrl(roomInfoBean.getCoordinateObj()));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus change, while heightRatio is still 0. The ratios compare
        // the background's measured size with a 1920 by 1080 reference and keep 8 decimals; a view
        // 960 pixels wide gives widthRatio 0.5.
        if (heightRatio == 0) {  //初始化获取比
            heightRatio = UIUtil.floatReserveDecimals(ivBg.getMeasuredHeight() / 1080f, 8);
            widthRatio = UIUtil.floatReserveDecimals(ivBg.getMeasuredWidth() / 1920f, 8);
            if (!isReconnect)
                getTrack(getUrl(roomInfoBean.getCoordinateObj()));
        }
    }

    /**
     * Inserts "_android" before the last dot and adds the server prefix, so "map/a.obj" becomes
     * the prefix plus "map/a_android.obj". Null or empty input is returned unchanged.
     */
    private String getUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            StringBuilder builder = new StringBuilder(url);
            builder.insert(url.lastIndexOf("."), "_android");
            builder.insert(0, "http://203.0.113.10/app/");
            Logger.t(TAG).e(builder.toString());
            url = builder.toString();
        }
        return url;
    }

    /**
     * Downloads the profile text and stores it in roomInfoBean in place of its path, then parses
     * it. On error only the base callback runs, so the profile stays empty and the resistance
     * never changes.
     */
    private void getSlope(String slopesourceobj) {
        OkGo.get(slopesourceobj).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String o, Call call, Response response) {
                roomInfoBean.setResistanceObj(o);
                getSlopeObj();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void getSlopeObj() {
        ObjectParser objectParser = new ObjectParser(getApplicationContext(), new BuilderInterface() {
            @Override
            public void addVertexGeometric(float x, float y, float z) {
                // x is scaled from the lineTime range onto the mileage range: x = 300 with
                // lineTime 600 and lineMileage 3 gives 1.5. Points behind the current mileage are
                // dropped, so a restored ride does not replay changes it has passed. The
                // resistance is baseRes plus y, so y = 10 gives 55.
                float mil = x / lineTime * lineMileage;
                if (mil >= mileage) {
                    mSlopeArr.add(new Point(mil, baseRes + y));//添加阻力值
                }
            }

            @Override
            public void doneParsingObj() {
            }
        });
        objectParser.parseStr(roomInfoBean.getResistanceObj());

    }

    /**
     * Same download pattern as getSlope; on success the coordinate text replaces the path in
     * roomInfoBean.
     */
    private void getTrack(String url) {
        OkGo.get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String o, Call call, Response response) {
                roomInfoBean.setCoordinateObj(o);
                getTrackObj();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    private void getTrackObj() {
        ObjectParser objectParser = new ObjectParser(getApplicationContext(), new BuilderInterface() {
            @Override
            public void addVertexGeometric(float x, float y, float z) {
                // Scales each vertex to the background with the measured ratios and negates y,
                // because screen y grows downward.
                mTrackArr.add(new Point(x * widthRatio, -y * heightRatio));//添加跑道
            }

            @Override
            public void doneParsingObj() {
            }
        });
        objectParser.parseStr(roomInfoBean.getCoordinateObj());
        // The timer and the markers start only when the track has points. Example: mileage 3 with
        // 600 points gives pointSpacing 3 * 1000 / 600 = 5.
        if (mTrackArr.size() > 0) {
            pointSpacing = lineMileage * 1000 / mTrackArr.size();//每一个两点之间的距离，在后面的位置变换方法里面使用到
            Log.d(TAG, "getTrack: " + pointSpacing);
            startCustomCountDownTime();//开启计时器
            addLocation();
        }
    }

    /**
     * Creates one marker per room player, red for the current user and blue for the others. Each
     * marker is added over the map and keyed by player id for later mileage updates.
     */
    private void addLocation() {
        for (PlayersBean playersBean : roomInfoBean.getPlayers()) {
            PlayersLocationView view;
            if (userid.equals(playersBean.getId())) {
                view = new PlayersLocationView(this, isReconnect, R.drawable.red_location);
            } else {
                view = new PlayersLocationView(this, isReconnect, R.drawable.blue_location);
            }
            rl.addView(view);
            view.init(pointSpacing, mTrackArr, playersBean.getImg());
            playersLocation.put(playersBean.getId(), view);
        }
    }

    @Override
    public void onBlueToothDataValues(int speed) {
        // While paused, new readings are dropped and speed keeps its last value.
        if (!isPause) {
            this.speed = speed;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onMessage(Message message) {
        switch (message.getSign()) {
            // Room info in reply to the reconnect request sent from superBaseInit; init then runs
            // the setup.
            case 10109:
                roomInfoBean = JsonUtil.parseObject(message.getData().toString(), RoomInfoBean.class);
                if (roomInfoBean != null) {
                    init();
                }
                break;
            case 10114://各玩家的骑行数据
                if (roomInfoBean != null) {
                    // A payload that contains "sec" holds the finish countdown and a players
                    // array; otherwise the whole payload is the players data. If parsing fails,
                    // this update is skipped.
                    if (message.getData().toString().contains("sec")) {
                        isReadyEnd = true;
                        try {
                            JSONObject jsonObject = JSON.parseObject(message.getData().toString());
                            tvOverCountDown.setText(jsonObject.getIntValue("sec") + "S");
                            players = JsonUtil.parseMapArray(players, jsonObject.getJSONArray("players").toString(), PlayersBean.class);
                        } catch (Exception e) {
                            Logger.e("解析异常...." + e.toString());
                            break;
                        }
                    } else {
                        players = JsonUtil.parseMapArray(players, message.getData().toString(), PlayersBean.class);
                        if (players == null) {
                            break;
                        }
                    }
                    // Copies mileage and status into the displayed list and moves each player's
                    // marker. Players missing from the update keep their old values.
                    for (PlayersBean playersBean : playersList) {
                        if (players.get(playersBean.getId()) != null) {
                            playersBean.setMil(players.get(playersBean.getId()).getMil());
                            playersBean.setStatus(players.get(playersBean.getId()).getStatus());
                        }
                        if (playersLocation.get(playersBean.getId()) != null) {
                            playersLocation.get(playersBean.getId()).setMileage(playersBean.getMil());
                        }
                    }
                    // After sorting with SortUtils, the player at index 0 is announced as
                    // finished, once, after the finish countdown has begun.
                    Collections.sort(playersList, sortClass);
                    if (isReadyEnd && !isFirst && playersList != null && playersList.size() > 0) {
                        tvOverName.setVisibility(View.VISIBLE);
                        tvOverName.setText(playersList.get(0).getName() + "完成骑行");
                        isFirst = true;
                    }
                    playersAdapter.notifyDataSetChanged(); //更新listview
                }
                break;
            case 10115://上传骑行数据的回复，房间解散时退出
                BaseResultBean baseResultBean = JsonUtil.parseObject(message.getData().toString(), BaseResultBean.class);
                // Code 512 in the reply to an upload means the room was dissolved, so the ride
                // stops and the screen closes.
                if (baseResultBean.getCode() == 512) {
                    toast("房间已解散！");
                    disconnect();
                    finish();
                }
                break;
            case 10117://比赛结束
                // Race end: all stats are merged into playersList, which is passed to the result
                // screen. onActivityResult closes this screen when that screen returns RESULT_OK.
                isGameOver = true;
                players = JsonUtil.parseMapArray(players, message.getData().toString(), PlayersBean.class);
                if (players != null) {
                    for (PlayersBean playersBean : playersList) {
                        if (players.get(playersBean.getId()) != null) {
                            playersBean.setCal(players.get(playersBean.getId()).getCal());
                            playersBean.setMil(players.get(playersBean.getId()).getMil());
                            playersBean.setRt(players.get(playersBean.getId()).getRt());
                            playersBean.setRpm(players.get(playersBean.getId()).getRpm());
                            playersBean.setSpe(players.get(playersBean.getId()).getSpe());
                            playersBean.setStatus(players.get(playersBean.getId()).getStatus());
                            playersBean.setScore(players.get(playersBean.getId()).getScore());
                        }
                    }
                    startActivityForResult(new Intent(this, BoatRacingResultActivity.class).putExtra("playersList", (Serializable) playersList), RESULT_CODE);
                }
                break;
        }
    }

    /**
     * Creates the one-second timer once; later calls only restart it if it is not running.
     */
    private void startCustomCountDownTime() {
        if (countdownTimer == null) {
            countdownTimer = new Timer(1000, new Timer.OnTimer() {
                @Override
                public void onTime(Timer timer) {
                    // On reconnect, every tick hides the start countdown and shows the restored
                    // resistance.
                    if (isReconnect) {
                        tvCountdown.setVisibility(View.GONE);
                        tvResistance.setText(String.valueOf(resistance));
                    }
                    // While mTime is 0, the first three ticks show 3, 2, 1 and return. The fourth
                    // tick hides the countdown and riding begins.
                    if (mTime == 0) {
                        if (countdown > 0) {
                            tvCountdown.setText(String.valueOf(countdown));
                            countdown--;
                            return;
                        } else {
                            tvCountdown.setVisibility(View.GONE);
                        }
                    }
                    // The ride ends when the course is done or 10117 has arrived. Mileage is
                    // capped at the course length, so 3.004 becomes 3 when lineMileage is 3.
                    if (mileage >= lineMileage || isGameOver) { //游戏结束调用这里
                        mileage = mileage >= lineMileage ? lineMileage : mileage;
                        disconnect();
                        over();
                        countdownTimer.stop();
                    } else {
                        if (!TextUtils.isEmpty(weight)) {
                            // Calories for one second, from speed, body weight and an exponential
                            // factor of the resistance. Skipped when no weight is stored.
                            calorie += speed / 3600d * Float.parseFloat(weight) * 0.77 * (float) (0.1052 * (Math.pow(Math.E, (0.0347 * resistance))) / 2);//每秒卡路里
                            tvCalorie.setText(String.valueOf(Math.round(calorie)));
                        }
                        // Speed divided by 3600 gives distance per second: a speed of 18 adds
                        // 0.005 each tick.
                        mileage += speed / 3600f;
                        mTime++;
                        // Frequency is a fixed multiple of speed: a speed of 10 gives 42.76, shown
                        // truncated as 42.
                        frequency = speed * 4.276136f;//频率
                        sendMsg();
                        tvSpeed.setText(String.valueOf(speed));
                        tvFrequency.setText(String.valueOf((int) frequency));
                        // Seconds times 1000 gives milliseconds for the mm:ss formatter.
                        String time = formatter.format(mTime * 1000);
                        tvTime.setText(time);
                        tvMileage.setText(String.valueOf(UIUtil.doubleReserveDecimals(mileage)));
                        // At most one profile point is applied per tick. The head is consumed once
                        // mileage passes its x; its y becomes the new resistance, which is shown
                        // and passed to sendResistance.
                        if (mSlopeArr.size() != 0 && mileage > mSlopeArr.get(0).getX()) {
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

        } else {
            if (!countdownTimer.isAlive())
                countdownTimer.start();
        }
    }

    /**
     * Uploads the current totals as message 10115, with mileage rounded by doubleReserveDecimals
     * and rpm kept to one decimal. The same values are saved with the current time so that
     * superBaseInit can restore them on reconnect.
     */
    private void sendMsg() {
        params.clear();
        params.put("sec", mTime);
        params.put("mil", UIUtil.doubleReserveDecimals(mileage));
        params.put("cal", Math.round(calorie));
        params.put("spe", speed);
        params.put("res", resistance);
        params.put("rpm", UIUtil.floatReserveDecimals(frequency, 1));
        UtApplication.getInstance().getConnectorStartup().sendMsg(new JSONObject(params).toString(), (short) 10115, (byte) 4);
        SharedPreferencesUtil.savePersonalData(this, userid, mTime, System.currentTimeMillis(), mileage, calorie, resistance);
    }

    /**
     * Asks the server to end the race with 10116 only if no finish countdown has arrived.
     */
    private void over() {
        if (!isReadyEnd)
            UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10116, (byte) 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result screen, started with RESULT_CODE, returning RESULT_OK closes this
        // screen.
        if (RESULT_OK == resultCode && requestCode == RESULT_CODE) {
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

    @Override
    public void disconnected() {
        // Stops the ride timer if it is running, then sends 10012.
        if (countdownTimer != null && countdownTimer.isAlive()) {
            countdownTimer.stop();
        }
        UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10012, (byte) 4);
    }

    @Override
    protected void onDestroy() {
        // Removes the ACK handler and disconnects, resets the device when the ride type is 0,
        // clears the track and profile, and stops the timer before the base cleanup.
        UtApplication.getInstance().getConnectorStartup().removeRacingACK();
        disconnect();
        // 判断是否需要重置设备
        if (UtApplication.getRideType() == 0) {
            disconnectDevice();
        }

        if (mTrackArr != null)
            mTrackArr.clear();
        if (mSlopeArr != null)
            mSlopeArr.clear();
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
    public void reconnectDialog(int rtype) {
        // Sends message 4 with the payload reconnect = 1; rtype is not used.
        HashMap<String, Object> params = new HashMap<>();
        params.put("reconnect", 1);
        UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(), (short) 4, (byte) 5);
    }

    @OnClick(R.id.iv_exit)
    public void onViewClicked() {
        showDialogToPointOut();
    }

    @Override
    public void onBackPressed() {
        showDialogToPointOut();
    }

    private void showDialogToPointOut() {
        // Pausing first means speed readings stop updating while the dialog is open.
        isPause = true;
        // The dialog is built once and reused. Cancel resumes riding; the other choice
        // disconnects, sends 10012 and closes the screen.
        if (showCleanCaChe == null) {
            showCleanCaChe = new QuitDialog(this, true);
            showCleanCaChe.setOnClickListener(new QuitDialog.OnClickListener() {
                @Override
                public void onClick(int which) {
                    showCleanCaChe.dismiss();
                    if (which == showCleanCaChe.CANCEL) {
                        isPause = false;
                    } else {
                        disconnect();
                        UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10012, (byte) 4);
                        finish();
                    }
                }
            });
            showCleanCaChe.setTvDialogTitle(getString(R.string.tips_online_exit), getString(R.string.continue_boat), getString(R.string.exit), 1);
        }
        showCleanCaChe.setTvDialogTitle(getString(R.string.exit_boat));
        if (!showCleanCaChe.isShowing())
            showCleanCaChe.show();
    }

    protected void hideBottomUIMenu() {
        // On KitKat and later, requests stable layout with room for a hidden navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void loginSuccess() {
        disconnect();
        finish();
    }

@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the injected views and the exit click handler after the base onCreate.
        ButterKnife.inject(this);
    }
}
