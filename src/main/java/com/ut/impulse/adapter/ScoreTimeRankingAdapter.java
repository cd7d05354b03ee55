/*
 * Shows ScoreRankingList entries as RecyclerView rows for a ranking by ride time, where each row's
 * rank comes from its position in the list and not from the item. Rows show an avatar, a medal or
 * number for the rank, a nickname, a location and the dif_second text exactly as stored. Click and
 * long-click callbacks are attached only to rows bound while a listener set through
 * setOnItemClickLitener is present.
 */
package com.ut.impulse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.model.ScoreRankingList;

import java.util.List;

/**
 * 赛事成绩排名  骑行时间
 */
public class ScoreTimeRankingAdapter extends RecyclerView.Adapter<ScoreTimeRankingAdapter.MyViewHolder> {
	/**
	 * While null, bound rows get no click handlers.
	 */
	private OnItemClickLitener mOnItemClickLitener;
	private LayoutInflater mInflater;
	private Context context;
	private List<ScoreRankingList> mDatas;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
	{
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
	/**
	 * The caller's list object is kept, so its order sets the ranks shown.
	 */
	public ScoreTimeRankingAdapter(Context context, List<ScoreRankingList> datas) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		mDatas = datas;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		MyViewHolder holder = new MyViewHolder(mInflater.inflate(
				R.layout.item_ranking_layout, null));
		return holder;
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		// The picture path is appended to a fixed host without an empty check; a failed load shows
		// the no-content drawable.
		Glide.with(context).load("http://203.0.113.10"+mDatas.get(position).getPicture()).error(R.drawable.line_item_nocontent).into(holder.mImageView);
		if(mDatas.size()>0) {
			// The rank is position + 1, so the list must already be sorted in ranking order, e.g.
			// index 4 shows 5.
			holder.mRankingPostion.setText(String.valueOf(position + 1));
			// 复用的视图可能带有前三名的背景
			holder.mRankingPostion.setBackground(null);
			// Indices 0, 1 and 2 replace the number with the first, second and third medal
			// backgrounds.
			if (position + 1 == 1) {
				holder.mRankingPostion.setText("");
				holder.mRankingPostion.setBackgroundResource(R.drawable.rankingone_bg);
			}
			if (position + 1 == 2) {
				holder.mRankingPostion.setText("");
				holder.mRankingPostion.setBackgroundResource(R.drawable.rankingtwo_bg);
			}
			if (position + 1 == 3) {
				holder.mRankingPostion.setText("");
				holder.mRankingPostion.setBackgroundResource(R.drawable.rankingthree_bg);
			}
		}
		// Empty names and locations are written as "" so a recycled row does not show another
		// rider's text.
		if (!TextUtils.isEmpty(mDatas.get(position).getNick_name())) {
			holder.mRankingName.setText(mDatas.get(position).getNick_name());
		}else {
			holder.mRankingName.setText("");
		}
		if (!TextUtils.isEmpty(mDatas.get(position).getLocated())) {
			holder.mRankingAddress.setText(mDatas.get(position).getLocated());
		}else {
			holder.mRankingAddress.setText("");
		}
		// dif_second is shown as stored, with no time formatting; an empty value shows 00:00:00.
		if (!TextUtils.isEmpty(mDatas.get(position).getDif_second())) {
			holder.mRankingMile.setText(mDatas.get(position).getDif_second());
		}else {
			holder.mRankingMile.setText("00:00:00");
		}
		// 如果设置了回调，则设置点击事件
		if (mOnItemClickLitener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Layout position is read at tap time, so it reflects moves since binding.
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});
			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
					// Not consuming the long press lets a normal click follow on release.
					return false;
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	/**
	 * Finds the avatar and text views once, when the holder is created.
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder {
		private ImageView mImageView;
		private TextView mRankingPostion,mRankingName,mRankingAddress,mRankingMile;
		public MyViewHolder(View itemView) {
			super(itemView);
			mImageView = (ImageView) itemView.findViewById(R.id.ranking_itme_pic);
			mRankingPostion = (TextView) itemView.findViewById(R.id.item_ranking_postion);
			mRankingName = (TextView) itemView.findViewById(R.id.item_ranking_name);
			mRankingAddress = (TextView) itemView.findViewById(R.id.item_ranking_address);
			mRankingMile = (TextView) itemView.findViewById(R.id.item_ranking_mile);

		}
	}
	/**
	 * Both methods receive the row view and its layout position at the moment of the touch.
	 */
	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
		void onItemLongClick(View view, int position);
	}
}
