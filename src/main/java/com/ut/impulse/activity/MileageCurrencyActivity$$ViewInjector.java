/*
 * Binds the coin-total and cash-rules text views of the mileage-currency screen to the activity
 * and forwards clicks on the back, record and cash views to its onViewClicked. inject finds each
 * view by resource id through the ButterKnife finder and casts it. reset clears the two field
 * references.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.BrandTextView;

public class MileageCurrencyActivity$$ViewInjector
{
    /**
     * The quoted descriptions name the field or method that requires each looked-up view.
     */
    public static void inject(ButterKnife.Finder finder, final MileageCurrencyActivity target, Object source)
    {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_mileage_currency, "field \'tvMileageCurrency\'");
        target.tvMileageCurrency = (BrandTextView) view;
        
        view = (View) finder.findRequiredView(source, R.id.tv_cash_rules, "field \'tvCashRules\'");
        target.tvCashRules = (TextView) view;
        
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method \'onViewClicked\'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        
        // The record and cash views get the same forwarding listener as the back icon;
        // onViewClicked switches on the view id.
        view = (View) finder.findRequiredView(source, R.id.tv_record, "method \'onViewClicked\'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        
        view = (View) finder.findRequiredView(source, R.id.btn_cash, "method \'onViewClicked\'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onViewClicked(view);
            }
        });
    }
    
    /**
     * Only the two text-view fields are nulled; the three click listeners remain on their views.
     */
    public static void reset(MileageCurrencyActivity target)
    {
        target.tvMileageCurrency = null;
        target.tvCashRules = null;
    }
}
