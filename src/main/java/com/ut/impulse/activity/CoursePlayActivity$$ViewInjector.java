/*
 * Binds CoursePlayActivity's annotated view fields to the views in a layout and wires the exit
 * button to its click handler; reset clears those fields again.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class CoursePlayActivity$$ViewInjector {
  /**
   * Looks up each view by id through the finder, casts it to the field's widget type and stores it
   * on the target. Every lookup is required, so a layout lacking any of these ids fails with the
   * quoted field or method description instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.CoursePlayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vv_course, "field 'vvCourse'");
    target.vvCourse = (VideoView) view;
    view = finder.findRequiredView(source, R.id.tv_resistance, "field 'tvResistance'");
    target.tvResistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed'");
    target.tvSpeed = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_course_loading, "field 'ivCourseLoading'");
    target.ivCourseLoading = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_calorie, "field 'tvCalorie'");
    target.tvCalorie = (TextView) view;
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'");
    target.pbProgress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'tvCountdown'");
    target.tvCountdown = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
    target.tvMileage = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_guide_speed, "field 'tvGuideSpeed'");
    target.tvGuideSpeed = (TextView) view;
    view = finder.findRequiredView(source, R.id.cbx_play, "field 'cbxPlay'");
    target.cbxPlay = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_total_time, "field 'tvTotalTime'");
    target.tvTotalTime = (TextView) view;
    // The exit view is not kept in a field; only a click listener that forwards to
    // target.onClick(View) is installed on it.
    view = finder.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field set by inject so the target no longer refers to the views; the exit button's
   * listener is not removed here.
   */
  public static void reset(com.ut.impulse.activity.CoursePlayActivity target) {
    target.vvCourse = null;
    target.tvResistance = null;
    target.tvSpeed = null;
    target.ivCourseLoading = null;
    target.tvCalorie = null;
    target.pbProgress = null;
    target.tvTime = null;
    target.tvCountdown = null;
    target.tvMileage = null;
    target.tvGuideSpeed = null;
    target.cbxPlay = null;
    target.progress = null;
    target.tvTotalTime = null;
  }
}
