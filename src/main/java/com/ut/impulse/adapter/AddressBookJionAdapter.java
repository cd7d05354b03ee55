/*
 * Shows address-book contacts in a RecyclerView, with a different row style for each contact
 * status. It also sends add or delete requests to the server and then moves the row to its new
 * style. getItemViewType maps each contact's phonestatus to a view type, and onCreateViewHolder
 * and onBindViewHolder follow that choice. A row button stores the clicked position and calls
 * DeleteFriend, which posts the request. On a success code, the reply sends a message to mHandler,
 * which changes that contact's phonestatus and redraws the list. Row taps and long presses go to
 * an OnItemClickListener that must be set before the first tap.
 */
package com.ut.impulse.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.ut.impulse.R;
import com.ut.impulse.model.AddressBooksList;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class AddressBookJionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener onItemClickListener ;//声明接口变量

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    List<AddressBooksList> mDatas;
    private Context context;
    /**
     * Message codes for mHandler: 101 marks a successful add and 100 a successful delete, so
     * handleMessage knows which status to write.
     */
    private static final int ADD_FRIENDS_CODE=101;
    private static final int DELECT_FRIENDS_CODE =100;
    /**
     * Assigned on each bind on the UI thread, so its messages run there too; DeleteFriend relies
     * on at least one bind having happened, which any button click implies.
     */
    private Handler mHandler;
    /**
     * Index of the last clicked row. Each request copies it when sent, and the reply hands that
     * copy to the handler, so a later click does not change which row an earlier reply updates.
     */
    private int pos;
    /**
     * Read once from shared preferences when the adapter is built, with an empty string when
     * nothing is stored; every request sends this value as "userId".
     */
    private String userId;
    /**
     * Holds the action of the last click ("add" or "del"). DeleteFriend receives it as a
     * parameter, so each reply checks its own action and not this field.
     */
    private String type;

    /**
     * View types chosen from phonestatus: 1 gives TYPE_JION, 2 gives TYPE_REQUEST, and any other
     * value gives TYPE_REQUEST_Three.
     */
    private static final int TYPE_JION =1;
    private static final int TYPE_REQUEST =2;
    private static final int TYPE_REQUEST_Three =3;

    public AddressBookJionAdapter(Context context, List<AddressBooksList> mdata) {
        this.context = context;
        this.mDatas = mdata;
        this.userId = SharedPreferencesUtil.getString(context, "userId", "");
    }

    @Override
    public int getItemViewType(int position) {
        // For example, phonestatus 2 gives TYPE_REQUEST, while 0 or 5 both fall through to
        // TYPE_REQUEST_Three.
        return mDatas.get(position).getPhonestatus() ==1 ? TYPE_JION : (mDatas.get(position).getPhonestatus()==2 ? TYPE_REQUEST : TYPE_REQUEST_Three);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only the three values handled below, so every branch assigns
        // holder before it is returned.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case TYPE_JION:
                View view = LayoutInflater.from(context).inflate(R.layout.item_addressbooks_jion, parent, false);
                holder= new ViewHolderAleady(view);
                break;
            case TYPE_REQUEST:
                // Uses the same layout as TYPE_JION; the two types differ only in button colours
                // and in the action that onBindViewHolder attaches.
                View request = LayoutInflater.from(context).inflate(R.layout.item_addressbooks_jion, parent, false);
                holder = new ViewHolderRequest(request);
                break;
            case TYPE_REQUEST_Three:
                View three = LayoutInflater.from(context).inflate(R.layout.item_book_one, parent, false);
                holder = new ViewHolderThree(three);
                break;
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        switch (getItemViewType(position)){
            case TYPE_JION:
               final ViewHolderAleady holderAleady = (ViewHolderAleady) holder;
                // The stored picture path is appended to the server base address, and the error
                // drawable is shown if loading fails; with no path, no load is started.
                if (mDatas.get(position).getPicture()!=null&&!TextUtils.isEmpty(mDatas.get(position).getPicture())){
                    Glide.with(context).load("http://203.0.113.10" + mDatas.get(position).getPicture()).error(R.drawable.item_addressbook_bg).into(holderAleady.mAleadyJionImagView);
                }

                if (mDatas.get(position).getNick_name()!=null&&!TextUtils.isEmpty(mDatas.get(position).getNick_name())){
                    holderAleady.mAleadyJionNickName.setText(mDatas.get(position).getNick_name());

                }else {
                    // Recycled rows keep the text of the contact they last showed, so empty names
                    // are written as "" rather than skipped.
                    holderAleady.mAleadyJionNickName.setText("");
                }
                if (mDatas.get(position).getName()!=null&&!TextUtils.isEmpty(mDatas.get(position).getName())){
                    holderAleady.mAleadyJionName.setText(mDatas.get(position).getName());
                }else{
                    holderAleady.mAleadyJionName.setText("");
                }

                // Blue text on the "already added" background marks a contact that is already a
                // friend; clicking it sends a delete.
                holderAleady.mButtonAleady.setTextColor(context.getResources().getColor(R.color.button_bule));
                holderAleady.mButtonAleady.setBackgroundResource(R.drawable.nearby_friends_alearytianj);
                holderAleady.mButtonAleady.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type = "del";
                        // position is the bind-time index captured by this listener; DeleteFriend
                        // copies pos at once, so the reply updates this row even if another row is
                        // clicked first.
                        pos = position;
                        DeleteFriend(mDatas.get(position).getUserId(),type);
                    }
                });
                onItemEventClick(holderAleady);
                break;
            case TYPE_REQUEST:
                final  ViewHolderRequest holderRequest = (ViewHolderRequest) holder;
                if (!TextUtils.isEmpty(mDatas.get(position).getPicture())){
                    Glide.with(context).load("http://203.0.113.10"+mDatas.get(position).getPicture()).error(R.drawable.item_addressbook_bg).into(holderRequest.mRequsetImagView);
                }
                if (!TextUtils.isEmpty(mDatas.get(position).getNick_name())){
                    holderRequest.mRequestNickName.setText(mDatas.get(position).getNick_name());
                }else {
                    holderRequest.mRequestNickName.setText("");
                }
                if (!TextUtils.isEmpty(mDatas.get(position).getName())){
                    holderRequest.mRequetName.setText(mDatas.get(position).getName());
                }else {
                    holderRequest.mRequetName.setText("");
                }
                // White text on the add background marks a contact that can be added; clicking it
                // sends "add" for this row's userId.
                holderRequest.mButtonRequest.setTextColor(context.getResources().getColor(R.color.white));
                holderRequest.mButtonRequest.setBackgroundResource(R.drawable.item_addfriends_bg);
                holderRequest.mButtonRequest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type="add";
                        pos = position;
                        DeleteFriend(mDatas.get(position).getUserId(),type);
                    }
                });

                /**
                 * 设置Item点击和长按事件
                 */
                 onItemEventClick(holderRequest);
                break;
            case TYPE_REQUEST_Three:

                // Rows of the third type get no data bound; they show only the static
                // item_book_one layout.
                ViewHolderThree three = (ViewHolderThree) holder;


                break;
        }



        // A new handler replaces the old one on every bind. Replies are handled by whichever
        // instance is current, and all of them update the same mDatas.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case DELECT_FRIENDS_CODE:
                        // arg1 carries the clicked position. After a delete, status 2 makes
                        // getItemViewType return TYPE_REQUEST, and notifyDataSetChanged rebinds
                        // the row with the add-style button.
                        mDatas.get(msg.arg1).setPhonestatus(2);
                        notifyDataSetChanged();
                        break;
                    case ADD_FRIENDS_CODE:
                        // After an add, status 1 moves the row back to TYPE_JION, so it is rebound
                        // with the delete-style button.
                        mDatas.get(msg.arg1).setPhonestatus(1);
                        notifyDataSetChanged();
                        break;
                }
            }
        };
    }


    /**
     * 设置Item点击和长按事件
     */
    protected void onItemEventClick(final RecyclerView.ViewHolder holder) {

        // The position is read once, when the listeners are attached during binding, and both
        // callbacks report that stored value.
        int position = holder.getLayoutPosition();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check is made, so setOnItemClickListener must be called before any row
                // can be tapped.
                onItemClickListener.OnItemClick(v, position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.OnItemLongClick(v, position);
                // Returning true consumes the long press, so no ordinary click is sent after it.
                return true;
            }
        });



    }
    /**
     * 设置RecyclerView子控件的item的监听
     */
    public interface OnItemClickListener {

        void OnItemClick(View view, int position);


        void OnItemLongClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holder for status-1 rows; it finds the image, two name fields and the action button by the
     * ids of item_addressbooks_jion.
     */
    class ViewHolderAleady extends  RecyclerView.ViewHolder{

        private ImageView mAleadyJionImagView;
        private TextView mAleadyJionNickName;
        private TextView mAleadyJionName;
        private Button mButtonAleady;
        public ViewHolderAleady(View itemView) {
            super(itemView);
            mAleadyJionImagView = (ImageView)itemView.findViewById(R.id.imgeview_addressbook_head);
            mAleadyJionNickName = (TextView)itemView.findViewById(R.id.tv_addressbook_nickname);
            mAleadyJionName = (TextView)itemView.findViewById(R.id.tv_addressbook_name);
            mButtonAleady = (Button)itemView.findViewById(R.id.bt_addressbook_tianjia);
        }
    }
    /**
     * Looks up the same ids as ViewHolderAleady because both inflate the same layout; only the
     * bind logic tells them apart.
     */
    class ViewHolderRequest extends  RecyclerView.ViewHolder{
        private ImageView mRequsetImagView;
        private TextView mRequestNickName;
        private TextView mRequetName;
        private Button mButtonRequest;
        public ViewHolderRequest(View itemView) {
            super(itemView);
            mRequsetImagView = (ImageView)itemView.findViewById(R.id.imgeview_addressbook_head);
            mRequestNickName = (TextView)itemView.findViewById(R.id.tv_addressbook_nickname);
            mRequetName = (TextView)itemView.findViewById(R.id.tv_addressbook_name);
            mButtonRequest = (Button)itemView.findViewById(R.id.bt_addressbook_tianjia);
        }
    }

    /**
     * Holds no child views, since nothing is bound for third-type rows.
     */
    class ViewHolderThree extends  RecyclerView.ViewHolder{
        public ViewHolderThree(View itemView) {
            super(itemView);


        }
    }
    /**
     * Handles both adding and deleting: the server is told which through the "type" field, and the
     * reply picks the handler message from the same value.
     */
    private void DeleteFriend(final String friendid, final String type) {
        final int clickedPos = pos;
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("friendid", friendid);
        params.put("type", type);
        // Builds a JSON body from the three entries, for example {"userId":"<stored
        // id>","friendid":"<row id>","type":"del"}.
        JSONObject jsonObject = new JSONObject(params);
        ((PostRequest) OkGo.post("http://203.0.113.10/yt-c-platform/friend/doHandleUser").tag(context)
                .upJson(jsonObject.toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A reply that cannot be parsed gives null and shows the parsing-error
                        // toast; the row stays unchanged.
                        BaseBean bean = JsonUtil.parseObject(s, BaseBean.class);
                        if (bean == null) {
                           ToastUtils.showToast(context,context.getString(R.string.parsing_error));
                        } else {
                            // Only code 10000 changes the row's status; any other code shows the
                            // server's message as a short toast and leaves the list as it is.
                            if (bean.getCode() == 10000) {
                                if ("del".equals(type)){
                                    mHandler.obtainMessage(DELECT_FRIENDS_CODE, clickedPos, 0).sendToTarget();
                                }else{
                                    mHandler.obtainMessage(ADD_FRIENDS_CODE, clickedPos, 0).sendToTarget();
                                }

                            } else {
                                ToastUtils.showShortToast(context,bean.getMessage());
                            }
                        }
                    }

                    // Failed requests go only to the superclass handler; no message is sent, so
                    // the row keeps its current status.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });



    }
}
