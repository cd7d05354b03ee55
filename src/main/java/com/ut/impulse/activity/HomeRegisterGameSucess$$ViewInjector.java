/*
 * Binds the registration-success screen's widgets to its activity fields and wires its back icon.
 * inject looks up seven required TextViews in source through the ButterKnife finder and casts each
 * to its field. It then attaches a click listener that forwards to onViewClicked. reset clears
 * those seven fields.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class HomeRegisterGameSucess$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HomeRegisterGameSucess target, Object source) {
        View view;
        // findRequiredView fails with the quoted description instead of returning null, so a
        // missing id in the layout is reported by field name here.
        view = finder.findRequiredView(source, R.id.gameregister_gamename, "field 'mGameregisterGamename'");
        target.mGameregisterGamename = (TextView) view;
        view = finder.findRequiredView(source, R.id.gameregister_starttime, "field 'mGameregisterStarttime'");
        target.mGameregisterStarttime = (TextView) view;
        view = finder.findRequiredView(source, R.id.gameregister_location, "field 'mGameregisterLocation'");
        target.mGameregisterLocation = (TextView) view;
        view = finder.findRequiredView(source, R.id.gameregister_mile, "field 'mGameregisterMile'");
        target.mGameregisterMile = (TextView) view;
        view = finder.findRequiredView(source, R.id.gameregister_peoplename, "field 'mGameregisterPeoplename'");
        target.mGameregisterPeoplename = (TextView) view;
        view = finder.findRequiredView(source, R.id.gameregister_phone, "field 'mGameregisterPhone'");
        target.mGameregisterPhone = (TextView) view;
        view = finder.findRequiredView(source, R.id.gameregister_time, "field 'mGameregisterTime'");
        target.mGameregisterTime = (TextView) view;
        // The back icon gets no field, only a listener, so reset has nothing to clear for it and
        // the listener stays attached.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the seven text fields are nulled; the target itself and its click wiring are left as
     * they are.
     */
    public static void reset(HomeRegisterGameSucess target) {
        target.mGameregisterGamename = null;
        target.mGameregisterStarttime = null;
        target.mGameregisterLocation = null;
        target.mGameregisterMile = null;
        target.mGameregisterPeoplename = null;
        target.mGameregisterPhone = null;
        target.mGameregisterTime = null;
    }
}
