/*
 * Shows a coach's own area: profile, skill tags, the latest course record with four circular
 * gauges, and the first page of student comments. superBaseInit reads the coach id stored under
 * "cid" and finishes when none is stored. Otherwise it wires the skill grid and the comment list
 * to adapters backed by lists this class owns, then fires two independent GET requests whose
 * callbacks fill those lists and views. Every click goes through onViewClicked, which navigates by
 * view id. A skills edit comes back through onActivityResult, which rebuilds the skill list from
 * the returned pipe-separated string.
 */
package com.ut.impulse.gym.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.gym.adapter.CoachAreaCommentAdapter;
import com.ut.impulse.gym.adapter.CoachSkillsAdapter;
import com.ut.impulse.gym.model.CoachInfo;
import com.ut.impulse.gym.model.Comment;
import com.ut.impulse.gym.model.CourseBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.CirclySeekBar;
import com.ut.impulse.view.MyListView;
import com.ut.impulse.view.RectImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 教练信息页面
 */
public class CoachAreaInfoActivity extends BaseUserActivity {

    @InjectView(R.id.civ_coach_avatar)
    RectImageView civCoachAvatar;
    @InjectView(R.id.tv_weight)
    TextView tvWeight;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.tv_height)
    TextView tvHeight;
    @InjectView(R.id.tv_coach_name)
    TextView tvCoachName;
    @InjectView(R.id.tv_like_count)
    TextView tvLikeCount;
    @InjectView(R.id.tv_total_time)
    TextView tvTotalTime;
    @InjectView(R.id.tv_exceed)
    TextView tvExceed;
    @InjectView(R.id.tv_good_at)
    TextView tvGoodAt;
    @InjectView(R.id.rv_good_at)
    RecyclerView rvGoodAt;
    @InjectView(R.id.tv_class_address)
    TextView tvClassAddress;
    @InjectView(R.id.tv_comment_more)
    TextView tvCommentMore;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    @InjectView(R.id.lv_comment)
    MyListView lvComment;
    @InjectView(R.id.tv_ride_time)
    BrandTextView tvRideTime;
    @InjectView(R.id.tv_calorie)
    BrandTextView tvCalorie;
    @InjectView(R.id.tv_average_speed)
    BrandTextView tvAverageSpeed;
    @InjectView(R.id.tv_mileage)
    BrandTextView tvMileage;
    @InjectView(R.id.tv_class_time)
    TextView tvClassTime;
    @InjectView(R.id.cs_bar_time)
    CirclySeekBar csBarTime;
    @InjectView(R.id.cs_bar_calorie)
    CirclySeekBar csBarCalorie;
    @InjectView(R.id.cs_bar_speed)
    CirclySeekBar csBarSpeed;
    @InjectView(R.id.cs_bar_mileage)
    CirclySeekBar csBarMileage;
    /**
     * Request code used to recognise the result of CoachUpdateSkillsActivity in onActivityResult.
     */
    private static final int EDIT_SKILLS = 20003;
    /**
     * Raw pipe-separated skills string as last received. It is handed to the editor and replaced
     * by the edited value when the editor returns.
     */
    private String strSkills;    //用户擅长

    /**
     * Coach id from shared preferences; -1 means none is stored. It is sent with both requests and
     * passed on to the course record screen.
     */
    private int cid;
    /**
     * This same list instance is given to the comment adapter, so it is only appended to and never
     * reassigned.
     */
    ArrayList<Comment.CommentBean> comments;//评论列表
    CoachAreaCommentAdapter coachAreaCommentAdapter;

    /**
     * Backing list of coachGoodAtAdapter. It is always changed in place and followed by
     * notifyDataSetChanged so the grid redraws.
     */
    List<String> skills;
    CoachSkillsAdapter coachGoodAtAdapter;   //擅长
    GridLayoutManager gridLayoutManager;

    /**
     * Set only when the record's course id is not "-1". While it stays null, tapping the latest
     * course shows a no-data toast instead of opening the detail screen.
     */
    private CourseBean courseBean;
    public static final int MAX_COMMENT_COUNT = 2;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_coach_area_info;
    }

    @Override
    protected void superBaseInit() {

        // -1 is the default when no id is stored. finish() does not end this method, which is why
        // all setup sits in the else branch.
        cid = SharedPreferencesUtil.getInt(this, "cid", -1);
        if (cid == -1) {
            finish();
        } else {
            //评论列表
            comments = new ArrayList<>();
            //初始化擅长
            skills = new ArrayList<>();
            coachGoodAtAdapter = new CoachSkillsAdapter(this,false, skills);
            // Three columns laid out vertically, so tags wrap into rows: five skills, for example,
            // give one row of three and one of two.
            gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            rvGoodAt.setLayoutManager(gridLayoutManager);
            rvGoodAt.setAdapter(coachGoodAtAdapter);

            //评论
            coachAreaCommentAdapter = new CoachAreaCommentAdapter(this, R.layout.item_student_comment, comments,false);
            lvComment.setAdapter(coachAreaCommentAdapter);

            // The two requests are independent and their callbacks can arrive in either order.
            // Only page 1 of the comments is requested here.
            getCoachInfo();
            int pno = 1;
            getComment(pno);
        }
    }


    /**
     * 获取教练区信息
     */
    private void getCoachInfo() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", userId);
        httpParams.put("cid", cid);
        // Tagged with this activity so OkGo can cancel the request by tag. The response is parsed
        // on success; the onError override adds nothing beyond the superclass.
        OkGo.<String>get("http://203.0.113.10/yt-c-platform/pc/coach/getcoachinfo")
                .params(httpParams)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        CoachInfo coachInfo = JsonUtil.parseObject(json, CoachInfo.class);
                        // Views change only when the body parses, the code is 10000 and data is
                        // present. Otherwise the screen keeps its layout defaults and nothing is
                        // shown to the user.
                        if (coachInfo != null && coachInfo.getCode() == 10000 && coachInfo.getData() != null) {
                            showCoachInfo(coachInfo.getData().getInfo());
                            showCoachRecord(coachInfo.getData().getRecord());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }

                });
    }


    /**
     * 显示教练基本信息
     */
    @SuppressLint("SetTextI18n")
    private void showCoachInfo(CoachInfo.DataBean.InfoBean infoBean) {
        tvHeight.setText(String.valueOf(infoBean.getHeight()));
        tvWeight.setText(String.valueOf(infoBean.getWeight()));
        tvCoachName.setText(infoBean.getNickName());
        // A picture value containing "http" is loaded as a full URL. Anything else is treated as a
        // file name under the server's photo path. A failed load in either case shows people_icon.
        if (infoBean.getPicture() != null && infoBean.getPicture().contains("http")) {
            Glide.with(this).load(infoBean.getPicture()).error(R.drawable.people_icon).into(civCoachAvatar);
        } else {
            Glide.with(this).load("http://203.0.113.10/image/photo/" + infoBean.getPicture()).error(R.drawable.people_icon).into(civCoachAvatar);
        }
        tvLikeCount.setText(String.valueOf(infoBean.getLiked()));
        //擅长
        strSkills = infoBean.getSkills();
        // split takes a regex, so the pipe is escaped to split on a literal '|'. For example,
        // "yoga|spin|core" adds three tags.
        if (strSkills != null && !TextUtils.isEmpty(strSkills)) {
            skills.addAll(Arrays.asList(strSkills.split("\\|")));
            coachGoodAtAdapter.notifyDataSetChanged();
        }
        tvTotalTime.setText(UIUtil.stringForTimeHours(infoBean.getCourseTime()));//累计教学时间
        tvExceed.setText("超过全国" + infoBean.getPercent() + "%的教练");
    }

    /**
     * 显示教练课程信息
     */
    @SuppressLint("SetTextI18n")
    private void showCoachRecord(CoachInfo.DataBean.RecordBean recordBean) {
        // The string "-1" in courseid marks that there is no latest course. equals is called on
        // getCourseid(), so that value must not be null.
        if (!recordBean.getCourseid().equals("-1")) {
            courseBean = new CourseBean();
            courseBean.setModel(recordBean.getModel());
            courseBean.setCourseid(recordBean.getCourseid());
            courseBean.setGymname(recordBean.getGym_name());
            courseBean.setTime(recordBean.getTime());
            tvEmpty.setVisibility(View.VISIBLE);
        }
        // The float division keeps the fraction for the text: a ride time of 90 gives 1.5 before
        // reserveDecimal formats it. The time gauge receives getRidetime() / 60 computed
        // separately.
        float usertime = ((float) recordBean.getRidetime() / 60);
        csBarTime.going(recordBean.getRidetime() / 60);//时间
        csBarSpeed.going((float) recordBean.getSpeed());//速度
        csBarCalorie.going(recordBean.getCalorie());//卡路里
        csBarMileage.going((float) recordBean.getMileage());//里程数
        tvAverageSpeed.setText(String.valueOf(recordBean.getSpeed()));//均速
        tvCalorie.setText(String.valueOf(recordBean.getCalorie()));//卡路里
        tvMileage.setText(String.valueOf(recordBean.getMileage()));//里程数
        tvRideTime.setText(UIUtil.reserveDecimal(usertime));
        tvClassAddress.setText(recordBean.getGym_name());//地点
        tvClassTime.setText(UIUtil.stampToDate(recordBean.getTime()));//时间
    }

    /**
     * 获取评论
     */
    private void getComment(int pnoIndex) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pno", pnoIndex);
        httpParams.put("cid", cid);
        OkGo.<String>get("http://203.0.113.10/yt-c-platform/pc/coach/getcomment")
                .params(httpParams)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        // The code is read from the raw JSON first. The data member is then turned
                        // back into a string and parsed a second time into Comment.
                        JSONObject jsonObject = JSON.parseObject(json);
                        int code = jsonObject.getIntValue("code");
                        if (code == 10000) {
                            Comment comment = JsonUtil.parseObject(jsonObject.get("data").toString(), Comment.class);
                            // An empty list or unparsable data shows the no-data panel. A code
                            // other than 10000 shows request_failed in the same panel instead.
                            if (comment != null && comment.getCommentlist().size() > 0) {
                                comments.addAll(comment.getCommentlist());
                                coachAreaCommentAdapter.notifyDataSetChanged();
                            } else {
                                llNoData.setVisibility(View.VISIBLE);
                                tvNoData.setText(getString(R.string.no_data));
                            }
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                            tvNoData.setText(getString(R.string.request_failed));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }


    /**
     * tv_click_edit_good and tv_good_at fall through to one branch. A null courseBean means either
     * there is no latest course or the info request has not returned yet.
     */
    @OnClick({R.id.iv_back, R.id.ll_latest_course, R.id.tv_click_edit_good, R.id.tv_good_at, R.id.tv_class_record, R.id.tv_comment_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_latest_course:
                if (courseBean == null) {
                    toast(res.getString(R.string.no_data));
                } else {
                    startActivity(new Intent(this, CourseDetailActivity.class).putExtra("course", courseBean));
                }
                break;
            case R.id.tv_class_record:
                startActivity(new Intent(this, CourseRecordActivity.class).putExtra("cid", cid));
                break;
            case R.id.tv_click_edit_good:
            case R.id.tv_good_at:
                // Passes the current strSkills, which is still null if the info request has not
                // returned. EDIT_SKILLS routes the editor's result back to onActivityResult.
                startActivityForResult(new Intent(this, CoachUpdateSkillsActivity.class).putExtra("skills", strSkills),
                        EDIT_SKILLS);
                break;
            case R.id.tv_comment_more:
                startActivity(new Intent(this, CoachAreaCommentActivity.class));
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled edit leaves the tags untouched. A
        // null skills extra also changes nothing, while an empty string clears every tag.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EDIT_SKILLS:
                    strSkills = data.getStringExtra("skills");
                    if (strSkills != null) {
                        skills.clear();
                        if (!TextUtils.isEmpty(strSkills)) {
                            skills.addAll(Arrays.asList(strSkills.split("\\|")));
                        }
                        coachGoodAtAdapter.notifyDataSetChanged();
                    }

                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler once super.onCreate has returned.
        // Every bound id must already exist in the activity's content, or the required lookups
        // fail.
        ButterKnife.inject(this);
    }


}
