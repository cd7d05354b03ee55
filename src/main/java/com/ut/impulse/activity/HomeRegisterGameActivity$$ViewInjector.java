/*
 * Binds the registration form of HomeRegisterGameActivity. inject looks up the event name label,
 * four input fields and the submit button, and stores each in its field. Button clicks call the
 * no-argument onClick, which reads the inputs itself. reset nulls all six fields so the activity
 * releases the views.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class HomeRegisterGameActivity$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final com.ut.impulse.activity.HomeRegisterGameActivity target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the layout lacks the view, so these ids
    // must match the layout in use.
    view = finder.findRequiredView(source, R.id.tv_rigistername, "field 'mTvRigistername'");
    target.mTvRigistername = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_rigistername_people, "field 'mTvRigisternamePeople'");
    target.mTvRigisternamePeople = (EditText)view;
    view = finder.findRequiredView(source, R.id.tv_rigistercall_people, "field 'mTvRigistercallPeople'");
    target.mTvRigistercallPeople = (EditText)view;
    view = finder.findRequiredView(source, R.id.tv_rigisteridcard_people, "field 'mTvRigisteridcardPeople'");
    target.mTvRigisteridcardPeople = (EditText)view;
    view = finder.findRequiredView(source, R.id.tv_rigisterphone_people, "field 'mTvRigisterphonePeople'");
    target.mTvRigisterphonePeople = (EditText)view;
    view = finder.findRequiredView(source, R.id.button_registergame, "field 'mButtonRegistergame' and method 'onClick'");
    target.mButtonRegistergame = (Button)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          // The clicked view is not passed on because the handler takes no arguments.
          target.onClick();
        }
      });
  }

  public static void reset(com.ut.impulse.activity.HomeRegisterGameActivity target) {
    target.mTvRigistername = null;
    target.mTvRigisternamePeople = null;
    target.mTvRigistercallPeople = null;
    target.mTvRigisteridcardPeople = null;
    target.mTvRigisterphonePeople = null;
    target.mButtonRegistergame = null;
  }
}
