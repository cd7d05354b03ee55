/*
 * Binds the sport-detail screen's fourteen views to its activity fields and wires its two tab
 * labels. inject looks up each required view through the ButterKnife finder and casts it to the
 * field's type: custom text views, circular gauges, a line chart, a scroll view and a list. The
 * "sport" and "day data" labels each get a listener that passes the clicked view to onViewClicked.
 * That method tells the tabs apart by view id, so both can share it. reset nulls all fourteen
 * fields but leaves the listeners attached.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.CirclySeekBar;
import com.ut.impulse.view.HomeTextView;
import com.ut.impulse.view.LineGraphicView;

public class HomeSportDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HomeSportDetailActivity target, Object source) {
        View view;
        // The description names both the field and the method, so a missing view reports both
        // uses; the same view is stored and then given the click listener.
        view = finder.findRequiredView(source, R.id.tv_sport, "field 'tvSport' and method 'onViewClicked'");
        target.tvSport = (HomeTextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                // The clicked view is forwarded as-is because onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_day_data, "field 'tvDayData' and method 'onViewClicked'");
        target.tvDayData = (HomeTextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two underline views are kept as plain View since only their visibility is changed.
        view = finder.findRequiredView(source, R.id.v_sport_line, "field 'vSportLine'");
        target.vSportLine = view;
        view = finder.findRequiredView(source, R.id.v_heart_line, "field 'vHeartLine'");
        target.vHeartLine = view;
        view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
        target.tvMileage = (BrandTextView) view;
        view = finder.findRequiredView(source, R.id.tv_sport_time, "field 'tvSportTime'");
        target.tvSportTime = (BrandTextView) view;
        view = finder.findRequiredView(source, R.id.cs_bar_mileage, "field 'csBarMileage'");
        target.csBarMileage = (CirclySeekBar) view;
        view = finder.findRequiredView(source, R.id.cs_bar_time, "field 'csBarTime'");
        target.csBarTime = (CirclySeekBar) view;
        view = finder.findRequiredView(source, R.id.cs_bar_calorie, "field 'csBarCalorie'");
        target.csBarCalorie = (CirclySeekBar) view;
        view = finder.findRequiredView(source, R.id.tv_calorie_hint, "field 'tvCalorieHint'");
        target.tvCalorieHint = (HomeTextView) view;
        view = finder.findRequiredView(source, R.id.tv_calorie, "field 'tvCalorie'");
        target.tvCalorie = (BrandTextView) view;
        view = finder.findRequiredView(source, R.id.lc_data_speed, "field 'lcDataSpeed'");
        target.lcDataSpeed = (LineGraphicView) view;
        view = finder.findRequiredView(source, R.id.sl_sport, "field 'slSport'");
        target.slSport = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.lv_day_data, "field 'lvDayData'");
        target.lvDayData = (ListView) view;
    }

    /**
     * Clears every bound field so the activity no longer holds its view hierarchy; listeners
     * already set on the views are not removed.
     */
    public static void reset(HomeSportDetailActivity target) {
        target.tvSport = null;
        target.tvDayData = null;
        target.vSportLine = null;
        target.vHeartLine = null;
        target.tvMileage = null;
        target.tvSportTime = null;
        target.csBarMileage = null;
        target.csBarTime = null;
        target.csBarCalorie = null;
        target.tvCalorieHint = null;
        target.tvCalorie = null;
        target.lcDataSpeed = null;
        target.slSport = null;
        target.lvDayData = null;
    }
}
