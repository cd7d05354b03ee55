/*
 * A RecyclerView adapter that lists nearby users, showing for each an avatar, nickname, signature,
 * distance and a button reflecting the isfriend flag. Tapping the button calls DeleteFriend with
 * "add" or "del", which posts to the friend endpoint. A success result is sent to mHandler as a
 * Message: arg1 holds the row position and arg2 holds the action code. The handler flips isfriend
 * and refreshes the list. Row clicks and long clicks go to an optional listener, which must be set
 * before rows are bound.
 */
package com.ut.impulse.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.ut.impulse.R;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.model.NearbyFriendsList;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MyFriendsNearbyAdapter extends RecyclerView.Adapter<MyFriendsNearbyAdapter.MyViewHolder> {
    private static final String TAG = MyFriendsNearbyAdapter.class.getSimpleName();
    /**
     * Reassigned on every bind, so results go to the handler from the latest bind; with no Looper
     * given, it runs on the thread that created it, the UI thread during binding.
     */
    private Handler mHandler;
    private Context mContext;
    private List<NearbyFriendsList> mDatas;
    private LinearLayout oldContainer;
    private LayoutInflater mInflater;
    private int oldPosition;
    private String userId;
    /**
     * Written by the button listener just before DeleteFriend is called, which then uses its own
     * parameter.
     */
    private String type;
    /**
     * arg2 codes that tell handleMessage whether a delete or an add succeeded.
     */
    private static final int DELECT_FRIENDS_CODE = 1001;
    private static final int ADD_FRIENDS_CODE = 100;
    /**
     * Callback for row taps and long presses, reported with the row's layout position at the time
     * of the event.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Listeners are attached only while this is non-null, so rows bound before it is set get no
     * click handling until they are rebound.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public MyFriendsNearbyAdapter(Context mcontext,List<NearbyFriendsList> datas){
        mContext=mcontext;
        mInflater=LayoutInflater.from(mContext);
        this.mDatas=datas;
        // Current user's id from shared preferences, with an empty default, sent in every add or
        // delete request.
        userId = SharedPreferencesUtil.getString(mContext, "userId", "");
        Log.e(TAG,"初始list"+this.mDatas.toString());
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_nearbyfriends_layout, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if(!TextUtils.isEmpty(mDatas.get(position).getPicture())){
            // The picture name is appended to the photo base path, with line_item_nocontent shown
            // on failure.
            Glide.with(mContext).load("http://203.0.113.10/image/photo/"+mDatas.get(position).getPicture()).error(R.drawable.line_item_nocontent).into(holder.mNearbyFriendsPic);
        }else {
            // Clearing cancels any load still pending on a recycled holder before the placeholder
            // background is set.
            Glide.clear(holder.mNearbyFriendsPic);
            holder.mNearbyFriendsPic.setBackgroundResource(R.drawable.line_item_nocontent);
        }
        if(!TextUtils.isEmpty(mDatas.get(position).getNick_name())){
            holder.mNearbyFriendsName.setText(mDatas.get(position).getNick_name());
        }else{
            holder.mNearbyFriendsName.setText("");
        }
        if(!TextUtils.isEmpty(mDatas.get(position).getSign())) {
            holder.mNearbyFriendsSing.setText(mDatas.get(position).getSign());
        }else {
            // An empty signature shows the epmty_signature string instead.
            holder.mNearbyFriendsSing.setText(mContext.getString(R.string.epmty_signature));
        }
        if(!TextUtils.isEmpty(mDatas.get(position).getJuli())){
            // The distance text is followed by the m_within string; an empty value shows "0"
            // followed by the m string.
            holder.mNearbyFriendsDistance.setText(mDatas.get(position).getJuli()+mContext.getString(R.string.m_within));
        }else {
            holder.mNearbyFriendsDistance.setText("0"+mContext.getString(R.string.m));
        }
        // Only the exact string "1" counts as already a friend; any other value shows the add
        // background.
        if(mDatas.get(position).getIsfriend().equals("1")){
            holder.mIsFriends.setBackgroundResource(R.drawable.nearby_friends_alearytianj);
        }
        else {
            holder.mIsFriends.setBackgroundResource(R.drawable.nearby_friends_tianjia);
        }
        holder.mIsFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is chosen from the flag at click time, so the same button toggles
                // between "del" and "add".
                if(mDatas.get(position).getIsfriend().equals("1"))
                    type = "del";
                else
                    type = "add";
                DeleteFriend(mDatas.get(position).getUser_id(),type,position);
            }
        });
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the index reported stays right
                    // after rows shift.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // arg2 picks the branch and arg1 indexes mDatas; for example, a successful delete
                // on row 3 sets row 3's isfriend to "0" and redraws.
                switch (msg.arg2) {
                    case DELECT_FRIENDS_CODE:
                        mDatas.get(msg.arg1).setIsfriend("0");
                        notifyDataSetChanged();
                        ToastUtils.showShortToast(mContext,"已取消");
                        break;
                    case ADD_FRIENDS_CODE:
                        mDatas.get(msg.arg1).setIsfriend("1");
                        notifyDataSetChanged();
                        ToastUtils.showShortToast(mContext,"已添加");
                        break;
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mNearbyFriendsPic;
        private TextView mNearbyFriendsName;
        private TextView mNearbyFriendsSing;
        private TextView mNearbyFriendsDistance;
        private Button mIsFriends;
        public MyViewHolder(View itemView) {
            super(itemView);
            mNearbyFriendsPic=(ImageView) itemView.findViewById(R.id.imgeview_nearbyfriends_head);
            mNearbyFriendsName=(TextView) itemView.findViewById(R.id.tv_nearbyfriends_nickname);
            mNearbyFriendsSing=(TextView) itemView.findViewById(R.id.tv_nearbyfriends_name);
            mNearbyFriendsDistance=(TextView) itemView.findViewById(R.id.tv_nearbyfriends_distance);
            mIsFriends=(Button)itemView.findViewById(R.id.bt_nearbyfriends_tianjia);
        }
    }

    /**
     * 添加或删除好友
     */
    private void DeleteFriend(String friendid, final String type, final int position) {
        // The same endpoint handles both actions, told apart by the "type" value.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("friendid", friendid);
        params.put("type", type);
        JSONObject jsonObject = new JSONObject(params);

        Log.e(TAG,"添加好友传参数========="+jsonObject);
        PostRequest json = (PostRequest) OkGo.post("http://203.0.113.10/yt-c-platform/friend/doHandleUser").tag(mContext).upJson(jsonObject.toString());
        json.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                BaseBean bean = com.ut.impulse.utils.JsonUtil.parseObject(s, BaseBean.class);
                // A null parse result is ignored, and a non-10000 code shows the server's message
                // as a toast.
                if (bean != null) {
                    if (bean.getCode()==10000) {
                        if ("del".equals(type)) {
                            Message message=new Message();
                            message.arg1=position;
                            message.arg2=DELECT_FRIENDS_CODE;
                            // The list is not changed here; the update happens when the handler
                            // processes the message.
                            mHandler.sendMessage(message);
                        }
                        else {
                            Message message=new Message();
                            message.arg1=position;
                            message.arg2=ADD_FRIENDS_CODE;
                            mHandler.sendMessage(message);
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, bean.getMessage());
                    }
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors only reach the superclass, so the row and its button stay unchanged.
                super.onError(call, response, e);
            }
        });
    }
}
