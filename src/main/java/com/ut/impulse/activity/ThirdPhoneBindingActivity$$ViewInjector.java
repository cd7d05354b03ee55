/*
 * Connects ThirdPhoneBindingActivity's annotated fields to the views of its inflated layout by id.
 * inject looks up each view, casts it to the field's type and stores it. It routes clicks on the
 * code view and the finish button to the activity's single onViewClicked. reset nulls the same
 * fields again.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.ClearEditText;

public class ThirdPhoneBindingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ThirdPhoneBindingActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field or method that needed it, so a layout without one of these ids stops injection at that
    // view.
    view = finder.findRequiredView(source, R.id.ed_binding_phone, "field 'edBindingPhone'");
    target.edBindingPhone = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.tv_binding_code, "field 'tvBindingCode' and method 'onViewClicked'");
    target.tvBindingCode = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_binding_code, "field 'edBindingCode'");
    target.edBindingCode = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.ed_binding_paw, "field 'edBindingPaw'");
    target.edBindingPaw = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.cbx_see, "field 'cbxSee'");
    target.cbxSee = (CheckBox) view;
    // btn_finish has a listener but no field, which is why reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the five fields set in inject and leaves the click listeners on the views.
   */
  public static void reset(ThirdPhoneBindingActivity target) {
    target.edBindingPhone = null;
    target.tvBindingCode = null;
    target.edBindingCode = null;
    target.edBindingPaw = null;
    target.cbxSee = null;
  }
}
