/*
 * Binds the views of ActivityMyShare's layout to the activity's fields and routes clicks on five
 * views to its single onClick method. inject has to run once the layout is in place and before any
 * bound field is read, and reset drops the field references afterwards.
 */
package com.ut.impulse.community.view;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class ActivityMyShare$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout missing one of these ids fails here at bind
   * time instead of leaving a null field. The description string names the field or method for
   * that failure's message.
   */
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.community.view.ActivityMyShare target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.post_progressbar, "field 'progressBar'");
    target.progressBar = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.rv_images, "field 'rvImages'");
    target.rvImages = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.ivPicture = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = (android.widget.TextView) view;
    // tv_location is stored as a field and also gets a click listener, so the same view shows the
    // chosen address and opens the place search.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = view;
    // fl_location, icon_location, icon_go and tv_right are bound for clicks only and get no field.
    // All of them call target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.fl_location, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.icon_location, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.icon_go, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay attached to their views.
   */
  public static void reset(com.ut.impulse.community.view.ActivityMyShare target) {
    target.progressBar = null;
    target.rvImages = null;
    target.ivPicture = null;
    target.tvNickName = null;
    target.tvLocation = null;
    target.etContent = null;
    target.rootView = null;
  }
}
