/*
 * Binds CustomActivity's back icon, finish text and chart view by id, and wires three clicks: the
 * back icon to back, the finish text to confirm, and the cancel text to cancel. reset nulls only
 * the three stored fields, because the cancel view is never kept.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.ChartView;

public class CustomActivity$$ViewInjector
{
		public CustomActivity$$ViewInjector()
		{
		}

		public static void inject(ButterKnife.Finder finder, final CustomActivity target, Object source)
		{
				View view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
				target.ivBack = ((ImageView)view);
				view.setOnClickListener(new View.OnClickListener()
				{
						public void onClick(View v)
						{
								target.back();
						}
				});
				view = finder.findRequiredView(source, R.id.tv_finished, "field 'tvFinished' and method 'confirm'");
				target.tvFinished = ((TextView)view);
				view.setOnClickListener(new View.OnClickListener()
				{
						public void onClick(View v)
						{
								target.confirm();
						}
				});
				// The chart is the only bound view without a click handler. confirm reads its
				// edited points later.
				view = finder.findRequiredView(source, R.id.simpleLineChart, "field 'simpleLineChart'");
				target.simpleLineChart = ((ChartView)view);
				view = finder.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
				view.setOnClickListener(new View.OnClickListener()
				{
						public void onClick(View v)
						{
								target.cancel();
						}
				});
		}

		public static void reset(CustomActivity target)
		{
				target.ivBack = null;
				target.tvFinished = null;
				target.simpleLineChart = null;
		}
}
