/*
 * Lists the user's lesson orders. superBaseInit reads userId from preferences, sets the toolbar,
 * starts the order request, and prepares the RecyclerView and a Handler on the creating thread's
 * looper. When the returned list has rows, the callback stores it in mDatas and posts
 * ACTIVITY_NUMBER_CODE to the Handler. The Handler then builds a MyOrderAdapter over that list and
 * wires item clicks to open MyOrderInformation. An empty or missing list shows the no-content view
 * instead.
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

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.adapter.MyOrderAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.MyOrderLessonBean;
import com.ut.impulse.model.MyOrderLessonData;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.view.DividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MyOrderList extends BaseUserActivity {
    private static final String TAG = MyOrderList.class.getSimpleName();
    @InjectView(R.id.rv_integral_record)
    RecyclerView mJionrv;

    private List<MyOrderLessonData> mDatas;
    private MyOrderAdapter mAdapter;
    private Handler mHandler;
    /**
     * This is the userId the request reads, filled from the userId preference in superBaseInit.
     */
    private String userId;
    /**
     * The message code the request callback sends to trigger adapter setup; the Handler reacts to
     * no other code.
     */
    private static final int ACTIVITY_NUMBER_CODE = 100;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_my_friend_nearby;
    }

    @Override
    protected void superBaseInit() {
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        setToolbar(true, getString(R.string.myorderlist), null);
        mDatas = new ArrayList<>();
        initData();
        mJionrv.addItemDecoration(new DividerItemDecoration(this, 1));
        mJionrv.setHasFixedSize(true);
        mJionrv.setLayoutManager(new LinearLayoutManager(this));
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case ACTIVITY_NUMBER_CODE:
                        // A new adapter and click listener are built on every message, so a reload
                        // replaces them rather than refreshing the old adapter. By this point
                        // mDatas already points at the returned list.
                        mAdapter = new MyOrderAdapter(MyOrderList.this, mDatas);
                        mJionrv.setAdapter(mAdapter);
                        mAdapter.setOnItemClickLitener(new MyOrderAdapter.OnItemClickLitener() {

                            @Override
                            public void onItemClick(View view, int position) {
                                Bundle bundle = new Bundle();
                                // Passes the tapped order to MyOrderInformation under orderDatas,
                                // plus isEnter set to orderlist. The cast requires
                                // MyOrderLessonData to be Serializable.
                                bundle.putSerializable("orderDatas", (Serializable) mDatas.get(position));
                                bundle.putString("isEnter", "orderlist");
                                JumperUtils.JumpTo(MyOrderList.this, MyOrderInformation.class, bundle);
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {

                            }
                        });
                        break;

                }
            }
        };

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }


    /**
     * @Description 订单列表
     */
    protected void initData() {
        // userId is sent as a JSON body rather than as query parameters, for example
        // {"userId":"42"}.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://203.0.113.1/yt-c-platform/home/getlessonorder")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // If the reply cannot be parsed, the method stops here with a toast and
                        // leaves mDatas and the adapter unchanged.
                        MyOrderLessonBean bean = JsonUtil.parseObject(s, MyOrderLessonBean.class);
                        if (bean == null) {
                            toast(getString(R.string.parsing_error));
                            return;
                        }
                        Log.e(TAG, "订单列表返回" + s);
                        if (bean.getCode() == 10000) {
                            // mDatas is replaced by the server's list rather than appended to, so
                            // repeated loads do not duplicate rows.
                            mDatas = bean.getData();
                            if (null != mDatas) {
                                if (mDatas.size() > 0) {
                                    // Adapter setup is deferred to the Handler. With zero rows or
                                    // a null list, the no-content view is shown and no adapter is
                                    // set.
                                    mHandler.sendEmptyMessage(ACTIVITY_NUMBER_CODE);
                                } else {
                                    whenNoContent(1);
                                }
                            }else{
                                whenNoContent(1);
                            }
                        } else {
                            // Any code other than 10000 shows the server's own message.
                            toast(bean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network failures go to StringCallback's default handling with no message
                        // from this screen.
                        super.onError(call, response, e);
                    }
                });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs the request on every start, on top of the call in superBaseInit, so coming back
        // from an order's detail reloads the list.
        initData();
    }
}
