/*
 * Binds the MineFragment layout's views to the fragment's fields and sends their clicks to its
 * single onClick method. inject looks up each id in source, casts the view into the matching
 * field, and on clickable ids installs a listener that passes the clicked view to target.onClick,
 * which then switches on the view's id. reset undoes the field half of inject by nulling every
 * stored view, so the fragment keeps no references to a layout that is gone.
 */
package com.ut.impulse.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.CircleImageView;
import com.ut.impulse.view.HomeTextView;
import com.ut.impulse.view.RefreshView;

public class MineFragment$$ViewInjector {
  /**
   * source is whatever the finder searches. findRequiredView throws if an id is absent, using the
   * description string to name the field and method, so a layout missing any of these ids stops
   * injection at that lookup.
   */
  public static void inject(ButterKnife.Finder finder, final MineFragment target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.mainfragment_civ_header, "field 'mMainfragmentCivHeader' and method 'onClick'");
    // The cast must match the declared field type: a layout that uses another widget class for
    // this id throws ClassCastException here.
    target.mMainfragmentCivHeader = (CircleImageView) view;
    // Every listener forwards to the same target.onClick, so all click behaviour lives in one
    // switch on view id inside the fragment.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_mileage_currency, "field 'rlMileageCurrency' and method 'onClick'");
    target.rlMileageCurrency = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_minefragment_setting, "field 'mRlMinefragmentSetting' and method 'onClick'");
    target.mRlMinefragmentSetting = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // Display-only views are stored in their fields but get no click listener.
    view = finder.findRequiredView(source, R.id.minefragment_name, "field 'mMinefragmentName'");
    target.mMinefragmentName = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.iv_sex_mine, "field 'mIvSexMine'");
    target.mIvSexMine = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_sex1_mine, "field 'mIvSex1Mine'");
    target.mIvSex1Mine = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_total_mileage, "field 'tvTotalMileage' and method 'onClick'");
    target.tvTotalMileage = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onClick'");
    target.tvLevel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_level, "field 'ivLevel'");
    target.ivLevel = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_mine_friends, "field 'mTvMineFriends' and method 'onClick'");
    target.mTvMineFriends = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_minefragment_activity, "field 'mRlMinefragmentActivity' and method 'onClick'");
    target.mRlMinefragmentActivity = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (RefreshView) view;
    // From here the ids are bound only to onClick and stored in no field, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.iv_edit_info, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_integral, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_medal, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_stone, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the twelve fields that inject assigned. The listeners attached to those views
   * are left in place.
   */
  public static void reset(MineFragment target) {
    target.mMainfragmentCivHeader = null;
    target.rlMileageCurrency = null;
    target.mRlMinefragmentSetting = null;
    target.mMinefragmentName = null;
    target.mIvSexMine = null;
    target.mIvSex1Mine = null;
    target.tvTotalMileage = null;
    target.tvLevel = null;
    target.ivLevel = null;
    target.mTvMineFriends = null;
    target.mRlMinefragmentActivity = null;
    target.refreshView = null;
  }
}
