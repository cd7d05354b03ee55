/*
 * Binds the four child views of one route row to the fields of PersonalLinesAdapter.Holder, and
 * reset sets them back to null; ButterKnife.inject in the Holder constructor reaches inject here
 * with the inflated row as source.
 */
package com.ut.impulse.personal.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.RectImageView;

public class PersonalLinesAdapter$Holder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final PersonalLinesAdapter.Holder target, Object source)
    {
        View view;
        // findRequiredView fails with the quoted field description when an id is absent from the
        // row layout, so every listed id must exist in it.
        view = (View)finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
        target.ivLine = (RectImageView)view;
        view = (View)finder.findRequiredView(source, R.id.vw_transparent, "field 'vwTransparent'");
        target.vwTransparent = view;
        view = (View)finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
        target.tvLine = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.rl_line, "field 'rlLine'");
        target.rlLine = (RelativeLayout)view;
    }

    public static void reset(PersonalLinesAdapter.Holder target)
    {
        target.ivLine = null;
        target.vwTransparent = null;
        target.tvLine = null;
        target.rlLine = null;
    }
}
