/*
 * Binds the location list, root view and progress bar of ActivityPOISearch, and routes clicks on
 * tv_right to its onClck method. Each id is required, so a layout missing one fails during inject.
 */
package com.ut.impulse.community.view;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class ActivityPOISearch$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.community.view.ActivityPOISearch target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list_location, "field 'rvListLocation'");
    target.rvListLocation = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.post_progressbar, "field 'progressBar'");
    target.progressBar = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClck'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClck(p0);
        }
      });
  }

  /**
   * Clears the three fields but leaves the click listener on tv_right attached.
   */
  public static void reset(com.ut.impulse.community.view.ActivityPOISearch target) {
    target.rvListLocation = null;
    target.rootView = null;
    target.progressBar = null;
  }
}
