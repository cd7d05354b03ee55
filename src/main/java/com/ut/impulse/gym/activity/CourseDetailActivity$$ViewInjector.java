/*
 * Finds CourseDetailActivity's six view fields by id and attaches a click listener to each of the
 * back and share buttons. Both listeners call the same target.onViewClicked(View) with the clicked
 * view, which tells them apart by id. reset sets the view fields to null but leaves the listeners
 * on their views.
 */
package com.ut.impulse.gym.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class CourseDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CourseDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_course_address, "field 'tvCourseAddress'");
    target.tvCourseAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_course_time, "field 'tvCourseTime'");
    target.tvCourseTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_course_detail, "field 'lvCourseDetail'");
    target.lvCourseDetail = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    // tv_label and tv_model are later filled by the activity according to the course's model
    // value.
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
    target.tvModel = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share listener passes its own view, which the activity hands to the share popup call.
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  public static void reset(CourseDetailActivity target) {
    target.tvCourseAddress = null;
    target.tvCourseTime = null;
    target.lvCourseDetail = null;
    target.llContent = null;
    target.tvLabel = null;
    target.tvModel = null;
  }
}
