/*
 * Feeds a RecyclerView of popular coaches, each item showing a picture and a nickname from the
 * given list. onCreateViewHolder inflates the layout id passed in. onBindViewHolder fills the item
 * and makes a tap on the picture open StudentAreaCoachInfoActivity for that coach. getItemCount
 * follows the list size.
 */
package com.ut.impulse.gym.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.gym.activity.StudentAreaCoachInfoActivity;
import com.ut.impulse.gym.model.Coach;
import com.ut.impulse.view.RectImageView;

import java.util.List;

public class CoachPopularAdapter extends RecyclerView.Adapter<CoachPopularAdapter.ViewHolder>  {

    private Context context;
    private List<Coach> coaches;
    /**
     * This layout resource is inflated for every item, whatever the view type.
     */
    private int res;
    private LayoutInflater mInflater;

    public CoachPopularAdapter(Context context, List<Coach> coaches, int res) {
        this.context = context;
        this.coaches = coaches;
        this.res = res;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with a null root, so the layout attributes of the item's root view
        // are not applied from the RecyclerView parent.
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(res, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // coach is final so that the click listener below can capture the coach bound at this
        // position.
        final Coach coach = coaches.get(position);
        holder.tvNickName.setText(coach.getNickName());
        // A picture containing "http" is loaded directly. Anything else, null included, is
        // appended to a fixed photo base URL, and default_coach_popular is shown if the load
        // fails.
        if(coach.getPicture() != null && coach.getPicture().contains("http")){
            Glide.with(context).load(coach.getPicture())
                    .error(R.drawable.default_coach_popular)
                    .into(holder.ivLine);
        } else {
            Glide.with(context).load("http://203.0.113.10/image/photo/" + coach.getPicture())
                    .error(R.drawable.default_coach_popular)
                    .into(holder.ivLine);
        }

        // A new listener is set on every bind and replaces the one left from the item's previous
        // position. A recycled item therefore always opens the coach it currently shows.
        holder.ivLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coach id travels under the extra key "cid", and the opened activity must
                // read it under that same key.
                context.startActivity(new Intent(context, StudentAreaCoachInfoActivity.class).putExtra("cid", coach.getCid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return coaches.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_line)
        RectImageView ivLine;
        @InjectView(R.id.tv_nick_name)
        TextView tvNickName;

        public ViewHolder (View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
