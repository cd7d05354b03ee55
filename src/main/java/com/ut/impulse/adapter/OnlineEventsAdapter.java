/*
 * Shows online events as RecyclerView rows with a banner picture and a title, and swaps the title
 * for an ended marker once the event's end time has passed. The ended check runs only when a row
 * is bound, so a row on screen does not switch to ended until it is bound again. Click and
 * long-click callbacks go to a listener of type MyJoinExerciseAdapter.OnItemClickLitener; the
 * interface nested in this class is a separate type and cannot be passed to the setter. Handlers
 * are attached only to rows bound while that listener is set.
 */
package com.ut.impulse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.model.MatchBean;
import com.ut.impulse.view.RectImageView;

import java.util.List;

/**
 * 在线赛事
 */
public class OnlineEventsAdapter extends RecyclerView.Adapter<OnlineEventsAdapter.MyViewHolder> {
    /**
     * While null, bound rows get no click handlers.
     */
    private MyJoinExerciseAdapter.OnItemClickLitener mOnItemClickLitener;
    private LayoutInflater mInflater;
    private Context context;
    private List<MatchBean.DataBean> mDatas;
    
    public void setOnItemClickLitener(MyJoinExerciseAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    
    /**
     * Keeps the caller's list object, so later changes to it show after a notify call.
     */
    public OnlineEventsAdapter(Context context, List<MatchBean.DataBean> datas) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }
    
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the layout_ attributes on the row root are ignored.
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_joinactivity_layout, null));
        return holder;
    }
    
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Loads only when a path exists; an empty path leaves whatever image the recycled view
        // last held, and a failed load shows the default banner.
        if (!TextUtils.isEmpty(mDatas.get(position).getActivitypic())) {
            Glide.with(context).load("http://203.0.113.10" + mDatas.get(position).getActivitypic())
                    .error(R.drawable.banner_default).into(holder.mImageView);
        }
        // An empty title leaves the previous text in place.
        if (!TextUtils.isEmpty(mDatas.get(position).getActivitytitle())) {
            holder.mActName.setText(mDatas.get(position).getActivitytitle());
        }
        // The end time is compared with System.currentTimeMillis, so it is read as epoch
        // milliseconds; an end time equal to the current time counts as ended, and for example an
        // end of 1000 with a current time of 2000 shows the ended marker and hides the title.
        if (mDatas.get(position).getActivityendtime() <= System.currentTimeMillis()) {
            holder.mTvEnd.setVisibility(View.VISIBLE);
            holder.mActName.setVisibility(View.GONE);
        } else {
            holder.mTvEnd.setVisibility(View.GONE);
            holder.mActName.setVisibility(View.VISIBLE);
        }
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Layout position is read at tap time, so it follows any moves since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // The long press is not consumed, so a click can also fire on release.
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
     * Looks up the picture, title and ended views once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RectImageView mImageView;
        private TextView mActName,mTvEnd;
        public MyViewHolder(View itemView) {
            super(itemView);
            mImageView = (RectImageView) itemView.findViewById(R.id.item_join_iv);
            mActName=(TextView)itemView.findViewById(R.id.tv_join_itemname);
            mTvEnd=(TextView)itemView.findViewById(R.id.tv_end);
        }
    }
    
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
