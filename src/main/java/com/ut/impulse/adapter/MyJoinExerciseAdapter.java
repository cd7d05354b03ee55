/*
 * A RecyclerView adapter that lists the activities the user joined, showing a cover image, a title
 * and a status label for each. The label is chosen from activityState: -1, 0 and 1 each map to a
 * string resource. Row clicks and long clicks are forwarded to an optional listener using the
 * row's position at the time of the event.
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
import com.ut.impulse.model.MyJoinActvityList;
import com.ut.impulse.view.RectImageView;

import java.util.List;

public class MyJoinExerciseAdapter extends RecyclerView.Adapter<MyJoinExerciseAdapter.MyViewHolder> {
    private List<MyJoinActvityList> mDatas;
    private LayoutInflater mInflater;
    private Context context;

    /**
     * Receives row taps and long presses with the holder's layout position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Must be set before rows are bound, because onBindViewHolder attaches the click handlers only
     * when it is non-null.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public MyJoinExerciseAdapter(Context context, List<MyJoinActvityList> data) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // The list reference is kept as given, so changes the caller makes show after a notify
        // call.
        mDatas = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_joinactivity_layout, null));
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if(!TextUtils.isEmpty(mDatas.get(position).getActivitypic())){
            // The picture path is appended directly after the host string with no separator, and
            // banner_default is shown on failure.
            Glide.with(context).load("http://203.0.113.10"+mDatas.get(position).getActivitypic()).error(R.drawable.banner_default).into(holder.mImageView);
        }else {
            // The default banner also goes through Glide, so it replaces any load still pending on
            // a recycled holder.
            Glide.with(context).load(R.drawable.banner_default).into(holder.mImageView);
        }

        // -1 shows activity_ends, 0 shows already_registered and 1 shows joined_activity; any
        // other value sets no text.
        if (mDatas.get(position).getActivityState() == -1) {
            holder.mActStatus.setText(context.getString(R.string.activity_ends));
        }else if ( mDatas.get(position).getActivityState()==0){
            holder.mActStatus.setText(context.getString(R.string.already_registered));

        }else if ( mDatas.get(position).getActivityState() ==1){
            holder.mActStatus.setText(R.string.joined_activity);
        }
        // An empty title sets nothing, leaving whatever text the view already holds.
        if (!TextUtils.isEmpty(mDatas.get(position).getActivitytitle())){
            holder.mActName.setText(mDatas.get(position).getActivitytitle());

        }
        if (mOnItemClickLitener != null) {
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

                    // Returning false leaves the long press unconsumed.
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
     * Looks up the row's image, title and status views once, when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RectImageView mImageView;
        private TextView mActName;
        private TextView mActStatus;

        public MyViewHolder(View itemView) {
            super(itemView);
            mImageView=(RectImageView)itemView.findViewById(R.id.item_join_iv);
            mActName=(TextView)itemView.findViewById(R.id.tv_join_itemname);
            mActStatus=(TextView)itemView.findViewById(R.id.tv_join_status);
        }
    }

}
