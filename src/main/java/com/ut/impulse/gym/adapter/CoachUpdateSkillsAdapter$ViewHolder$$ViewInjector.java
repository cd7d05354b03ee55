/*
 * Binds the single checkbox of a selectable skill item into a CoachUpdateSkillsAdapter.ViewHolder,
 * and reset sets it back to null.
 */
package com.ut.impulse.gym.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class CoachUpdateSkillsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.gym.adapter.CoachUpdateSkillsAdapter.ViewHolder target, Object source) {
    View view;
    // The lookup fails with an error naming cbxGoodName if the item layout lacks that id. The view
    // must be a CheckBox.
    view = finder.findRequiredView(source, R.id.cbx_good_name, "field 'cbxGoodName'");
    target.cbxGoodName = (android.widget.CheckBox) view;
  }

  public static void reset(com.ut.impulse.gym.adapter.CoachUpdateSkillsAdapter.ViewHolder target) {
    target.cbxGoodName = null;
  }
}
