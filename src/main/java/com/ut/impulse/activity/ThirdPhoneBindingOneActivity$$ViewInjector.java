/*
 * Connects ThirdPhoneBindingOneActivity's avatar and nickname fields to views looked up by id, and
 * sends clicks on its two buttons to its onViewClicked. reset nulls only those two fields.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.CircleImageView;

public class ThirdPhoneBindingOneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ThirdPhoneBindingOneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
    target.civAvatar = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = (TextView) view;
    // The two buttons get listeners but no fields. A missing id makes findRequiredView fail, and
    // its message names the method that needed it.
    view = finder.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  public static void reset(ThirdPhoneBindingOneActivity target) {
    target.civAvatar = null;
    target.tvNickName = null;
  }
}
