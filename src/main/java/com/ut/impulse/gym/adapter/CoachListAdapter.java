/*
 * Shows a list of coaches as rows, each with a round avatar and a nickname, taking items from the
 * list passed to ArrayAdapter. getView inflates the given layout only when no row is recycled, and
 * keeps the looked-up views in a ViewHolder stored in the row's tag. It then fills those views for
 * the item at that position. Glide loads each avatar.
 */
package com.ut.impulse.gym.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.gym.model.CoachList;
import com.ut.impulse.view.CircleImageView;

import java.util.List;

/**
 * 教练列表适配器
 */
public class CoachListAdapter extends ArrayAdapter<CoachList.CoachtlistBean> {

    private Context context;
    private int resource;
    private List<CoachList.CoachtlistBean> coaches;

    public CoachListAdapter(@NonNull Context context, int resource, @NonNull List<CoachList.CoachtlistBean> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.coaches = coaches;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row pays for inflation and view lookup. A recycled row gets its ViewHolder
        // back from its tag.
        if (convertView == null){
            convertView = View.inflate(context, resource, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The item comes from the superclass, which holds the list given to the constructor.
        CoachList.CoachtlistBean coach = getItem(position);
        viewHolder.tvNickName.setText(coach.getNickName());

        // Pictures containing "http" load as given. Other values, null included, are appended to a
        // fixed photo base URL, and the people icon replaces a failed load.
        if(coach.getPicture() != null && coach.getPicture().contains("http")){
            Glide.with(context).load(coach.getPicture())
                    .error(R.drawable.people_icon)
                    .into(viewHolder.rivAvatar);
        } else {
            Glide.with(context).load("http://203.0.113.10/image/photo/" + coach.getPicture())
                    .error(R.drawable.people_icon)
                    .into(viewHolder.rivAvatar);
        }

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter. It only caches the two row views.
     */
    static class ViewHolder {
        @InjectView(R.id.riv_avatar)
        CircleImageView rivAvatar;
        @InjectView(R.id.tv_nick_name)
        TextView tvNickName;

        ViewHolder (View view) {
            ButterKnife.inject(this, view);
        }
    }
}
