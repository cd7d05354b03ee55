/*
 * Binds CoachAreaInfoActivity's view fields and click handlers to a view hierarchy, and later
 * clears the fields. inject looks up each id through the ButterKnife finder. findRequiredView
 * fails when the id is absent. Each result is cast to the field's declared type and assigned. For
 * six ids a listener is also attached that forwards the click to the activity's single
 * onViewClicked, which branches on the view id. reset only nulls the fields and leaves listeners
 * in place, so inject must run once the layout containing every id is in place.
 */
package com.ut.impulse.gym.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.CirclySeekBar;
import com.ut.impulse.view.MyListView;
import com.ut.impulse.view.RectImageView;

public class CoachAreaInfoActivity$$ViewInjector {
  /**
   * source is the object searched for the ids. The quoted description passed with each id only
   * feeds the error reported when that id cannot be found. The local view is reused for every
   * lookup, so each listener must be attached right after its own lookup.
   */
  public static void inject(ButterKnife.Finder finder, final CoachAreaInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_coach_avatar, "field 'civCoachAvatar'");
    target.civCoachAvatar = (RectImageView) view;
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_coach_name, "field 'tvCoachName'");
    target.tvCoachName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount'");
    target.tvLikeCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_time, "field 'tvTotalTime'");
    target.tvTotalTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_exceed, "field 'tvExceed'");
    target.tvExceed = (TextView) view;
    // This view is both stored in tvGoodAt and made clickable. target is final so the anonymous
    // listener can capture it. In onViewClicked, tv_good_at shares the skills-editing branch with
    // tv_click_edit_good.
    view = finder.findRequiredView(source, R.id.tv_good_at, "field 'tvGoodAt' and method 'onViewClicked'");
    target.tvGoodAt = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Cast directly without the shared local because no listener is attached to this id; llNoData
    // is handled the same way.
    target.rvGoodAt = (RecyclerView) finder.findRequiredView(source, R.id.rv_good_at, "field 'rvGoodAt'");
    view = finder.findRequiredView(source, R.id.tv_class_address, "field 'tvClassAddress'");
    target.tvClassAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_more, "field 'tvCommentMore' and method 'onViewClicked'");
    target.tvCommentMore = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.llNoData = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = (MyListView) view;
    view = finder.findRequiredView(source, R.id.tv_ride_time, "field 'tvRideTime'");
    // The four ride statistics are BrandTextView, and the four gauges below are CirclySeekBar. A
    // layout declaring a different view type for any of these ids fails with ClassCastException at
    // the cast.
    target.tvRideTime = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_calorie, "field 'tvCalorie'");
    target.tvCalorie = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_average_speed, "field 'tvAverageSpeed'");
    target.tvAverageSpeed = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
    target.tvMileage = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_class_time, "field 'tvClassTime'");
    target.tvClassTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.cs_bar_time, "field 'csBarTime'");
    target.csBarTime = (CirclySeekBar) view;
    view = finder.findRequiredView(source, R.id.cs_bar_calorie, "field 'csBarCalorie'");
    target.csBarCalorie = (CirclySeekBar) view;
    view = finder.findRequiredView(source, R.id.cs_bar_speed, "field 'csBarSpeed'");
    target.csBarSpeed = (CirclySeekBar) view;
    view = finder.findRequiredView(source, R.id.cs_bar_mileage, "field 'csBarMileage'");
    target.csBarMileage = (CirclySeekBar) view;
    // The last four ids are click targets only. Nothing is stored for them, so reset has nothing
    // to clear, and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_click_edit_good, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_class_record, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_latest_course, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field inject assigned, so the activity stops referencing those views. Listeners
   * are not removed, and because they capture target, the views keep referring to the activity for
   * as long as they exist.
   */
  public static void reset(CoachAreaInfoActivity target) {
    target.civCoachAvatar = null;
    target.tvWeight = null;
    target.tvEmpty = null;
    target.tvHeight = null;
    target.tvCoachName = null;
    target.tvLikeCount = null;
    target.tvTotalTime = null;
    target.tvExceed = null;
    target.tvGoodAt = null;
    target.rvGoodAt = null;
    target.tvClassAddress = null;
    target.tvCommentMore = null;
    target.llNoData = null;
    target.tvNoData = null;
    target.lvComment = null;
    target.tvRideTime = null;
    target.tvCalorie = null;
    target.tvAverageSpeed = null;
    target.tvMileage = null;
    target.tvClassTime = null;
    target.csBarTime = null;
    target.csBarCalorie = null;
    target.csBarSpeed = null;
    target.csBarMileage = null;
  }
}
