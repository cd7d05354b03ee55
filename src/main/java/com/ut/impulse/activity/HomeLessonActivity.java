/*
 * Shows a list of lessons fetched for the device's current position. onCreate starts a single
 * location request. When a fix arrives without error, its coordinates are stored and initData
 * posts them as JSON to the lesson list service; pull-to-refresh reruns the same request with the
 * stored coordinates. Network callbacks fill mDatas and then send a message to mHandler, which
 * ends the refresh animation and redraws the adapter, so list updates go through that handler.
 * Tapping a row opens lesson details with the selected entry.
 */
package com.ut.impulse.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lzy.okgo.OkGo;
import com.ut.impulse.R;
import com.ut.impulse.adapter.LessonListAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.callback.StringDialogCallback;
import com.ut.impulse.model.LessonBean;
import com.ut.impulse.model.LessonList;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.view.DividerItemDecoration;
import com.ut.impulse.view.RefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 首页课程
 */

public class HomeLessonActivity extends BaseUserActivity {
    @InjectView(R.id.rv_integral_record)
    RecyclerView mRvIntegralRecord;
    @InjectView(R.id.refresh_view)
    RefreshView refreshView;

    private List<LessonList> mDatas = new ArrayList<>();
    private LessonListAdapter mAdapter;

    /**
     * FAIL and LESSON_NUMBER_CODE are used only as distinct message what values for mHandler.
     */
    private static final int FAIL = 0x03E9;
    // 课程获取返回
    private static final int LESSON_NUMBER_CODE = 0x0064;
    private Handler mHandler;
    /**
     * Fires once because the client is set to locate only once. A null result or one with a
     * non-zero error code stores no coordinates and sends no request.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果
                    aMapLocation.getLatitude();//获取纬度
                    aMapLocation.getLongitude();//获取经度
                    aMapLocation.getAccuracy();//获取精度信息
                    longitude = aMapLocation.getLongitude();
                    latitude = aMapLocation.getLatitude();
                    Log.e("getLongitude", longitude + "-----" + latitude);
                    initData();
                }
            }
        }
    };
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mLocationClient;
    private double latitude;
    private double longitude;

    @Override
    protected void superBaseInit() {
        setToolbar(true, getString(R.string.course), null);
        // The adapter is built on mDatas, and every change to that list below is followed by a
        // notify call, directly or through mHandler.
        mAdapter = new LessonListAdapter(this, mDatas);
        mRvIntegralRecord.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new LessonListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The cast requires LessonList entries to be serializable so they can travel in
                // the bundle.
                bundle.putSerializable("lessonData", (Serializable) mDatas.get(position));
                bundle.putString("isEnter", "lessonAct");
                JumperUtils.JumpTo(HomeLessonActivity.this, LessonInformationActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mRvIntegralRecord.addItemDecoration(new DividerItemDecoration(this, 1));
        mRvIntegralRecord.setHasFixedSize(true);
        mRvIntegralRecord.setLayoutManager(new LinearLayoutManager(this));
        // Created here so its messages are handled on the thread that runs superBaseInit, letting
        // network callbacks hand UI work to it.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case LESSON_NUMBER_CODE:
                        refreshView.finishRefresh(true);
                        mAdapter.notifyDataSetChanged();
                        // An empty result still counts as success; the empty case is then passed
                        // to whenNoContent.
                        if (mDatas.size() == 0) {
                            whenNoContent(9);
                        }
                        break;
                    case FAIL:
                        refreshView.finishRefresh(false);
                        break;
                }
            }
        };

        refreshView.setRefreshListener(new RefreshView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh uses the last stored coordinates; it does not ask for a new location.
                initData();
            }

        });
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_lesson;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        startLocation();
    }

    protected void initData() {
        // Clearing first keeps one refresh from appending to the previous results, and notifying
        // right away keeps the adapter in step with the emptied list.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();

        HashMap<String, Object> params = new HashMap<>();
        // Values are the doubles from the last fix, or 0.0 if none has arrived yet.
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://203.0.113.10/yt-c-platform/home/getlessonlist").tag(this).upJson(jsonObject.toString())
                .execute(new StringDialogCallback(this) {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LessonBean bean = JsonUtil.parseObject(s, LessonBean.class);
                        if (bean == null) {
                            toast(getString(R.string.parsing_error));
                            mHandler.sendEmptyMessage(FAIL);
                            return;
                        }
                        // Only code 10000 is treated as success; any other code shows the server
                        // message and stops the refresh as failed.
                        if (bean.getCode()==10000){
                            // Both branches send the same message, so the size check only decides
                            // whether rows are copied.
                            if (bean.getData().size() > 0) {
                                for (LessonList lessonLists : bean.getData()) {
                                    mDatas.add(lessonLists);
                                }
                                mHandler.sendEmptyMessage(LESSON_NUMBER_CODE);

                            } else {
                                mHandler.sendEmptyMessage(LESSON_NUMBER_CODE);
                            }
                        }else {
                            toast(bean.getMessage());
                            mHandler.sendEmptyMessage(FAIL);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The handler is told about network errors too, so the refresh indicator
                        // stops.
                        mHandler.sendEmptyMessage(FAIL);
                    }
                });
    }
    //----------------- 获取经纬度，地址start ----------------
    // 启动定位
    void startLocation() {
        //先停止之前的定位
        stopLocation();
        //初始化定位
        if (mLocationClient==null)
            mLocationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // The listener is attached on every start, and with the once-only option the client
        // reports a single fix per start.
        mLocationClient.setLocationListener(locationListener);
        //启动定位
        mLocationClient.startLocation();
    }

    // 停止定位
    void stopLocation() {
        // Called before every start and from onDestroy; the null check covers the case where no
        // client was created yet.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }
    @Override
    protected void onDestroy() {
        // Stops any pending location request before the activity is torn down.
        stopLocation();
        super.onDestroy();
    }

}
