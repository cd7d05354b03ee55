/*
 * Shows a list of lesson orders as RecyclerView rows, filling picture, lesson name, price, order
 * time, gym address and a status label from each MyOrderLessonData. The order status string picks
 * the label and the text of the action button, and decides whether the button area is shown.
 * Tapping the button opens either the payment screen or the lesson information screen, passing the
 * whole order object in a Bundle. An optional listener set through setOnItemClickLitener gets row
 * clicks and long clicks, but handlers are attached only while rows are bound, so rows bound
 * before the listener was set have none until they are bound again.
 */
package com.ut.impulse.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.activity.LessonInformationActivity;
import com.ut.impulse.activity.LessonOrderPayActivity;
import com.ut.impulse.model.MyOrderLessonData;
import com.ut.impulse.utils.JumperUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder> {
	/**
	 * Row tap callback; while it is null, bound rows get no click or long-click handlers.
	 */
	private OnItemClickLitener mOnItemClickLitener;
	private LayoutInflater mInflater;
	private Context context;
	private List<MyOrderLessonData> mDatas;
	/**
	 * Set during binding to 1 for unpaid orders and 2 for cancelled or refunded ones; one field
	 * serves every row, so it holds the value from the last row bound with one of those statuses.
	 */
	private int payStatus=1;
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
	{
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
	/**
	 * Keeps the caller's list object rather than a copy, so changes to that list show after a
	 * notify call; the context is later cast to Activity when the button is tapped, so it must be
	 * an Activity.
	 */
	public MyOrderAdapter(Context mcontext, List<MyOrderLessonData> datas) {
		context=mcontext;
		mInflater = LayoutInflater.from(context);
		mDatas = datas;
	}
	
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with a null parent, so the layout_ attributes on the row layout's root are not
		// applied.
		MyViewHolder holder = new MyViewHolder(mInflater.inflate(
				R.layout.item_myorder_lesson, null));
		return holder;
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		// Picture paths are relative and are appended to a fixed http host; a failed load shows
		// the no-content drawable.
		if(!TextUtils.isEmpty(mDatas.get(position).getLessonpic())){
			Glide.with(context).load("http://203.0.113.10"+mDatas.get(position).getLessonpic()).error(R.drawable.line_item_nocontent).into(holder.mImageView);
		}else{
			// Cancels any load still running for an earlier item on this recycled view, so it
			// cannot land after the placeholder is set.
			Glide.clear(holder.mImageView);
			holder.mImageView.setBackgroundResource(R.drawable.line_item_nocontent);
		}
		// Every text view is written even when its value is empty, so a recycled row never keeps
		// the text of another order.
		if(!TextUtils.isEmpty(mDatas.get(position).getLessonname())){
			holder.mLessonName.setText(mDatas.get(position).getLessonname());
		}else {
			holder.mLessonName.setText("");
		}
		if(!TextUtils.isEmpty(mDatas.get(position).getTradepay())){
			// The same trade amount fills both the price view and the paid-amount view.
			holder.mLessonPrice.setText(mDatas.get(position).getTradepay());
			holder.mLessonPricePay.setText(mDatas.get(position).getTradepay());

		}else{
			holder.mLessonPrice.setText("");
			holder.mLessonPricePay.setText("");
		}
		if(!TextUtils.isEmpty(mDatas.get(position).getOrdertime())){
			holder.mLessinTime.setText(mDatas.get(position).getOrdertime());
		}else {
			holder.mLessinTime.setText("");
		}
		if(!TextUtils.isEmpty(mDatas.get(position).getGymaddress())){
			holder.mLessonAddress.setText(mDatas.get(position).getGymaddress());
		}else {
			holder.mLessonAddress.setText("");
		}
		// Status "1" (unpaid) shows pay now, "2" (cancelled) and "4" (refunded) show book again,
		// and any other value hides the button area and reads reserved; a null or empty status
		// leaves these views as the recycled row had them.
		if(!TextUtils.isEmpty(mDatas.get(position).getOrderstatus())){
			if(mDatas.get(position).getOrderstatus().equals("1")){
				// 未支付   显示待支付
				payStatus=1;
				holder.mShowStatus.setVisibility(View.VISIBLE);
				holder.mLessonStatus.setText(context.getString(R.string.unpaid));
				holder.mLessonOrderAgain.setText(context.getString(R.string.pay_immediately));
			}else if(mDatas.get(position).getOrderstatus().equals("2")){
				// 2 已取消   重新预约
				payStatus=2;
				holder.mShowStatus.setVisibility(View.VISIBLE);
				holder.mLessonStatus.setText(context.getString(R.string.cancelled));
				holder.mLessonOrderAgain.setText(context.getString(R.string.make_an_appointment_again));
			}else if(mDatas.get(position).getOrderstatus().equals("4")){
				// 4 已退款   重新预约
				payStatus=2;
				holder.mShowStatus.setVisibility(View.VISIBLE);
				holder.mLessonStatus.setText(context.getString(R.string.refunded));
				holder.mLessonOrderAgain.setText(context.getString(R.string.make_an_appointment_again));
			}else{
				holder.mShowStatus.setVisibility(View.GONE);
				holder.mLessonStatus.setText(context.getString(R.string.reserved));
			}
		}
		holder.mLessonOrderAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		// The status is read again at tap time: "1" opens the payment screen with key orderData,
		// any other value opens lesson information with key orderDatatwo, each with its own
		// isEnter value; the order is cast to Serializable, so MyOrderLessonData must implement
		// it.
		if(mDatas.get(position).getOrderstatus().equals("1")){
					Bundle bundlePay=new Bundle();
					bundlePay.putString("isEnter","orderAdapter");
					bundlePay.putSerializable("orderData", (Serializable) mDatas.get(position));
					JumperUtils.JumpTo((Activity) context, LessonOrderPayActivity.class, bundlePay);
                }else{
					Bundle bundlePay=new Bundle();
					bundlePay.putString("isEnter","orderAdaptertwo");
					bundlePay.putSerializable("orderDatatwo", (Serializable) mDatas.get(position));
					JumperUtils.JumpTo((Activity) context, LessonInformationActivity.class, bundlePay);
				}
			}
		});
		// 如果设置了回调，则设置点击事件
		if (mOnItemClickLitener != null) {
			// The position is taken from getLayoutPosition at tap time, not from binding, so it
			// reflects inserts or moves since then.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});
			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
					// Returning false leaves the long press unconsumed, so a normal click can
					// still fire when the finger lifts.
					return false;
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// The count follows the current size of the list passed to the constructor.
		return mDatas.size();
	}

	/**
	 * Finds every row view once, when the holder is created, so binding does no view lookups.
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder {
		private ImageView mImageView;
		private TextView mLessonName,mLessonPrice,mLessinTime,mLessonAddress,mLessonPricePay,mLessonStatus;
		private RelativeLayout mShowStatus;
		private Button mLessonOrderAgain;
		public MyViewHolder(View itemView) {
			super(itemView);
			mImageView = (ImageView) itemView.findViewById(R.id.myorder_lesson_pic);
			mLessonName=(TextView)itemView.findViewById(R.id.myorder_lesson_name);
			mLessonPrice=(TextView)itemView.findViewById(R.id.myorder_lesson_price);
			mLessinTime=(TextView)itemView.findViewById(R.id.myorder_lesson_time);
			mLessonAddress=(TextView)itemView.findViewById(R.id.myorder_lesson_address);
			mLessonPricePay=(TextView)itemView.findViewById(R.id.myorder_lesson_payscount);
			mShowStatus=(RelativeLayout)itemView.findViewById(R.id.rlmyorder_lesson_paystatus);
			mLessonOrderAgain=(Button)itemView.findViewById(R.id.pay_agin);
			mLessonStatus=(TextView)itemView.findViewById(R.id.myorder_lesson_paystatus);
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
