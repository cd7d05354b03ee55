/*
 * Shows a coach's profile, latest ride record and a paged comment list, and lets the user like the
 * coach and post comments. superBaseInit reads the coach id from the intent, wires the skills grid
 * and the comment list to adapters that share this class's lists, then starts the coach-info
 * request and the first comment-page request. Each network callback updates those shared lists and
 * the views. A scroll listener pulls the next comment page whenever the footer becomes visible and
 * isRefresh allows it. Like and comment actions post to the server and change local state only
 * when the response code is 10000.
 */
package com.ut.impulse.gym.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.ut.impulse.gym.ObservableScrollView;
import com.ut.impulse.gym.adapter.CoachAreaCommentAdapter;
import com.ut.impulse.gym.adapter.CoachSkillsAdapter;
import com.ut.impulse.gym.model.CoachInfo;
import com.ut.impulse.gym.model.Comment;
import com.ut.impulse.gym.model.CourseBean;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.CircleImageView;
import com.ut.impulse.view.CirclySeekBar;
import com.ut.impulse.view.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 私教信息页
 */
public class StudentAreaCoachInfoActivity extends BaseUserActivity {
    /**
     * These fields are assigned directly by the injector class, which is why none of them may be
     * private.
     */
    @InjectView(R.id.lv_comment)
    MyListView lvComment;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.civ_avatar)
    CircleImageView civCoachAvatar;
    @InjectView(R.id.tv_nick_name)
    TextView tvNickName;
    @InjectView(R.id.tv_like_count)
    TextView tvLikeCount;
    @InjectView(R.id.rv_skills)
    RecyclerView rvSkills;
    @InjectView(R.id.tv_class_address)
    TextView tvClassAddress;
    @InjectView(R.id.tv_class_time)
    TextView tvClassTime;
    @InjectView(R.id.tv_ride_time)
    BrandTextView tvRideTime;
    @InjectView(R.id.tv_calorie)
    BrandTextView tvCalorie;
    @InjectView(R.id.tv_average_speed)
    BrandTextView tvAverageSpeed;
    @InjectView(R.id.tv_mileage)
    BrandTextView tvMileage;
    @InjectView(R.id.et_comment_coach)
    EditText etCommentCoach;
    @InjectView(R.id.tv_send)
    TextView tvSend;
    @InjectView(R.id.scrollView)
    ObservableScrollView scrollView;
    @InjectView(R.id.tv_progress)
    TextView tvIfMore;
    @InjectView(R.id.progress)
    ProgressBar pbIfMore;
    @InjectView(R.id.iv_like)
    ImageView ivLike;
    @InjectView(R.id.tv_class_record)
    TextView tvClassRecord;
    @InjectView(R.id.ll_latest_course)
    LinearLayout llLatestCourse;
    @InjectView(R.id.cs_bar_time)
    CirclySeekBar csBarTime;
    @InjectView(R.id.cs_bar_calorie)
    CirclySeekBar csBarCalorie;
    @InjectView(R.id.cs_bar_speed)
    CirclySeekBar csBarSpeed;
    @InjectView(R.id.cs_bar_mileage)
    CirclySeekBar csBarMileage;
    @InjectView(R.id.iv_empty_small)
    ImageView ivEmpty;
    @InjectView(R.id.more_footer)
    LinearLayout moreFooter;

    /**
     * Backing list for the skills grid; the adapter holds this same list, so showCoachInfo only
     * has to add to it and notify.
     */
    private List<String> skills;
    private CoachSkillsAdapter coachGoodAtAdapter;
    private CoachAreaCommentAdapter coachAreaCommentAdapter;

    /**
     * Current comment page, starting at 1; the scroll listener increments it and a successful post
     * resets it to 1.
     */
    private int pno = 1;
    /**
     * Backing list for the comment adapter; pages are appended to it, and only sendComment clears
     * it.
     */
    private ArrayList<Comment.CommentBean> comments;
    private String uid;
    /**
     * Whether the current user has liked this coach; onViewClicked requests its inverse, and
     * updateLike stores the new value only on success.
     */
    private boolean isLike;
    private int cid;
    /**
     * Like count shown in tvLikeCount, kept here so a successful toggle can add or subtract one
     * without refetching the profile.
     */
    private int liked;
    /**
     * Gate for the next page load: false while a page request is in flight or after the last page,
     * true when the server reports more pages.
     */
    private boolean isRefresh;
    /**
     * Latest course built from the record; it stays null when the record's course id is "-1", and
     * then the latest-course row only shows a toast.
     */
    private CourseBean courseBean;
    private InputMethodManager manager = null;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_student_area_coach_info;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void superBaseInit() {
        // A missing extra yields -1, and without a coach id there is nothing to load, so the
        // screen closes at once.
        cid = getIntent().getIntExtra("cid", -1);
        if (cid == -1) {
            finish();
        } else {
            manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // 设置私教擅长的技能
            skills = new ArrayList<>();
            coachGoodAtAdapter = new CoachSkillsAdapter(this, false, skills);
            // Skills are laid out three per row, filling downward.
            gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            rvSkills.setLayoutManager(gridLayoutManager);
            rvSkills.setAdapter(coachGoodAtAdapter);

            // The profile and the first comment page are requested independently, and their
            // callbacks update different views, so either may finish first.
            getCoachInfo();
            // 设置评论列表
            comments = new ArrayList<>();
            // The adapter gets the comments list itself, so every addAll or clear on it must be
            // followed by notifyDataSetChanged.
            coachAreaCommentAdapter = new CoachAreaCommentAdapter(this, R.layout.item_all_student_comment, comments, true);
            lvComment.setAdapter(coachAreaCommentAdapter);
            getComment(pno);

            // Only the key-down half of Enter triggers a send, so one press posts once; returning
            // true consumes the event so the key is not handled further.
            etCommentCoach.setOnKeyListener((v, keyCode, event) -> {
                boolean ret = false;
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    sendComment(etCommentCoach.getText().toString());
                    ret = true;
                }
                return ret;
            });

            // getLocalVisibleRect fills rect with the visible part of tvIfMore and returns true
            // when any part of it is on screen.
            Point p = new Point();
            getWindowManager().getDefaultDisplay().getSize(p);
            int width = p.x;
            int height = p.y;
            final Rect rect = new Rect(0, 0, width, height);
            scrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
                if (tvIfMore.getLocalVisibleRect(rect)) {
                    //加载更多
                    if (isRefresh) {
                        pno++;
                        getComment(pno);
                    }
                }
            });

        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a fresh touch-down is checked, and the event is always passed on to super, so the
        // tap still reaches its target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Builds the focused field's box from its window position plus its size, and counts any
        // touch not strictly inside it as outside. E.g. a field at left 20 with width 300 has
        // right 320, so a touch at x 320 returns true and hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // No focus, or focus on anything other than an EditText, never hides the keyboard here.
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // Skips the call when the view has no window token.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The parameter pno is the page to fetch, but the callback compares pagetotal against the
     * field pno, so callers must keep the two equal.
     */
    private void getComment(int pno) {
        // Hides the empty-state image before every load; it is shown again only when a page comes
        // back without comments.
        if (ivEmpty.getVisibility() != View.GONE) {
            ivEmpty.setVisibility(View.GONE);
        }
        // Closes the load-more gate before the request so the scroll listener cannot start another
        // one until this response reopens it.
        isRefresh = false;
        HttpParams params = new HttpParams();
        params.put("pno", pno);
        params.put("cid", cid);

        OkGo.get("http://203.0.113.10/yt-c-platform/pc/coach/getcomment")
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getIntValue("code") == 10000) {
                            Comment comment = JsonUtil.parseObject(jsonObject.get("data").toString(), Comment.class);
                            // A non-empty page is appended, then the footer is chosen. E.g. with
                            // pagetotal 3, pages 1 and 2 reopen isRefresh and show the
                            // pull_down_more text, and page 3 closes it and shows the bottom text;
                            // with pagetotal 1 the whole footer is hidden, since there was never
                            // more to load.
                            if (comment != null && comment.getCommentlist().size() > 0) {
                                comments.addAll(comment.getCommentlist());
                                if (comment.getPagetotal() == StudentAreaCoachInfoActivity.this.pno) {
                                    isRefresh = false;
                                    if (StudentAreaCoachInfoActivity.this.pno == 1) {
                                        moreFooter.setVisibility(View.GONE);
                                    } else {
                                        tvIfMore.setText(res.getString(R.string.bottom));
                                        pbIfMore.setVisibility(View.GONE);
                                    }
                                } else {
                                    isRefresh = true;
                                    tvIfMore.setText(res.getString(R.string.pull_down_more));
                                    pbIfMore.setVisibility(View.GONE);
                                }
                                coachAreaCommentAdapter.notifyDataSetChanged();
                            } else {
                                // An empty or unparsed page leaves isRefresh false, so loading
                                // stops, and it shows the no-data text and the empty image.
                                pbIfMore.setVisibility(View.GONE);
                                tvIfMore.setText(getString(R.string.no_data));
                                ivEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any other response code also leaves isRefresh false and shows the
                            // request-failed text.
                            pbIfMore.setVisibility(View.GONE);
                            tvIfMore.setText(getString(R.string.request_failed));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The view changes are posted to the UI thread; isRefresh stays false, so
                        // scrolling will not retry this page.
                        runOnUiThread(() -> {
                            pbIfMore.setVisibility(View.GONE);
                            tvIfMore.setText(getString(R.string.request_failed));
                        });

                    }
                });
    }

    /**
     * Requests this coach's profile and latest record for the current user, whose userId is
     * inherited from the base activity. Only a response with code 10000 and a data block updates
     * the screen; anything else leaves the views as they were.
     */
    private void getCoachInfo() {
        HttpParams params = new HttpParams();
        params.put("uid", userId);
        params.put("cid", cid);

        OkGo.get("http://203.0.113.10/yt-c-platform/pc/coach/getcoachinfo")
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CoachInfo coachInfo = JsonUtil.parseObject(s, CoachInfo.class);
                        if (coachInfo.getCode() == 10000) {
                            if (coachInfo.getData() != null) {
                                showCoachInfo(coachInfo.getData().getInfo());
                                showCoachRecord(coachInfo.getData().getRecord());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void showCoachInfo(CoachInfo.DataBean.InfoBean infoBean) {
        uid = infoBean.getUserId();
        tvNickName.setText(infoBean.getNickName());
        // A picture value containing "http" is loaded as a full address, and anything else is
        // appended to the app's image path; either way a failed load shows the default people
        // icon.
        if (infoBean.getPicture() != null && infoBean.getPicture().contains("http")) {
            Glide.with(this).load(infoBean.getPicture()).error(R.drawable.people_icon).into(civCoachAvatar);
        } else {
            Glide.with(this).load("http://203.0.113.10/image/photo/" + infoBean.getPicture()).error(R.drawable.people_icon).into(civCoachAvatar);
        }

        tvLikeCount.setText(String.valueOf(infoBean.getLiked()));
        liked = infoBean.getLiked();
        // The like controls become clickable only once the profile has loaded, so toggles start
        // from the server's count and state.
        tvLikeCount.setClickable(true);
        ivLike.setClickable(true);
        // islike 1 means liked; any other value is treated as not liked.
        if (infoBean.getIslike() == 1) {
            isLike = true;
            ivLike.setBackgroundResource(R.drawable.cbx_liked);
        } else {
            isLike = false;
            ivLike.setBackgroundResource(R.drawable.cbx_like);
        }
        String strSkills = infoBean.getSkills();
        // Skills arrive as one string separated by "|", escaped because split takes a regex; e.g.
        // "a|b|c" becomes three grid items, while an unescaped "|" would split between every
        // character.
        if (strSkills != null && !TextUtils.isEmpty(strSkills)) {
            skills.addAll(Arrays.asList(strSkills.split("\\|")));
            coachGoodAtAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("SetTextI18n")
    private void showCoachRecord(CoachInfo.DataBean.RecordBean recordBean) {
        // courseBean is built only when the course id is not "-1".
        if (!recordBean.getCourseid().equals("-1")) {
            courseBean = new CourseBean();
            courseBean.setModel(recordBean.getModel());
            courseBean.setCourseid(recordBean.getCourseid());
            courseBean.setGymname(recordBean.getGym_name());
            courseBean.setTime(recordBean.getTime());

            tvEmpty.setVisibility(View.VISIBLE);
        }
        // Ride time is divided by 60 as a float for the text, e.g. 150 becomes 2.5 before
        // UIUtil.reserveDecimal formats it, while the bar gets its own ridetime / 60 value.
        float usertime = recordBean.getRidetime() / 60.0F;
        csBarTime.going(recordBean.getRidetime() / 60);
        csBarSpeed.going((float) recordBean.getSpeed());
        csBarCalorie.going((float) recordBean.getCalorie());
        csBarMileage.going((float) recordBean.getMileage());
        tvAverageSpeed.setText(String.valueOf(recordBean.getSpeed()));
        tvCalorie.setText(String.valueOf(recordBean.getCalorie()));
        tvMileage.setText(String.valueOf(recordBean.getMileage()));
        tvRideTime.setText(UIUtil.reserveDecimal(usertime));

        tvClassAddress.setText(recordBean.getGym_name());
        tvClassTime.setText(UIUtil.stampToDate(recordBean.getTime()));
    }


    /**
     * isLiked is the state being requested: type 1 likes and type 2 unlikes. Local state and count
     * change only on success, e.g. liked 7 becomes 8 after a like. Both outcomes re-enable
     * tvLikeCount, which onViewClicked disabled before the call.
     */
    private void updateLike(boolean isLiked) {
        HttpParams params = new HttpParams();
        params.put("uid", userId);
        params.put("cid", cid);
        params.put("type", isLiked ? 1 : 2);

        OkGo.post("http://203.0.113.10/yt-c-platform/pc/coach/updatelike")
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseBean baseBean = JsonUtil.parseObject(s, BaseBean.class);
                        if (baseBean.getCode() == 10000) {
                            isLike = isLiked;
                            liked = isLiked ? liked + 1 : liked - 1;
                            ivLike.setBackgroundResource(isLiked ? R.drawable.cbx_liked : R.drawable.cbx_like);
                            tvLikeCount.setText(String.valueOf(liked));
                        } else {
                            // On a rejected toggle, state and count stay as they were and a
                            // like-failure or cancel-failure toast is shown.
                            toast(isLiked ? getString(R.string.like_failure) : getString(R.string.cancel_failure));
                        }
                        tvLikeCount.setEnabled(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        runOnUiThread(() -> tvLikeCount.setEnabled(true));
                    }
                });
    }

    /**
     * 发表评论
     */
    private void sendComment(String comment) {
        // Empty text is rejected with a prompt and nothing is sent.
        if (TextUtils.isEmpty(comment)) {
            toast("请输入评论！");
        } else {
            ((InputMethodManager) Objects.requireNonNull(getSystemService(Context.INPUT_METHOD_SERVICE)))
                    .hideSoftInputFromWindow((Objects.requireNonNull(getCurrentFocus())).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The keyboard has just been hidden from the focused view, and requireNonNull throws
            // if nothing has focus; the post carries the user, the coach and the text.
            HttpParams params = new HttpParams();
            params.put("uid", userId);
            params.put("cid", cid);
            params.put("comment", comment);

            OkGo.post("http://203.0.113.10/yt-c-platform/pc/coach/comment")
                    .params(params)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            BaseBean baseBean = JsonUtil.parseObject(s, BaseBean.class);
                            // After a successful post the list restarts from page 1: pno is reset,
                            // old items are cleared and the adapter is told at once, then page 1
                            // is fetched again so the new comment appears in the server's order.
                            if (baseBean.getCode() == 10000) {
                                etCommentCoach.setText("");
                                StudentAreaCoachInfoActivity.this.pno = 1;
                                comments.clear();
                                coachAreaCommentAdapter.notifyDataSetChanged();
                                getComment(StudentAreaCoachInfoActivity.this.pno);
                                toast(getString(R.string.comment_successful));
                            } else if (baseBean.getCode() == 20152) {
                                toast(baseBean.getMessage());
                            } else {
                                toast(getString(R.string.comment_failed));
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            runOnUiThread(() -> {
                                pbIfMore.setVisibility(View.GONE);
                                tvIfMore.setText(getString(R.string.request_failed));
                            });

                        }
                    });

        }
    }

    /**
     * Single handler for every bound click; the injector routes each view here, and the switch
     * picks the action by id.
     */
    @OnClick({R.id.iv_back, R.id.tv_send, R.id.tv_like_count, R.id.iv_like, R.id.tv_class_record,
            R.id.ll_latest_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The count text and the heart share one toggle: the count is disabled until
            // updateLike's callback runs, and the requested state is the inverse of isLike.
            case R.id.tv_like_count:
            case R.id.iv_like:
                tvLikeCount.setEnabled(false);
                updateLike(!isLike);
                break;
            case R.id.tv_class_record:
                // Passes the coach id on to the course record screen.
                startActivity(new Intent(this, CourseRecordActivity.class).putExtra("cid", cid));
                break;
            case R.id.ll_latest_course:
                // courseBean stays null until a record with a course id other than "-1" has
                // arrived.
                if (courseBean == null) {
                    toast(res.getString(R.string.no_data));
                } else {
                    startActivity(new Intent(this, CourseDetailActivity.class).putExtra("course", courseBean));
                }
                break;
            case R.id.tv_send:
                sendComment(etCommentCoach.getText().toString());
                break;
        }
    }

    /**
     * Grid layout for the skills list, assigned in superBaseInit.
     */
    GridLayoutManager gridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields and the click routing through the injector class; until
        // this runs, the fields are null.
        ButterKnife.inject(this);

    }
}
