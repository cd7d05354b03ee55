/*
 * Shows the current user's messages in two tabs, new-friend and system, each with its own
 * RecyclerView, adapter and backing list. superBaseInit wires up the lists, the adapters, a
 * Handler and the tab listener, then calls initData. initData posts the stored userId to the
 * server; a reply with code 10000 is stored in mMessageList and signalled to the Handler, which
 * refills both lists, refreshes the adapters and selects a tab when only one side has messages.
 * Tapping an item with status 0 calls changeStatus, which reports it to the server and, on
 * success, sets the item's status to 1 locally. initData runs again when a screen started with
 * CHANGE_DATA returns RESULT_OK.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.adapter.MessageAdapter;
import com.ut.impulse.base.BaseActivity;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.model.MessagePushedBean;
import com.ut.impulse.model.MessagePushedList;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MessageListActivity extends BaseActivity {
    @InjectView(R.id.rv_my_message)
    RecyclerView rvMyMessage;
    @InjectView(R.id.rv_system_message)
    RecyclerView rvSystemMessage;
    @InjectView(R.id.rg_message)
    RadioGroup rgMessage;
    @InjectView(R.id.rb_my_message)
    RadioButton rbMyMessage;
    @InjectView(R.id.rb_system_message)
    RadioButton rbSystemMessage;
    /**
     * Data from the last successful reply. It is null until the first fetch succeeds and is read
     * by the Handler and by empty().
     */
    private MessagePushedBean.DataBean mMessageList;
    /**
     * Backing list for rvSystemMessage. It is never reassigned, only cleared and refilled, so
     * systemAdapter keeps working on the same list object it was given.
     */
    private List<MessagePushedList> mOfficalMessage = new ArrayList<>();
    /**
     * Backing list for rvMyMessage, holding the new-friend messages. Like the system list, it is
     * only cleared and refilled, never replaced.
     */
    private List<MessagePushedList> mRequestMessage = new ArrayList<>();
    private MessageAdapter mAdapter;
    private MessageAdapter systemAdapter;
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    private String userId;
    /**
     * Request code checked in onActivityResult. A RESULT_OK return with this code reloads the
     * messages.
     */
    private static final int CHANGE_DATA = 1001;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.layout_message_pushlist;
    }

    /**
     * The only message code the Handler acts on; messages with any other what value are ignored.
     */
    private static final int GET_MESSAGE_NUMBER = 100;
    private Handler mHandler;

    @Override

    @SuppressLint("HandlerLeak")
    protected void superBaseInit() {
        rvMyMessage.addItemDecoration(new DividerItemDecoration(this, 1));
        rvMyMessage.setHasFixedSize(true);
        rvMyMessage.setLayoutManager(new LinearLayoutManager(this));

        rvSystemMessage.addItemDecoration(new DividerItemDecoration(this, 1));
        rvSystemMessage.setHasFixedSize(true);
        rvSystemMessage.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new MessageAdapter(MessageListActivity.this, mRequestMessage, R.layout.activity_message_show);
        rvMyMessage.setAdapter(mAdapter);

        systemAdapter = new MessageAdapter(MessageListActivity.this, mOfficalMessage, R.layout.item_system_message);
        rvSystemMessage.setAdapter(systemAdapter);
        systemAdapter.setOnItemClickLitener(new MessageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only unread items (status 0) trigger a request, so tapping an item that is
                // already read sends nothing.
                if (mOfficalMessage.get(position).getStatus() == 0) {
                    changeStatus(mOfficalMessage.get(position), systemAdapter);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mAdapter.setOnItemClickLitener(new MessageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mRequestMessage.get(position).getStatus() == 0) {
                    changeStatus(mRequestMessage.get(position), mAdapter);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // The request starts before mHandler is assigned on the next line. The reply callback runs
        // later and relies on mHandler being set by then.
        initData();
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_MESSAGE_NUMBER:
                        // If the data or either list is missing, the empty state is shown and the
                        // current lists are left as they were.
                        if(mMessageList ==null ||mMessageList.getSystemMessageList()==null||mMessageList.getNewFriendMessageList()==null){
                            whenNoContent(6);
                            break;
                        }
                        // An empty total also shows the empty state, for example 0 new-friend plus
                        // 0 system messages gives 0, which is <= 0.
                        if(mMessageList.getNewFriendMessageList().size() + mMessageList.getSystemMessageList().size()<=0){
                            whenNoContent(6);
                            break;
                        }
                        // Clearing before addAll keeps the lists equal to the latest reply.
                        // Without it, every reload would append duplicate rows.
                        mOfficalMessage.clear();
                        mRequestMessage.clear();
                        mRequestMessage.addAll(mMessageList.getNewFriendMessageList());
                        mOfficalMessage.addAll(mMessageList.getSystemMessageList());
                        mAdapter.notifyDataSetChanged();
                        systemAdapter.notifyDataSetChanged();

                        // When exactly one side has messages, that tab is checked, and the group
                        // listener then switches the visible list. For example, 0 friend and 3
                        // system messages checks rbSystemMessage. When both sides have messages,
                        // the current selection is kept.
                        if (mMessageList.getNewFriendMessageList().size() == 0 && (mMessageList.getSystemMessageList().size() != 0)) {
                            rbSystemMessage.setChecked(true);
                        }
                        if ((mMessageList.getNewFriendMessageList().size() != 0) && mMessageList.getSystemMessageList().size() == 0) {
                            rbMyMessage.setChecked(true);
                        }
                        break;
                }
            }
        };
        rgMessage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_my_message:
                        selectType(rbMyMessage);
                        rvMyMessage.setVisibility(View.VISIBLE);
                        rvSystemMessage.setVisibility(View.GONE);
                        // The empty state follows the size of the list for the tab just selected,
                        // not the other tab.
                        if (mRequestMessage.size() == 0) {
                            whenNoContent(6);
                        } else {
                            whenNoContent(-1);
                        }
                        break;
                    case R.id.rb_system_message:
                        selectType(rbSystemMessage);
                        rvMyMessage.setVisibility(View.GONE);
                        rvSystemMessage.setVisibility(View.VISIBLE);
                        if (mOfficalMessage.size() == 0) {
                            whenNoContent(6);
                        } else {
                            whenNoContent(-1);
                        }
                        break;
                }
            }
        });
    }


    @SuppressLint("ResourceAsColor")
    public void selectType(RadioButton radioButton) {
        // Both buttons are reset to new_main_color first, so only the button passed in ends up
        // white.
        rbMyMessage.setTextColor(res.getColor(R.color.new_main_color));
        rbSystemMessage.setTextColor(res.getColor(R.color.new_main_color));
        radioButton.setTextColor(Color.WHITE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes and request codes are ignored, so a cancelled return leaves the lists
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHANGE_DATA:
                    initData();
                    break;
            }
        }
    }

    /**
     * Precondition: mMessageList and both of its lists must be non-null, because they are
     * dereferenced here without the checks the Handler makes.
     */
    public void empty() {
        if(mMessageList.getNewFriendMessageList().size() + mMessageList.getSystemMessageList().size()<=0){
            whenNoContent(6);
        }

    }

    protected void initData() {
        // userId is read from shared preferences on every call, so a newly stored user is picked
        // up by the next fetch.
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://203.0.113.10/yt-c-platform/common/getNewMessageByUserid").tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.d(TAG, "onSuccess: " + s);

                        // A reply that cannot be parsed only shows a parsing-error toast and
                        // leaves the displayed lists unchanged.
                        MessagePushedBean bean = JsonUtil.parseObject(s, MessagePushedBean.class);
                        if (bean == null) {
                            toast(getString(R.string.parsing_error));
                            return;
                        }
                        // Only code 10000 counts as success. The data is passed to the Handler as
                        // a message, so the list and adapter updates run in handleMessage on the
                        // thread that created mHandler.
                        if (bean.getCode() == 10000) {
                            mMessageList = bean.getData();
                            mHandler.sendEmptyMessage(GET_MESSAGE_NUMBER);
                        } else
                            ToastUtils.showShortToast(MessageListActivity.this, bean.getMessage());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network errors go only to the base callback. No toast or empty state is
                        // shown, and the previous lists stay on screen.
                        super.onError(call, response, e);
                    }
                });


    }

    /**
     * The adapter parameter hides the mAdapter field, so the refresh below applies to whichever
     * adapter the caller passed: systemAdapter for system items, mAdapter for friend items.
     */
    protected void changeStatus(final MessagePushedList messagePushedList, final MessageAdapter mAdapter) {
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The server identifies the message by this id together with the userId.
        params.put("messageId", messagePushedList.getId());
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://203.0.113.10/yt-c-platform/common/updateMsgStatus").tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final BaseBean baseBean = JsonUtil.parseObject(s, BaseBean.class);
                        if (baseBean == null) {
                            toast(getString(R.string.parsing_error));
                        } else {
                            // The status change and the refresh are posted with runOnUiThread so
                            // the adapter is notified on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any code other than 10000 leaves the item at status 0, so a
                                    // later tap sends the request again.
                                    if (baseBean.getCode() == 10000) {
                                        messagePushedList.setStatus(1);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @OnClick(R.id.back_toactivity)
    public void onClick() {
        // When MainActivity.instance is set, finishing is enough. When it is null, MainActivity is
        // opened first, so leaving this screen still leads there.
        if (MainActivity.instance != null) {
            finish();
        } else {
            JumperUtils.JumpTo(MessageListActivity.this, MainActivity.class);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the back-button click through
        // MessageListActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

}
