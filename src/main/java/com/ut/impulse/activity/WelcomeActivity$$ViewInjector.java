/*
 * Binds WelcomeActivity's views by ID. inject looks up the root image and the skip label, failing
 * if either is missing, and sends the label's clicks to onViewClicked. reset clears both fields.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class WelcomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WelcomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_welcome_rootView, "field 'mRootView'");
    target.mRootView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_leapfrog, "field 'tvLeapfrog' and method 'onViewClicked'");
    target.tvLeapfrog = (TextView) view;
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View p0) {
            target.onViewClicked();
          }
        });
  }

  /**
   * Only the fields are nulled; the click listener set in inject stays on the view.
   */
  public static void reset(WelcomeActivity target) {
    target.mRootView = null;
    target.tvLeapfrog = null;
  }
}
