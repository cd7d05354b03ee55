/*
 * Looks up the required feedback EditText through a ButterKnife Finder and stores it in the
 * activity, and reset clears that field again.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class OpinionBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OpinionBackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_opinion_submit, "field 'mEtOpinionSubmit'");
    target.mEtOpinionSubmit = (EditText) view;
  }

  public static void reset(OpinionBackActivity target) {
    target.mEtOpinionSubmit = null;
  }
}
