/*
 * Binds the message view of a CustomProgressDialog when it injects itself. reset clears that
 * field.
 */
package com.ut.impulse.view;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

/**
 * ViewInjector for {@link com.ut.impulse.view.CustomProgressDialog}.
 */
public class CustomProgressDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.view.CustomProgressDialog target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = (android.widget.TextView) view;

  }

  /**
   * Only tvMsg is bound, so it is the only field to clear.
   */
  public static void reset(com.ut.impulse.view.CustomProgressDialog target) {

    target.tvMsg = null;

  }
}
