/*
 * Binds AboutUsActivity's views. inject finds each view by id in source through finder, stores the
 * version and hotline text views in the activity, and sends clicks from three views to
 * onViewClicked. reset clears only the two stored fields.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class AboutUsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutUsActivity target, Object source) {
    View view;
    // The description string names the field or method that needs this view, for the error raised
    // when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consumer_tel, "field 'tvConsumerTel' and method 'onViewClicked'");
    target.tvConsumerTel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The company profile and website views are only wired for clicks and never stored, so reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_company_profile, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_company_website, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(AboutUsActivity target) {
    target.tvVersion = null;
    target.tvConsumerTel = null;
  }
}
