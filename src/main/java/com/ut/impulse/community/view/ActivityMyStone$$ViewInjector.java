/*
 * Binds the fl_list FrameLayout to ActivityMyStone.flList, failing during inject if the layout
 * lacks that id, and reset drops the reference.
 */
package com.ut.impulse.community.view;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class ActivityMyStone$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.community.view.ActivityMyStone target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_list, "field 'flList'");
    target.flList = (android.widget.FrameLayout) view;
  }

  public static void reset(com.ut.impulse.community.view.ActivityMyStone target) {
    target.flList = null;
  }
}
