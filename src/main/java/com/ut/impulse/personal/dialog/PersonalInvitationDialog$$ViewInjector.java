/*
 * Wires the invitation dialog's layout to its fields and buttons. inject finds the user picture,
 * user name and title views and stores them on the dialog. It then attaches listeners to the
 * cancel and confirm buttons, and both listeners forward the clicked view to onViewClicked, which
 * tells the buttons apart by id.
 */
package com.ut.impulse.personal.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

/**
 * PersonalInvitationDialog视图注入器
 */
public class PersonalInvitationDialog$$ViewInjector {
  /**
   * 绑定视图并设置点击事件
   */
  public static void inject(ButterKnife.Finder finder, final PersonalInvitationDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_pic, "field 'ivUserPic'");
    target.ivUserPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    target.tvDialogTitle = (TextView) view;
    // The buttons are looked up only to attach listeners, so no field keeps them.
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

  /**
   * Clears only the three view fields; the click listeners stay attached to their buttons.
   */
  public static void reset(PersonalInvitationDialog target) {
    target.ivUserPic = null;
    target.tvUserName = null;
    target.tvDialogTitle = null;
  }
}
