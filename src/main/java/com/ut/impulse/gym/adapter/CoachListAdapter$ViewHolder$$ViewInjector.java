/*
 * Binds the avatar and nickname views of one coach row into a CoachListAdapter.ViewHolder, and
 * reset sets both fields to null.
 */
package com.ut.impulse.gym.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class CoachListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.gym.adapter.CoachListAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing from the row
    // layout. Each cast requires the matching widget type.
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = (com.ut.impulse.view.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = (android.widget.TextView) view;
  }

  public static void reset(com.ut.impulse.gym.adapter.CoachListAdapter.ViewHolder target) {
    target.rivAvatar = null;
    target.tvNickName = null;
  }
}
