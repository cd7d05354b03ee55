/*
 * Shows one training evaluation: the user's profile, four totals (calories, mileage, heart rate,
 * speed), a text appraisal and grade for each, and an overall grade. The evaluation arrives as a
 * serialized SportStandardBean.DataBean in the launching Intent, along with a rank name used as a
 * label prefix. superBaseInit reads both extras, builds the toolbar with a share button, and then
 * fills the views through setUiData. Sharing is delegated to a lazily created ShareUtils, and
 * activity results are forwarded to the share SDK so it can finish its flows.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.umeng.socialize.UMShareAPI;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.SportStandardBean;
import com.ut.impulse.utils.ShareUtils;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.HomeTextView;

/**
 * 数据排行详情
 */
public class DataRankDetailActivity extends BaseUserActivity {
    @InjectView(R.id.iv_rank_one)
    ImageView ivRankOne;
    @InjectView(R.id.tv_rank_one)
    HomeTextView tvRankOne;
    @InjectView(R.id.iv_rank_two)
    ImageView ivRankTwo;
    @InjectView(R.id.tv_rank_two)
    HomeTextView tvRankTwo;
    @InjectView(R.id.iv_rank_three)
    ImageView ivRankThree;
    @InjectView(R.id.tv_rank_three)
    HomeTextView tvRankThree;
    @InjectView(R.id.tv_sex)
    HomeTextView tvSex;
    @InjectView(R.id.tv_age)
    HomeTextView tvAge;
    @InjectView(R.id.tv_height)
    HomeTextView tvHeight;
    @InjectView(R.id.tv_weight)
    HomeTextView tvWeight;
    @InjectView(R.id.tv_calorie)
    BrandTextView tvCalorie;
    @InjectView(R.id.tv_content)
    HomeTextView tvContent;
    @InjectView(R.id.tv_mileage)
    BrandTextView tvMileage;
    @InjectView(R.id.tv_mileage_content)
    HomeTextView tvMileageContent;
    @InjectView(R.id.tv_heart_rate)
    BrandTextView tvHeartRate;
    @InjectView(R.id.tv_heart_rate_content)
    HomeTextView tvHeartRateContent;
    @InjectView(R.id.tv_speed)
    BrandTextView tvSpeed;
    @InjectView(R.id.tv_speed_content)
    HomeTextView tvSpeedContent;
    @InjectView(R.id.tv_type)
    HomeTextView tvType;
    @InjectView(R.id.tv_calorie_type)
    HomeTextView tvCalorieType;
    @InjectView(R.id.tv_mileage_type)
    HomeTextView tvMileageType;
    @InjectView(R.id.tv_heart_rate_type)
    HomeTextView tvHeartRateType;
    @InjectView(R.id.tv_speed_type)
    HomeTextView tvSpeedType;
    @InjectView(R.id.tv_rank)
    HomeTextView tvRank;
    @InjectView(R.id.tv_calorie_rank)
    HomeTextView tvCalorieRank;
    @InjectView(R.id.tv_mileage_rank)
    HomeTextView tvMileageRank;
    @InjectView(R.id.tv_heart_rate_rank)
    HomeTextView tvHeartRateRank;
    @InjectView(R.id.tv_speed_rank)
    HomeTextView tvSpeedRank;
    @InjectView(R.id.ll_share)
    LinearLayout llShare;

    /**
     * Evaluation read from the "sportData" extra. The activity finishes early when it is missing,
     * so setUiData can assume it is non-null.
     */
    SportStandardBean.DataBean sportData;
    /**
     * Prefix for the five heading labels. If the "rankName" extra is absent this is null, and the
     * string concatenation then writes the word null into the labels.
     */
    String rankName;

    @Override
    protected void superBaseInit() {
        // The cast requires the extra to be a SportStandardBean.DataBean; any other Serializable
        // under this key throws a ClassCastException here.
        sportData = (SportStandardBean.DataBean) getIntent().getSerializableExtra("sportData");
        if (sportData == null) {
            finish();
            // Returning right away skips the toolbar and setUiData, so nothing dereferences the
            // null bean after finish().
            return;
        }
        rankName = getIntent().getStringExtra("rankName");

        setToolbar(true, getString(R.string.training_evaluation), null);
        setRightViewImg(R.drawable.white_share);
        // The share helper is built on the first tap and then reused, so repeated taps share one
        // ShareUtils tied to llShare.
        rightImageView.setOnClickListener(v -> {
            if (shareUtils == null)
                shareUtils = new ShareUtils(this, llShare);
            shareUtils.showPopupWindowPhotoSelector(v);
        });
        setUiData();
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_data_rank;
    }

