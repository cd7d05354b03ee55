/*
 * Shows a paged list of course records for the intent's cid value, loading each page from a remote
 * endpoint. superBaseInit builds the list, its footer and its adapter, requests page 1, and hooks
 * up item clicks and pull-to-refresh. getRecords appends each page's records to the courses list
 * that backs the adapter, then sets pno, isRefresh and the footer from the reply. The scroll
 * callbacks request page pno + 1 when the list rests idle at its end and isRefresh allows it. They
 * clear isRefresh first, so scrolling starts no second request until a reply sets it again.
 */
package com.ut.impulse.gym.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.gym.adapter.CourseRecordAdapter;
import com.ut.impulse.gym.model.Course;
import com.ut.impulse.gym.model.CourseBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.view.RefreshView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CourseRecordActivity extends BaseUserActivity implements AbsListView.OnScrollListener {


    @InjectView(R.id.lv_course_record)
    ListView lvCourseRecord;
    @InjectView(R.id.refresh_view)
    RefreshView refreshView;
    /**
     * Backing list of the adapter. Pages are appended here and refresh clears it, so the adapter
     * must be notified after each change.
     */
    List<CourseBean> courses;
    /**
     * Footer status text and spinner. Every reply hides the spinner and either sets or hides this
     * text.
     */
    private TextView tvIfMore;
    private ProgressBar pbIfMore;
    /**
     * Pages start at 1. A loaded page updates this and refresh resets it.
     */
    private int pno = 1;
    /**
     * Value of the intent extra "cid", or -1 when absent, sent as the cid parameter of every
     * request.
     */
    private int cid;

    CourseRecordAdapter courseRecordAdapter;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_course_record;
    }

    @Override
    protected void superBaseInit() {
        cid = getIntent().getIntExtra("cid", -1);
        View moreView = getLayoutInflater().inflate(R.layout.more_footer, null);
        tvIfMore = (TextView) moreView.findViewById(R.id.tv_progress);
        pbIfMore = (ProgressBar) moreView.findViewById(R.id.progress);
        courses = new ArrayList<>();
        courseRecordAdapter = new CourseRecordAdapter(this, R.layout.item_course_record, courses);
        lvCourseRecord.setOnScrollListener(this);
        lvCourseRecord.setAdapter(courseRecordAdapter);
        // The footer counts as one more row, so getCount is courses.size() + 1. The click check
        // and the end-of-list test in onScrollStateChanged rely on this.
        lvCourseRecord.addFooterView(moreView);
        getRecords(pno);

        lvCourseRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A position at or past courses.size() is the footer row (with 10 records,
                // position 10), so it opens nothing.
                if (position >= courses.size()) return;
                startActivity(new Intent(CourseRecordActivity.this, CourseDetailActivity.class).
                        putExtra("course", courses.get(position)));
            }

        });
        refreshView.setRefreshListener(new RefreshView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying before the request empties the list at once, and page 1
                // then refills it from scratch.
                courses.clear();
                courseRecordAdapter.notifyDataSetChanged();
                pno = 1;
                getRecords(pno);
            }

        });
    }

    /**
     * The parameter shadows the field, and the field takes its value only when the page brings
     * records. A failed or empty page therefore leaves the next scroll asking for the same page
     * number again.
     */
    private void getRecords(final int pno) {
        HttpParams params = new HttpParams();
        params.put("pno",pno);
        params.put("cid",cid);
        OkGo.get("http://203.0.113.10/yt-c-platform/pc/coach/getCoachRecords")
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        // Only code 10000 counts as success. Any other code is handled like a
                        // network error and re-enables loading.
                        if (jsonObject.getIntValue("code") == 10000) {
                            Course course = JsonUtil.parseObject(jsonObject.get("data").toString(), Course.class);
                            if (course != null && course.getRecords().size() > 0) {
                                courses.addAll(course.getRecords());
                                CourseRecordActivity.this.pno = pno;
                                // Reaching the total page count stops further loads. Example: with
                                // pagetotal 3, page 3 sets isRefresh false and the footer shows
                                // the bottom text; with page 1 of 1, the text is hidden instead.
                                if (course.getPagetotal() == CourseRecordActivity.this.pno) {
                                    isRefresh=false;
                                    if (CourseRecordActivity.this.pno>1)
                                        tvIfMore.setText(res.getString(R.string.bottom));
                                    else
                                        tvIfMore.setVisibility(View.GONE);
                                    pbIfMore.setVisibility(View.GONE);
                                }else{
                                    // More pages remain, so the next idle scroll at the end may
                                    // load pno + 1.
                                    isRefresh=true;
                                    tvIfMore.setText(res.getString(R.string.pull_down_more));
                                    pbIfMore.setVisibility(View.GONE);
                                }
                                if (refreshView.getRefreshState()!= 3||refreshView.getRefreshState()!= 4){
                                    refreshView.finishRefresh(true);
                                }
                                courseRecordAdapter.notifyDataSetChanged();
                            } else {
                                // isRefresh is not touched here, so after an empty page requested
                                // by scrolling, scrolling loads nothing more.
                                whenNoContent(11);
                                pbIfMore.setVisibility(View.GONE);
                                tvIfMore.setText(getString(R.string.no_data));
                                refreshView.finishRefresh(true);
                            }
                        } else {
                            isRefresh = true;
                            pbIfMore.setVisibility(View.GONE);
                            tvIfMore.setText(getString(R.string.request_failed));
                            refreshView.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Same handling as a bad code: loading is re-enabled so the next scroll
                        // retries the page.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pbIfMore.setVisibility(View.GONE);
                                isRefresh = true;
                                tvIfMore.setText(getString(R.string.request_failed));
                                refreshView.finishRefresh(false);
                            }
                        });
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * One past the index of the last visible row, kept by onScroll. It equals getCount when the
     * footer row is on screen.
     */
    private int visibleLastIndex = 0;
    /**
     * Gate for scroll loading. True lets the next idle stop at the end request a page; it is
     * cleared when a page is requested and when the last page arrives.
     */
    private Boolean isRefresh=true;
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.e("visibleLastIndex", visibleLastIndex + "-----" +  lvCourseRecord.getCount() + "---" + scrollState);
        // Example: 10 records plus the footer give getCount 11. With rows 3 to 10 visible,
        // visibleLastIndex is 3 + 8 = 11, so an idle stop requests page pno + 1.
        if (visibleLastIndex == lvCourseRecord.getCount()&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&isRefresh) {
            isRefresh = false;
            getRecords(pno + 1);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Updated on every scroll event so that onScrollStateChanged can compare it with getCount
        // once scrolling stops.
        visibleLastIndex = firstVisibleItem + visibleItemCount;
        Log.e("visibleLastIndex", visibleLastIndex + "");
    }
}
