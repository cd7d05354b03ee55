/*
 * Shows the online match list. superBaseInit sets up the RecyclerView with an adapter over the
 * empty mDatas list and requests the match list. It also registers an item click handler that
 * opens a game screen chosen by the item's model value. The request callback appends the returned
 * matches into that same list and notifies the adapter, or shows the no-content view when nothing
 * came back. The adapter holds mDatas itself, so the list must be filled in place rather than
 * replaced.
 */
package com.ut.impulse.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.adapter.MyJoinExerciseAdapter;
import com.ut.impulse.adapter.OnlineEventsAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.boat.activity.BoatHomeGameActvity;
import com.ut.impulse.model.MatchBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class OnlineEventsListActivity extends BaseUserActivity {


    @InjectView(R.id.rv_online)
    RecyclerView rlOnline;

    /**
     * Owned here and shared by reference with onlineEventsAdapter; in this class it is only ever
     * appended to.
     */
    private List<MatchBean.DataBean> mDatas;
    OnlineEventsAdapter onlineEventsAdapter;

    @Override
    protected void superBaseInit() {
        setToolbar(true, getString(R.string.online_game_), null);
        mDatas = new ArrayList<>();
        rlOnline.addItemDecoration(new DividerItemDecoration(this, 1));
        rlOnline.setHasFixedSize(true);
        rlOnline.setLayoutManager(new LinearLayoutManager(this));
        onlineEventsAdapter = new OnlineEventsAdapter(this, mDatas);
        rlOnline.setAdapter(onlineEventsAdapter);
        initData();
        // The adapter takes MyJoinExerciseAdapter's listener interface, and position indexes
        // mDatas directly.
        onlineEventsAdapter.setOnItemClickLitener(new MyJoinExerciseAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Model 1 opens HomeGameActvity and model 2 opens BoatHomeGameActvity, each with
                // the item's activityid as an extra. Any other model value opens nothing.
                if (mDatas.get(position).getModel() == 1) {
                    startActivity(new Intent(OnlineEventsListActivity.this, HomeGameActvity.class).putExtra("activityid", mDatas.get(position).getActivityid()));
                } else if (mDatas.get(position).getModel() == 2) {
                    startActivity(new Intent(OnlineEventsListActivity.this, BoatHomeGameActvity.class).putExtra("activityid", mDatas.get(position).getActivityid()));
                } else if (mDatas.get(position).getModel() == 3) {
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        // userId comes from BaseUserActivity, since this class does not declare one.
        params.put("userId", userId);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://203.0.113.1/yt-c-platform/thvuser/" + "getMatchList")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MatchBean matchBean = JsonUtil.parseObject(s, MatchBean.class);
                        if (matchBean == null) {
                            toast(getString(R.string.parsing_error));
                            return;
                        }
                        // Rows are taken only when the code is 10000 and the list is not null. Any
                        // other reply leaves the screen unchanged with no message.
                        if (matchBean.getCode() == 10000 && matchBean.getData() != null) {
                            // Appending into mDatas keeps the same list object the adapter already
                            // holds, so notifyDataSetChanged sees the new rows.
                            mDatas.addAll(matchBean.getData());
                            if (mDatas.size()>0){
                                onlineEventsAdapter.notifyDataSetChanged();
                            }else{
                                // An empty returned list leaves mDatas empty and shows the
                                // no-content view.
                                whenNoContent(11);
                            }



                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures go to StringCallback's default handling, and the list stays as
                        // it was.
                        super.onError(call, response, e);


                    }
                });
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_online_events_list;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Reached through the iv_back click listener attached by the view injector.
        finish();
    }
}
