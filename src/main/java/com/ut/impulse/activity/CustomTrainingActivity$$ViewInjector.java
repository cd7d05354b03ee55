/*
 * Binds the custom training screen's views onto CustomTrainingActivity's fields and sends every
 * clickable view's taps to the activity's one onClick method. The activity calls inject through
 * ButterKnife.inject in onCreate, and reset sets the same fields back to null. Each lookup reuses
 * the local view variable, so a field's cast and its click listener must follow directly after
 * that field's own lookup, or they would attach to the wrong view.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class CustomTrainingActivity$$ViewInjector {
    /**
     * Looks up each id in source through finder; findRequiredView fails with the quoted
     * description when an id is absent, so the layout must contain every id listed here, including
     * the underline views that are never clicked.
     */
    public static void inject(ButterKnife.Finder finder, final CustomTrainingActivity target, Object source) {
        View view;
        // The share header is both stored and clickable; onClick lazily builds the share popup
        // from it.
        view = finder.findRequiredView(source, R.id.gyminformation_share, "field 'mGyminformationShare' and method 'onClick'");
        target.mGyminformationShare = (RelativeLayout) view;
        // Each listener is an anonymous class capturing the final target and passing the tapped
        // view on unchanged, so the activity's switch on getId decides what happens.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The five period labels (10 to 30) are clickable, and each one is paired with a tv_line_
        // underline view that the activity shows only for the selected label.
        view = finder.findRequiredView(source, R.id.tv_10, "field 'tv10' and method 'onClick'");
        target.tv10 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Underline views get only a field and no listener; tapping them does nothing.
        view = finder.findRequiredView(source, R.id.tv_line_10, "field 'tvLine10'");
        target.tvLine10 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_15, "field 'tv15' and method 'onClick'");
        target.tv15 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_line_15, "field 'tvLine15'");
        target.tvLine15 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_20, "field 'tv20' and method 'onClick'");
        target.tv20 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_line_20, "field 'tvLine20'");
        target.tvLine20 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_25, "field 'tv25' and method 'onClick'");
        target.tv25 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_line_25, "field 'tvLine25'");
        target.tvLine25 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_30, "field 'tv30' and method 'onClick'");
        target.tv30 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_line_30, "field 'tvLine30'");
        target.tvLine30 = (TextView) view;
        // The list and the no-data panel are display-only, and the activity fills the list through
        // its adapter.
        view = finder.findRequiredView(source, R.id.list, "field 'listView'");
        target.listView = (ListView) view;
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
        target.rlNoData = (RelativeLayout) view;
        // The free ride, custom and setting labels are the three entry buttons; for boat products
        // the activity swaps their text and top icons after injection.
        view = finder.findRequiredView(source, R.id.tv_free_ride, "field 'tvFreeRide' and method 'onClick'");
        target.tvFreeRide = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onClick'");
        target.tvCustom = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_setting_game, "field 'tvSettingGame' and method 'onClick'");
        target.tvSettingGame = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // llShare gets no listener here; it is the parent view handed to ShareUtils when the share
        // popup is first built.
        view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
        target.llShare = (LinearLayout) view;
    }

    /**
     * Nulls the same 17 fields that inject assigns; it does not remove the click listeners, which
     * stay on the views themselves.
     */
    public static void reset(CustomTrainingActivity target) {
        target.mGyminformationShare = null;
        target.tv10 = null;
        target.tvLine10 = null;
        target.tv15 = null;
        target.tvLine15 = null;
        target.tv20 = null;
        target.tvLine20 = null;
        target.tv25 = null;
        target.tvLine25 = null;
        target.tv30 = null;
        target.tvLine30 = null;
        target.listView = null;
        target.rlNoData = null;
        target.tvFreeRide = null;
        target.tvCustom = null;
        target.tvSettingGame = null;
        target.llShare = null;
    }
}
