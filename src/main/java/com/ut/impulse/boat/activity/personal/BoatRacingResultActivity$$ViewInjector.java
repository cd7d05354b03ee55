/*
 * Binds the result screen's views: the result list found in source is stored in target.lvResult,
 * and confirm-button clicks are routed to target.onViewClicked. reset clears only the list
 * reference.
 */
package com.ut.impulse.boat.activity.personal;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class BoatRacingResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BoatRacingResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_result, "field 'lvResult'");
    target.lvResult = (ListView) view;
    // The button is given a listener but never stored, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(BoatRacingResultActivity target) {
    target.lvResult = null;
  }
}
