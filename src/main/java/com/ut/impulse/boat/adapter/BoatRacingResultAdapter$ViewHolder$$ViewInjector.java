/*
 * Binds the ten row views of a racing result ViewHolder by id from the inflated row in source,
 * casting each one to its field's widget type. reset sets all ten back to null. Each
 * findRequiredView call carries a description of its field, so a missing id can be reported by
 * name. A view of a different class fails at the cast.
 */
package com.ut.impulse.boat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.CircleImageView;

public class BoatRacingResultAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BoatRacingResultAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_rank, "field 'ivRank'");
    target.ivRank = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_user_pic, "field 'ivUserPic'");
    // The layout's iv_user_pic view must be a CircleImageView, not a plain ImageView, or this cast
    // fails.
    target.ivUserPic = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
    target.tvMileage = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed'");
    target.tvSpeed = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_frequency, "field 'tvFrequency'");
    target.tvFrequency = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = (TextView) view;
  }

  /**
   * Clears every field bound by inject, so the holder no longer references the row's views.
   */
  public static void reset(BoatRacingResultAdapter.ViewHolder target) {
    target.ivRank = null;
    target.tvRank = null;
    target.ivUserPic = null;
    target.tvName = null;
    target.tvMileage = null;
    target.tvSpeed = null;
    target.tvFrequency = null;
    target.tvScore = null;
    target.tvTime = null;
    target.tvState = null;
  }
}
