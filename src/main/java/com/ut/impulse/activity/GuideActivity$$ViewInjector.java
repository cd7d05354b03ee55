/*
 * Binds GuideActivity's four view fields to views found by resource id, and clears them again:
 * inject looks up each required view through the finder and casts it to its field's type, and
 * reset nulls the same fields.
 */
package com.ut.impulse.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class GuideActivity$$ViewInjector {
  /**
   * Each lookup passes a description of the target field along with the id, and each cast assumes
   * the view in the layout has the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.GuideActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_guide_viewPager, "field 'mGuideViewPager'");
    target.mGuideViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.ll_guide_pointContainer, "field 'mGuidePointContainer'");
    target.mGuidePointContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_guide_selectPoint, "field 'mGuideSelectPoint'");
    target.mGuideSelectPoint = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_guide_pointLayout, "field 'mFlGuidePointLayout'");
    target.mFlGuidePointLayout = (FrameLayout) view;
  }

  /**
   * Drops the references that inject set, so the activity no longer holds its views.
   */
  public static void reset(com.ut.impulse.activity.GuideActivity target) {
    target.mGuideViewPager = null;
    target.mGuidePointContainer = null;
    target.mGuideSelectPoint = null;
    target.mFlGuidePointLayout = null;
  }
}
