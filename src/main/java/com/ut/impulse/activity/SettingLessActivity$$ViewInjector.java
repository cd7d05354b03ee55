/*
 * Binds SettingLessActivity's views and clicks. inject fills the back button, the confirm text,
 * the five duration rows, their five indicator labels and the content frame. The back view calls
 * target.back and the confirm view calls target.confirm. Each of the five rows calls
 * target.settingMin with the clicked view, which picks the duration by that view's id. reset nulls
 * all thirteen fields so the activity drops its view references.
 */
package com.ut.impulse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class SettingLessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.SettingLessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          // back takes no view, so the clicked view is not passed on.
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_finished, "field 'tvFinished' and method 'confirm'");
    target.tvFinished = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.confirm();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_10, "field 'rl10' and method 'settingMin'");
    target.rl10 = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          // Passing p0 lets the single settingMin method tell the five rows apart by id.
          target.settingMin(p0);
        }
      });
    // Indicator labels are bound without listeners; the activity only shows or hides them.
    target.tvLine15 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_line_15, "field 'tvLine15'");
    view = finder.findRequiredView(source, R.id.rl_15, "field 'rl15' and method 'settingMin'");
    target.rl15 = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.settingMin(p0);
        }
      });
    target.tvLine20 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_line_20, "field 'tvLine20'");
    view = finder.findRequiredView(source, R.id.rl_20, "field 'rl20' and method 'settingMin'");
    target.rl20 = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.settingMin(p0);
        }
      });
    target.tvLine25 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_line_25, "field 'tvLine25'");
    view = finder.findRequiredView(source, R.id.rl_25, "field 'rl25' and method 'settingMin'");
    target.rl25 = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.settingMin(p0);
        }
      });
    target.tvLine30 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_line_30, "field 'tvLine30'");
    view = finder.findRequiredView(source, R.id.rl_30, "field 'rl30' and method 'settingMin'");
    target.rl30 = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.settingMin(p0);
        }
      });
    // The content frame has no listener; the activity swaps its background for each chosen
    // duration.
    target.fltContent = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.flt_content, "field 'fltContent'");
    // tvLine10 goes through the view variable like the clickable rows but gets no listener; it is
    // the indicator paired with rl10.
    view = finder.findRequiredView(source, R.id.tv_line_10, "field 'tvLine10'");
    target.tvLine10 = (android.widget.TextView) view;
  }

  /**
   * Listeners already set on the views are not removed here; only the activity's references are
   * cleared.
   */
  public static void reset(com.ut.impulse.activity.SettingLessActivity target) {
    target.ivBack = null;
    target.tvFinished = null;
    target.rl10 = null;
    target.tvLine15 = null;
    target.rl15 = null;
    target.tvLine20 = null;
    target.rl20 = null;
    target.tvLine25 = null;
    target.rl25 = null;
    target.tvLine30 = null;
    target.rl30 = null;
    target.fltContent = null;
    target.tvLine10 = null;
  }
}
