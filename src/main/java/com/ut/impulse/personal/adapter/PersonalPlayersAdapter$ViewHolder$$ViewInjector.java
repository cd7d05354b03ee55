/*
 * Binds the dropped, rank and name text views of one player row to
 * PersonalPlayersAdapter.ViewHolder, and reset clears them; the holder's constructor reaches
 * inject through ButterKnife.inject.
 */
package com.ut.impulse.personal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class PersonalPlayersAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final PersonalPlayersAdapter.ViewHolder target, Object source)
    {
        View view;
        // findRequiredView fails with the quoted field description when an id is missing from the
        // row layout.
        view = (View)finder.findRequiredView(source, R.id.tv_dropped, "field 'tvDropped'");
        target.tvDropped = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
        target.tvRank = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView)view;
    }

    public static void reset(PersonalPlayersAdapter.ViewHolder target)
    {
        target.tvDropped = null;
        target.tvRank = null;
        target.tvName = null;
    }
}
