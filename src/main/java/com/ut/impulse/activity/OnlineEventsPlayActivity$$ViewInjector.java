/*
 * Binds the ride screen's views by id. inject looks up each required view in source, casts it into
 * the matching field of OnlineEventsPlayActivity, and routes clicks on the exit button to the
 * activity's onClick. reset nulls those fields again so the views are no longer held.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.CircleImageView;

public class OnlineEventsPlayActivity$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final OnlineEventsPlayActivity target, Object source)
  {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so the
    // layout must contain every bound id.
    view = finder.findRequiredView(source, R.id.ci_photo, "field 'ciPhoto'");
    target.ciPhoto = (CircleImageView)view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = (ImageView)view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_resistance, "field 'tvResistance'");
    target.tvResistance = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed'");
    target.tvSpeed = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_calorie, "field 'tvCalorie'");
    target.tvCalorie = (TextView)view;
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto'");
    target.llPhoto = (LinearLayout)view;
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'tvCountdown'");
    target.tvCountdown = (TextView)view;
    view = finder.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        )
        {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the eight view fields are nulled here; the click listener set in inject is left on the
   * exit view.
   */
  public static void reset(OnlineEventsPlayActivity target)
  {
    target.ciPhoto = null;
    target.ivBg = null;
    target.tvTime = null;
    target.tvResistance = null;
    target.tvSpeed = null;
    target.tvCalorie = null;
    target.llPhoto = null;
    target.tvCountdown = null;
  }
}
