/*
 * Adapter for a RecyclerView of comments, with one item_comment_list row per CommentListBean
 * showing avatar, nickname, time and text. The list is held by reference: setData swaps it and
 * refreshes, while both addMoreData overloads change it in place without notifying, so the caller
 * must notify afterwards. The header is only stored and returned through its getter and setter.
 */
package com.ut.impulse.community.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.community.http.ResponseCommentListBean;
import com.ut.impulse.utils.DateUtilsTwo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.VH> {

    private List<ResponseCommentListBean.DataBean.CommentListBean> datas;
    private Context mContext;
    private ResponseCommentListBean.DataBean.ContentBean header;

    public ResponseCommentListBean.DataBean.ContentBean getHeader() {
        return header;
    }

    public void setHeader(ResponseCommentListBean.DataBean.ContentBean header) {
        this.header = header;
    }

    public List<ResponseCommentListBean.DataBean.CommentListBean> getDatas() {
        return datas;
    }

    /**
     * datas may be null; getItemCount then reports 0, so no row is bound.
     */
    public CommentListAdapter(List<ResponseCommentListBean.DataBean.CommentListBean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }

    public void setData(List<ResponseCommentListBean.DataBean.CommentListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Inserts the new comment at the top, index 0, and creates the list first when none is held.
     */
    public void addMoreData(ResponseCommentListBean.DataBean.CommentListBean data) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.add(0, data);
    }


    /**
     * Appends a page to the end. When nothing is held yet, the given list itself is adopted, so
     * both sides share later changes to it.
     */
    public void addMoreData(List<ResponseCommentListBean.DataBean.CommentListBean> datas) {
        if (this.datas == null) {
            this.datas = datas;
        } else {
            this.datas.addAll(datas);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_list, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH helper, int position) {
        ResponseCommentListBean.DataBean.CommentListBean model = datas.get(position);
        // Tells the holder whether this is the last row so it hides the divider; with 3 comments,
        // only position 2 hides its line.
        helper.setDatas(model, position == datas.size() - 1);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    protected class VH extends RecyclerView.ViewHolder {
        public TextView tv_content, tv_nick_name, tv_time;
        public View line;
        public ImageView iv_user;

        /**
         * Views are looked up once per holder. Each later use is null-checked, so a layout lacking
         * one of them still binds.
         */
        public VH(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_nick_name = (TextView) itemView.findViewById(R.id.tv_nick_name);
            iv_user = (ImageView) itemView.findViewById(R.id.iv_user);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);

            line = (View) itemView.findViewById(R.id.view_line);
        }

        public void setDatas(ResponseCommentListBean.DataBean.CommentListBean model, boolean last) {
            if (last) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            String photo = model.getPicture();
            // A picture name that does not start with http or HTTP gets the server's photo path
            // prefixed; a null picture stays null.
            if (photo != null)
                if (!photo.startsWith("http") && !photo.startsWith("HTTP")) {
                    photo = "http://203.0.113.10/image/photo/" + photo;
                }

            if (iv_user != null)
                Glide.with(mContext).load(photo).error(R.drawable.line_item_nocontent).into(iv_user);

            if (tv_nick_name != null)
                tv_nick_name.setText("" + model.getNickName());

            if (tv_time != null)
                tv_time.setText(DateUtilsTwo.convert(new Date(model.getReviewTime()), "yyyy-MM-dd HH:mm"));

            if (tv_content != null)
                tv_content.setText("" + model.getReviewContent());
        }
    }
}
