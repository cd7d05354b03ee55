/*
 * Binds the four views of one comment row to the fields of a CoachAreaCommentAdapter.Holder, and
 * clears them again. ButterKnife.inject in the holder's constructor reaches inject here, and reset
 * sets every field back to null.
 */
package com.ut.impulse.gym.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class CoachAreaCommentAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.gym.adapter.CoachAreaCommentAdapter.Holder target, Object source) {
    View view;
    // findRequiredView looks the id up in source and fails with an error naming the quoted field
    // if the row layout lacks it. Every id here must therefore exist in the layout, and each cast
    // assumes the matching widget type.
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
    target.civAvatar = (com.ut.impulse.view.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = (android.widget.TextView) view;
  }

  public static void reset(com.ut.impulse.gym.adapter.CoachAreaCommentAdapter.Holder target) {
    target.civAvatar = null;
    target.tvNickName = null;
    target.tvCommentContent = null;
    target.tvCommentTime = null;
  }
}
