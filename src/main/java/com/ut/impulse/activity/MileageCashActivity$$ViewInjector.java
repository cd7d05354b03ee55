/*
 * Binds MileageCashActivity's four widgets and its two click targets, and later clears the widget
 * fields. inject looks up each id in source through the finder and casts the view into the
 * matching field. It also routes clicks on the back icon and the confirm button to onViewClicked.
 * reset nulls only the four fields and leaves the listeners on the views.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class MileageCashActivity$$ViewInjector {
    /**
     * Each lookup passes a text naming the field or method it serves, which ButterKnife reports if
     * a required view is missing from source.
     */
    public static void inject(ButterKnife.Finder finder, final MileageCashActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_mileage_cash, "field 'tvMileageCash'");
        target.tvMileageCash = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
        target.tvRule = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_mileage_cash, "field 'etMileageCash'");
        target.etMileageCash = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_cash_amount, "field 'tvCashAmount'");
        target.tvCashAmount = (TextView) view;
        // Both listeners call the same method, and onViewClicked tells the back icon and the
        // confirm button apart by the clicked view's id.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View doClick) {
                        target.onViewClicked(doClick);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View doClick) {
                        target.onViewClicked(doClick);
                    }
                });
    }

    /**
     * Only the widget fields are cleared; the click listeners attached by inject stay on their
     * views.
     */
    public static void reset(MileageCashActivity target) {
        target.tvMileageCash = null;
        target.tvRule = null;
        target.etMileageCash = null;
        target.tvCashAmount = null;
    }
}
