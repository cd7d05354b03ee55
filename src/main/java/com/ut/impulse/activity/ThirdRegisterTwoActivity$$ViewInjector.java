/*
 * Binds the registration activity's views. inject looks up each required view by ID in source and
 * casts it into the matching field of target. The date, height, weight and next-step views each
 * get a listener that passes the clicked view to target.onViewClicked. reset clears the same
 * fields. inject must run before the activity reads any of these fields.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

/** ThirdRegisterTwoActivity injector for ButterKnife */
public class ThirdRegisterTwoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ThirdRegisterTwoActivity target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from source, naming the quoted field in its
    // message, so every view here must exist in the layout.
    view = finder.findRequiredView(source, R.id.rb_male, "field 'rbMale'");
    target.rbMale = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_female, "field 'rbFemale'");
    target.rbFemale = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'");
    target.rgSex = (RadioGroup) view;
    // This text view becomes clickable here; onViewClicked tells the four clickable views apart
    // only by view ID.
    view = finder.findRequiredView(source, R.id.tv_date_of_birth, "field 'tvDateOfBirth' and method 'onViewClicked'");
    target.tvDateOfBirth = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'onViewClicked'");
    target.tvHeight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight' and method 'onViewClicked'");
    target.tvWeight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay attached to the views.
   */
  public static void reset(ThirdRegisterTwoActivity target) {
    target.rbMale = null;
    target.rbFemale = null;
    target.rgSex = null;
    target.tvDateOfBirth = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.btnNextStep = null;
  }
}
