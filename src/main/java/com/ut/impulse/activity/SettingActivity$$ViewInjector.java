/*
 * Binds SettingActivity's views. inject stores the cache-size label in its field and gives each of
 * the four setting rows a listener that forwards to target.onClick, which dispatches on the view
 * id. Only the label is kept as a field, so reset clears just that one; the rows stay reachable
 * only through their listeners.
 */
package com.ut.impulse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class SettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.SettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_setting_chacheimage, "field 'mTvSettingChacheimage'");
    target.mTvSettingChacheimage = (android.widget.TextView) view;
    // findRequiredView throws if this row is missing, and the text names the bound method for that
    // error.
    view = finder.findRequiredView(source, R.id.rl_mysrtting_tozhanghao, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_mysrtting_clean, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_mysrtting_question, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_mysrtting_tooption, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.ut.impulse.activity.SettingActivity target) {
    target.mTvSettingChacheimage = null;
  }
}
