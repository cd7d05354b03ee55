/*
 * Shows one course's details. The CourseBean passed as the "course" extra supplies the gym name,
 * time and model, and the detail rows are fetched by course id and shown in a list. The model
 * value chooses the header label and the heading above the per-row column. The back button closes
 * the screen. The share button creates a ShareUtils over llContent once and opens its popup, and
 * onActivityResult passes results on to UMShareAPI.
 */
package com.ut.impulse.gym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.umeng.socialize.UMShareAPI;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.gym.adapter.CourseDetailAdapter;
import com.ut.impulse.gym.model.CourseBean;
import com.ut.impulse.gym.model.CourseDetail;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.ShareUtils;
import com.ut.impulse.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CourseDetailActivity extends BaseUserActivity {


    @InjectView(R.id.tv_course_address)
    TextView tvCourseAddress;
    @InjectView(R.id.tv_course_time)
    TextView tvCourseTime;
    @InjectView(R.id.lv_course_detail)
    ListView lvCourseDetail;
    CourseDetailAdapter courseDetailAdapter;
    private CourseBean courseBean;
    /**
     * Filled only by getCourseDetail. The adapter was built over this same list.
     */
    private List<CourseDetail> courseDetails;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Created on the first share tap and reused afterwards.
     */
    ShareUtils shareUtils;
    @InjectView(R.id.tv_label)
    TextView tvLabel;
    @InjectView(R.id.tv_model)
    TextView tvModel;


    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_course_detail;
    }


    @Override
    protected void superBaseInit() {
        courseBean = getIntent().getParcelableExtra("course");
        // Without a course there is nothing to show, so the screen closes. finish() does not end
        // this method, which is why the rest sits in the else branch.
        if (courseBean == null)
            finish();
        else {
            courseDetails = new ArrayList<>();
            // The adapter receives the course model and userId, a field inherited from
            // BaseUserActivity, along with the rows list.
            courseDetailAdapter = new CourseDetailAdapter(this, R.layout.item_course_detail, courseDetails,
                    courseBean.getModel(), userId);
            lvCourseDetail.setAdapter(courseDetailAdapter);
            tvCourseAddress.setText(courseBean.getGymname());
            // The course time goes through UIUtil.stampToDate before display.
            tvCourseTime.setText(UIUtil.stampToDate(courseBean.getTime()));
            // Values 1 to 4 set both the label and the column heading. 0 and 5 set only the label,
            // leaving tvModel with its layout text, and any other value changes neither.
            if (courseBean.getModel() == 0) {
                tvLabel.setText("未知");
            } else if (courseBean.getModel() == 1) {
                tvLabel.setText("个人竞技");
                tvModel.setText("名次");
            } else if (courseBean.getModel() == 2) {
                tvLabel.setText("团队竞技");
                tvModel.setText("名次");
            } else if (courseBean.getModel() == 3) {
                tvModel.setText("匹配度");
                tvLabel.setText("领骑");
            } else if (courseBean.getModel() == 4) {
                tvModel.setText("编号");
                tvLabel.setText("三维指导");
            } else if (courseBean.getModel() == 5) {
                tvLabel.setText("专业区");
            }

            // Runs only when a course was passed in, since it reads courseBean's id.
            getCourseDetail();
        }
    }

    private void getCourseDetail() {
        HttpParams params = new HttpParams();
        // The course id is the only parameter.
        params.put("courseid", courseBean.getCourseid());
        OkGo.post("http://203.0.113.10/yt-c-platform/pc/coach/getcoursedetail").params(params).tag(this).execute(new
                                                                                                                  StringCallback() {
                                                                                                              @Override
                                                                                                              public void
                                                                                                              onSuccess(String
                                                                                                                                s,
                                                                                                                        Call call,
                                                                                                                        Response response) {
                                                                                                                  JSONObject
                                                                                                                          jsonObject =
                                                                                                                          JSON
                                                                                                                                  .parseObject(
                                                                                                                                          s);
                                                                                                                  // Rows are added only for code 10000. Any other code
                                                                                                                  // leaves the list empty without a message.
                                                                                                                  if
                                                                                                                          (jsonObject
                                                                                                                                  .getIntValue(
                                                                                                                                          "code")
                                                                                                                                  ==
                                                                                                                                  10000) {
                                                                                                                      // Appends the parsed "data" array to courseDetails
                                                                                                                      // and redraws the list. Each call adds rows, and
                                                                                                                      // this screen calls it once.
                                                                                                                      courseDetails
                                                                                                                              .addAll(JsonUtil
                                                                                                                                      .parseArray(jsonObject.getJSONArray("data")
                                                                                                                                      .toString(), CourseDetail.class));
                                                                                                                      courseDetailAdapter.notifyDataSetChanged();
                                                                                                                  }

                                                                                                              }

                                                                                                              @Override
                                                                                                              public void
                                                                                                              onError(Call
                                                                                                                              call,
                                                                                                                      Response
                                                                                                                              response,
                                                                                                                      Exception
                                                                                                                              e) {
                                                                                                                  // Errors get only StringCallback's default handling,
                                                                                                                  // so the list stays empty.
                                                                                                                  super.onError(call,
                                                                                                                          response,
                                                                                                                          e);
                                                                                                              }
                                                                                                          });
    }

    /**
     * One handler for both buttons, bound in the view injector and told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Creates the share helper with llContent on the first tap and keeps it for later
                // taps.
                if(shareUtils==null){
                    shareUtils = new ShareUtils(this,llContent);
                }
                // The tapped share view is passed to the popup call.
                shareUtils.showPopupWindowPhotoSelector(view);
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to UMShareAPI as well, after the normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields after super.onCreate returns. The view fields stay null
        // before this call.
        ButterKnife.inject(this);
    }
}
