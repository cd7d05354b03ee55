/*
 * Binds a list of LineList entries into RecyclerView rows for a line-choosing popup, each row
 * showing the entry's mainline name. A click listener set through setOnItemClickListener before
 * binding receives the tapped row view and its current layout position.
 */
package com.ut.impulse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ut.impulse.R;
import com.ut.impulse.model.LineList;

import java.util.List;

/**
 * 加载线路popuwindow的adapter
 */

public class LineNameAdapter extends RecyclerView.Adapter<LineNameAdapter.MyHolderView> {


    private Context mContext;
    private List<LineList> mDatas;

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private LayoutInflater mInflater;

    /**
     * The list must not be null, since its size is logged right away.
     */
    public LineNameAdapter(Context context, List<LineList> mData) {
        Log.e("QQ", "" + mData.size());
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = mData;
    }


    @Override
    public MyHolderView onCreateViewHolder(ViewGroup parent, int viewType) {

        MyHolderView holder = new MyHolderView(mInflater.inflate(
                R.layout.item_popwindow_line, null));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolderView holder, final int position) {

        // Logs the first entry's name on every bind. onBindViewHolder only runs while getItemCount
        // is above zero, so index 0 exists at that point.
        Log.e("adapter", mDatas.get(0).getMainline_name());
        holder.LineName.setText(mDatas.get(position).getMainline_name());

        // Only a click handler is attached here, and taps reach onItemClick with the position read
        // at tap time, which stays correct after items shift.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds the single name TextView, so binding avoids a fresh lookup each time.
     */
    public class MyHolderView extends RecyclerView.ViewHolder{
        TextView LineName;
        public MyHolderView(View itemView) {
            super(itemView);
            LineName = (TextView) itemView.findViewById(R.id.tv_popuwindos_linename);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


}