    /**
     * Null until the share button is first tapped.
     */
    ShareUtils shareUtils;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result on to the share SDK so that share flows launched from this screen
        // receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("SetTextI18n")
    private void setUiData() {
        tvType.setText(rankName + " " + getString(R.string.evaluation));
        tvCalorieType.setText(rankName + " " + getString(R.string.burn_calories));
        tvMileageType.setText(rankName + " " + getString(R.string.train_mileage));
        tvSpeedType.setText(rankName + " " + getString(R.string.average_speed));
        tvHeartRateType.setText(rankName + " " + getString(R.string.average_heart_rate));

        tvSex.setText(sportData.getSex());
        tvAge.setText(String.valueOf(sportData.getAge()));
        tvWeight.setText(sportData.getWeight() + "KG");
        tvHeight.setText(sportData.getHeight() + "CM");

        // Parses the calorie total as a double and rounds it to the nearest long, for example
        // "123.6" becomes 124. A non-numeric string throws NumberFormatException, and a null one
        // throws NullPointerException, on the UI thread.
        tvCalorie.setText(String.valueOf(Math.round(Double.parseDouble(sportData.getSumCalorie()))));
        // A heart rate that parses to exactly 0 is shown as the placeholder "_ _" instead of a
        // number. Any other value is shown as the raw string, unrounded.
        if (Double.parseDouble(sportData.getSumHeartrate()) == 0) {
            tvHeartRate.setText("_ _");
        } else {
            tvHeartRate.setText(String.valueOf(sportData.getSumHeartrate()));
        }
        // Speed and mileage go through two different UIUtil formatters, reserveDecimal and
        // reserveDecimals, so their decimal formatting can differ.
        tvSpeed.setText(UIUtil.reserveDecimal(Double.parseDouble(sportData.getSumSpreed())));
        tvMileage.setText(UIUtil.reserveDecimals(Double.parseDouble(sportData.getSumMileage())));

        tvContent.setText(sportData.getAppraiseCalorie());
        tvMileageContent.setText(sportData.getAppraiseMileage());
        tvHeartRateContent.setText(sportData.getAppraiseHeart());
        tvSpeedContent.setText(sportData.getAppraiseSpreed());

        // Each per-metric grade integer is mapped to a localized word by getRank.
        tvHeartRateRank.setText(getRank(sportData.getHeartRank()));
        tvMileageRank.setText(getRank(sportData.getMileageRank()));
        tvSpeedRank.setText(getRank(sportData.getSpreedRank()));
        tvCalorieRank.setText(getRank(sportData.getCalorieRank()));
        // The overall rank picks exactly one image and label pair to reveal and tint with a fully
        // opaque ARGB color. Rank 1 uses the "three" pair, rank 2 the "two" pair, and any other
        // value, including 0 or 3, falls to the "one" pair with the general grade.
        if (sportData.getRank() == 1) {
            tvRank.setText(R.string.excellent);
            ivRankThree.setVisibility(View.VISIBLE);
            tvRankThree.setBackgroundColor(0xfff74022);
        } else if (sportData.getRank() == 2) {
            tvRank.setText(R.string.good);
            ivRankTwo.setVisibility(View.VISIBLE);
            tvRankTwo.setBackgroundColor(0xff9cf824);
        } else {
            tvRank.setText(R.string.general);
            ivRankOne.setVisibility(View.VISIBLE);
            tvRankOne.setBackgroundColor(0xff46cdff);
        }
    }

    /**
     * Maps grade 1, 2 and 3 to the excellent, good and general strings. Every other value, for
     * example 0 or 4, yields "--".
     */
    private String getRank(int power) {
        return power == 1 ? getString(R.string.excellent_)
                : power == 2 ? getString(R.string.good_)
                : power == 3 ? getString(R.string.general_)
                : "--";
    }
}
