/*
 * Shows the list of activities the stored user has joined. superBaseInit reads the user id, starts
 * the POST in initData and sets up the RecyclerView. A successful reply stores the list in mDatas
 * and signals mHandler, which builds the adapter. Tapping a row opens MyJoinExerciseInformation
 * for a result, and a RESULT_OK reply under CANCEL_CODE reruns initData so the list refreshes.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.adapter.MyJoinExerciseAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.MyJoinActivityBean;
import com.ut.impulse.model.MyJoinActvityList;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.view.DividerItemDecoration;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MyJoinExercise extends BaseUserActivity {
    /**
     * Message code that initData's callback sends to tell mHandler that mDatas holds a non-empty
     * list.
     */
    private static final int ACTIVITY_NUMBER_CODE = 100;
    /**
     * Request code for the detail screen; only a result under this code triggers a reload.
     */
    private static final int CANCEL_CODE = 1001;

    @InjectView(R.id.rv_integral_record)
    RecyclerView mJionrv;
    /**
     * Replaced on each successful load. The item click listener indexes into it, so it must stay
     * the same list the adapter was built from.
     */
    private List<MyJoinActvityList> mDatas;
    private Handler mHandler;
    private MyJoinExerciseAdapter mAdapter;
    private String userId;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_my_friend_nearby;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void superBaseInit() {
        // Falls back to an empty string when no userId is stored, and that value is sent to the
        // server as is.
        userId = SharedPreferencesUtil.getString(MyJoinExercise.this, "userId", "");
        setToolbar(true, getString(R.string.myactivitylist), null);
        // The request's callback uses mHandler, which is only assigned below, so the handler must
        // be set before any response is handled.
        initData();
        mJionrv.addItemDecoration(new DividerItemDecoration(MyJoinExercise.this, 1));
        mJionrv.setHasFixedSize(true);
        mJionrv.setLayoutManager(new LinearLayoutManager(this));
        // The handler is created here, so it is bound to this thread's looper and the adapter is
        // set there rather than inside the network callback.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case ACTIVITY_NUMBER_CODE:
                        // A fresh adapter is built on every load, for example after a cancellation
                        // returns, and it replaces the previous adapter along with its click
                        // listener.
                        mAdapter = new MyJoinExerciseAdapter(MyJoinExercise.this, mDatas);
                        mJionrv.setAdapter(mAdapter);
                        mAdapter.setOnItemClickLitener(new MyJoinExerciseAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Bundle b = new Bundle();
                                // Hands the tapped item to the detail screen, which reads it back
                                // from its extras under the same key.
                                b.putSerializable("activityDatas", (Serializable) mDatas.get(position));
                                JumperUtils.JumpToForResult(MyJoinExercise.this, MyJoinExerciseInformation.class, CANCEL_CODE, b);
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

    protected void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.post("http://203.0.113.10/yt-c-platform/home/getactivitybyuser").
                tag(this).upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyJoinActivityBean myJoinActivityBean = JsonUtil.parseObject(s, MyJoinActivityBean.class);
                        // A null parse result means the body could not be read as
                        // MyJoinActivityBean; a code other than 10000 is ignored without any
                        // message.
                        if (myJoinActivityBean == null) {
                            toast(getString(R.string.parsing_error));
                        } else if (myJoinActivityBean.getCode() == 10000) {
                            mDatas = myJoinActivityBean.getData();
                            // An empty list never reaches mHandler; whenNoContent(4) is called
                            // instead.
                            if (mDatas.size() > 0) {
                                mHandler.sendEmptyMessage(ACTIVITY_NUMBER_CODE);
                            } else {
                                whenNoContent(4);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the detail screen reported RESULT_OK for CANCEL_CODE, which it does
        // after a cancellation succeeds.
        if (resultCode == RESULT_OK) {
            if (requestCode == CANCEL_CODE){
                initData();
            }
        }

    }

}
