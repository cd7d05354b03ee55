/*
 * Binds the twelve views of one medals row to the fields of a MedalsAdapter.ViewHolder, and clears
 * them again. inject looks up each resource id in the source through the Finder and casts the view
 * to TextView or Button before storing it. reset sets the same twelve fields to null.
 * ButterKnife.inject in the holder's constructor reaches this class by its name.
 */
package com.ut.impulse.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class MedalsAdapter$ViewHolder$$ViewInjector {
    /**
     * findRequiredView fails if an id is missing from the source, and its message includes the
     * field description passed here. A view whose type differs from the field's type fails at the
     * cast.
     */
    public static void inject(ButterKnife.Finder finder, final MedalsAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_one, "field 'btnOne'");
        target.btnOne = (Button) view;
        view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
        target.tvOne = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_two, "field 'btnTwo'");
        target.btnTwo = (Button) view;
        view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
        target.tvTwo = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_three, "field 'btnThree'");
        target.btnThree = (Button) view;
        view = finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'");
        target.tvThree = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_four, "field 'btnFour'");
        target.btnFour = (Button) view;
        view = finder.findRequiredView(source, R.id.tv_four, "field 'tvFour'");
        target.tvFour = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_five, "field 'btnFive'");
        target.btnFive = (Button) view;
        view = finder.findRequiredView(source, R.id.tv_five, "field 'tvFive'");
        target.tvFive = (TextView) view;
    }

    /**
     * Clears fields in the same order that inject sets them; after this, any use of the holder's
     * views before another inject throws NullPointerException.
     */
    public static void reset(MedalsAdapter.ViewHolder target) {
        target.tvTitle = null;
        target.tvHint = null;
        target.btnOne = null;
        target.tvOne = null;
        target.btnTwo = null;
        target.tvTwo = null;
        target.btnThree = null;
        target.tvThree = null;
        target.btnFour = null;
        target.tvFour = null;
        target.btnFive = null;
        target.tvFive = null;
    }
}
