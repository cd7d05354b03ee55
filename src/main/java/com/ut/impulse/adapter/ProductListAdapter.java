/*
 * Shows ProductInfo items as RecyclerView rows with a bike picture, bike name and creation date
 * shown as yyyy-MM-dd. A picture path that contains http is loaded as it is, and any other path
 * gets a fixed host prepended. An optional listener set through setOnItemClickLitener gets click
 * and long-click callbacks, but only for rows bound after it was set.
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
import com.ut.impulse.model.ProductInfo;
import com.ut.impulse.utils.UIUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 产品展示
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyViewHolder> {
	/**
	 * While null, rows are bound without click handlers.
	 */
	private OnItemClickLitener mOnItemClickLitener;
	private LayoutInflater mInflater;
	private Context context;
	private List<ProductInfo> mDatas;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
	{
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
	/**
	 * The list object is kept as given, and its size is the row count.
	 */
	public ProductListAdapter(Context context, List<ProductInfo> datas) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		mDatas = datas;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		MyViewHolder holder = new MyViewHolder(mInflater.inflate(
				R.layout.item_product_layout, null));
		return holder;
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {

		// A path counts as a full address if "http" appears anywhere in it; a path without it,
		// such as /img/a.png, gets the host prepended. A failed load shows the no-content
		// drawable.
		if(mDatas.get(position).getBikepic()!=null&&!TextUtils.isEmpty(mDatas.get(position).getBikepic())){
			if(mDatas.get(position).getBikepic().contains("http")){
				Glide.with(context).load(mDatas.get(position).getBikepic()).error(R.drawable.line_item_nocontent).into(holder.productIamgeview);
			}else{
				Glide.with(context).load("http://203.0.113.10"+mDatas.get(position).getBikepic()).error(R.drawable.line_item_nocontent).into(holder.productIamgeview);
			}

		}else {
			// With no path only the background is set, and Glide is not cleared, so an image from
			// an earlier load on a recycled view can stay on top.
			holder.productIamgeview.setBackgroundResource(R.drawable.line_item_nocontent);
		}
		// Empty names are written as "" so recycled rows do not keep an earlier name.
		if (mDatas.get(position).getBikename()!=null&&!TextUtils.isEmpty(mDatas.get(position).getBikename())) {
			holder.productType.setText(mDatas.get(position).getBikename());
		}else {
			holder.productType.setText("");
		}
		// The stored text is parsed by UIUtil.StringToDate with the yyyy-MM-dd pattern and then
		// formatted back with the same pattern, so the row shows only the date part of what UIUtil
		// parsed.
		if (mDatas.get(position).getCreatetime()!=null&&!TextUtils.isEmpty(mDatas.get(position).getCreatetime())){
			String showTime=mDatas.get(position).getCreatetime();
			SimpleDateFormat sdf=null;
			String lastTime="yyyy-MM-dd";
			UIUtil.StringToDate(showTime,lastTime);
			Date date1=UIUtil.StringToDate(showTime,lastTime);
			// SimpleDateFormat here uses the device's default locale and time zone.
			sdf = new SimpleDateFormat(lastTime);
			String formattedTime = sdf.format(date1);
			holder.productShowTime.setText(formattedTime);
		}else {
			holder.productShowTime.setText("");
		}

		// 如果设置了回调，则设置点击事件
		if (mOnItemClickLitener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Position comes from the layout at tap time, not from binding.
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});
			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
					// Returning false lets a normal click follow the long press.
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
	 * Holds the picture, name and date views, found once when the holder is made.
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder {
		private ImageView productIamgeview;
		private TextView productType,productShowTime;
		public MyViewHolder(View itemView) {
			super(itemView);
			productIamgeview = (ImageView) itemView.findViewById(R.id.imageview_item_product);
			productType = (TextView) itemView.findViewById(R.id.tv_product_type);
			productShowTime =(TextView) itemView.findViewById(R.id.item_tv_showtime);
		}
	}
	/**
	 * Callers implement both methods; the position given is the layout position at touch time.
	 */
	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
		void onItemLongClick(View view, int position);
	}
}
