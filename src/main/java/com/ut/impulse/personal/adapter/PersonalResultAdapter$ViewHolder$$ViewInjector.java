/*
 * Binds the ten views of one result row, from rank image and rank text through avatar, name,
 * mileage, speed, calorie, score, time and state, to PersonalResultAdapter.ViewHolder; reset sets
 * each back to null.
 */
package com.ut.impulse.personal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.CircleImageView;

public class PersonalResultAdapter$ViewHolder$$ViewInjector
{
    /**
     * ButterKnife.inject in the ViewHolder constructor calls this with the inflated row as source.
     * Each lookup casts the found view to the field's type, so the view at each id must be of that
     * type or a subclass. findRequiredView fails with the quoted field description when an id is
     * absent.
     */
    public static void inject(ButterKnife.Finder finder, final PersonalResultAdapter.ViewHolder target, Object source)
    {
        View view;
        view = (View)finder.findRequiredView(source, R.id.iv_rank, "field 'ivRank'");
        target.ivRank = (ImageView)view;
        view = (View)finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
        target.tvRank = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.iv_user_pic, "field 'ivUserPic'");
        target.ivUserPic = (CircleImageView)view;
        view = (View)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
        target.tvMileage = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed'");
        target.tvSpeed = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.tv_calorie, "field 'tvCalorie'");
        target.tvCalorie = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvScore = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
        target.tvState = (TextView)view;
    }

    /**
     * Clearing drops the holder's references, so the row views are no longer reachable through it.
     */
    public static void reset(PersonalResultAdapter.ViewHolder target)
    {
        target.ivRank = null;
        target.tvRank = null;
        target.ivUserPic = null;
        target.tvName = null;
        target.tvMileage = null;
        target.tvSpeed = null;
        target.tvCalorie = null;
        target.tvScore = null;
        target.tvTime = null;
        target.tvState = null;
    }
}
