/*
 * Binds MyFriendsListActivity's list view and search field, and attaches click handlers to the
 * add-friends text and the back arrow, looking each view up by id through ButterKnife's Finder. A
 * missing id makes inject fail. reset clears only the two fields, because the clickable views are
 * never stored.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class MyFriendsListActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MyFriendsListActivity target, Object source)
    {
        target.mFriendsRecyclerview = ((ListView)finder.findRequiredView(source, R.id.friends_recyclerview, "field 'mFriendsRecyclerview'"));
        target.etSearchFriends = ((EditText)finder.findRequiredView(source, R.id.et_search_friends, "field 'etSearchFriends'"));
        // The add-friends text calls onViewClicked, which opens the add screen and expects a
        // CHANGE_COUNT result.
        View view = finder.findRequiredView(source, R.id.tv_add_friends, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked();
            }
        });
        // The back arrow calls onVClicked, which just finishes the activity.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onVClicked'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onVClicked();
            }
        });
    }

    public static void reset(MyFriendsListActivity target)
    {
        target.mFriendsRecyclerview = null;
        target.etSearchFriends = null;
    }
}
