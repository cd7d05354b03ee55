/*
 * Binds the coach-info screen's views to StudentAreaCoachInfoActivity's fields and routes their
 * clicks back to it. inject looks up each view by resource id in source, casts it to the field's
 * declared type and stores it on target. For six ids it also installs a click listener that
 * forwards to target.onViewClicked, which tells the views apart by id. reset later drops the
 * stored view references, and the fields stay null until inject has run.
 */
package com.ut.impulse.gym.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.gym.ObservableScrollView;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.CircleImageView;
import com.ut.impulse.view.CirclySeekBar;
import com.ut.impulse.view.MyListView;

public class StudentAreaCoachInfoActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with an error that quotes its description string when the id
   * is absent from source, so a layout missing any of these ids stops injection at that point, and
   * a view of another type fails at the cast. target is final so the anonymous listeners below can
   * capture it.
   */
  public static void inject(ButterKnife.Finder finder, final StudentAreaCoachInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = (MyListView) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civCoachAvatar'");
    target.civCoachAvatar = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = (TextView) view;
    // The like-count text is both a field and a like toggle; its listener hands the clicked view
    // to onViewClicked, which matches it by R.id.tv_like_count.
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount' and method 'onViewClicked'");
    target.tvLikeCount = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_skills, "field 'rvSkills'");
    target.rvSkills = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_class_address, "field 'tvClassAddress'");
    target.tvClassAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_class_time, "field 'tvClassTime'");
    target.tvClassTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ride_time, "field 'tvRideTime'");
    target.tvRideTime = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_calorie, "field 'tvCalorie'");
    target.tvCalorie = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_average_speed, "field 'tvAverageSpeed'");
    target.tvAverageSpeed = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
    target.tvMileage = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.et_comment_coach, "field 'etCommentCoach'");
    target.etCommentCoach = (EditText) view;
    // The send button uses the same single handler, which submits the comment box text when it
    // sees R.id.tv_send.
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The scroll view is later given a listener that loads more comments when the footer text
    // scrolls into view.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ObservableScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvIfMore'");
    target.tvIfMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.progress, "field 'pbIfMore'");
    target.pbIfMore = (ProgressBar) view;
    // The heart icon shares the like-toggle branch with the count text, so tapping either one
    // flips the same like state.
    view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The class-record text is both a field and a click target, and its click opens the course
    // record screen through onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_class_record, "field 'tvClassRecord' and method 'onViewClicked'");
    target.tvClassRecord = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Clicks on the latest-course row go to onViewClicked, which opens the course details only
    // when a course was loaded.
    view = finder.findRequiredView(source, R.id.ll_latest_course, "field 'llLatestCourse' and method 'onViewClicked'");
    target.llLatestCourse = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The four circular bars are filled through their going method by showCoachRecord once the
    // coach record arrives.
    view = finder.findRequiredView(source, R.id.cs_bar_time, "field 'csBarTime'");
    target.csBarTime = (CirclySeekBar) view;
    view = finder.findRequiredView(source, R.id.cs_bar_calorie, "field 'csBarCalorie'");
    target.csBarCalorie = (CirclySeekBar) view;
    view = finder.findRequiredView(source, R.id.cs_bar_speed, "field 'csBarSpeed'");
    target.csBarSpeed = (CirclySeekBar) view;
    view = finder.findRequiredView(source, R.id.cs_bar_mileage, "field 'csBarMileage'");
    target.csBarMileage = (CirclySeekBar) view;
    view = finder.findRequiredView(source, R.id.iv_empty_small, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) view;
    view = finder.findRequiredView(source, R.id.more_footer, "field 'moreFooter'");
    target.moreFooter = (LinearLayout) view;
    // The back button is bound only for its click, with no field, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  /**
   * Sets every injected field back to null so the activity no longer holds view references; the
   * click listeners stay attached to the views themselves.
   */
  public static void reset(StudentAreaCoachInfoActivity target) {
    target.lvComment = null;
    target.tvEmpty = null;
    target.civCoachAvatar = null;
    target.tvNickName = null;
    target.tvLikeCount = null;
    target.rvSkills = null;
    target.tvClassAddress = null;
    target.tvClassTime = null;
    target.tvRideTime = null;
    target.tvCalorie = null;
    target.tvAverageSpeed = null;
    target.tvMileage = null;
    target.etCommentCoach = null;
    target.tvSend = null;
    target.scrollView = null;
    target.tvIfMore = null;
    target.pbIfMore = null;
    target.ivLike = null;
    target.tvClassRecord = null;
    target.llLatestCourse = null;
    target.csBarTime = null;
    target.csBarCalorie = null;
    target.csBarSpeed = null;
    target.csBarMileage = null;
    target.ivEmpty = null;
    target.moreFooter = null;
  }
}
