/*
 * Binds LessonList records into RecyclerView rows showing a lesson's name, time span, gym title,
 * trade address, distance and picture. Each bind parses the start and end strings with the pattern
 * yyyy-MM-dd HH:mm:ss, formats them back through UIUtil and joins them with the R.string.up text.
 * Distances above 1000 metres are shown in kilometres. Images come from a fixed server prefix plus
 * the lesson's picture path. Click and long-click callbacks, if set before binding, receive the
 * row's current layout position.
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
import com.ut.impulse.model.LessonList;
import com.ut.impulse.utils.UIUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LessonListAdapter extends RecyclerView.Adapter<LessonListAdapter.MyViewHolder> {

    private Context context;
    private List<LessonList> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Overwritten on every bind with the dates of the row being bound, so they only hold meaning
     * during a single onBindViewHolder call.
     */
    private Date mStartDate;
    private Date mEndDate;
    Calendar calStart, calEnd;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public LessonListAdapter(Context context, List<LessonList> datas) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        calStart = Calendar.getInstance();
        calEnd = Calendar.getInstance();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(
                R.layout.activity_home_lesson, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (!TextUtils.isEmpty(mDatas.get(position).getLessonname()))
            holder.mLessionName.setText(mDatas.get(position).getLessonname());
        else holder.mLessionName.setText("");
        // Only the start time is checked, yet the end time is parsed too, so any record with a
        // start time is expected to carry an end time in the same pattern.
        if (!TextUtils.isEmpty(mDatas.get(position).getLessonstarttime())) {
            String formatdata = "yyyy-MM-dd HH:mm:ss";
            mStartDate = UIUtil.StringToDate(mDatas.get(position).getLessonstarttime(), formatdata);
            mEndDate = UIUtil.StringToDate(mDatas.get(position).getLessonendtime(), formatdata);
            calStart.setTime(mStartDate);
            calEnd.setTime(mEndDate);
            holder.mLeesonTime.setText(UIUtil.DateToString(mStartDate) + context.getString(R.string.up)
                    + UIUtil.DateToString(mEndDate));
        } else holder.mLeesonTime.setText("");
        if (!TextUtils.isEmpty(mDatas.get(position).getGymtitle()))
            holder.mLessonAddress.setText(mDatas.get(position).getGymtitle());
        else holder.mLessonAddress.setText("");
        if (!TextUtils.isEmpty(mDatas.get(position).getGymtradeaddress()))
            holder.mLessonLocation.setText(mDatas.get(position).getGymtradeaddress());
        else holder.mLessonLocation.setText("");
        // parseFloat throws on text that isn't a number, so a distance that is present must be
        // numeric; a missing value shows as 0km.
        if (!TextUtils.isEmpty(mDatas.get(position).getDistance())) {
            float distance = Float.parseFloat(mDatas.get(position).getDistance());

            if (distance > 1000) {
                // Rounds kilometres to two decimals: 2346 m gives 2.346, times 100 is 234.6, which
                // rounds to 235, and dividing by 100 shows 2.35km. A distance of exactly 1000
                // falls to the else branch and shows as 1000m.
                float showDistance = Math.round((distance / 1000) * 100) / (float) 100;
                holder.mLessonDistance.setText(showDistance + "km");
            } else
                holder.mLessonDistance.setText(mDatas.get(position).getDistance() + "m");
        } else holder.mLessonDistance.setText("0km");

        // The picture is requested even when the path is empty; the error drawable covers a failed
        // load.
        Glide.with(context).load("http://203.0.113.10" + mDatas.get(position).getLessonpic())
                .error(R.drawable.line_item_nocontent).into(holder.mImageView);
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reading the layout position when the tap happens keeps the reported index
                    // correct even if rows moved after this bind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // The long press is left unconsumed, so the click handler can fire as well
                    // when the press ends.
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
     * Finds the image and five text views once per inflated row, so each bind only writes their
     * contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private TextView mLessionName, mLeesonTime, mLessonAddress, mLessonLocation, mLessonDistance;

        public MyViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.lessen_imageview);
            mLessionName = (TextView) itemView.findViewById(R.id.lesson_name);
            mLeesonTime = (TextView) itemView.findViewById(R.id.lesson_open_time);
            mLessonAddress = (TextView) itemView.findViewById(R.id.lesson_location);
            mLessonLocation = (TextView) itemView.findViewById(R.id.lesson_address);
            mLessonDistance = (TextView) itemView.findViewById(R.id.lesson_distance);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
