/*
 * Binds MyMedalsActivity's views. inject looks up the header image, the medal list and the count
 * text by id in source, and casts each into the matching target field. It also sends clicks on the
 * back button to target.onViewClicked. reset clears the three fields again and leaves the click
 * listener in place.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.CircleImageView;

public class MyMedalsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyMedalsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainfragment_civ_header, "field 'mainfragmentCivHeader'");
    target.mainfragmentCivHeader = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.lv_medals, "field 'lvMedals'");
    target.lvMedals = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_medals_count, "field 'tvMedalsCount'");
    target.tvMedalsCount = (TextView) view;
    // No field keeps the back button; it is looked up only to attach the listener, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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

  public static void reset(MyMedalsActivity target) {
    target.mainfragmentCivHeader = null;
    target.lvMedals = null;
    target.tvMedalsCount = null;
  }
}
