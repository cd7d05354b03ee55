/*
 * Lists coach-led courses fetched from the server and starts one when it is tapped. superBaseInit
 * requests the list. On success the course groups are kept for the adapter, their courses are also
 * flattened into list, and showDetail builds the adapter. A tapped course opens the player when
 * ready() is true and the Bluetooth list otherwise, with the same extras either way. The delete
 * text switches the adapter in and out of delete mode.
 */
package com.ut.impulse.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.adapter.CoachAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.CourseBean;
import com.ut.impulse.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CourseGuidanceActivity extends BaseUserActivity {

    @InjectView(R.id.lv_coach)
    ListView lvCoach;
    /**
     * Course groups as returned by the server. The adapter is built from these groups, not from
     * the flattened list.
     */
    List<CourseBean.DataBean> courseData;
    /**
     * All groups' courses in one list. It is appended to on every successful fetch and never
     * cleared.
     */
    private List<CourseBean.DataBean.CoursesBean> list = new ArrayList<>();

    CoachAdapter coachAdapter;
    ProgressDialog dialog;
    @InjectView(R.id.tv_del_course)
    TextView tvDelCourse;
    /**
     * When true, the next tap on the delete text enters delete mode. The flag flips on every tap.
     */
    private boolean isDel = true;


    @Override
    protected void superBaseInit() {
        getCourseList();
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_course_guidance;
    }

    private void getCourseList() {
        HttpParams params = new HttpParams();
        OkGo.get("http://203.0.113.10/yt-c-platform/appsport/courselist").tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                CourseBean bean = JsonUtil.parseObject(s, CourseBean.class);
                // A failed parse and a missing data array both lead only to a toast, and the list
                // is left without an adapter.
                if (bean == null || bean.getData() == null) {
                    toast(getString(R.string.parsing_error));
                } else {
                    courseData = bean.getData();
                    for (CourseBean.DataBean dataBean : courseData) {
                        list.addAll(dataBean.getCourses());
                    }
                    showDetail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void showDetail() {
        coachAdapter = new CoachAdapter(this, R.layout.item_coach, courseData,
                coursesBean -> {
                    if (ready()) {
                        //如果蓝牙连接成功，才能进行骑行
                        startActivity(new Intent(CourseGuidanceActivity.this, CoursePlayActivity.class).putExtra("courseUrl",
                                coursesBean.getCourseVedio())
                                .putExtra("courseId", coursesBean.getCourseId())
                                .putExtra("courseObj", coursesBean.getResistance())
                                .putExtra("isEnter", "coachCourse"));
                    } else {
                        startActivity(new Intent(CourseGuidanceActivity.this, HomeBluetoothListActivity.class).putExtra("courseUrl",
                                coursesBean.getCourseVedio())
                                .putExtra("courseId", coursesBean.getCourseId())
                                .putExtra("courseObj", coursesBean.getResistance())
                                .putExtra("isEnter", "coachCourse"));
                    }
                });
        lvCoach.setAdapter(coachAdapter);
    }

    @OnClick({R.id.ib_tofinshthis, R.id.tv_del_course})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ib_tofinshthis:
                finish();
                break;
            case R.id.tv_del_course:
                // Before the list loads there is no adapter, so the tap is ignored and the label
                // stays as it is.
                if (coachAdapter != null) {
                    // For example, the first tap turns delete mode on and relabels the text to
                    // finish. The second tap turns it off and restores the delete-course label.
                    if (isDel) {
                        coachAdapter.setDel(true);
                        isDel = false;
                        tvDelCourse.setText(R.string.finish);
                    } else {
                        coachAdapter.setDel(false);
                        isDel = true;
                        tvDelCourse.setText(R.string.del_course);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
