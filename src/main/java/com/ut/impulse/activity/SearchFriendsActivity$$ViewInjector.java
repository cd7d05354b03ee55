/*
 * Binds SearchFriendsActivity's views. inject looks up each required view by id in the source and
 * casts it into the matching field of the target. For the three clickable views it also installs a
 * listener that forwards the clicked view to target.onClick, which then switches on the view's id.
 * reset nulls the same six fields so the target stops holding the views. inject must run before
 * the target touches any of these fields.
 */
package com.ut.impulse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class SearchFriendsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.SearchFriendsActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
    target.mIvSearch = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.et_seacrh_activity_search_layout, "field 'mEtSeacrhActivitySearchLayout'");
    target.mEtSeacrhActivitySearchLayout = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.rl, "field 'mRl' and method 'onClick'");
    target.mRl = (android.widget.RelativeLayout) view;
    // All three listeners share target.onClick, so the view's id is the only thing that tells them
    // apart.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onClick'");
    target.mTvCancle = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_activity_search_layout, "field 'mViewActivitySearchLayout' and method 'onClick'");
    target.mViewActivitySearchLayout = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_search_number, "field 'mLvSearchNumber'");
    target.mLvSearchNumber = (android.support.v7.widget.RecyclerView) view;
  }

  public static void reset(com.ut.impulse.activity.SearchFriendsActivity target) {
    target.mIvSearch = null;
    target.mEtSeacrhActivitySearchLayout = null;
    target.mRl = null;
    target.mTvCancle = null;
    target.mViewActivitySearchLayout = null;
    target.mLvSearchNumber = null;
  }
}
