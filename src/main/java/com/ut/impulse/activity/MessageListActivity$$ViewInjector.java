/*
 * Binds MessageListActivity's two message RecyclerViews, its RadioGroup and its two RadioButtons
 * from the given source, each of which must exist. It also makes clicks on back_toactivity call
 * target.onClick(). reset clears the five view fields but does not remove the click listener from
 * the back view.
 */
package com.ut.impulse.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class MessageListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.MessageListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_my_message, "field 'rvMyMessage'");
    target.rvMyMessage = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_system_message, "field 'rvSystemMessage'");
    target.rvSystemMessage = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rg_message, "field 'rgMessage'");
    target.rgMessage = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rb_my_message, "field 'rbMyMessage'");
    target.rbMyMessage = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_system_message, "field 'rbSystemMessage'");
    target.rbSystemMessage = (RadioButton) view;
    // The back view is not kept in a field. Only its listener refers to target, which is why
    // target is declared final.
    view = finder.findRequiredView(source, R.id.back_toactivity, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the fields are nulled here. The back view's listener still holds target after reset.
   */
  public static void reset(com.ut.impulse.activity.MessageListActivity target) {
    target.rvMyMessage = null;
    target.rvSystemMessage = null;
    target.rgMessage = null;
    target.rbMyMessage = null;
    target.rbSystemMessage = null;
  }
}
