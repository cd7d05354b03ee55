/*
 * Fills a ListView row for each racing friend, reusing rows through a ViewHolder kept in the
 * view's tag. Each row shows the friend's name, a status label chosen by status codes 0 to 3, a
 * grade badge picked from drawables a to f by the grade letter, and an avatar loaded through
 * Glide.
 */
package com.ut.impulse.personal.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.personal.model.FriendsBean;
import com.ut.impulse.view.CircleImageView;

import java.util.List;

public class PersonalRacingFriendsAdapter extends ArrayAdapter<FriendsBean.Friend> {
    private Context context;
    private int resId;
    public PersonalRacingFriendsAdapter(@NonNull Context context, int resource, @NonNull List<FriendsBean.Friend> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resId= resource;
    }


    @NonNull
    @Override
    public android.view.View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row gets its holder created and attached as tag; a recycled row reads the same
        // holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context,resId, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FriendsBean.Friend friend= getItem(position);
        viewHolder.tvUserName.setText(friend.getName());
        // Each of statuses 0 to 3 has its own fixed label, written into the tvLevel view.
        if(friend.getStatus()==0){
            viewHolder.tvLevel.setText("离线");
        }else if(friend.getStatus()==1){
            viewHolder.tvLevel.setText("待邀请");
        }else if(friend.getStatus()==2){
            viewHolder.tvLevel.setText("组队中");
        }else if(friend.getStatus()==3){
            viewHolder.tvLevel.setText("骑行中");
        }
        // A switch on a String compares with equals and is case-sensitive, so only the upper-case
        // letters A to F pick a badge drawable.
        switch (friend.getGrade()){
            case "A":
                viewHolder.ivLevel.setBackgroundResource(R.drawable.a);
                break;
            case "B":
                viewHolder.ivLevel.setBackgroundResource(R.drawable.b);
                break;
            case "C":
                viewHolder.ivLevel.setBackgroundResource(R.drawable.c);
                break;
            case "D":
                viewHolder.ivLevel.setBackgroundResource(R.drawable.d);
                break;
            case "E":
                viewHolder.ivLevel.setBackgroundResource(R.drawable.e);
                break;
            case "F":
                viewHolder.ivLevel.setBackgroundResource(R.drawable.f);
                break;
        }
        // Avatar values containing "http" load as given; anything else is appended to a fixed
        // photo path on the server, and people_icon shows if loading fails.
        if ((friend.getImg()!=null)&&(friend.getImg().contains("http"))) {
            Glide.with(context).load(friend.getImg()).error(R.drawable.people_icon).into(viewHolder.civAvatar);
        } else {
            Glide.with(context).load("http://203.0.113.10/image/photo/" + friend.getImg()).error(R.drawable.people_icon).into(viewHolder.civAvatar);
        }

        return convertView;
    }

    /**
     * Holds the five row views; the constructor fills them through ButterKnife.inject, which needs
     * every bound id present in the row layout.
     */
    public class  ViewHolder
    {
        @InjectView(R.id.civ_avatar)
        CircleImageView civAvatar;
        @InjectView(R.id.tv_user_name)
        TextView tvUserName;
        @InjectView(R.id.tv_level)
        TextView tvLevel;
        @InjectView(R.id.iv_level)
        ImageView ivLevel;
        @InjectView(R.id.rl)
        RelativeLayout rl;
        ViewHolder(View view)
        {
            ButterKnife.inject(this, view);
        }
    }
}
