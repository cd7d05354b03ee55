/*
 * Binds ApplyRefundSucessful's order-list image button for ButterKnife and routes its clicks to
 * target.onClick(); reset clears only the field, leaving the click listener on the view.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class ApplyRefundSucessful$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.ApplyRefundSucessful target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ib_to_orderlist, "field 'mIbToOrderlist' and method 'onClick'");
        target.mIbToOrderlist = (ImageView) view;
        // The listener ignores the clicked view and calls the no-argument onClick, so the target
        // method must keep that signature.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick();
                    }
                });
    }

    public static void reset(com.ut.impulse.activity.ApplyRefundSucessful target) {
        target.mIbToOrderlist = null;
    }
}
