/*
 * Binds the skill-name text and the delete icon of one skill item into a
 * CoachSkillsAdapter.ViewHolder, and reset sets both fields to null.
 */
package com.ut.impulse.gym.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class CoachSkillsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.gym.adapter.CoachSkillsAdapter.ViewHolder target, Object source) {
    View view;
    // Both ids are required, so whichever of the adapter's two layouts is inflated must contain
    // bg_good_name and iv_del. A missing id fails with an error naming the field.
    view = finder.findRequiredView(source, R.id.bg_good_name, "field 'bgGoodName'");
    target.bgGoodName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_del, "field 'ivDel'");
    target.ivDel = (android.widget.ImageView) view;
  }

  public static void reset(com.ut.impulse.gym.adapter.CoachSkillsAdapter.ViewHolder target) {
    target.bgGoodName = null;
    target.ivDel = null;
  }
}
