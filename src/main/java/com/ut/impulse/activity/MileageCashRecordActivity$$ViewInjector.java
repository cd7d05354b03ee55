/*
 * Binds the cash-record screen's views to the activity's fields and sends clicks on the back icon
 * and the service-phone text to the activity's onViewClicked. inject looks up each view by
 * resource id through the ButterKnife finder and casts it to the field's type. reset later clears
 * those field references.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class MileageCashRecordActivity$$ViewInjector
{
    /**
     * source is the object the finder searches for views. Each quoted description names the field
     * or method that needs that view.
     */
    public static void inject(ButterKnife.Finder finder, final MileageCashRecordActivity target, Object source)
    {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rb_all, "field \'rbAll\'");
        target.rbAll = (RadioButton) view;
        
        view = (View) finder.findRequiredView(source, R.id.rb_processing, "field \'rbProcessing\'");
        target.rbProcessing = (RadioButton) view;
        
        view = (View) finder.findRequiredView(source, R.id.rb_completed, "field \'rbCompleted\'");
        target.rbCompleted = (RadioButton) view;
        
        view = (View) finder.findRequiredView(source, R.id.rg_state, "field \'rgState\'");
        target.rgState = (RadioGroup) view;
        
        view = (View) finder.findRequiredView(source, R.id.lv_record, "field \'lvRecord\'");
        target.lvRecord = (ListView) view;
        
        // Both click listeners call the same onViewClicked, which tells them apart by the clicked
        // view's id.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method \'onViewClicked\'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        
        view = (View) finder.findRequiredView(source, R.id.tv_service_tel, "method \'onViewClicked\'");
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
     * Only the five field references are nulled; the click listeners set in inject stay attached
     * to their views.
     */
    public static void reset(MileageCashRecordActivity target)
    {
        target.rbAll = null;
        target.rbProcessing = null;
        target.rbCompleted = null;
        target.rgState = null;
        target.lvRecord = null;
    }
}
