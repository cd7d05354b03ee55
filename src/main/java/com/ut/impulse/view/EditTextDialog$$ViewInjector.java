/*
 * Binds the four views of an EditTextDialog and clears them again: inject looks up each view id in
 * the given source through the ButterKnife finder and casts it into the matching field, and reset
 * sets the same four fields back to null.
 */
package com.ut.impulse.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class EditTextDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditTextDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    target.tvDialogTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_dialog_cancle, "field 'btDialogCancle'");
    target.btDialogCancle = (Button) view;
    view = finder.findRequiredView(source, R.id.bt_dialog_yes, "field 'btDialogYes'");
    target.btDialogYes = (Button) view;
    view = finder.findRequiredView(source, R.id.et_device_alias, "field 'etDeviceAlias'");
    target.etDeviceAlias = (EditText) view;
  }

  /**
   * Undoes inject, so the dialog no longer holds references to its views.
   */
  public static void reset(EditTextDialog target) {
    target.tvDialogTitle = null;
    target.btDialogCancle = null;
    target.btDialogYes = null;
    target.etDeviceAlias = null;
  }
}
