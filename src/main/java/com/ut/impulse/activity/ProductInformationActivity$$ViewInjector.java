/*
 * Binds the views of ProductInformationActivity's layout to its annotated fields and routes clicks
 * on three of them to the activity's onClick. inject resolves each id against source through the
 * finder, casts the view to the field's declared type and stores it on the target; reset clears
 * the same twenty fields. A call to inject must come before the activity touches any of these
 * fields, and after reset they are all null again.
 */
package com.ut.impulse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class ProductInformationActivity$$ViewInjector {
  /**
   * Looks up every id through finder.findRequiredView, so a layout without one of these ids fails
   * here, with the description string naming the affected field. A view whose actual class differs
   * from the field type fails at the cast. Each view is looked up once and its field assigned
   * before any listener is attached.
   */
  public static void inject(ButterKnife.Finder finder, final ProductInformationActivity target, Object source) {
    View view;
    // The single local view is reused for every lookup, so each listener attached below is set on
    // the view fetched just before it.
    view = finder.findRequiredView(source, R.id.tv_product_infoname, "field 'mTvProductInfoname'");
    target.mTvProductInfoname = (com.ut.impulse.view.HomeTextView) view;
    view = finder.findRequiredView(source, R.id.product_jieshao, "field 'mProductJieshao'");
    target.mProductJieshao = (com.ut.impulse.view.HomeTextView) view;
    view = finder.findRequiredView(source, R.id.price_product_info, "field 'mPriceProductInfo'");
    target.mPriceProductInfo = (com.ut.impulse.view.HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tvview_product_bickingtall, "field 'mTvviewProductBickingtall'");
    target.mTvviewProductBickingtall = (com.ut.impulse.view.HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tvview_product_bickwidth, "field 'mTvviewProductBickwidth'");
    target.mTvviewProductBickwidth = (com.ut.impulse.view.HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tvview_product_bickseattall, "field 'mTvviewProductBickseattall'");
    target.mTvviewProductBickseattall = (com.ut.impulse.view.HomeTextView) view;
    view = finder.findRequiredView(source, R.id.phone_product_info, "field 'mPhoneProductInfo'");
    target.mPhoneProductInfo = (com.ut.impulse.view.HomeTextView) view;
    view = finder.findRequiredView(source, R.id.iv_product_logo, "field 'mIvProductLogo'");
    target.mIvProductLogo = (android.widget.ImageView) view;
    // The description mentions both the field and onClick because this id feeds a field and a
    // click handler. The same pattern repeats for the collection and share layouts below.
    view = finder.findRequiredView(source, R.id.button_product_finsh, "field 'mButtonProductFinsh' and method 'onClick'");
    target.mButtonProductFinsh = (android.widget.Button) view;
    // Every listener forwards the clicked view unchanged to target.onClick, which tells the three
    // sources apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.checkbox_productinfomation_collection, "field 'mCheckboxProductinfomationCollection'");
    // The collection checkbox id is bound as a plain ImageView, while the checkbox id ending in
    // "two" is bound as a HomeTextView; the casts must match the layout's widget types.
    target.mCheckboxProductinfomationCollection = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.checkbox_productinfomation_collectiontwo, "field 'mCheckboxProductinfomationCollectiontwo'");
    target.mCheckboxProductinfomationCollectiontwo = (com.ut.impulse.view.HomeTextView) view;
    view = finder.findRequiredView(source, R.id.productinfomation_collection, "field 'mProductinfomationCollection' and method 'onClick'");
    target.mProductinfomationCollection = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.checkbox_productinfomation_share, "field 'mCheckboxProductinfomationShare'");
    target.mCheckboxProductinfomationShare = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.productinfomation_share, "field 'mProductinfomationShare' and method 'onClick'");
    target.mProductinfomationShare = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (android.widget.ScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (com.ut.impulse.view.HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_parameter, "field 'tvParameter'");
    target.tvParameter = (com.ut.impulse.view.HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = (com.ut.impulse.view.HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_width, "field 'tvWidth'");
    target.tvWidth = (com.ut.impulse.view.HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
    target.tvLength = (com.ut.impulse.view.HomeTextView) view;
  }

  /**
   * Nulls exactly the twenty fields that inject assigned, so the activity no longer references the
   * view tree. Listeners already set on the views stay in place.
   */
  public static void reset(ProductInformationActivity target) {
    target.mTvProductInfoname = null;
    target.mProductJieshao = null;
    target.mPriceProductInfo = null;
    target.mTvviewProductBickingtall = null;
    target.mTvviewProductBickwidth = null;
    target.mTvviewProductBickseattall = null;
    target.mPhoneProductInfo = null;
    target.mIvProductLogo = null;
    target.mButtonProductFinsh = null;
    target.mCheckboxProductinfomationCollection = null;
    target.mCheckboxProductinfomationCollectiontwo = null;
    target.mProductinfomationCollection = null;
    target.mCheckboxProductinfomationShare = null;
    target.mProductinfomationShare = null;
    target.scrollView = null;
    target.tvTitle = null;
    target.tvParameter = null;
    target.tvHeight = null;
    target.tvWidth = null;
    target.tvLength = null;
  }
}
