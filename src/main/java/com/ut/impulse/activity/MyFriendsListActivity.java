/*
 * Lists the current user's friends and filters them by nickname as the search text changes.
 * superBaseInit reads the saved user id, requests the list, and builds a Handler that turns the
 * GET_FRIENDS_DATA signal into a new adapter or an empty-content view. Each edit to the search
 * field rebuilds filterData from mDatas and swaps in a new adapter. Results from the detail and
 * add screens call initData to reload when a friend was removed or the friend count changed.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.adapter.MyFriendsListAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.FriendEntity;
import com.ut.impulse.model.FriendsBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 好友列表
 */
public class MyFriendsListActivity extends BaseUserActivity {


    private static final int GET_FRIENDS_DATA = 100;
    /**
     * CHANGE_STATUS is matched against results that carry friendsStatus, and CHANGE_COUNT against
     * results from AddFriendsActivity. Both are public, so other classes can use the same values.
     */
    public static final int CHANGE_STATUS = 1001;
    public static final int CHANGE_COUNT = 1002;
    @InjectView(R.id.friends_recyclerview)
    ListView mFriendsRecyclerview;
    @InjectView(R.id.et_search_friends)
    EditText etSearchFriends;
    private String userId;
    private Handler mHandler;
    /**
     * Full list from the last successful request. Filtering reads it but never changes it.
     */
    private List<FriendEntity> mDatas;
    private MyFriendsListAdapter mAdapter;
    /**
     * Search results. The list is created on the first edit and reused after that.
     */
    private List<FriendEntity> filterData;


    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_myfriends_list;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void superBaseInit() {
        userId = SharedPreferencesUtil.getString(this, "userId", "");

        initData();

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_FRIENDS_DATA:
                        // A non-empty list gets a new adapter. An empty list calls
                        // whenNoContent(3) instead of setting one.
                        if (mDatas.size() > 0) {
                            mAdapter = new MyFriendsListAdapter(MyFriendsListActivity.this, mDatas);
                            mFriendsRecyclerview.setAdapter(mAdapter);
                        } else {
                            whenNoContent(3);
                        }
                        break;

                }
            }
        };
        etSearchFriends.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, "afterTextChanged: " + s.toString());
                // Because filterData is reused across edits, it is cleared first so that matches
                // from the previous query do not remain.
                if (filterData == null) {
                    filterData = new ArrayList<>();
                }
                filterData.clear();
                // The text is trimmed before filtering, so a query of only spaces restores the
                // full list.
                filterUser(etSearchFriends.getText().toString().trim());


            }
        });
    }

    /**
     * 过滤好友数组
     */
    private void filterUser(String nickName) {
        // A non-empty query adds each friend whose nickname contains it as a case-sensitive
        // substring: "ab" matches "cabd" but not "AB". The adapter is set even when nothing
        // matches, which shows an empty list.
        if (!TextUtils.isEmpty(nickName)) {
            if (mDatas != null) {
                for (FriendEntity friendEntity : mDatas) {
                    if (friendEntity.getNick_name().contains(nickName)) {
                        filterData.add(friendEntity);
                    }
                }
            }
            mAdapter = new MyFriendsListAdapter(MyFriendsListActivity.this, filterData);
            mFriendsRecyclerview.setAdapter(mAdapter);
        } else if (TextUtils.isEmpty(nickName)) {
            if (mDatas != null) {
                mAdapter = new MyFriendsListAdapter(MyFriendsListActivity.this, mDatas);
                mFriendsRecyclerview.setAdapter(mAdapter);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and both exits from the detail screen set that code.
        if (resultCode == RESULT_OK) {
            // A friendsStatus other than "1" means the friend was removed, so the list is
            // reloaded. A value of "1" leaves the list as it is.
            if (requestCode == CHANGE_STATUS) { //详情页用传递过来的数据改变了当前位置的状态
                if (data.getStringExtra("friendsStatus") != null) {
                    if (mDatas != null && (mAdapter.mPosition < mDatas.size())) {
                        if (mAdapter != null) {
                            if (!data.getStringExtra("friendsStatus").equals("1")) {
                                initData();
                            }
                        }
                    }
                }
            } else if (requestCode == CHANGE_COUNT) {   //添加好友界面发出的改变count的请求
                // A missing changeCount extra defaults to true, so an OK result without it also
                // triggers a reload.
                if (data.getBooleanExtra("changeCount", true)) { //好友数量有变化 则重新请求好友列表
                    initData();
                }
            }
        }
    }

    /**
     * 获取好友列表
     */
    protected void initData() {
        // Calls whenNoContent(-1) before each request, then posts the user id as JSON. Code 10000
        // stores the list and signals the Handler; any other code shows the server's message.
        whenNoContent(-1);
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://203.0.113.10/yt-c-platform/friend/getfriendlist")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e(TAG, "好友列表返回" + s);
                        FriendsBean friendsBean = JsonUtil.parseObject(s, FriendsBean.class);
                        if (friendsBean == null) {
                            toast(getString(R.string.parsing_error));
                        } else {
                            if (friendsBean.getCode() == 10000) {
                                // mDatas is replaced as a whole, so the current search text is
                                // applied again only when the field next changes.
                                mDatas = friendsBean.getData();
                                mHandler.sendEmptyMessage(GET_FRIENDS_DATA);
                            } else {
                                toast(friendsBean.getMessage());
                            }
                        }
                    }

                    // On a network failure only the base callback runs, and the list keeps what it
                    // showed before.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @OnClick(R.id.tv_add_friends)
    public void onViewClicked() {
        // Started for a result so that the CHANGE_COUNT branch of onActivityResult can reload the
        // list.
        startActivityForResult(new Intent(this, AddFriendsActivity.class), CHANGE_COUNT);
    }

    @OnClick(R.id.iv_back)
    public void onVClicked() {
        finish();
    }
}
