/*
 * Binds the address form's six views from a ButterKnife Finder into the activity: the name, phone
 * and detail EditTexts, the region TextView, the location row and the default CheckBox. reset
 * nulls all six again. Each lookup is required, so inject must run after the layout exists. The
 * location row is stored in a field and also gets a click listener that passes the clicked view on
 * to the activity's onClick.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class OrderAddressAddActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderAddressAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_addnewaddress_name, "field 'mTvAddnewaddressName'");
    target.mTvAddnewaddressName = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_addnewaddress_phone, "field 'mTvAddnewaddressPhone'");
    target.mTvAddnewaddressPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_addnewaddress_address, "field 'mTvAddnewaddressAddress'");
    target.mTvAddnewaddressAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_addnewaddress_location, "field 'mRlAddnewaddressLocation' and method 'onClick'");
    target.mRlAddnewaddressLocation = (RelativeLayout) view;
    // Passing p0 through lets the activity's onClick switch on the view id. Here that id is always
    // the location row's.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_addnewaddress_addresstwo, "field 'mTvAddnewaddressAddresstwo'");
    target.mTvAddnewaddressAddresstwo = (EditText) view;
    view = finder.findRequiredView(source, R.id.checkbox_addnewaddress_click, "field 'mCheckboxAddnewaddressClick'");
    target.mCheckboxAddnewaddressClick = (CheckBox) view;
  }

  /**
   * Only the fields are cleared; the click listener on the location row, which captures target,
   * stays attached.
   */
  public static void reset(OrderAddressAddActivity target) {
    target.mTvAddnewaddressName = null;
    target.mTvAddnewaddressPhone = null;
    target.mTvAddnewaddressAddress = null;
    target.mRlAddnewaddressLocation = null;
    target.mTvAddnewaddressAddresstwo = null;
    target.mCheckboxAddnewaddressClick = null;
  }
}
