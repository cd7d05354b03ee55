/*
 * Injects ThirdPhoneBindingTwoActivity's four profile views from its layout and sends clicks on
 * the next-step and cancel buttons to the activity's onViewClicked. reset later clears those view
 * fields.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.CircleImageView;

public class ThirdPhoneBindingTwoActivity$$ViewInjector {
  /**
   * findRequiredView throws when the id is absent from source, and the quoted text names the field
   * or method in that error. Both buttons get separate listeners that call the same handler, which
   * tells them apart by view id.
   */
  public static void inject(ButterKnife.Finder finder, final ThirdPhoneBindingTwoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_third, "field 'civThird'");
    target.civThird = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_third_name, "field 'tvThirdName'");
    target.tvThirdName = (TextView) view;
    view = finder.findRequiredView(source, R.id.civ_phone, "field 'civPhone'");
    target.civPhone = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_phone_name, "field 'tvPhoneName'");
    target.tvPhoneName = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the four view fields are nulled. The buttons are never stored in fields, so their click
   * listeners stay attached.
   */
  public static void reset(ThirdPhoneBindingTwoActivity target) {
    target.civThird = null;
    target.tvThirdName = null;
    target.civPhone = null;
    target.tvPhoneName = null;
  }
}
