/*
 * Lists nearby users. superBaseInit binds the list to mDatas and starts a single AMap location
 * fix; the listener passes the longitude and latitude to initDatas, which posts them with the user
 * id and refills mDatas from the reply. Tapping a row stores its index in mPosition and opens
 * MyFriendsInformation for a result, and onActivityResult writes the returned friend status into
 * that row. The location client is created in startLocation and released in onDestroy.
 */
package com.ut.impulse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.adapter.MyFriendsNearbyAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.NearbyFriendsList;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.UrlUtils;
import com.ut.impulse.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 附近的人: locates the phone once, asks the server for the users near that position and lists
 * them with their distance. A row's button adds or removes the friend; tapping a row opens the
 * user's profile.
 */
public class MyFriendsNearbyActivity extends BaseUserActivity {

    /**
     * Request code for the profile screen; onActivityResult acts only on results that carry it.
     */
    private static final int CHANGE_STATUS = 1001;

    /**
     * Shared with the adapter, so it is refilled in place.
     */
    private List<NearbyFriendsList> mDatas = new ArrayList<>();
    private MyFriendsNearbyAdapter mAdapter;
    /**
     * Read once from preferences in superBaseInit; it is an empty string when nothing is stored,
     * and it is sent as is.
     */
    private String userId;
    /**
     * Row whose profile is open; onActivityResult updates its friend status.
     */
    private int mPosition;
    /**
     * Created by startLocation and kept so that onDestroy can release it.
     */
    private AMapLocationClient mLocationClient;

    /**
     * Called with the location result. Error code 0 means a fix was obtained; any other code, or a
     * null result, shows a toast and loads nothing, so the list stays empty.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                initDatas(aMapLocation.getLongitude(), aMapLocation.getLatitude());
            } else {
                toast("定位失败，请检查定位权限");
            }
        }
    };

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_my_friend_nearby;
    }

    @Override
    protected void superBaseInit() {
        setToolbar(true, "附近的人", null);
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        RecyclerView rvNearby = (RecyclerView) findViewById(R.id.rv_integral_record);
        rvNearby.addItemDecoration(new DividerItemDecoration(this, 1));
        rvNearby.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyFriendsNearbyAdapter(this, mDatas);
        mAdapter.setOnItemClickLitener(new MyFriendsNearbyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Saved before the jump so the result can be matched back to this row;
                // onActivityResult checks it against the current list size before using it.
                mPosition = position;
                Bundle bundle = new Bundle();
                bundle.putString("isEnter", "nearbyfriends");
                bundle.putString("nearbyfriends", mDatas.get(position).getUser_id());
                bundle.putString("isFriends", mDatas.get(position).getIsfriend());
                bundle.putString("SignString", mDatas.get(position).getSign());
                JumperUtils.JumpToForResult(MyFriendsNearbyActivity.this, MyFriendsInformation.class, CHANGE_STATUS, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        rvNearby.setAdapter(mAdapter);
        startLocation();
    }

    /**
     * 单次定位，结果交给 locationListener
     */
    private void startLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // setOnceLocation(true) makes the client deliver a single result, so the listener and
        // initDatas run once for this screen.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(locationListener);
        mLocationClient.startLocation();
    }

    /**
     * 获取附近的人
     */
    private void initDatas(double longitude, double latitude) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // The coordinates go in as doubles, which JSONObject writes as JSON numbers in the request
        // body.
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        JSONObject json = new JSONObject(params);
        // The request is tagged with this activity, so OkGo can cancel it by that tag; the body is
        // the JSON text of params.
        OkGo.post(UrlUtils.postNearbyFriends)
                .tag(this)
                .upJson(json.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null result is treated as a reply that could not be parsed and gets
                        // the parse-error toast.
                        com.alibaba.fastjson.JSONObject bean = JsonUtil.parseObject(s, com.alibaba.fastjson.JSONObject.class);
                        if (bean == null) {
                            toast(getString(R.string.parsing_error));
                            return;
                        }
                        // Only code 10000 is taken as success; any other code shows the server's
                        // message and leaves the list as it was.
                        if (bean.getIntValue("code") == 10000) {
                            List<NearbyFriendsList> list = JsonUtil.parseArray(bean.getString("data"), NearbyFriendsList.class);
                            // The list is cleared and refilled in place rather than replaced,
                            // because the adapter holds this same list; a null data array leaves
                            // it empty.
                            mDatas.clear();
                            if (list != null) {
                                mDatas.addAll(list);
                            }
                            mAdapter.notifyDataSetChanged();
                            // An empty list passes 11 to whenNoContent and a filled one passes -1;
                            // the request error path passes 12.
                            whenNoContent(mDatas.isEmpty() ? 11 : -1);
                        } else {
                            toast(bean.getString("message"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        whenNoContent(12);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The profile reports the friend status it ends with ("1" friend, "0" not).
        if (requestCode == CHANGE_STATUS && resultCode == RESULT_OK && data != null
                && data.getStringExtra("friendsStatus") != null && mPosition < mDatas.size()) {
            // Only the opened row's status changes; notifyDataSetChanged then redraws every row,
            // including that row's button.
            mDatas.get(mPosition).setIsfriend(data.getStringExtra("friendsStatus"));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // The client is null if superBaseInit never reached startLocation.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
