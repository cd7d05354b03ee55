/*
 * Shows a list of courses two at a time in a RecyclerView, with page and totalPage deciding which
 * pair is visible. setList replaces the list and returns to page 1, and setPage moves between
 * pages. getItemCount and onBindViewHolder both work out the current pair from page. Each row
 * loads the course image with Glide and wires three taps: the picture goes to PlayOnClickListener,
 * the delete icon opens a shared CourseDialog, and the download text opens a shared
 * CourseDownloadDialog. The adapter listens to both dialogs: onClick clears a course's flag after
 * removing its download folder, and finished sets it.
 */
package com.ut.impulse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.model.CourseBean;
import com.ut.impulse.utils.FileUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.view.CourseDialog;
import com.ut.impulse.view.CourseDownloadDialog;
import com.ut.impulse.view.RectImageView;

import java.util.ArrayList;
import java.util.List;

public class CoachCourseAdapter extends RecyclerView.Adapter<CoachCourseAdapter.Holder> implements CourseDialog.OnClickListener, CourseDownloadDialog.onDownloadListener {

    private Context context;
    private List<CourseBean.DataBean.CoursesBean> courses;
    private LayoutInflater mInflater;
    /**
     * One-based number of the visible page; setPage keeps it between 1 and totalPage.
     */
    private int page=1;
    /**
     * Set by setList to the course count divided by two, rounded up.
     */
    private int totalPage=1;
    private boolean del;
    /**
     * Both dialogs are created on the first tap that needs them and reused for every later row.
     */
    private CourseDialog courseDialog;
    private CourseDownloadDialog courseDownloadDialog;


    /**
     * Starts with an empty list, so getItemCount returns 0 until setList is called.
     */
    CoachCourseAdapter(Context context) {
        this.context = context;
        courses = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    public interface PlayOnClickListener {
        void onPlay(CourseBean.DataBean.CoursesBean coursesBean);
    }

    private PlayOnClickListener playOnClickListener;

    /**
     * Keeps the given list itself rather than a copy, and needs it non-null. Example: 5 courses
     * give 5 / 2 + 1 = 3 pages and 4 give 2. An empty list gives 0 pages, while page is still
     * reset to 1.
     */
    void setList(List<CourseBean.DataBean.CoursesBean> courses,boolean del) {
        this.courses = courses;
        this.del = del;
            totalPage = courses.size() % 2 == 0 ? courses.size() / 2 : courses.size() / 2 + 1;
            page = 1;
            notifyDataSetChanged();
    }


    /**
     * count is a step such as 1 or -1. A move past the last page or before the first only shows a
     * toast. Example: on page 3 of 3, setPage(1) is refused, and with 0 pages every forward step
     * is refused.
     */
    void setPage(int count) {
        if (page + count > totalPage) {
            ToastUtils.showToast(context, "已经是最后一页！");
            return;
        } else if (page + count < 1) {
            ToastUtils.showToast(context, "已经是第一页！");
            return;
        }
        this.page+=count;
        notifyDataSetChanged();
    }

    public void setPlayOnClickListener(PlayOnClickListener playOnClickListener) {
        this.playOnClickListener = playOnClickListener;
    }

    @Override
    public CoachCourseAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so layout parameters on the row layout's root are not
        // applied.
        Holder holder = new Holder(mInflater.inflate(R.layout.item_coach_course, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(CoachCourseAdapter.Holder holder, @SuppressLint("RecyclerView") int position) {
        // two courses per page
        int index=0;
        // Position 0 maps to index page*2-2 and position 1 to page*2-1; on page 2 that is courses
        // 2 and 3.
        if(position==0){
            index =page * 2-1-1;
        }else if(position==1){
            index =page * 2-1;
        }

        final CourseBean.DataBean.CoursesBean coursesBean = courses.get(index);
            // Image paths without "http" are treated as relative and prefixed with the server
            // address, with a default drawable shown if the load fails.
            if (coursesBean.getCourseImg().contains("http")) {
                Glide.with(context).load(coursesBean.getCourseImg()).into(holder.ivCoursePic);
            } else {
                Glide.with(context).load("http://203.0.113.10"+coursesBean.getCourseImg()).error(R.drawable.course_default).into(holder.ivCoursePic);
            }
        // The list index, not the adapter position, is handed to both dialogs.
        final int finalIndex = index;
        holder.ivDel.setVisibility(del ? View.VISIBLE : View.GONE);
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseDialog==null) {
                    courseDialog = new CourseDialog(context);
                    courseDialog.setOnClickListener(CoachCourseAdapter.this);
                }
                courseDialog.setDetail(context.getString(R.string.determine_del_course), coursesBean.getCourseName(), coursesBean.getCourseImg(),coursesBean.getSize(), finalIndex);
                Log.e("finished","删除"+finalIndex+"==================================="+position);
                courseDialog.show();
            }
        });
        holder.ivCoursePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playOnClickListener!=null) {
                    playOnClickListener.onPlay(coursesBean);
                }
            }
        });
        holder.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the video and the resistance entries must contain "http"; otherwise only an
                // error toast is shown.
                if(!coursesBean.getCourseVedio().contains("http")||!coursesBean.getResistance().contains("http")){
                    ToastUtils.showToast(context, context.getString(R.string.resource_error));
                    return;
                }
                if (courseDownloadDialog==null) {
                    courseDownloadDialog = new CourseDownloadDialog(context);
                    courseDownloadDialog.setOnDownloadListener(CoachCourseAdapter.this);
                }
                courseDownloadDialog.setDetail(coursesBean,context.getString(R.string.cancel_download), finalIndex);
                courseDownloadDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Two rows per page, one on the last page when the count is odd, and none when the list is
        // empty. Example: 5 courses on page 3 give 1 row, showing index 4.
        int size=2;
        if (courses.size() == 0) {
            size=0;
        }else if(page==totalPage&&courses.size() % 2 != 0){
            size=1;
        }
        return size;
    }

    class Holder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_play)
        ImageView ivPlay;
        @InjectView(R.id.iv_course_pic)
        RectImageView ivCoursePic;
        @InjectView(R.id.tv_new_course)
        TextView tvNewCourse;
        @InjectView(R.id.tv_course_pic)
        TextView tvCoursePic;
        @InjectView(R.id.tv_download)
        TextView tvDownload;
        @InjectView(R.id.iv_del)
        ImageView ivDel;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

        }


    }

    /**
     * Called by CourseDialog, with num used as a list index. The flag is cleared and the rows
     * refreshed only when deleting the folder named by the course id under
     * FileUtil.downLoadFoldPath succeeds.
     */
    @Override
    public void onClick(int num) {
        Log.e("finished","删除==================================="+num);
        CourseBean.DataBean.CoursesBean coursesBean = courses.get(num);
        if (FileUtil.delFolderFile(FileUtil.downLoadFoldPath + "/" + coursesBean.getCourseId(),true)) {
            coursesBean.setFlag(false);
            notifyDataSetChanged();
        }
    }

    /**
     * Called by CourseDownloadDialog; marks the course at this list index as downloaded and
     * rebinds the rows.
     */
    @Override
    public void finished(int position) {
        Log.e("finished","==================================="+position);
        CourseBean.DataBean.CoursesBean coursesBean = courses.get(position);
        coursesBean.setFlag(true);
        notifyDataSetChanged();
    }
}
