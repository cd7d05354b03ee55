/*
 * Binds the phone-binding screen's three ClearEditText inputs, the code-request text view, the
 * submit button and the password-visibility checkbox onto a PhoneBindingActivity. inject finds
 * each view by id and casts it into the matching field. It wires the code-request view and the
 * submit button to the activity's shared onClick. reset nulls all six fields.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.ClearEditText;

public class PhoneBindingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PhoneBindingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_banding_phone, "field 'mEdBandingPhone'");
    target.mEdBandingPhone = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.ed_banding_yanzm, "field 'mEdBandingYanzm'");
    target.mEdBandingYanzm = (ClearEditText) view;
    // The verification-code trigger is a TextView even though its field is named like a button, so
    // the cast must be to TextView.
    view = finder.findRequiredView(source, R.id.tv_register_code, "field 'mBtBandingYzm' and method 'onClick'");
    target.mBtBandingYzm = (TextView) view;
    // Code request and submit share target.onClick, which separates them by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ed_banding_pws, "field 'mEdBandingPws'");
    target.mEdBandingPws = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.bt_banding_submit, "field 'mBtBandingSubmit' and method 'onClick'");
    target.mBtBandingSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The checkbox only gets a field here; its change listener is set by the activity itself.
    view = finder.findRequiredView(source, R.id.cbx_see, "field 'cbxSee'");
    target.cbxSee = (CheckBox) view;
  }

  /**
   * Clears the six references without detaching any listeners.
   */
  public static void reset(PhoneBindingActivity target) {
    target.mEdBandingPhone = null;
    target.mEdBandingYanzm = null;
    target.mBtBandingYzm = null;
    target.mEdBandingPws = null;
    target.mBtBandingSubmit = null;
    target.cbxSee = null;
  }
}
