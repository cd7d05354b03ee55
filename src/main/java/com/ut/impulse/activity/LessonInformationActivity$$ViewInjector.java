/*
 * Binds LessonInformationActivity's webview and submit button with findRequiredView, which fails
 * if either id is missing. Button clicks are routed to the target's no-argument onClick. reset
 * nulls both fields.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class LessonInformationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.LessonInformationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_lesson_info, "field 'webview'");
    target.webview = (WebView) view;
    view = finder.findRequiredView(source, R.id.bt_lesson_submit, "field 'mBtLessonSubmit' and method 'onClick'");
    target.mBtLessonSubmit = (Button) view;
    // The listener ignores the clicked view and calls target.onClick(), not onClick(View).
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

  public static void reset(com.ut.impulse.activity.LessonInformationActivity target) {
    target.webview = null;
    target.mBtLessonSubmit = null;
  }
}
