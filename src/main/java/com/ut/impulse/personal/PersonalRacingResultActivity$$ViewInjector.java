/*
 * Binds lvResult to the result list, and routes taps on the confirm button to onViewClicked(),
 * which takes no view argument. reset clears lvResult.
 */
package com.ut.impulse.personal;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class PersonalRacingResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.personal.PersonalRacingResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_result, "field 'lvResult'");
    target.lvResult = (ListView)view;
    // The confirm button is bound only for its click, so reset has no field to clear for it.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.ut.impulse.personal.PersonalRacingResultActivity target) {
    target.lvResult = null;
  }
}
