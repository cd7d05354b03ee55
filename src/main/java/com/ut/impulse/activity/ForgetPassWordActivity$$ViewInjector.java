/*
 * Binds ForgetPassWordActivity's phone, code and password fields, the code-request text view and
 * the submit button. Each is looked up by id in source and cast to its field type. Both clickable
 * views forward to the single target.onClick(View), passing the tapped view so the activity can
 * switch on its id. reset nulls all five fields.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.ClearEditText;

public class ForgetPassWordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ForgetPassWordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_forgetpaw_phone, "field 'mEdForgetpawPhone'");
    target.mEdForgetpawPhone = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.ed_forgetpaw_code, "field 'mEdForgetpawCode'");
    target.mEdForgetpawCode = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.tv_forget_code, "field 'tvForgetCode' and method 'onClick'");
    target.tvForgetCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // p0 is the tapped view; onClick tells tv_forget_code from bt_forgetpaw_tologin by its
          // getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ed_forgetpaw_paw, "field 'mEdForgetpawPaw'");
    target.mEdForgetpawPaw = (ClearEditText) view;
    // The submit button shares the same handler, where it starts code verification, the password
    // reset and the login.
    view = finder.findRequiredView(source, R.id.bt_forgetpaw_tologin, "field 'mBtForgetpawTologin' and method 'onClick'");
    target.mBtForgetpawTologin = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(ForgetPassWordActivity target) {
    target.mEdForgetpawPhone = null;
    target.mEdForgetpawCode = null;
    target.tvForgetCode = null;
    target.mEdForgetpawPaw = null;
    target.mBtForgetpawTologin = null;
  }
}
