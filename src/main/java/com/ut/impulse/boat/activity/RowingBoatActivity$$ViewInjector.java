/*
 * Wires the two boat-menu views, found by id in source, so that a click on either one calls
 * onViewClicked on the target activity, which tells them apart by view id. findRequiredView fails
 * when an id is missing from the layout, so both views must exist.
 */
package com.ut.impulse.boat.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class RowingBoatActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RowingBoatActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_boat_training, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_boat_racing, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * There is nothing to clear here, because no view is kept in a field and only listeners were
     * set.
     */
    public static void reset(RowingBoatActivity target) {
    }
}
