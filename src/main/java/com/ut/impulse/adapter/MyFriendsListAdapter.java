/*
 * A ListView adapter that shows the user's friends, one row per entry in a list it shares with the
 * calling activity. getView fills each row with a nickname and an avatar, and registers the row's
 * SwipeLayout. Releasing a touch on the row body opens the friend detail screen for a result.
 * Tapping the delete area calls showLastDialog, whose confirm button calls DeleteFriend; that
 * posts a "del" request and, on the UI thread, removes the row and refreshes. notifyDataSetChanged
 * is overridden to tell the activity once the list is empty.
 */
package com.ut.impulse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.ut.impulse.R;
import com.ut.impulse.activity.MyFriendsInformation;
import com.ut.impulse.activity.MyFriendsListActivity;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.model.FriendEntity;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.view.QuitDialog;
import com.ut.impulse.view.SwipeLayout;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MyFriendsListAdapter extends BaseAdapter {

    /**
     * Screen size in pixels, read once in the constructor and used only to place the delete
     * dialog.
     */
    int widthPixels;
    int heightPixels;
    /**
     * Index of the row whose tap last opened the detail screen; it is public, so code outside the
     * adapter can read it after the result returns.
     */
    public int mPosition;
    /**
     * Holds the most recent confirmation dialog; each showLastDialog call replaces it, and the
     * button listeners read this field.
     */
    private QuitDialog showCleanCaChe;
    private MyFriendsListActivity mContext;
    /**
     * The constructor stores the caller's list reference, so removals in DeleteFriend also change
     * the activity's list.
     */
    private List<FriendEntity>mDatas;
    private LayoutInflater mLayoutInflate;
    /**
     * Read once from shared preferences with an empty default, and sent with every delete request.
     */
    private String userId;
    public MyFriendsListAdapter(MyFriendsListActivity mContext, List<FriendEntity>datas){
        this.mContext=mContext;
        this.mLayoutInflate=LayoutInflater.from(mContext);
        this.mDatas=datas;
        userId = SharedPreferencesUtil.getString(mContext, "userId", "");
        //获取当前屏幕的宽和高
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm with the default display's size before the width and height are
        // copied out.
        wm.getDefaultDisplay().getMetrics(dm);
        widthPixels=dm.widthPixels;
        heightPixels=dm.heightPixels;
    }
    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with a friend once an earlier row is
        // removed.
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // Views are inflated and looked up only for a new row; recycled rows reuse the holder
        // stored in the view's tag.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView=mLayoutInflate.inflate(R.layout.item_myfriends_layout,null);
            viewHolder.mName=(TextView)convertView.findViewById(R.id.item_friends_name);
            viewHolder.mImagView=(ImageView)convertView.findViewById(R.id.imgeview_myfriends);
            viewHolder.mSwipeLayout=(SwipeLayout)convertView.findViewById(R.id.item_myfriends_sl);
            viewHolder.mDelectFriends=(RelativeLayout) convertView.findViewById(R.id.rl_friends_itemdelect);
            viewHolder.mAll=(RelativeLayout)convertView.findViewById(R.id.rl_friends_itemall);
            convertView.setTag(viewHolder);
            // Registration happens only on first inflation, so each SwipeLayout is added once even
            // though the row is rebound many times.
            SwipeLayout.addSwipeView(viewHolder.mSwipeLayout);
        }else{
            //缓存存在的布局
            viewHolder=(ViewHolder)convertView.getTag();
        }

        if(!TextUtils.isEmpty(mDatas.get(position).getNick_name())){
            viewHolder.mName.setText(mDatas.get(position).getNick_name());
        }else {
            // Clearing the text stops a recycled row from showing the previous friend's name.
            viewHolder.mName.setText("");
        }
        if(!TextUtils.isEmpty(mDatas.get(position).getPicture())){
            // The picture name is appended to the photo base path, and people_icon is shown if the
            // load fails.
            Glide.with(mContext).load("http://203.0.113.10/image/photo/"+mDatas.get(position).getPicture()).error(R.drawable.people_icon) .into(viewHolder.mImagView);
        }
        else {
            // Clearing the view cancels any load still pending from the row's earlier use, so an
            // old avatar cannot arrive late.
            Glide.clear(viewHolder.mImagView);
            viewHolder.mImagView.setBackgroundResource(R.drawable.line_item_nocontent);
        }
        // The listener returns true for every event; consuming ACTION_DOWN is what lets it receive
        // the ACTION_UP that opens the detail screen.
        viewHolder.mAll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        //跳转到好友详情界面,携带好友ID
                        mPosition=position;
                        Bundle bundle=new Bundle();
                        // The friend id is passed as a String under "friendIdmy", with "isEnter"
                        // marking this adapter as the caller.
                        bundle.putString("friendIdmy",String.valueOf(mDatas.get(position).getFriendid()));
                        bundle.putString("isEnter","myfriendsadapter");
                        bundle.putString("myFriendSign",mDatas.get(position).getSign())  ;
                        // Request code 1001 identifies this launch when the activity receives the
                        // result.
                        JumperUtils.JumpToForResult(mContext, MyFriendsInformation.class,1001,bundle);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                }
                return true;
            }
        });
        // viewHolder is assigned in two branches, so the anonymous listener needs this final copy.
        final ViewHolder finalViewHolder1 = viewHolder;
        viewHolder.mDelectFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id and position are those captured when this row was last bound.
                showLastDialog(mDatas.get(position).getFriendid(), position, finalViewHolder1);
            }
        });
        return convertView;
    }

    /**
     * 删除好友
     * @param id 好友id
     */
    private void DeleteFriend(int id, final int position, final ViewHolder viewHolder) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("friendid", id);
        params.put("type", "del");
        JSONObject jsonObject = new JSONObject(params);
        // The JSON body carries userId, friendid and type "del", and the request is tagged with
        // the activity.
        PostRequest json = (PostRequest) OkGo.post("http://203.0.113.10/yt-c-platform/friend/doHandleUser").tag(mContext).upJson(jsonObject.toString());
        json.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                BaseBean bean = com.ut.impulse.utils.JsonUtil.parseObject(s, BaseBean.class);

                // A code of 10000 is treated as success; any other code takes the failure branch.
                if (bean.getCode() == 10000) {
                    //删除了数据,并且刷新
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The bound position may no longer be valid if the list shrank, so
                            // removal happens only while it is still in range.
                            if (position < mDatas.size())
                            mDatas.remove(position);
                            // The swipe view is unregistered and the list refreshed on success, on
                            // a failure code and on error alike.
                            SwipeLayout.removeSwipeView(viewHolder.mSwipeLayout);
                            notifyDataSetChanged();
                        }
                    });

                } else {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On a failure code the row stays; the user sees a toast and the list
                            // is redrawn.
                            mContext.toast(mContext.getString(R.string.failed_delete));
                            SwipeLayout.removeSwipeView(viewHolder.mSwipeLayout);
                            notifyDataSetChanged();
                        }
                    });

                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport or parse errors get the same toast and refresh as a failure code.
                super.onError(call, response, e);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mContext.toast(mContext.getString(R.string.failed_delete));
                        SwipeLayout.removeSwipeView(viewHolder.mSwipeLayout);
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Builds a new QuitDialog on each call, sets its title and position, and wires cancel to
     * dismiss it and confirm to start the delete.
     */
    private void showLastDialog(final int id, final int position, final ViewHolder viewHolder) {
        //两个按钮，一个取消，一个确定
        showCleanCaChe = new QuitDialog(mContext, R.style.dialog04);
        //显示dialog中的布局
        Button cancel = (Button) showCleanCaChe.findViewById(R.id.bt_dialog_cancle);
        Button cogfim = (Button) showCleanCaChe.findViewById(R.id.bt_dialog_yes);
        TextView dialogTitle=(TextView)showCleanCaChe.findViewById(R.id.tv_dialog_title);
        dialogTitle.setText(R.string.delete_your_friends);
        Window dialogWindow= showCleanCaChe.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // x and y are set to half the screen size; on a 1080×1920 screen that gives 540 and 960.
        lp.x = widthPixels/2;
        lp.y = heightPixels/2;
        dialogWindow.setAttributes(lp);
        showCleanCaChe.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showCleanCaChe.isShowing()) {
                    showCleanCaChe.dismiss();
                }
            }
        });

        cogfim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request is sent, so the outcome is shown only
                // through the toast or the list change.
                showCleanCaChe.dismiss();
                DeleteFriend(id, position, viewHolder);
            }
        });

    }

    @Override
    public void notifyDataSetChanged() {
        // When the last row is gone, the activity is told through whenNoContent(3) before the list
        // redraws.
        if (mDatas.size() == 0) {
            //没有内容了
            mContext.whenNoContent(3);

        }
        super.notifyDataSetChanged();
    }

    /**
     * Caches the row's views so getView does not repeat findViewById on recycled rows.
     */
    class ViewHolder{
        TextView mName;
        ImageView mImagView;
        RelativeLayout mDelectFriends;
        RelativeLayout mAll;
        SwipeLayout mSwipeLayout;
    }


}
