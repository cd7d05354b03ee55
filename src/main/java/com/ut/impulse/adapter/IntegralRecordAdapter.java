/*
 * Fills a row for each score-record entry with its time, description and score, and reuses
 * recycled row views through a holder kept in the view's tag. The type passed at construction
 * decides whether scores are shown as whole numbers.
 */
package com.ut.impulse.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ut.impulse.R;
import com.ut.impulse.model.IntegralRecordBean;
import com.ut.impulse.utils.UIUtil;

import java.util.List;

public class IntegralRecordAdapter extends ArrayAdapter<IntegralRecordBean.DataBean.ScorelistBean> {

    private int resource;
    private Context context;
    /**
     * Display mode; the value 2 makes getView drop any fractional part of the score.
     */
    private int type;

    public IntegralRecordAdapter(@NonNull Context context, int resource, @NonNull List<IntegralRecordBean.DataBean.ScorelistBean> objects, int type) {
        super(context, resource, objects);
        this.resource = resource;
        this.context = context;
        this.type = type;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        MyViewHolder holder = null;
        IntegralRecordBean.DataBean.ScorelistBean scoreBean = getItem(position);
        // A new row is inflated and its holder is stored as the tag only when no recycled view is
        // offered. Otherwise the saved holder is fetched, which avoids repeated findViewById
        // calls.
        if(convertView==null){
            convertView = View.inflate(context,resource,null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // The record's time value is turned into display text by UIUtil.stampToDate.
        holder.tvIntegralTime.setText(UIUtil.stampToDate(scoreBean.getTime()));
        if(type == 2){
            // Casting to int truncates toward zero, so a score carrying a fraction, such as 12.8,
            // shows as 12. Other modes show whatever String.valueOf produces for the raw score.
            holder.tvIntegralScore.setText(String.valueOf((int) scoreBean.getScore()));
        }else {
            holder.tvIntegralScore.setText(String.valueOf(scoreBean.getScore()));
        }
        holder.tvIntegralType.setText(scoreBean.getDesc());
        return convertView;
    }

    public class MyViewHolder {

        private TextView  tvIntegralTime,                  //时间
                tvIntegralType,                  //类型
                tvIntegralScore;                 //积分
        public MyViewHolder(View itemView) {
            //时间
            tvIntegralTime = (TextView) itemView.findViewById(R.id.tv_integral_time);
            //类型
            tvIntegralType = (TextView) itemView.findViewById(R.id.tv_integral_type);
            //积分
            tvIntegralScore = (TextView) itemView.findViewById(R.id.tv_integral_score);
        }


    }

}
