/*
 * Binds the picture and nickname views of one popular-coach item into a
 * CoachPopularAdapter.ViewHolder, and reset sets both fields to null.
 */
package com.ut.impulse.gym.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class CoachPopularAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.gym.adapter.CoachPopularAdapter.ViewHolder target, Object source) {
    View view;
    // The picture view in the layout must be a RectImageView, because the found view is cast to
    // that type. A missing id fails with an error naming the field.
    view = finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
    target.ivLine = (com.ut.impulse.view.RectImageView) view;
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = (android.widget.TextView) view;
  }

  public static void reset(com.ut.impulse.gym.adapter.CoachPopularAdapter.ViewHolder target) {
    target.ivLine = null;
    target.tvNickName = null;
  }
}
