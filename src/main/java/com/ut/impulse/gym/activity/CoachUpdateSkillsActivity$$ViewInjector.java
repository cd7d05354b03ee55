/*
 * Finds CoachUpdateSkillsActivity's two RecyclerViews by id and sends clicks on the back button to
 * target.onViewClicked(), which in that activity saves the skills before closing. reset clears
 * only the two RecyclerView fields.
 */
package com.ut.impulse.gym.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class CoachUpdateSkillsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CoachUpdateSkillsActivity target, Object source) {
    View view;
    // rv_chosen_good becomes the grid of skills already chosen, and rv_can_chosen_good the grid of
    // skills that can be chosen.
    view = finder.findRequiredView(source, R.id.rv_chosen_good, "field 'rvChosenSkills'");
    target.rvChosenSkills = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_can_chosen_good, "field 'rvCanChosenSkills'");
    target.rvCanChosenSkills = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  public static void reset(CoachUpdateSkillsActivity target) {
    target.rvChosenSkills = null;
    target.rvCanChosenSkills = null;
  }
}
