/*
 * Binds the level ImageView of UserLevelActivity and wires the back view's click to onViewClicked.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class UserLevelActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UserLevelActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_user_level, "field 'ivUserLevel'");
        target.ivUserLevel = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the image field is cleared; the click listener set in inject stays on the back view and
     * keeps its reference to target.
     */
    public static void reset(UserLevelActivity target) {
        target.ivUserLevel = null;
    }
}
