/*
 * Fills the annotated view fields of CoachAdapter.ViewHolder from a row view, and clears them
 * again. ButterKnife.inject(this, view) in the ViewHolder constructor reaches inject here, which
 * looks up each id and casts it to the field's type. reset sets the same six fields back to null.
 */
package com.ut.impulse.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.RectImageView;

public class CoachAdapter$ViewHolder$$ViewInjector {
    /**
     * Each findRequiredView call finds the view by id in source; the quoted field name is used in
     * the error ButterKnife raises when that id is missing.
     */
    public static void inject(ButterKnife.Finder finder, final CoachAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ci_coach_pic, "field 'ciCoachPic'");
        // The cast must match the declared field type, so changing a view type in the layout or
        // the holder needs the same change here.
        target.ciCoachPic = (RectImageView) view;
        view = finder.findRequiredView(source, R.id.tv_coach_name, "field 'tvCoachName'");
        target.tvCoachName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_coach_dec, "field 'tvCoachDec'");
        target.tvCoachDec = (TextView) view;
        view = finder.findRequiredView(source, R.id.rv_coach_course, "field 'rvCoachCourse'");
        target.rvCoachCourse = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.iv_back_page, "field 'ivBackPage'");
        target.ivBackPage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_next_page, "field 'ivNextPage'");
        target.ivNextPage = (ImageView) view;

    }

    /**
     * Clears the same six fields that inject sets, so the holder no longer refers to the row's
     * views.
     */
    public static void reset(CoachAdapter.ViewHolder target) {
        target.ciCoachPic = null;
        target.tvCoachName = null;
        target.tvCoachDec = null;
        target.rvCoachCourse = null;
        target.ivBackPage = null;
        target.ivNextPage = null;
    }
}
