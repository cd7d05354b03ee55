/*
 * Binds a CourseDownloadDialog's views when its constructor calls ButterKnife.inject. inject finds
 * each required view by id, casts it into the matching package-visible field, and also wires the
 * cancel button to onViewClicked. reset nulls all five fields and leaves the button's listener
 * attached.
 */
package com.ut.impulse.view;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

/**
 * ViewInjector for {@link com.ut.impulse.view.CourseDownloadDialog}.
 */
public class CourseDownloadDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.view.CourseDownloadDialog target, Object source) {
    View view;
    // The cancel button is both stored as a field and given a click handler, so one lookup serves
    // both.
    view = (View) finder.findRequiredView(source, R.id.bt_dialog_cancel, "field 'btDialogCancel' and method 'onViewClicked'");
    target.btDialogCancel = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          // The dialog's handler takes no arguments, so the clicked view is dropped.
          target.onViewClicked();
        }
      });

    view = (View) finder.findRequiredView(source, R.id.iv_course_pic, "field 'ivCoursePic'");
    target.ivCoursePic = (android.widget.ImageView) view;

    view = (View) finder.findRequiredView(source, R.id.tv_download_speed, "field 'tvDownloadSpeed'");
    target.tvDownloadSpeed = (android.widget.TextView) view;

    view = (View) finder.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed'");
    target.tvSpeed = (android.widget.TextView) view;

    view = (View) finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'");
    target.pbProgress = (android.widget.ProgressBar) view;

  }

  public static void reset(com.ut.impulse.view.CourseDownloadDialog target) {

    target.btDialogCancel = null;

    target.ivCoursePic = null;

    target.tvDownloadSpeed = null;

    target.tvSpeed = null;

    target.pbProgress = null;

  }
}
