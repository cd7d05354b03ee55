/*
 * Binds a QuitDialog's four view fields: inject looks up each required id in the given source and
 * casts the view into the matching field. reset sets the same four fields back to null, so the
 * dialog stops holding those view references.
 */
package com.ut.impulse.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class QuitDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.view.QuitDialog target, Object source) {
    View view;
    // The quoted text names the field in the error that is raised when this id is not found in the
    // source.
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    target.tvDialogTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_dialog_cancle, "field 'btDialogCancle'");
    target.btDialogCancle = (Button) view;
    view = finder.findRequiredView(source, R.id.bt_dialog_yes, "field 'btDialogYes'");
    target.btDialogYes = (Button) view;
    view = finder.findRequiredView(source, R.id.iv_tips, "field 'ivTips'");
    target.ivTips = (ImageView) view;
  }

  public static void reset(com.ut.impulse.view.QuitDialog target) {
    target.tvDialogTitle = null;
    target.btDialogCancle = null;
    target.btDialogYes = null;
    target.ivTips = null;
  }
}
