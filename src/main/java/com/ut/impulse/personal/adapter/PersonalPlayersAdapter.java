/*
 * Fills a ListView row for each player, inflating a row once and reusing it through a ViewHolder
 * stored as the view's tag. A player with status -1 shows the dropped label in place of a rank and
 * a grey name. Every other player gets a white name and a numbered badge whose colour marks
 * whether the player is the user given as uid.
 */
package com.ut.impulse.personal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ut.impulse.R;
import com.ut.impulse.personal.model.PlayersBean;

import java.util.List;

public class PersonalPlayersAdapter extends ArrayAdapter<PlayersBean> {
    private Context context;
    private int resId;
    private String uid;
    public PersonalPlayersAdapter(@NonNull Context context, int resource, @NonNull List<PlayersBean> objects,String uid) {
        super(context, resource, objects);
        this.context = context;
        this.resId= resource;
        this.uid=uid;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row gets its holder created and attached as tag; a recycled row reads the same
        // holder back, so the tag must hold a ViewHolder.
        if (convertView == null) {
            convertView = View.inflate(context,resId, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PlayersBean playersBean=getItem(position);
        viewHolder.tvName.setText(playersBean.getName());
        // Both branches set the visibility of rank and dropped and the name colour, so a recycled
        // row never keeps the other state.
        if(playersBean.getStatus()==-1){
            viewHolder.tvRank.setVisibility(View.INVISIBLE);
            viewHolder.tvDropped.setVisibility(View.VISIBLE);
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.glay_tv));
        } else {
            viewHolder.tvName.setTextColor(Color.WHITE);
            viewHolder.tvRank.setVisibility(View.VISIBLE);
            // Rank is 1-based, so position 0 shows "1".
            viewHolder.tvRank.setText(String.valueOf(position+1));
            viewHolder.tvRank.setBackgroundResource(uid.equals(playersBean.getId())?R.drawable.oval_red:R.drawable.oval_blue);
            viewHolder.tvDropped.setVisibility(View.GONE);

        }
        return convertView;
    }

    class ViewHolder
    {
        @InjectView(R.id.tv_dropped)
        TextView tvDropped;
        @InjectView(R.id.tv_rank)
        TextView tvRank;
        @InjectView(R.id.tv_name)
        TextView tvName;
        ViewHolder(View view)
        {
            ButterKnife.inject(this, view);
        }
    }
}
