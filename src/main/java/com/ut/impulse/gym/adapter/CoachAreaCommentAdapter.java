/*
 * Fills a list of coach-area comments, one row per comment showing the avatar, nickname, text and
 * time. The list can be capped at two rows. getView reuses a recycled row through the Holder kept
 * in the row's tag. getCount uses isShowAll to decide how many rows the list asks for.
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
import com.ut.impulse.gym.model.Comment;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.view.CircleImageView;

import java.util.List;

public class CoachAreaCommentAdapter extends ArrayAdapter<Comment.CommentBean>{

    private Context context;
    private int resource;
    /**
     * When false, getCount reports at most two rows, so only the first two comments are shown.
     */
    private boolean isShowAll;
    /**
     * This is the same list passed to the superclass. getCount reads its size directly instead of
     * using the superclass count.
     */
    List<Comment.CommentBean> comments;

    public CoachAreaCommentAdapter(@NonNull Context context, int resource, @NonNull List<Comment.CommentBean> objects,
                                   boolean isShowAll) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.isShowAll = isShowAll;
        this.comments = objects;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Holder holder;
        Comment.CommentBean comment = getItem(position);
        // A new row is inflated only when no recycled view is given. The Holder is stored as the
        // tag so that a reused row skips the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, resource, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tvCommentContent.setText(comment.getComment());
        holder.tvNickName.setText(comment.getNickName());

        // A picture value containing "http" anywhere is loaded as a full URL. Any other value,
        // including null, is appended to a fixed photo base URL. In both cases the people icon is
        // shown if the load fails.
        if(comment.getPicture() != null && comment.getPicture().contains("http")){
            Glide.with(context).load(comment.getPicture())
                    .error(R.drawable.people_icon)
                    .into(holder.civAvatar);
        } else {
            Glide.with(context).load("http://203.0.113.10/image/photo/" + comment.getPicture())
                    .error(R.drawable.people_icon)
                    .into(holder.civAvatar);
        }

        // UIUtil.stampToDate turns the raw time stamp into display text.
        holder.tvCommentTime.setText(UIUtil.stampToDate(comment.getTime()));

        return convertView;
    }

    class Holder {
        @InjectView(R.id.civ_avatar)
        CircleImageView civAvatar;
        @InjectView(R.id.tv_nick_name)
        TextView tvNickName;
        @InjectView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @InjectView(R.id.tv_comment_time)
        TextView tvCommentTime;

        Holder (View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Example: with five comments and isShowAll false this returns 2, and with one comment it
     * returns 1. With isShowAll true and five comments it returns 5.
     */
    @Override
    public int getCount() {
        if (isShowAll){
            return comments.size();
        }

        if (comments.size() > 2){
            return 2;
        }

        return comments.size();
    }
}
