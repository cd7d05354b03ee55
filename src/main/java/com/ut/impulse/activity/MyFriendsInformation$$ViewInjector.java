/*
 * Binds the friend-profile screen's widgets to fields of MyFriendsInformation and attaches two
 * click listeners, looking each view up by id in the given source through ButterKnife's Finder.
 * inject must run after the layout exists, because every lookup is required and fails when its id
 * is missing. reset later clears the same field references, but the listeners stay on the views
 * for as long as the views live.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class MyFriendsInformation$$ViewInjector
{
    /**
     * Each description string names the field or method bound to that id, and the finder uses it
     * in its error message when the view is absent. Each cast assumes the layout declares that
     * widget type; otherwise the cast throws a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final MyFriendsInformation target, Object source)
    {
        target.mFriendsinfoIvBg = ((ImageView)finder.findRequiredView(source, R.id.friendsinfo_iv_bg, "field 'mFriendsinfoIvBg'"));
        target.mFriendsinfoCivHeader = ((ImageView)finder.findRequiredView(source, R.id.friendsinfo_civ_header, "field 'mFriendsinfoCivHeader'"));
        target.mFriendsinfoName = ((TextView)finder.findRequiredView(source, R.id.friendsinfo_name, "field 'mFriendsinfoName'"));
        target.mFriendsinfoLocation = ((TextView)finder.findRequiredView(source, R.id.friendsinfo_location, "field 'mFriendsinfoLocation'"));
        target.mFriendsinfoLocationQu = ((TextView)finder.findRequiredView(source, R.id.friendsinfo_location_qu, "field 'mFriendsinfoLocationQu'"));
        target.mFriendsinfoWrite = ((TextView)finder.findRequiredView(source, R.id.friendsinfo_write, "field 'mFriendsinfoWrite'"));
        target.mFriendsinfoIntegarlTv = ((TextView)finder.findRequiredView(source, R.id.friendsinfo_integarl_tv, "field 'mFriendsinfoIntegarlTv'"));
        target.mFriendsinfoCollectionTv = ((TextView)finder.findRequiredView(source, R.id.friendsinfo_collection_tv, "field 'mFriendsinfoCollectionTv'"));
        target.mFriendsinfoFridentsTv = ((TextView)finder.findRequiredView(source, R.id.friendsinfo_fridents_tv, "field 'mFriendsinfoFridentsTv'"));
        target.mIvSex = ((ImageView)finder.findRequiredView(source, R.id.iv_sex, "field 'mIvSex'"));
        target.mIvSex1 = ((ImageView)finder.findRequiredView(source, R.id.iv_sex1, "field 'mIvSex1'"));
        target.mFriendsinfoLlLocation = ((LinearLayout)finder.findRequiredView(source, R.id.friendsinfo_ll_location, "field 'mFriendsinfoLlLocation'"));
        // A single lookup feeds both the ivIsFriends field and its click handler, so the
        // description names both.
        View view = finder.findRequiredView(source, R.id.iv_is_friends, "field 'ivIsFriends' and method 'changeFriendsStatus'");
        target.ivIsFriends = ((ImageView)view);
        // A click on the friend-status icon calls changeFriendsStatus, which sends a delete or an
        // add request depending on the current flag.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.changeFriendsStatus();
            }
        });
        // The back arrow has no field and is looked up only to attach a listener. That listener
        // calls back, which returns the current friend status to the caller.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.back();
            }
        });
    }

    /**
     * Nulls every injected field so the activity keeps no view references after teardown. The
     * iv_back view was never stored, so it needs no entry here.
     */
    public static void reset(MyFriendsInformation target)
    {
        target.mFriendsinfoIvBg = null;
        target.mFriendsinfoCivHeader = null;
        target.mFriendsinfoName = null;
        target.mFriendsinfoLocation = null;
        target.mFriendsinfoLocationQu = null;
        target.mFriendsinfoWrite = null;
        target.mFriendsinfoIntegarlTv = null;
        target.mFriendsinfoCollectionTv = null;
        target.mFriendsinfoFridentsTv = null;
        target.mIvSex = null;
        target.mIvSex1 = null;
        target.mFriendsinfoLlLocation = null;
        target.ivIsFriends = null;
    }
}
