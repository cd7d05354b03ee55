/*
 * Fills a ListView-style score ranking from ScoreRankingList items through ArrayAdapter, reusing
 * rows by keeping a holder in each row view's tag. Each row shows an avatar, a rank (medal
 * backgrounds for ranks 1 to 3, a number for the rest), a nickname, a location and a score.
 * rankingType sets the form of the score: 0 shows mileage in km with two decimals, and any other
 * value shows a duration formatted by UIUtil. notifyData changes the mode and redraws the rows
 * without touching the list.
 */
package com.ut.impulse.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.model.ScoreRankingList;
import com.ut.impulse.utils.UIUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 赛事成绩排名
 */
public class ScoreRankingAdapter extends ArrayAdapter<ScoreRankingList> {
	
	/**
	 * Plain holder kept in the row view's tag, so findViewById runs once per inflated row instead
	 * of on every getView call.
	 */
	public class MyViewHolder {
		private ImageView mImageView;
		private TextView mRankingPostion, mRankingName, mRankingAddress, mRankingMile, millean_danwei;
	}
	
	/**
	 * 0 selects the mileage display; any other value selects the time display.
	 */
	private int rankingType;
	/**
	 * Row layout id given to the constructor; it must contain every id looked up in getView.
	 */
	private int resId;
	private List<ScoreRankingList> mDatas;
	private Context context;
	
	public ScoreRankingAdapter(@NonNull Context context, int resource,  @NonNull List<ScoreRankingList> datas, int type) {
		// ArrayAdapter keeps this list, so getItem and the row count come from it.
		super(context, resource, datas);
		this.context = context;
		mDatas = datas;
		rankingType = type;
		resId = resource;
	}
	
	@Override
	@NonNull
	public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		ScoreRankingList rankingList = getItem(position);
		MyViewHolder holder;
		// A null convertView means there is no recycled row, so a new one is inflated and its
		// holder stored; otherwise the holder comes back from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, resId, null);
			holder = new MyViewHolder();
			holder.mImageView = (ImageView) convertView.findViewById(R.id.ranking_itme_pic);
			holder.mRankingPostion = (TextView) convertView.findViewById(R.id.item_ranking_postion);
			holder.mRankingName = (TextView) convertView.findViewById(R.id.item_ranking_name);
			holder.mRankingAddress = (TextView) convertView.findViewById(R.id.item_ranking_address);
			holder.mRankingMile = (TextView) convertView.findViewById(R.id.item_ranking_mile);
			holder.millean_danwei = (TextView) convertView.findViewById(R.id.millean_danwei);
			convertView.setTag(holder);
		} else {
			holder = (MyViewHolder) convertView.getTag();
		}
		// The picture name is appended to a fixed photo path; a failed load falls back to the
		// people icon.
		Glide.with(context).load("http://203.0.113.10/image/photo/" + rankingList.getPicture())
				.error(R.drawable.people_icon).into(holder.mImageView);
		// Ranks 1 to 3 clear the text and use a medal background; any other rank shows its number
		// and removes the background a recycled top-three row could carry, e.g. rank 12 shows "12"
		// on no background.
		if (rankingList.getRankId() == 1) {
			holder.mRankingPostion.setText("");
			holder.mRankingPostion.setBackgroundResource(R.drawable.rankingone_bg);
		} else if (rankingList.getRankId() == 2) {
			holder.mRankingPostion.setText("");
			holder.mRankingPostion.setBackgroundResource(R.drawable.rankingtwo_bg);
		} else if (rankingList.getRankId() == 3) {
			holder.mRankingPostion.setText("");
			holder.mRankingPostion.setBackgroundResource(R.drawable.rankingthree_bg);
		} else {
			holder.mRankingPostion.setText(rankingList.getRankId() + "");
			holder.mRankingPostion.setBackground(null);
		}
		if (!TextUtils.isEmpty(rankingList.getNick_name())) {
			holder.mRankingName.setText(rankingList.getNick_name());
		} else {
			holder.mRankingName.setText("");
		}
		if (!TextUtils.isEmpty(rankingList.getLocated())) {
			holder.mRankingAddress.setText(rankingList.getLocated());
		} else {
			holder.mRankingAddress.setText("");
		}

		if (rankingType == 0) {
			holder.millean_danwei.setText("km");
			// The mileage string is parsed as a double and shown with at least one integer digit
			// and exactly two decimals, e.g. "3.456" shows 3.46 and "5" shows 5.00; a non-numeric
			// string throws NumberFormatException.
			if (!TextUtils.isEmpty(rankingList.getMileageinfo())) {
				double mileageInfo = Double.parseDouble(rankingList.getMileageinfo());
				DecimalFormat df = new DecimalFormat("######0.00");
				holder.mRankingMile.setText("" + df.format(mileageInfo));
			} else {
				holder.mRankingMile.setText("0");
			}
		} else {
			// Time mode clears the unit, parses dif_second as a long and formats it with
			// UIUtil.stringForTimeTwo; an empty value shows 00:00.
			holder.millean_danwei.setText("");
			if (!TextUtils.isEmpty(rankingList.getDif_second())) {
				long time = Long.parseLong(rankingList.getDif_second());
				String timeToview = UIUtil.stringForTimeTwo(time);
				holder.mRankingMile.setText(timeToview);
			} else {
				holder.mRankingMile.setText("00:00");
			}
		}
		return convertView;
	}

	/**
	 * Calls notifyDataSetChanged after the mode changes, so every visible row is rebuilt with the
	 * new score form.
	 */
	public void notifyData(int rankingType) {
		this.rankingType = rankingType;
		notifyDataSetChanged();
	}

}
