/*
 * Binds a CourseDialog's views once ButterKnife.inject runs in its constructor. inject looks up
 * each required view by id in the source, casts it into the dialog's package-visible fields, and
 * gives both buttons a listener that forwards the clicked view to onViewClicked. reset clears the
 * four view fields and leaves the listeners in place.
 */
package com.ut.impulse.view;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

/**
 * ViewInjector for {@link com.ut.impulse.view.CourseDialog}.
 */
public class CourseDialog$$ViewInjector {
  /**
   * The string passed with each lookup names the field or method the view is meant for.
   */
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.view.CourseDialog target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    target.tvDialogTitle = (android.widget.TextView) view;

    view = (View) finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = (android.widget.TextView) view;

    view = (View) finder.findRequiredView(source, R.id.iv_course_pic, "field 'ivCoursePic'");
    target.ivCoursePic = (android.widget.ImageView) view;

    view = (View) finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
    target.tvCourseName = (android.widget.TextView) view;

    // Cancel and yes share one handler, which tells them apart by view id, so each listener passes
    // the clicked view through.
    view = (View) finder.findRequiredView(source, R.id.bt_dialog_cancle, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });

    view = (View) finder.findRequiredView(source, R.id.bt_dialog_yes, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * The buttons have no fields, so only the four display views are cleared.
   */
  public static void reset(com.ut.impulse.view.CourseDialog target) {

    target.tvDialogTitle = null;

    target.tvSize = null;

    target.ivCoursePic = null;

    target.tvCourseName = null;

  }
}
