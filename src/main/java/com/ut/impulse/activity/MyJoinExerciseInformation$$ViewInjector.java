/*
 * Looks up each bound view of MyJoinExerciseInformation in source by id and stores it, cast to its
 * field type, in the matching field. Every lookup is required, so a missing id makes the injection
 * fail. reset sets all ten fields back to null.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class MyJoinExerciseInformation$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyJoinExerciseInformation target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_join_iv, "field 'mItemJoinIv'");
    target.mItemJoinIv = (ImageView) view;
    // The status button is the only view that also gets a listener. It forwards clicks to the
    // target's onClick, where the btn_join_status case opens the confirmation dialog.
    view = finder.findRequiredView(source, R.id.btn_join_status, "field 'btnJoinStatus' and method 'onClick'");
    target.btnJoinStatus = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_joinactivity_name, "field 'mTvJoinactivityName'");
    target.mTvJoinactivityName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_joinactivity_time, "field 'mTvJoinactivityTime'");
    target.mTvJoinactivityTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'");
    target.mTvOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_joinactivity_address, "field 'mTvJoinactivityAddress'");
    target.mTvJoinactivityAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_joinactivity_mile, "field 'mTvJoinactivityMile'");
    target.mTvJoinactivityMile = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_joinactivity_peoplename, "field 'mTvJoinactivityPeoplename'");
    target.mTvJoinactivityPeoplename = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_joinactivity_peoplephone, "field 'mTvJoinactivityPeoplephone'");
    target.mTvJoinactivityPeoplephone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_joinactivity_jointime, "field 'mTvJoinactivityJointime'");
    target.mTvJoinactivityJointime = (TextView) view;
  }

  /**
   * Clears only the field references; the click listener set on the button in inject stays on the
   * view.
   */
  public static void reset(MyJoinExerciseInformation target) {
    target.mItemJoinIv = null;
    target.btnJoinStatus = null;
    target.mTvJoinactivityName = null;
    target.mTvJoinactivityTime = null;
    target.mTvOrderTime = null;
    target.mTvJoinactivityAddress = null;
    target.mTvJoinactivityMile = null;
    target.mTvJoinactivityPeoplename = null;
    target.mTvJoinactivityPeoplephone = null;
    target.mTvJoinactivityJointime = null;
  }
}
