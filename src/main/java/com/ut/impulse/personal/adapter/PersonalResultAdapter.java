/*
 * Fills a ListView row for each player in the results list, reusing rows through a ViewHolder kept
 * in the view's tag. Positions 0 to 2 show rank images and later rows a numeric rank. The row then
 * shows name, mileage, speed, calories and score, plus either a formatted time or, for status -1,
 * the state label. One formatter, set up in the constructor, renders every time.
 */
package com.ut.impulse.personal.adapter;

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

public class PersonalResultAdapter extends ArrayAdapter<PlayersBean> {
    private Context context;
    private int resId;
    /**
     * Formats a millisecond duration as minute and second of the hour; it is set to UTC so a time
     * zone offset, such as a half-hour one, cannot shift the minutes shown.
     */
    SimpleDateFormat formatter;
    @SuppressLint("SimpleDateFormat")
    public PersonalResultAdapter(@NonNull Context context, int resource, @NonNull List<PlayersBean> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resId= resource;
        formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row gets its holder created and attached as tag; a recycled row reads the same
        // holder back.
        if (convertView == null) {
            convertView = View.inflate(context,resId, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final PlayersBean playersBean= getItem(position);
        // Each case sets both rank views' visibility, so a recycled row switches between image and
        // number; the default shows position+1, so the fourth row reads 4.
        switch (position) {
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
                viewHolder.tvRank.setVisibility(View.VISIBLE);
                viewHolder.tvRank.setText(String.valueOf(position+1));
                viewHolder.ivRank.setVisibility(View.GONE);
                break;
        }
        // A null item leaves the previous row's name, figures and image in place; only the rank
        // views are updated.
        if(playersBean!=null){
            viewHolder.tvName.setText(playersBean.getName());
            viewHolder.tvMileage.setText(UIUtil.floatReserveDecimals(playersBean.getMil()));
            viewHolder.tvSpeed.setText(String.valueOf(playersBean.getSpe()));
            viewHolder.tvCalorie.setText(String.valueOf(playersBean.getCal()));
            viewHolder.tvScore.setText(String.valueOf(playersBean.getScore()));
            // Status -1 swaps the time view for the state view, and both branches set both
            // visibilities.
            if(playersBean.getStatus()==-1){
                viewHolder.tvTime.setVisibility(View.GONE);
                viewHolder.tvState.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvTime.setVisibility(View.VISIBLE);
                viewHolder.tvState.setVisibility(View.GONE);
                // rt is in seconds and is turned into milliseconds. rt = 95 formats as "01:35";
                // an hour or more is prefixed with the hour count.
                long rtSec = (long) playersBean.getRt();
                // Since mm stops at 59, hours would otherwise be lost: rtSec 3725 gives 1, then
                // ":", then "02:05", that is "1:02:05". The long cast drops any fractional part of
                // rt.
                viewHolder.tvTime.setText(rtSec >= 3600 ? (rtSec / 3600) + ":" + formatter.format(rtSec * 1000) : formatter.format(rtSec * 1000));
            }
            // Only a non-empty image value starts a load; values containing "http" load as given,
            // others are appended to a fixed photo path, and line_item_nocontent shows on failure.
            // An empty value leaves whatever image the recycled row held.
            if(playersBean.getImg()!=null&&!TextUtils.isEmpty(playersBean.getImg())) {
          if ((playersBean.getImg()!=null)&&(playersBean.getImg().contains("http"))) {
              Glide.with(context).load(playersBean.getImg()).error(R.drawable.line_item_nocontent).into(viewHolder.ivUserPic);
          } else {
              Glide.with(context).load("http://203.0.113.10/image/photo/" + playersBean.getImg()).error(R.drawable.line_item_nocontent).into(viewHolder.ivUserPic);
          }
            }
        }
        return convertView;
    }

    class ViewHolder
    {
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
        @InjectView(R.id.tv_calorie)
        TextView tvCalorie;
        @InjectView(R.id.tv_score)
        TextView tvScore;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_state)
        TextView tvState;
        ViewHolder(View view)
        {
            ButterKnife.inject(this, view);
        }
    }
}
