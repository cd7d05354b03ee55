/*
 * Shows a list of drawable resource ids as image rows in a RecyclerView and reports row taps to an
 * optional OnItemClickListener. Each row's holder finds its three views once, and binding sets
 * only the image.
 */
package com.ut.impulse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ut.impulse.R;

import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.MyHolderView>{
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Each entry is a drawable resource id passed straight to setImageResource.
     */
    private List<Integer> list;

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);

        void onItemLongClick(View v, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public CommunityAdapter(Context context, List<Integer> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public MyHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters on the row layout's root are not
        // applied.
        MyHolderView holder = new MyHolderView(mInflater.inflate(R.layout.item_line_layout, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolderView holder, int position) {
        holder.mItemLineImageView.setImageResource(list.get(position));
        // A listener set after a row is bound is only seen by rows bound later.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time, so it follows the row if items have moved
                // since binding.
                int pos = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyHolderView extends RecyclerView.ViewHolder {
        ImageView mItemLineImageView;
        TextView mItemLineName;
        TextView mItemLineMill;

        MyHolderView(View itemView) {
            super(itemView);
            mItemLineImageView = (ImageView) itemView.findViewById(R.id.iv_itemline_photo);
            mItemLineName = (TextView) itemView.findViewById(R.id.tv_itemline_name);
            mItemLineMill = (TextView) itemView.findViewById(R.id.tv_itemline_licheng);
        }
    }
}
