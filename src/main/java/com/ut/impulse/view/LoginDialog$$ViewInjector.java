/*
 * Binds a LoginDialog: inject stores the title view and attaches a click listener to the confirm
 * button that forwards to the dialog's onViewClicked. reset clears only the title field, since no
 * field holds the button.
 */
package com.ut.impulse.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class LoginDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    target.tvDialogTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_dialog_yes, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(LoginDialog target) {
    target.tvDialogTitle = null;
  }
}
