/*
 * A RecyclerView adapter for a message list. Each MessagePushedList row shows its text, time and
 * an unread dot. With the activity_message_show layout, a row also shows an avatar and an
 * add-friend button. The userId is read once from shared preferences and sent with every request.
 * Tapping the delete area sends a GET that deletes the message by id. Tapping add-friend posts a
 * JSON request and tells the click listener. Both server replies change the list on the UI thread
 * through runOnUiThread, then rebind with notifyDataSetChanged. Requests are tagged with the
 * activity.
 */
package com.ut.impulse.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.activity.MessageListActivity;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.model.MessagePushedList;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.view.SwipeLayout;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {
    /**
     * Typed as MessageListActivity because the adapter reads its res field and calls its empty()
     * and toast().
     */
    private MessageListActivity mcontext;
    private LayoutInflater mInflater;
    private List<MessagePushedList> newData;
    /**
     * Read once in the constructor, with an empty string if unset; later changes to the preference
     * are not seen.
     */
    private String userId;
    /**
     * The row layout used for every item. It also turns on the avatar and add-friend binding in
     * onBindViewHolder.
     */
    private int res;

    /**
     * The listener may stay null; each click handler checks for null before calling it.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public MessageAdapter(MessageListActivity context, List<MessagePushedList> newData, int res) {
        mcontext = context;
        mInflater = LayoutInflater.from(context);
        this.newData = newData;
        userId = SharedPreferencesUtil.getString(mcontext, "userId", "");
        this.res = res;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the single layout res, whatever the viewType.
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(res, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Status 0 shows the unread dot. Any other status hides it with INVISIBLE, which keeps its
        // space in the layout.
        if (newData.get(position).getStatus() == 0) {
            holder.mRedShow.setVisibility(View.VISIBLE);
        } else {
            holder.mRedShow.setVisibility(View.INVISIBLE);
        }
        if (res == R.layout.activity_message_show) {
            // Confirm 0 gives a clickable add button, and any other value gives the disabled added
            // state. Both branches set enabled, background, text and color, so a recycled row
            // never keeps the old state.
            if (newData.get(position).getConfirm() == 0) {
                holder.mAddFriend.setEnabled(true);
                holder.mAddFriend.setBackgroundResource(R.drawable.bg_blue_white_15);
                holder.mAddFriend.setText(mcontext.res.getString(R.string.add_friend));
                holder.mAddFriend.setTextColor(mcontext.res.getColor(R.color.new_main_color));
            } else {
                holder.mAddFriend.setEnabled(false);
                holder.mAddFriend.setBackgroundResource(R.drawable.bg_blue_15);
                holder.mAddFriend.setText(mcontext.res.getString(R.string.added));
                holder.mAddFriend.setTextColor(Color.WHITE);
            }
            // A null picture is replaced with an empty string in the model itself, so the contains
            // check below cannot throw. An empty name then loads the bare base path, and Glide
            // falls back to people_icon on error.
            if (newData.get(position).getPicture() == null) {
                newData.get(position).setPicture("");
            }
            // A picture containing http is used as a full URL. Otherwise it is a file name
            // appended to the photo path; for example, a.jpg becomes .../image/photo/a.jpg.
            if (newData.get(position).getPicture().contains("http")) {
                Glide.with(mcontext)
                        .load(newData.get(position).getPicture())
                        .error(R.drawable.people_icon)
                        .into(holder.mImagView);
            } else {
                Glide.with(mcontext)
                        .load("http://203.0.113.10/image/photo/" + newData.get(position).getPicture())
                        .error(R.drawable.people_icon)
                        .into(holder.mImagView);
            }
        }
        holder.mName.setText(newData.get(position).getMessage());
        holder.mTime.setText(UIUtil.stampToDate(newData.get(position).getCreatetime()));
        // The handlers below use the position captured at bind time; notifyDataSetChanged after
        // each server reply rebinds rows, which refreshes these captures.
        final MyViewHolder finalViewHolder1 = holder;
        holder.rlDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMessage(position, finalViewHolder1);
            }
        });
        // This listener is set for every layout, so any res passed in must contain tv_add_friend.
        holder.mAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The friend request is sent and the listener is told at once, before the server
                // replies.
                final MessagePushedList messagePushedList = newData.get(position);
                addFriendsData(messagePushedList);
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            }
        });
        holder.mAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    /**
     * Posts JSON with userId, friendid taken from the sender id, and type add. On code 10000 it
     * sets confirm to 1 and rebinds, so the button shows the added state. Other codes show the
     * server's message. An unparsable reply or a network error shows nothing.
     */
    private void addFriendsData(final MessagePushedList messagePushedList) {
        String type = "add";
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        param.put("friendid", messagePushedList.getSenderId());
        param.put("type", type);
        JSONObject paramsOnly = new JSONObject(param);
        OkGo.post("http://203.0.113.10/yt-c-platform/friend/doHandleUser")
                .tag(mcontext)
                .upJson(paramsOnly.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final BaseBean bean = JsonUtil.parseObject(s, BaseBean.class);
                        if (bean != null) {
                            // The toast and notifyDataSetChanged touch views, so they run on the
                            // UI thread.
                            mcontext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 10000 is the success code, the same one deleteMessage
                                    // checks.
                                    if (bean.getCode() == 10000) {
                                        ToastUtils.showShortToast(mcontext, mcontext.getString(R.string.added_successfully));
                                        messagePushedList.setConfirm(1);
                                        notifyDataSetChanged();
                                    } else {
                                        ToastUtils.showShortToast(mcontext, bean.getMessage());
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

    /**
     * Deletes by message id. On code 10000 the item that was at the bound position when the
     * request was sent is removed and mcontext.empty() is called. A failure code or a network
     * error shows a toast, closes the swipe menu and leaves the list unchanged. An unparsable
     * reply does nothing, and the menu stays open.
     */
    private void deleteMessage(final int position, final MyViewHolder finalViewHolder1) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        // The item is read now, so removal targets this object even if positions shift before the
        // reply arrives.
        final MessagePushedList item = newData.get(position);
        params.put("messageId", item.getId());
        OkGo.get("http://203.0.113.10/yt-c-platform/friend/deleteUserMessage")
                .tag(mcontext)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseBean bean = JsonUtil.parseObject(s, BaseBean.class);
                        if (bean != null) {
                            if (bean.getCode() == 10000) {
                                mcontext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        newData.remove(item);
                                        SwipeLayout.removeSwipeView(finalViewHolder1.slMessage);
                                        notifyDataSetChanged();
                                        // Called after notifyDataSetChanged, so the activity sees
                                        // the shortened list.
                                        mcontext.empty();
                                    }
                                });

                            } else {
                                mcontext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mcontext.toast(mcontext.getString(R.string.failed_delete));
                                        SwipeLayout.removeSwipeView(finalViewHolder1.slMessage);
                                        notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The default handling runs first, then the failure toast and the menu
                        // reset run on the UI thread.
                        super.onError(call, response, e);
                        mcontext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mcontext.toast(mcontext.getString(R.string.failed_delete));
                                SwipeLayout.removeSwipeView(finalViewHolder1.slMessage);
                                notifyDataSetChanged();
                            }
                        });
                    }
                });

    }

    @Override
    public int getItemCount() {
        // The count reads newData directly, so any removal from it must be followed by a notify
        // call, as deleteMessage does.
        return newData.size();
    }

    /**
     * Looks up every view by id in the inflated row. Views missing from the layout come back null,
     * and binding them would throw.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mImagView;
        TextView mName;
        TextView mTime;
        TextView mRedShow, mAddFriend;
        RelativeLayout mAllView;
        RelativeLayout rlDel;
        SwipeLayout slMessage;

        public MyViewHolder(View itemView) {
            super(itemView);
            mImagView = (ImageView) itemView.findViewById(R.id.imgeview_head);
            mName = (TextView) itemView.findViewById(R.id.tv_name_request);
            mAddFriend = (TextView) itemView.findViewById(R.id.tv_add_friend);
            mTime = (TextView) itemView.findViewById(R.id.tv_request_time);
            mRedShow = (TextView) itemView.findViewById(R.id.message_red);
            mAllView = (RelativeLayout) itemView.findViewById(R.id.itme_request_message);
            rlDel = (RelativeLayout) itemView.findViewById(R.id.rl_item_del);
            slMessage = (SwipeLayout) itemView.findViewById(R.id.item_sl_message);

        }
    }

    /**
     * onItemClick receives the holder's item view and its bound position, both from a row tap and
     * from an add-friend tap.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
