/*
 * Binds the location view's two children. inject finds the required photo container and circular
 * avatar by id and assigns them to the target's fields, and reset sets both back to null.
 */
package com.ut.impulse.personal.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.CircleImageView;

/**
 * Players Location View
 */

public class PlayersLocationView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PlayersLocationView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto'");
        target.llPhoto = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ci_photo, "field 'ciPhoto'");
        // The cast only holds if the layout's ci_photo view really is a CircleImageView.
        target.ciPhoto = (CircleImageView) view;
    }

    public static void reset(PlayersLocationView target) {
        target.llPhoto = null;
        target.ciPhoto = null;
    }
}
