/*
 * Binds the avatar, user name, level text, level image and container of one friend row to
 * PersonalRacingFriendsAdapter.ViewHolder; reset sets all five back to null.
 */
package com.ut.impulse.personal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.CircleImageView;

public class PersonalRacingFriendsAdapter$ViewHolder$$ViewInjector
{
    /**
     * ButterKnife.inject in the ViewHolder constructor calls this with the inflated row as source;
     * each found view is cast to its field's type, and findRequiredView fails with the quoted
     * field description when an id is missing from the layout.
     */
    public static void inject(ButterKnife.Finder finder, final PersonalRacingFriendsAdapter.ViewHolder target, Object source)
    {
        View view;
        view = (View)finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
        target.civAvatar = (CircleImageView)view;
        view = (View)finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
        target.tvLevel = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.iv_level, "field 'ivLevel'");
        target.ivLevel = (ImageView)view;
        view = (View)finder.findRequiredView(source, R.id.rl, "field 'rl'");
        target.rl = (RelativeLayout)view;
    }

    public static void reset(PersonalRacingFriendsAdapter.ViewHolder target)
    {
        target.civAvatar = null;
        target.tvUserName = null;
        target.tvLevel = null;
        target.ivLevel = null;
        target.rl = null;
    }
}
