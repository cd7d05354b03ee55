/*
 * Connects the back button and the certification row of CoachCertificationActivity to its
 * onViewClicked. The activity keeps no view fields, so reset has nothing to clear.
 */
package com.ut.impulse.gym.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class CoachCertificationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CoachCertificationActivity target, Object source) {
    View view;
    // Each lookup fails if its id is absent from the layout; the quoted text only appears in that
    // error.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_certification_coach, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(CoachCertificationActivity target) {
  }
}
