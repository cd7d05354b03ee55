/*
 * Binds the student-area screen's views and click handlers. inject looks up each required view by
 * resource id in the source and stores it in the matching activity field, then routes clicks on
 * the back and more-comments views to the activity's onViewClicked. reset nulls those same fields
 * so the activity drops its view references.
 */
package com.ut.impulse.gym.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.ut.impulse.R;
import com.ut.impulse.gym.ObservableScrollView;
import com.ut.impulse.view.MyListView;
import com.ut.impulse.view.RefreshView;

public class StudentAreaActivity$$ViewInjector {
  public static void inject(Finder finder, final com.ut.impulse.gym.activity.StudentAreaActivity target, Object source) {
    View view;
    // The quoted description names the field in the error raised when the id is missing from the
    // layout, so each of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.lv_course_record, "field 'lvCourseRecord'");
    target.lvCourseRecord = (MyListView) view;
    view = finder.findRequiredView(source, R.id.rv_popular_coach, "field 'rvPopularCoach'");
    target.rvPopularCoach = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvIfMore'");
    target.tvIfMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.progress, "field 'pbIfMore'");
    target.pbIfMore = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ObservableScrollView) view;
    view = finder.findRequiredView(source, R.id.iv_empty_small, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) view;
    view = finder.findRequiredView(source, R.id.more_footer, "field 'moreFooter'");
    target.moreFooter = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (RefreshView) view;
    // Both click views share one listener shape and forward to the same onViewClicked, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comment_more, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  /**
   * Only the eight view fields are cleared here; the click listeners set in inject stay attached
   * to their views.
   */
  public static void reset(com.ut.impulse.gym.activity.StudentAreaActivity target) {
    target.lvCourseRecord = null;
    target.rvPopularCoach = null;
    target.tvIfMore = null;
    target.pbIfMore = null;
    target.scrollView = null;
    target.ivEmpty = null;
    target.moreFooter = null;
    target.refreshView = null;
  }
}
