/*
 * Binds an IntegralFragment to views found by resource id in the given source. Two fields receive
 * the text views they display, and three clickable views forward taps to the fragment's single
 * onViewClicked handler, which tells them apart by view id. inject has to run before the fragment
 * reads those fields; reset clears them afterwards.
 */
package com.ut.impulse.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class IntegralFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ut.impulse.fragment.IntegralFragment target, Object source) {
        View view;
        // The cast assumes the view at this id is a BrandTextView; any other type fails with a
        // ClassCastException.
        view = finder.findRequiredView(source, R.id.tv_my_integral, "field 'tvMyIntegral'");
        target.tvMyIntegral = (com.ut.impulse.view.BrandTextView) view;
        view = finder.findRequiredView(source, R.id.tv_exchange_rules, "field 'tvExchangeRules'");
        target.tvExchangeRules = (android.widget.TextView) view;
        // All three listeners pass the tapped view through, so one handler can switch on its id.
        view = finder.findRequiredView(source, R.id.tv_integral_record, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_redemption_record, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_exchange, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );
    }

    /**
     * Only the field references are cleared; the click listeners set in inject stay attached to
     * their views.
     */
    public static void reset(com.ut.impulse.fragment.IntegralFragment target) {
        target.tvMyIntegral = null;
        target.tvExchangeRules = null;
    }
}
