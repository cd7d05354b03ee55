/*
 * Shows a student's area: a three-column grid of popular coaches loaded once, and a paged list of
 * course records. The record list grows when the scroll view brings the footer text on screen, and
 * pull-to-refresh restarts it from page one. superBaseInit attaches adapters to the shared coaches
 * and courses lists and fires the first requests, and the network callbacks append to those lists
 * and notify the adapters. The scroll listener, the refresh listener and getRecords all share pno
 * and isRefresh, which pace the paging.
 */
package com.ut.impulse.gym.activity;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.gym.ObservableScrollView;
import com.ut.impulse.gym.adapter.CoachPopularAdapter;
import com.ut.impulse.gym.adapter.CourseRecordAdapter;
import com.ut.impulse.gym.model.Coach;
import com.ut.impulse.gym.model.Course;
import com.ut.impulse.gym.model.CourseBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.view.MyListView;
import com.ut.impulse.view.RefreshView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StudentAreaActivity extends BaseUserActivity{
    @InjectView(R.id.lv_course_record)
    MyListView lvCourseRecord;
    @InjectView(R.id.rv_popular_coach)
    RecyclerView rvPopularCoach;
    @InjectView(R.id.tv_progress)
    TextView tvIfMore;
    @InjectView(R.id.progress)
    ProgressBar pbIfMore;
    @InjectView(R.id.scrollView)
    ObservableScrollView scrollView;
    @InjectView(R.id.iv_empty_small)
    ImageView ivEmpty;
    @InjectView(R.id.more_footer)
    LinearLayout moreFooter;
    CoachPopularAdapter coachPopularAdapter;
    GridLayoutManager gridLayoutManager;
    private List<Coach> coaches;
    List<CourseBean> courses;
    CourseRecordAdapter courseRecordAdapter;
    @InjectView(R.id.refresh_view)
    RefreshView refreshView;
    /**
     * One-based number of the record page last requested; the scroll listener increments it, a
     * refresh resets it to 1, and the success callback compares it with the server's page total.
     */
    private int pno = 1;
    /**
     * Gate for loading more pages: getRecords clears it before every request, and only a non-empty
     * page that is not the last sets it back to true.
     */
    private Boolean isRefresh = true;


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void superBaseInit() {
        coaches = new ArrayList<>();
        coachPopularAdapter = new CoachPopularAdapter(this, coaches, R.layout.item_coach_popular);
        // Three columns, scrolling vertically, not reversed.
        gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPopularCoach.setLayoutManager(gridLayoutManager);
        rvPopularCoach.setAdapter(coachPopularAdapter);
        getStarCoach();

        courses = new ArrayList<>();
        courseRecordAdapter = new CourseRecordAdapter(this, R.layout.item_course_record, courses);
        lvCourseRecord.setAdapter(courseRecordAdapter);
        getRecords(pno);
        lvCourseRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes straight into courses because the adapter is built on that
                // same list.
                startActivity(new Intent(StudentAreaActivity.this, CourseDetailActivity.class).putExtra("course", courses.get(position)));
            }
        });
        Point p = new Point();
        getWindowManager().getDefaultDisplay().getSize(p);
        int width = p.x;
        int height = p.y;
        Rect rect = new Rect(0, 0, width, height);
        // Load the next page once the footer becomes visible on screen
        scrollView.setScrollViewListener((scrollView1, x, y, oldx, oldy) -> {
            // getLocalVisibleRect is true when any part of the footer text is on screen. Example:
            // once page 1 of 3 has loaded, isRefresh is true, so scrolling the footer into view
            // sets pno to 2 and calls getRecords. getRecords closes the gate, so further scroll
            // events do nothing until that response arrives.
            if (tvIfMore.getLocalVisibleRect(rect) && isRefresh) {
                pno++;
                getRecords(pno);
            }
        });
        refreshView.setRefreshListener(new RefreshView.RefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the adapter notified before page 1 is requested again,
                // so old records are not shown twice after the new page is appended.
                courses.clear();
                courseRecordAdapter.notifyDataSetChanged();
                pno = 1;
                getRecords(pno);
            }
        });
    }

    private void getStarCoach() {
        // The request is tagged with this activity so OkGo can cancel it together with the
        // activity's other requests by tag.
        OkGo.get("http://203.0.113.1/yt-c-platform/pc/coach/getstarcoach").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                // Coaches are appended only when the response has a data array; otherwise the grid
                // stays as it is.
                if (jsonObject.getJSONArray("data")!=null) {
                    coaches.addAll(JsonUtil.parseArray(jsonObject.getJSONArray("data").toString(), Coach.class));
                    coachPopularAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the superclass handles a failure, so the coach grid simply stays empty.
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_student_area;
    }

    @OnClick({R.id.iv_back, R.id.tv_comment_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comment_more:
                startActivity(new Intent(this, CoachListActivity.class));
                break;
        }
    }

    private void getRecords(int pnoIndex) {
        // Closing the gate before sending stops the scroll listener from starting a second load
        // while this one is pending.
        isRefresh = false;
        HttpParams params = new HttpParams();
        params.put("pno", pnoIndex);
        // userId comes from BaseUserActivity and selects whose records are returned.
        params.put("uid", userId);
        OkGo.get("http://203.0.113.1/yt-c-platform/pc/coach/getrecords").params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                // Only code 10000 counts as success; any other code shows the request-failed text.
                if (jsonObject.getIntValue("code") == 10000) {
                    Course course = JsonUtil.parseObject(jsonObject.get("data").toString(), Course.class);
                    if (course != null && course.getRecords().size() > 0) {
                        courses.addAll(course.getRecords());
                        ivEmpty.setVisibility(View.GONE);
                        moreFooter.setVisibility(View.VISIBLE);
                        // The last page is detected by comparing the page total with the pno
                        // field. Example: with a total of 1 and pno 1, the footer is hidden
                        // entirely. With a total of 3 and pno 3, the footer stays and shows the
                        // bottom-reached text.
                        if (course.getPagetotal()==pno) {
                            isRefresh = false;
                            if (pno==1){
                                moreFooter.setVisibility(View.GONE);
                            }else {
                                tvIfMore.setText(res.getString(R.string.bottom));
                                pbIfMore.setVisibility(View.GONE);
                            }
                        }else {
                            // More pages remain, so the gate reopens for the next scroll-triggered
                            // load.
                            isRefresh = true;
                            tvIfMore.setText(res.getString(R.string.pull_down_more));
                            pbIfMore.setVisibility(View.GONE);
                        }
                        if (refreshView.getRefreshState() != 3 || refreshView.getRefreshState() != 4) {
                            refreshView.finishRefresh(true);
                        }
                        courseRecordAdapter.notifyDataSetChanged();
                    } else {
                        // An empty or missing page shows the empty image, and isRefresh stays
                        // false from the request start, so no further pages are asked for until a
                        // refresh.
                        ivEmpty.setVisibility(View.VISIBLE);
                        pbIfMore.setVisibility(View.GONE);
                        tvIfMore.setText(getString(R.string.no_data));
                        refreshView.finishRefresh(true);
                    }
                } else {
                    // isRefresh also stays false here, so paging stops until the user pulls to
                    // refresh.
                    pbIfMore.setVisibility(View.GONE);
                    tvIfMore.setText(getString(R.string.request_failed));
                    refreshView.finishRefresh(true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The UI updates are posted with runOnUiThread so the views are changed on the
                // main thread.
                runOnUiThread(() ->{
                    pbIfMore.setVisibility(View.GONE);
                    tvIfMore.setText(getString(R.string.request_failed));
                    refreshView.finishRefresh(true);
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and the @OnClick bindings from the activity's layout.
        ButterKnife.inject(this);
    }
}
