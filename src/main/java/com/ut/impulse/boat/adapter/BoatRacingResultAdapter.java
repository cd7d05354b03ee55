/*
 * Fills each row of the boat racing result list from a PlayersBean: rank badge, name, mileage,
 * speed, frequency, score, finishing time or state text, and avatar. getView recycles rows through
 * a ViewHolder kept in the view tag, so every branch sets the visibility of both alternative
 * views. Otherwise a recycled row would keep the previous row's badge or time. The constructor
 * sets the shared mm:ss formatter to UTC, and getView uses it to turn elapsed seconds into clock
 * text.
 */
package com.ut.impulse.boat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.personal.model.PlayersBean;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class BoatRacingResultAdapter extends ArrayAdapter<PlayersBean> {
    SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
    private Context context;
    private int resId;

    @SuppressLint("SimpleDateFormat")
    public BoatRacingResultAdapter(@NonNull Context context, int resource, @NonNull List<PlayersBean> objects) {
        super(context, resource, objects);
        // In UTC the duration, treated as milliseconds after the epoch, is formatted without the
        // local zone offset. A zone with a non-whole-hour offset would otherwise shift the
        // minutes.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.context = context;
        this.resId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            // A new row has its holder bound once and stored in the tag; a recycled row reuses
            // that holder, so every row must come from resId.
            convertView = View.inflate(context,resId,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PlayersBean item = getItem(position);
        // Positions 0 to 2 show a medal image and hide the number; later positions show the
        // 1-based rank as text, so position 3 shows 4. The displayed rank is just the list order.
        switch (position){
            case 0:
                viewHolder.ivRank.setVisibility(View.VISIBLE);
                viewHolder.ivRank.setBackgroundResource(R.drawable.personal_rank_one);
                viewHolder.tvRank.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.ivRank.setVisibility(View.VISIBLE);
                viewHolder.ivRank.setBackgroundResource(R.drawable.personal_rank_two);
                viewHolder.tvRank.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.ivRank.setVisibility(View.VISIBLE);
                viewHolder.ivRank.setBackgroundResource(R.drawable.personal_rank_three);
                viewHolder.tvRank.setVisibility(View.GONE);
                break;
            default:
                viewHolder.tvRank.setText(String.valueOf(position + 1));
                viewHolder.tvRank.setVisibility(View.VISIBLE);
                viewHolder.ivRank.setVisibility(View.GONE);
                break;
        }
        if(item != null){
            viewHolder.tvName.setText(item.getName());
            // Mileage goes through UIUtil.floatReserveDecimals, while frequency is truncated to an
            // int, so 32.9 shows as 32.
            viewHolder.tvMileage.setText(UIUtil.floatReserveDecimals(item.getMil()));
            viewHolder.tvSpeed.setText(String.valueOf(item.getSpe()));
            viewHolder.tvFrequency.setText(String.valueOf((int)item.getRpm()));
            viewHolder.tvScore.setText(String.valueOf(item.getScore()));
            // A status of -1 hides the time and shows tvState; any other status shows the
            // formatted finishing time.
            if (item.getStatus() == -1){
                viewHolder.tvTime.setVisibility(View.GONE);
                viewHolder.tvState.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvTime.setVisibility(View.VISIBLE);
                viewHolder.tvState.setVisibility(View.GONE);
                // getRt() is multiplied by 1000 because format takes milliseconds. An hour or more
                // is prefixed with the hour count.
                long rtSec = (long) item.getRt();
                // Example: rt 3725 is at least 3600, so the text is 3725/3600 = 1, then a colon,
                // then 3725000 ms formatted as 02:05, giving 1:02:05. An rt of 125 gives 02:05.
                // The long cast drops fractional seconds.
                viewHolder.tvTime.setText(rtSec >= 3600 ? (rtSec / 3600) + ":" + formatter.format(rtSec * 1000) : formatter.format(rtSec * 1000));
            }
            // A value containing http is loaded as a full URL, and any other non-empty value is
            // treated as a file name under the server's photo path. A null or empty value loads
            // the placeholder directly.
            if (item.getImg() != null && !TextUtils.isEmpty(item.getImg())) {
                if (item.getImg().contains("http")) {
                    Glide.with(context).load(item.getImg()).error(R.drawable.line_item_nocontent).into(viewHolder.ivUserPic);
                } else {
                    Glide.with(context).load("http://203.0.113.10/image/photo/" + item.getImg()).error(R.drawable.line_item_nocontent).into(viewHolder.ivUserPic);
                }
            } else {
                Glide.with(context).load(R.drawable.line_item_nocontent).into(viewHolder.ivUserPic);
            }
        }

        return convertView;
    }
    class ViewHolder{
        @InjectView(R.id.iv_rank)
        ImageView ivRank;
        @InjectView(R.id.tv_rank)
        TextView tvRank;
        @InjectView(R.id.iv_user_pic)
        CircleImageView ivUserPic;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_mileage)
        TextView tvMileage;
        @InjectView(R.id.tv_speed)
        TextView tvSpeed;
        @InjectView(R.id.tv_frequency)
        TextView tvFrequency;
        @InjectView(R.id.tv_score)
        TextView tvScore;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_state)
        TextView tvState;


        public ViewHolder(View rootView){
            ButterKnife.inject(this,rootView);
        }
    }
}
