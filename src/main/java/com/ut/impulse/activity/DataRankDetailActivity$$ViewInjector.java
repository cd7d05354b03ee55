/*
 * Binds every view that DataRankDetailActivity displays, copying each one from the inflated layout
 * into its matching package-private field, and later clears those fields again. inject must run
 * before the activity touches any of these fields, and reset undoes exactly the same set.
 * ButterKnife looks this class up by name and calls it on the activity's behalf; the activity's
 * @InjectView annotations mirror the same id-to-field pairs.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.HomeTextView;

public class DataRankDetailActivity$$ViewInjector {
  /**
   * Looks up each id in source through the finder and casts the result to the field's declared
   * type. Each lookup is required: if an id is missing from the layout, findRequiredView throws,
   * and the quoted field text names the field in that error. A view of the wrong class fails the
   * cast with a ClassCastException. The order of lookups has no effect on the result, because each
   * view is assigned independently.
   */
  public static void inject(ButterKnife.Finder finder, final DataRankDetailActivity target, Object source) {
    // One scratch variable is reused for every lookup; only the typed fields on target keep the
    // views.
    View view;
    view = finder.findRequiredView(source, R.id.iv_rank_one, "field 'ivRankOne'");
    target.ivRankOne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_rank_one, "field 'tvRankOne'");
    target.tvRankOne = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.iv_rank_two, "field 'ivRankTwo'");
    target.ivRankTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_rank_two, "field 'tvRankTwo'");
    target.tvRankTwo = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.iv_rank_three, "field 'ivRankThree'");
    target.ivRankThree = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_rank_three, "field 'tvRankThree'");
    target.tvRankThree = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_calorie, "field 'tvCalorie'");
    // The four headline numbers (calorie, mileage, heart rate, speed) are cast to BrandTextView,
    // while the labels around them are HomeTextView. Changing either class in the layout means
    // changing the cast here and the field type in the activity together.
    target.tvCalorie = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
    target.tvMileage = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_mileage_content, "field 'tvMileageContent'");
    target.tvMileageContent = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_heart_rate, "field 'tvHeartRate'");
    target.tvHeartRate = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_heart_rate_content, "field 'tvHeartRateContent'");
    target.tvHeartRateContent = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed'");
    target.tvSpeed = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_speed_content, "field 'tvSpeedContent'");
    target.tvSpeedContent = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_calorie_type, "field 'tvCalorieType'");
    target.tvCalorieType = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_mileage_type, "field 'tvMileageType'");
    target.tvMileageType = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_heart_rate_type, "field 'tvHeartRateType'");
    target.tvHeartRateType = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_speed_type, "field 'tvSpeedType'");
    target.tvSpeedType = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_calorie_rank, "field 'tvCalorieRank'");
    target.tvCalorieRank = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_mileage_rank, "field 'tvMileageRank'");
    target.tvMileageRank = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_heart_rate_rank, "field 'tvHeartRateRank'");
    target.tvHeartRateRank = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_speed_rank, "field 'tvSpeedRank'");
    target.tvSpeedRank = (HomeTextView) view;
    // The share container is kept so that the share helper can be handed this view when the user
    // taps share.
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, in the same order, so the activity no longer holds
   * references to the views. It must list the same fields as inject. A field added to one method
   * but not the other would either never be bound or never be released.
   */
  public static void reset(DataRankDetailActivity target) {
    target.ivRankOne = null;
    target.tvRankOne = null;
    target.ivRankTwo = null;
    target.tvRankTwo = null;
    target.ivRankThree = null;
    target.tvRankThree = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvCalorie = null;
    target.tvContent = null;
    target.tvMileage = null;
    target.tvMileageContent = null;
    target.tvHeartRate = null;
    target.tvHeartRateContent = null;
    target.tvSpeed = null;
    target.tvSpeedContent = null;
    target.tvType = null;
    target.tvCalorieType = null;
    target.tvMileageType = null;
    target.tvHeartRateType = null;
    target.tvSpeedType = null;
    target.tvRank = null;
    target.tvCalorieRank = null;
    target.tvMileageRank = null;
    target.tvHeartRateRank = null;
    target.tvSpeedRank = null;
    target.llShare = null;
  }
}
