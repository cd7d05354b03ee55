/*
 * Binds every view field of SportRecordDetailActivity to the view with the matching id in source,
 * and sends clicks on the sport tab, heart tab and hint views to the activity's single OnClick
 * method. inject must run before the activity reads any of these fields. reset later sets the same
 * fields back to null. Each lookup goes through findRequiredView, so a missing id aborts the
 * injection with an error that carries the description string given for that field.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.CirclySeekBar;
import com.ut.impulse.view.HomeTextView;
import com.ut.impulse.view.LineGraphicView;
import com.ut.impulse.view.RectangularBar;

public class SportRecordDetailActivity$$ViewInjector {
    /**
     * The finder decides how source is searched; when the activity calls ButterKnife.inject(this),
     * source is the activity itself. Each found view is cast to the field's declared class, so a
     * layout element of a different class fails with a ClassCastException at that line. The fields
     * are assigned in a fixed order, so a failure leaves the earlier ones set and the later ones
     * null.
     */
    public static void inject(ButterKnife.Finder finder, final SportRecordDetailActivity target, Object source) {
        View view;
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
        view = finder.findRequiredView(source, R.id.tv_calorie, "field 'tvCalorie'");
        target.tvCalorie = (BrandTextView) view;
        view = finder.findRequiredView(source, R.id.lc_data_speed, "field 'lcDataSpeed'");
        target.lcDataSpeed = (LineGraphicView) view;
        // tv_sport is both a field and a click source, so the description names the field and the
        // method together.
        view = finder.findRequiredView(source, R.id.tv_sport, "field 'tvSport' and method 'OnClick'");
        target.tvSport = (HomeTextView) view;
        // The listener holds target (declared final for this reason), so a click calls OnClick on
        // the same activity even after reset has cleared its fields.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        // The clicked view is passed through unchanged so that OnClick can switch
                        // on its id to tell the three click sources apart.
                        target.OnClick(p0);
                    }
                });
        // Second of the three click sources; it shares the same OnClick entry point as tv_sport.
        view = finder.findRequiredView(source, R.id.tv_heart, "field 'tvHeart' and method 'OnClick'");
        target.tvHeart = (HomeTextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
        // The underline views are plain View fields, so no cast is needed.
        view = finder.findRequiredView(source, R.id.v_sport_line, "field 'vSportLine'");
        target.vSportLine = view;
        view = finder.findRequiredView(source, R.id.v_heart_line, "field 'vHeartLine'");
        target.vHeartLine = view;
        view = finder.findRequiredView(source, R.id.sl_sport, "field 'slSport'");
        target.slSport = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.sl_heart, "field 'slHeart'");
        target.slHeart = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.rb_extremity, "field 'rbExtremity'");
        target.rbExtremity = (RectangularBar) view;
        view = finder.findRequiredView(source, R.id.rb_endurance, "field 'rbEndurance'");
        target.rbEndurance = (RectangularBar) view;
        view = finder.findRequiredView(source, R.id.rb_intensify, "field 'rbIntensify'");
        target.rbIntensify = (RectangularBar) view;
        view = finder.findRequiredView(source, R.id.rb_burn, "field 'rbBurn'");
        target.rbBurn = (RectangularBar) view;
        view = finder.findRequiredView(source, R.id.rb_recover, "field 'rbRecover'");
        target.rbRecover = (RectangularBar) view;
        view = finder.findRequiredView(source, R.id.line_graphic, "field 'lineGraphic'");
        target.lineGraphic = (LineGraphicView) view;
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
        target.rlNoData = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_calorie_hint, "field 'tvCalorieHint'");
        target.tvCalorieHint = (HomeTextView) view;
        view = finder.findRequiredView(source, R.id.tv_heart_rate, "field 'tvHeartRate'");
        target.tvHeartRate = (BrandTextView) view;
        view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = (HomeTextView) view;
        view = finder.findRequiredView(source, R.id.tv_max_heart, "field 'tvMaxHeart'");
        target.tvMaxHeart = (BrandTextView) view;
        view = finder.findRequiredView(source, R.id.tv_breathe, "field 'tvBreathe'");
        target.tvBreathe = (BrandTextView) view;
        view = finder.findRequiredView(source, R.id.tv_max_breathe, "field 'tvMaxBreathe'");
        target.tvMaxBreathe = (BrandTextView) view;
        // Third click source; OnClick starts SportHintActivity for this id.
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint' and method 'OnClick'");
        target.tvHint = (HomeTextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
    }

    /**
     * Nulls exactly the fields that inject assigns, so the activity drops its view references. The
     * click listeners stay attached to the views themselves.
     */
    public static void reset(SportRecordDetailActivity target) {
        target.tvMileage = null;
        target.tvSportTime = null;
        target.csBarMileage = null;
        target.csBarTime = null;
        target.csBarCalorie = null;
        target.tvCalorie = null;
        target.lcDataSpeed = null;
        target.tvSport = null;
        target.tvHeart = null;
        target.vSportLine = null;
        target.vHeartLine = null;
        target.slSport = null;
        target.slHeart = null;
        target.rbExtremity = null;
        target.rbEndurance = null;
        target.rbIntensify = null;
        target.rbBurn = null;
        target.rbRecover = null;
        target.lineGraphic = null;
        target.rlNoData = null;
        target.tvCalorieHint = null;
        target.tvHeartRate = null;
        target.textView = null;
        target.tvMaxHeart = null;
        target.tvBreathe = null;
        target.tvMaxBreathe = null;
        target.tvHint = null;
    }
}
