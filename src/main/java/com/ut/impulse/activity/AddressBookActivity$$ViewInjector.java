/*
 * Assigns the two RecyclerViews of AddressBookActivity by id for ButterKnife; findRequiredView
 * fails with the given field label when either view is missing, and reset sets both fields back to
 * null so they no longer point at the old views.
 */
package com.ut.impulse.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class AddressBookActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.AddressBookActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_addressbooks_jion, "field 'mRvAddressbooksJion'");
        target.mRvAddressbooksJion = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.rv_addressbooks_request, "field 'mRvAddressbooksRequest'");
        target.mRvAddressbooksRequest = (RecyclerView) view;
    }

    public static void reset(com.ut.impulse.activity.AddressBookActivity target) {
        target.mRvAddressbooksJion = null;
        target.mRvAddressbooksRequest = null;
    }
}
