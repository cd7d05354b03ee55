/*
 * Binds the activity's views and clicks: it looks up the camera image and the nickname field by
 * id, stores them in the target's fields, and routes clicks on the camera image and the next-step
 * button to the target's single onClick; reset clears the stored views.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.CircleImageView;

public class ThirdRegisterOneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ThirdRegisterOneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onClick'");
    target.ivCamera = (CircleImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.etNickName = (EditText) finder.findRequiredView(source, R.id.et_nick_name, "field 'etNickName'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls only the two stored fields; the click listeners set in inject stay on their views.
   */
  public static void reset(ThirdRegisterOneActivity target) {
    target.ivCamera = null;
    target.etNickName = null;
  }
}
