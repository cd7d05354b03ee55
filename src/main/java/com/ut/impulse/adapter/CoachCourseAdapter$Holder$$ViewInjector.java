/*
 * Fills the six view fields of CoachCourseAdapter.Holder from one row view. inject looks up each
 * id through the ButterKnife finder and casts the result to the field's type, and reset sets the
 * same six fields back to null.
 */
package com.ut.impulse.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.RectImageView;

public class CoachCourseAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CoachCourseAdapter.Holder target, Object source) {
    View view;
    // The quoted field name is what findRequiredView reports when the id is not found in the
    // source view.
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_course_pic, "field 'ivCoursePic'");
    // The cast needs iv_course_pic to be a RectImageView in the row layout; any other view type
    // fails here with a ClassCastException.
    target.ivCoursePic = (RectImageView) view;
    view = finder.findRequiredView(source, R.id.tv_new_course, "field 'tvNewCourse'");
    target.tvNewCourse = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_course_pic, "field 'tvCoursePic'");
    target.tvCoursePic = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_download, "field 'tvDownload'");
    target.tvDownload = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_del, "field 'ivDel'");
    target.ivDel = (ImageView) view;
  }

  public static void reset(CoachCourseAdapter.Holder target) {
    target.ivPlay = null;
    target.ivCoursePic = null;
    target.tvNewCourse = null;
    target.tvCoursePic = null;
    target.tvDownload = null;
    target.ivDel = null;
  }
}
