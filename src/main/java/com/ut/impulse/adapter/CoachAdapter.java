/*
 * Lists coaches, each row showing a picture, name, description and a two-column grid of that
 * coach's courses. getView binds a reused ViewHolder. Its nested CoachCourseAdapter gets the
 * coach's courses and the shared isDel flag on every bind. The back and next arrows page that
 * nested adapter by -1 or +1. A play listener given to the constructor is passed down to every
 * nested adapter.
 */
package com.ut.impulse.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.model.CourseBean;
import com.ut.impulse.view.RectImageView;

import java.util.List;

public class CoachAdapter extends ArrayAdapter<CourseBean.DataBean> {

    private Context context;
    private int resource;
    /**
     * Given to each row's CoachCourseAdapter when its holder is made, so one listener receives
     * play clicks from all coaches' courses.
     */
    private CoachCourseAdapter.PlayOnClickListener playOnClickListener;
    /**
     * Passed to every nested course adapter on bind; setDel changes it for all rows at once.
     */
    private boolean isDel;

    public CoachAdapter(Context context, int resource, List<CourseBean.DataBean> objects
            , CoachCourseAdapter.PlayOnClickListener playOnClickListener) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.playOnClickListener = playOnClickListener;
    }

    /**
     * Calls notifyDataSetChanged so getView runs again and hands the new flag to each visible
     * row's course adapter.
     */
    public void setDel(boolean del) {
        isDel = del;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        CourseBean.DataBean dataBean = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, resource, null);
            viewHolder = new ViewHolder(convertView, context, playOnClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvCoachName.setText(dataBean.getCoachName());
        // Paths that contain "http" are loaded as they are; others are appended to the server base
        // address, so "/img/a.png" becomes the base address followed by "/img/a.png".
        if (dataBean.getCoachImg().contains("http")) {
            Glide.with(context).load(dataBean.getCoachImg())
                    .into(viewHolder.ciCoachPic);
        } else {
            Glide.with(context).load("http://203.0.113.10" + dataBean.getCoachImg())
                    .into(viewHolder.ciCoachPic);
        }

        // Since holders are reused across coaches, the course list and flag must be set again on
        // every bind, or a row would show the previous coach's courses.
        viewHolder.adapter.setList(dataBean.getCourses(), isDel);
        viewHolder.tvCoachDec.setText(dataBean.getCoachDesc());
        // A final copy lets the click listeners below reach this row's nested adapter.
        final ViewHolder holder = viewHolder;
        viewHolder.ivBackPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 pages the course grid back and 1 pages it forward; any limits on the page
                // number are applied inside CoachCourseAdapter.setPage.
                holder.adapter.setPage(-1);
            }
        });
        viewHolder.ivNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.adapter.setPage(1);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.ci_coach_pic)
        RectImageView ciCoachPic;
        @InjectView(R.id.tv_coach_name)
        TextView tvCoachName;
        @InjectView(R.id.tv_coach_dec)
        TextView tvCoachDec;
        @InjectView(R.id.rv_coach_course)
        RecyclerView rvCoachCourse;
        @InjectView(R.id.iv_back_page)
        ImageView ivBackPage;
        @InjectView(R.id.iv_next_page)
        ImageView ivNextPage;
        CoachCourseAdapter adapter;
        Context context;
        GridLayoutManager gridLayoutManager;

        /**
         * Runs once per inflated row: it binds the annotated views first, so rvCoachCourse exists
         * before the grid and adapter are attached.
         */
        ViewHolder(View view, Context context
                , CoachCourseAdapter.PlayOnClickListener playOnClickListener) {
            this.context = context;
            ButterKnife.inject(this, view);

            // The field has no initializer, so each new holder creates its own vertical grid with
            // two columns.
            if (gridLayoutManager == null)
                gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
            rvCoachCourse.setLayoutManager(gridLayoutManager);
            // Each row owns its own course adapter, so paging one coach's courses does not affect
            // another row.
            adapter = new CoachCourseAdapter(context);
            adapter.setPlayOnClickListener(playOnClickListener);
            rvCoachCourse.setAdapter(adapter);
        }

    }
}
