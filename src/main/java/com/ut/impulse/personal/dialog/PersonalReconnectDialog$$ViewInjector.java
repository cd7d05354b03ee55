/*
 * Binds the reconnect dialog's title view to its field and routes clicks on its cancel and confirm
 * buttons to the dialog's onViewClicked, which tells them apart by view id. reset clears only the
 * title field and leaves the listeners in place.
 */
package com.ut.impulse.personal.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

/**
 * PersonalReconnectDialog视图注入器
 */
public class PersonalReconnectDialog$$ViewInjector {
  /**
   * 绑定视图并设置点击事件
   */
  public static void inject(ButterKnife.Finder finder, final PersonalReconnectDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    target.tvDialogTitle = (TextView) view;
    // Neither button is stored; each lookup exists only to attach the forwarding listener.
    view = finder.findRequiredView(source, R.id.bt_dialog_cancle, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_dialog_yes, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
  }

  public static void reset(PersonalReconnectDialog target) {
    target.tvDialogTitle = null;
  }
}
