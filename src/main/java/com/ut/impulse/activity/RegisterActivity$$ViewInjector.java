/*
 * Wires RegisterActivity's views: each field is looked up by id with findRequiredView, which fails
 * with the quoted field name if the view is missing, and is cast to its declared type. The code
 * text, the register button and the terms-link layout also get click listeners that all forward to
 * the same target.onClick(View), which tells them apart by view id. reset clears all eight fields
 * so the activity no longer holds the views.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.ClearEditText;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbx_see, "field 'cbxSee'");
    target.cbxSee = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ed_register_phone, "field 'mEdRegisterPhone'");
    target.mEdRegisterPhone = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.ed_register_code, "field 'mEdRegisterCode'");
    target.mEdRegisterCode = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.tv_register_code, "field 'mTvRegisterCode' and method 'onClick'");
    target.mTvRegisterCode = (TextView) view;
    // The anonymous listener captures target, so the parameter must be final; every click is
    // routed through the activity's single onClick switch.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.ed_register_paw, "field 'mEdRegisterPaw'");
    target.mEdRegisterPaw = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.bt_register_tologin, "field 'mBtRegisterTologin' and method 'onClick'");
    target.mBtRegisterTologin = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.km_allowtext, "field 'mAllowKM' and method 'onClick'");
    target.mAllowKM = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.cbx_terms, "field 'cbxTerms'");
    target.cbxTerms = (CheckBox) view;
  }

  /**
   * Must null exactly the fields that inject set; a field added to inject but not here would keep
   * its view after reset.
   */
  public static void reset(com.ut.impulse.activity.RegisterActivity target) {
    target.cbxSee = null;
    target.mEdRegisterPhone = null;
    target.mEdRegisterCode = null;
    target.mTvRegisterCode = null;
    target.mEdRegisterPaw = null;
    target.mBtRegisterTologin = null;
    target.mAllowKM = null;
    target.cbxTerms = null;
  }
}
