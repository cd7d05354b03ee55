/*
 * Looks up the required name EditText in the given source and stores it on UpPersonNameAct; reset
 * nulls that field so the activity no longer holds the view.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class UpPersonNameAct$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UpPersonNameAct target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_uppersion_name, "field 'mEtUppersionName'");
        target.mEtUppersionName = (EditText) view;
    }

    public static void reset(UpPersonNameAct target) {
        target.mEtUppersionName = null;
    }
}
