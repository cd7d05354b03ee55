package com.ut.impulse.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.tencent.bugly.crashreport.CrashReport;
import com.ut.impulse.R;
import com.ut.impulse.activity.DailyTaskActivity;
import com.ut.impulse.activity.ExerciseBikeActivity;
import com.ut.impulse.activity.HomeSportDetailActivity;
import com.ut.impulse.activity.MainActivity;
import com.ut.impulse.activity.MessageListActivity;
import com.ut.impulse.activity.OnlineEventsListActivity;
import com.ut.impulse.activity.PhysicalTrainingActivity;
import com.ut.impulse.activity.SalesMallActivity;
import com.ut.impulse.base.BaseFragment;
import com.ut.impulse.boat.activity.RowingBoatActivity;
import com.ut.impulse.gym.activity.GymActivity;
import com.ut.impulse.model.DailyTaskBean;
import com.ut.impulse.model.HomeGameBean;
import com.ut.impulse.model.LastSportsData;
import com.ut.impulse.model.MessageStatusBean;
import com.ut.impulse.treadmill.activity.TreadmillActivity;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.CirclySeekBar;
import com.ut.impulse.view.HomeTextView;
import com.ut.impulse.view.ImageCycleView;
import com.ut.impulse.view.RefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    private static final int GET_SPORTS_NUMBER = 101;
    private static final int GET_SPORTS_NUMBER_FAIL = 102;
    private static final String TAG = "HomeFragment";
    @InjectView(R.id.mainfraggment_ic)
    ImageCycleView mMainfraggmentIc;
    @InjectView(R.id.tv_speed)
    BrandTextView mTvSpeed;
    @InjectView(R.id.homefragment_tv_allkm)
    BrandTextView mHomefragmentTvAllkm;
    @InjectView(R.id.tv_homefragment_calorie)
    BrandTextView mTvHomefragmentCalorie;
    @InjectView(R.id.refresh_view)
    RefreshView refreshView;
    @InjectView(R.id.tv_home_time)
    BrandTextView tvHomeTime;

    /**
     * 用户id
     **/
    private String userId;

    @InjectView(R.id.ll_sport)
    LinearLayout llSport;
    private LastSportsData.DataBean sportsDatas;//运动数据
    private ArrayList<String> mUrlList;//轮播图头部

    private Handler mHandler;
    @InjectView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @InjectView(R.id.iv_message)
    ImageView ivMessage;
    @InjectView(R.id.iv_read)
    ImageView ivRead;
    @InjectView(R.id.tv_task_one)
    HomeTextView tvTaskOne;
    @InjectView(R.id.tv_task_two)
    HomeTextView tvTaskTwo;

    private int isRead;
    DailyTaskBean dailyTaskBean;
    @InjectView(R.id.cs_bar_calorie)
    CirclySeekBar csBarCalorie;
    @InjectView(R.id.cs_bar_time)
    CirclySeekBar csBarTime;
    @InjectView(R.id.cs_bar_mileage)
    CirclySeekBar csBarMileage;
    @InjectView(R.id.cs_bar_speed)
    CirclySeekBar csBarSpeed;
    //轮播图数据
    private List<HomeGameBean.DataBean> gameList;

    private String activityId;//里程碑活动id

    private String boatActivityId;//划船活动id

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void baseInitView() {
        super.baseInitView();

        isRead = SharedPreferencesUtil.getInt(getActivity(), "isread", -1);//是否阅读消息
        userId = SharedPreferencesUtil.getString(getActivity(), "userId", "");
        /***Bugly***/
        CrashReport.setUserId(userId);

        Typeface mTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/home.OTF");
        tvHomeTitle.setTypeface(mTypeface);

        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumperUtils.JumpTo(getActivity(), MessageListActivity.class);
            }
        });

        initData();
        getSportsDatas();//获取运动数据
        getDailyTaskList();//每日任务
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_SPORTS_NUMBER:
                        if (sportsDatas != null) {
                            UpSportsUi();
                        }
                        break;
                    case GET_SPORTS_NUMBER_FAIL:
                        refreshView.finishRefresh(false);

                        break;
                    default:
                        break;
                }
            }
        };

        refreshView.setRefreshListener(new RefreshView.RefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                getSportsDatas();
                getDailyTaskList();
            }
        });
        getMessageStatus();
    }

    /**
     * 获取未读消息
     */
    private void getMessageStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://203.0.113.1/yt-c-platform/common/getMessageCount")
                .tag(getActivity())
                .upJson(jsonObject.toString())
                .execute(new
                                 StringCallback() {
                                     @Override
                                     public void onSuccess(String s, Call call, Response response) {
                                         final MessageStatusBean bean = JsonUtil.parseObject(s, MessageStatusBean.class);
                                         if (bean == null) {
                                             ToastUtils.showToast(getActivity(), getString(R.string.parsing_error));
                                         } else if (bean.getData() != null) {
                                             getActivity().runOnUiThread(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     SharedPreferencesUtil.saveInt(getActivity(), "isread", bean.getData().getMessageStatus());
                                                     if (bean.getData().getMessageStatus() == 0) {
                                                         ivRead.setVisibility(View.VISIBLE);
                                                     } else {
                                                         ivRead.setVisibility(View.GONE);
                                                     }

                                                 }
                                             });
                                         }
                                     }

                                     @Override
                                     public void onError(Call call, okhttp3.Response response, Exception e) {
                                         super.onError(call, response, e);
                                     }
                                 });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {//如果Fragment隐藏时调用
        super.onHiddenChanged(hidden);
        if (!hidden) {//显示
            setStatus();
        }
    }

    private void setStatus() {
        isRead = SharedPreferencesUtil.getInt(getActivity(), "isread", -1);
        if (isRead == 0) {
            ivRead.setVisibility(View.VISIBLE);
        } else {
            ivRead.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        if (((MainActivity) getActivity()).homeFragment.isVisible()) {
            getMessageStatus();
            getDailyTaskList();
        }
        super.onResume();
    }

    /**
     * 给外面调的刷新
     */
    public void setRefreshView() {
        if (ivRead != null) {
            ivRead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新运动数据UI
     */
    private void UpSportsUi() {

        if (sportsDatas.getSpeed() != null && !TextUtils.isEmpty(sportsDatas.getSpeed())) {
            mTvSpeed.setText(UIUtil.reserveDecimal(Double.parseDouble(sportsDatas.getSpeed())));
            csBarSpeed.going(Float.parseFloat(sportsDatas.getSpeed()));
        } else {
            mTvSpeed.setText("0.0");
        }

        if (sportsDatas.getUsetime() != 0) {
            float usertime = sportsDatas.getUsetime() / 60f;//运动总时长
            tvHomeTime.setText(UIUtil.reserveDecimal(usertime));
            csBarTime.going(usertime);
        } else {
            tvHomeTime.setText("00:00");
        }
        if (sportsDatas.getMileage() != null && !TextUtils.isEmpty(sportsDatas.getMileage())) {
            double mMileage = Double.valueOf(sportsDatas.getMileage());
            csBarMileage.going(Float.parseFloat(sportsDatas.getMileage()));
            mHomefragmentTvAllkm.setText(UIUtil.reserveDecimals(mMileage));
        } else {
            mHomefragmentTvAllkm.setText("0.00");
        }
        if (sportsDatas.getCalorie() != null && !TextUtils.isEmpty(sportsDatas.getCalorie())) {
            mTvHomefragmentCalorie.setText(sportsDatas.getCalorie());
            csBarCalorie.going(Float.parseFloat(sportsDatas.getCalorie()));
        } else {
            mTvHomefragmentCalorie.setText("0");
        }

        // 2: 正在刷新
        if (refreshView.getRefreshState() == 2) {
            refreshView.finishRefresh(true);
        }
    }


    /***
     * 数据初始化
     */
    private void initData() {
        //轮播图数据
        HttpParams params = new HttpParams();
        //1.游戏类型，2运动,3 产品介绍
        params.put("flag", 1);
        params.put("mark", 1);//移动端

        OkGo.<String>get("http://203.0.113.1/yt-c-platform/home/searchSlideShow")
                .tag(getActivity())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        HomeGameBean bean = JsonUtil.parseObject(s, HomeGameBean.class);
                        if (bean == null) {
                            ToastUtils.showToast(getActivity(), getString(R.string.parsing_error));
                        } else {
                            Log.e(TAG, "头部轮播图" + bean.toString());
                            mUrlList = new ArrayList<>();
                            if (bean.getCode() == 10000) {
                                if (bean.getData() != null && bean.getData().size() != 0) {
                                    gameList = bean.getData();
                                    //轮播图地址
                                    if (gameList.size() > 0) {
                                        for (int i = 0; i < gameList.size(); i++) {
                                            mUrlList.add("http://203.0.113.1" + gameList.get(i).getImg());
                                        }
                                    }
                                    initCarsuelView(mUrlList);

                                }
                            } else {
                                mHandler.sendEmptyMessage(GET_SPORTS_NUMBER_FAIL);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        mHandler.sendEmptyMessage(GET_SPORTS_NUMBER_FAIL);
                    }
                });


    }

    /**
     * 获取每日任务列表
     */
    private void getDailyTaskList() {
        HttpParams params = new HttpParams();
        params.put("uid", userId);
        OkGo.<String>get("http://203.0.113.1/yt-c-platform/thvuser/dailytask/list")
                .tag(getActivity())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dailyTaskBean = JsonUtil.parseObject(s, DailyTaskBean.class);
                        if (dailyTaskBean == null) {
                            ToastUtils.showToast(getActivity(), getString(R.string.parsing_error));
                        } else {
                            showDailyTask();
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        mHandler.sendEmptyMessage(GET_SPORTS_NUMBER_FAIL);
                    }
                });
    }

    /**
     * 显示每日任务
     */
    @SuppressLint("SetTextI18n")
    private void showDailyTask() {
        if (dailyTaskBean.getData() != null && dailyTaskBean.getData().size() > 0) {
            if (dailyTaskBean.getData().get(0) != null) {
                tvTaskOne.setText("1." + dailyTaskBean.getData().get(0).getTaskName() + "," + getString(R.string.available_for) +
                        dailyTaskBean.getData().get(0).getTaskScore() +
                        getString(R.string.integral));
            }
            if (dailyTaskBean.getData().size() > 1 && dailyTaskBean.getData().get(1) != null) {
                tvTaskTwo.setText("2." + dailyTaskBean.getData().get(1).getTaskName() + "," + getString(R.string.available_for) +
                        dailyTaskBean.getData().get(1).getTaskScore() +
                        getString(R.string.integral));
            }
        }
    }

    /**
     * 最新运动数据
     */
    private void getSportsDatas() {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        OkGo.<String>get("http://203.0.113.1/yt-c-platform/home/getnewlysports")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e(TAG, "首页最新的运动数据=====" + s);
                        LastSportsData bean = JsonUtil.parseObject(s, LastSportsData.class);
                        if (bean == null) {
                            ToastUtils.showToast(getActivity(), getString(R.string.parsing_error));
                        } else {
                            if (bean.getCode() == 10000) {
                                sportsDatas = bean.getData();
                                mHandler.sendEmptyMessage(GET_SPORTS_NUMBER);
                            } else {
                                mHandler.sendEmptyMessage(GET_SPORTS_NUMBER_FAIL);
                                ToastUtils.showLongToast(getActivity(), bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        mHandler.sendEmptyMessage(GET_SPORTS_NUMBER_FAIL);
                        super.onError(call, response, e);
                    }
                });
    }


    /**
     * 头部轮播图设置
     */
    public void initCarsuelView(ArrayList<String> mUrlList) {
        // 载入和创建网络图片链接
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                Glide.with(getActivity())
                        .load(imageURL)
                        .error(R.drawable.banner_default)
                        .into(imageView);
            }
        };

        mMainfraggmentIc.setImageResources(mUrlList, mAdCycleViewListener, R.drawable.blue_cricle_two, R.drawable.white_cricle_two);
        mMainfraggmentIc.startImageCycle();

        // 2: 正在刷新
        if (refreshView.getRefreshState() == 2) {
            refreshView.finishRefresh(true);
        }
    }

    @OnClick({R.id.htv_real_bike, R.id.htv_spinning_bike, R.id.htv_treadmill, R.id.htv_online_game, R.id.ll_sales_mall, R.id.ll_sport,
            R.id.htv_boat, R.id.htv_gym, R.id.htv_physical_training, R.id.rl_daily_task})
    public void onClick(View view) {
        switch (view.getId()) {
            //跳转健身车页面
            case R.id.htv_real_bike:
                startActivity(new Intent(getActivity(), ExerciseBikeActivity.class));
                break;
            case R.id.htv_spinning_bike:
                ToastUtils.showStaticToast(getActivity(), "正在开发中,敬请期待！");
                break;
            //跳转跑步机页面
            case R.id.htv_treadmill:
                startActivity(new Intent(getActivity(), TreadmillActivity.class));
                break;

            case R.id.rl_daily_task:
                if (dailyTaskBean != null && dailyTaskBean.getData() != null) {
                    startActivity(new Intent(getActivity(), DailyTaskActivity.class)
                            .putExtra("dailyTask", dailyTaskBean));
                }
                break;
            //在线游戏
            case R.id.htv_online_game:
                startActivity(new Intent(getActivity(), OnlineEventsListActivity.class)
                        .putExtra("activityid", activityId));
                break;
            case R.id.ll_sport:
                if (sportsDatas == null) {
                    ToastUtils.showShortToast(getActivity(), getString(R.string.no_recent_data));
                    return;
                }
                Intent intentBike = new Intent(getActivity(), HomeSportDetailActivity.class)
                        .putExtra("sportsDatas", sportsDatas);
                startActivity(intentBike);
                break;
            case R.id.htv_boat:
                startActivity(new Intent(getActivity(), RowingBoatActivity.class));
                break;
            case R.id.htv_gym:
                startActivity(new Intent(getActivity(), GymActivity.class));
                break;

            case R.id.ll_sales_mall://销售商城
                startActivity(new Intent(getActivity(), SalesMallActivity.class));
                break;
            case R.id.htv_physical_training://体能训练营
                startActivity(new Intent(getActivity(), PhysicalTrainingActivity.class));
                break;
            default:
                break;

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        return rootView;
    }
}
