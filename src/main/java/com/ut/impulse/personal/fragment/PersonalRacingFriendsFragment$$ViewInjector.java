/*
 * Binds the friends fragment's views. inject looks up the required list view by id and stores it
 * in the target's lvFriends field, then routes taps on the refresh icon to the target's
 * onViewClicked. reset clears the list field again.
 */
package com.ut.impulse.personal.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

/**
 * Personal Racing Friends Fragment：车友
 */

public class PersonalRacingFriendsFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PersonalRacingFriendsFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_friends, "field 'lvFriends'");
        target.lvFriends = (ListView) view;
        view = finder.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(
                    android.view.View p0
            ) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the list field is cleared here; the refresh icon keeps its click listener.
     */
    public static void reset(PersonalRacingFriendsFragment target) {
        target.lvFriends = null;
    }
}
