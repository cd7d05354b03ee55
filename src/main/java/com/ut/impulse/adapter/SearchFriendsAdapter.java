/*
 * Shows searched users in a RecyclerView, one row each with avatar, nickname, sign and an add
 * button. Tapping add posts a JSON request holding the stored user id, the row's user id and type
 * "add". On success code 10000 a toast is shown and a REFRESH_LIST message carrying that id goes
 * to mHandler, which removes the matching entry from mDatas and redraws. Row click and long click
 * go to OnItemClickLitener, but only if it was set before the row was bound.
 */
package com.ut.impulse.adapter;

import android.annotation.SuppressLint;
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
import com.ut.impulse.R;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.model.SearchFriendsList;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SearchFriendsAdapter extends RecyclerView.Adapter<SearchFriendsAdapter.MyViewHolder> {
	/**
	 * Message code sent after a successful add; the handler's switch acts only on this value.
	 */
	private static final int REFRESH_LIST = 100;
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Held by reference, not copied, so the row removal after a successful add also changes the
	 * caller's list.
	 */
	List<SearchFriendsList> mDatas;
	private boolean isChange;
	/**
	 * Index of the last row whose add button was tapped.
	 */
	private int pos;
	/**
	 * Rebuilt on every bind, so request callbacks post to the handler made by the most recent
	 * bind; it is created on the binding thread, and handleMessage runs there.
	 */
	private Handler mHandler;
	/**
	 * Read during binding, so a listener set after rows are bound takes effect only when those
	 * rows bind again.
	 */
	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public SearchFriendsAdapter(Context context, List<SearchFriendsList> datas, boolean isChange) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		mDatas = datas;
		this.isChange = isChange;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Inflating with a null parent means the item root's layout attributes are not applied
		// against the RecyclerView.
		MyViewHolder holder = new MyViewHolder(mInflater
				.inflate(R.layout.item_addressbooks_jion, null));

		return holder;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		if (!TextUtils.isEmpty(mDatas.get(position).getPicture())) {
			Glide.with(context).load("http://203.0.113.1/image/photo/" + mDatas.get(position).getPicture()).error(R.drawable.item_addressbook_bg).into(holder.mImagView);
		} else {
			// Clearing cancels any load still running for a recycled holder, so an earlier user's
			// avatar cannot land over the placeholder.
			Glide.clear(holder.mImagView);
			holder.mImagView.setImageResource(R.drawable.item_addressbook_bg);
		}
		// Empty values are written as empty text because a recycled holder would otherwise keep
		// the previous row's nickname or sign.
		if (!TextUtils.isEmpty(mDatas.get(position).getNick_name())) {
			holder.mNickName.setText(mDatas.get(position).getNick_name());
		} else {
			holder.mNickName.setText("");
		}
		if (!TextUtils.isEmpty(mDatas.get(position).getSign())) {
			holder.mSign.setText(mDatas.get(position).getSign());
		} else {
			holder.mSign.setText("");
		}
		holder.mButton.setBackgroundResource(R.drawable.item_addfriends_bg);
		// The listener captures the bound position; after a removal, notifyDataSetChanged rebinds
		// every row, so the captured positions are replaced.
		holder.mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores the position captured at bind time.
				pos = position;
				addFriendsData(mDatas.get(position).getUser_id());
			}
		});
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case REFRESH_LIST:
						// Removes only the first entry whose user id equals the id in msg.obj,
						// then redraws; with no match nothing is removed but the list still
						// redraws. Example: rows A, B, C and id B leave A, C.
						for (int i = 0; i < mDatas.size(); i++) {
							if (TextUtils.equals(mDatas.get(i).getUser_id(), (String) msg.obj)) {
								mDatas.remove(i);
								break;
							}
						}
						notifyDataSetChanged();
						break;
				}
			}
		};
		//如果设置了回调，则设置点击事件

		if (mOnItemClickLitener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Read at tap time from the holder rather than from the bound value, so it
					// follows the holder's current place in the layout.
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});

			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
					// Returning false leaves the long press unconsumed, so the view's normal click
					// can still follow when the press ends.
					return false;
				}
			});

		}
	}

	/**
	 * 添加好友
	 */
	private void addFriendsData(final String id) {
		isChange = true;
		// An empty string is sent when no user id has been stored.
		String userId = SharedPreferencesUtil.getString(context, "userId", "");
		String type = "add";
		//组装json参数
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("friendid", id);
		params.put("type", type);
		// Builds a body such as {"userId":"7","friendid":"9","type":"add"}; key order in the
		// string may vary.
		JSONObject jsonObject = new JSONObject(params);
		// Tagging with the context lets OkGo cancel this request by the same tag.
		OkGo.post("http://203.0.113.1/yt-c-platform/friend/doHandleUser").tag(context)
				.upJson(jsonObject.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						BaseBean bean = JsonUtil.parseObject(s, BaseBean.class);
						// Code 10000 counts as success; any other code shows the server's message
						// and leaves the row in place.
						if (bean.getCode() == 10000) {
							ToastUtils.showShortToast(context, context.getString(R.string.added_successfully));
							// The friend id, not pos, picks the row to drop, so the right entry
							// goes even if the list shifted while the request ran.
							mHandler.sendMessage(mHandler.obtainMessage(REFRESH_LIST, id));
						} else {
							ToastUtils.showShortToast(context, bean.getMessage());
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						// Failures only reach the default handling: no toast is shown and the row
						// stays.
						super.onError(call, response, e);

					}
				});

	}

	@Override
	public int getItemCount() {
		// Shrinks by one with each successful add.
		return mDatas.size();
	}

	/**
	 * Positions passed here are layout positions read when the row is tapped.
	 */
	public interface OnItemClickLitener {
		void onItemClick(View view, int position);

		void onItemLongClick(View view, int position);
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		private ImageView mImagView;
		private TextView mNickName;
		private TextView mSign;
		private Button mButton;

		public MyViewHolder(View itemView) {
			super(itemView);
			mImagView = (ImageView) itemView
					.findViewById(R.id.imgeview_addressbook_head);
			mNickName = (TextView) itemView.findViewById(R.id.tv_addressbook_nickname);
			mSign = (TextView) itemView.findViewById(R.id.tv_addressbook_name);
			mButton = (Button) itemView.findViewById(R.id.bt_addressbook_tianjia);
		}
	}

}
