/*
 * Binds BannerDefaultActivity's views from a layout source and wires its clicks. inject finds each
 * required view by id, casts it into the matching target field, and attaches the back and share
 * views to the target's click handler. reset clears the field references again. ButterKnife's
 * findRequiredView fails when an id is absent, so inject can only run once the layout is inflated.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class BannerDefaultActivity$$ViewInjector
{
		public BannerDefaultActivity$$ViewInjector()
		{
		}

		public static void inject(ButterKnife.Finder finder, final BannerDefaultActivity target, Object source)
		{
				View view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
				target.tvTitle = ((TextView)view);

				view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
				target.ivPic = ((ImageView)view);

				view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
				target.tvContent = ((TextView)view);

				view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
				target.scrollView = ((ScrollView)view);

				// Back and share use one handler. onViewClicked tells them apart by the clicked
				// view's id, which is why the View argument is passed through.
				view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
				view.setOnClickListener(new View.OnClickListener()
				{
						public void onClick(View v)
						{
								target.onViewClicked(v);
						}
				});
				view = finder.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
				view.setOnClickListener(new View.OnClickListener()
				{
						public void onClick(View v)
						{
								target.onViewClicked(v);
						}
				});
		}

		/**
		 * Only the four field references are nulled. The click listeners stay attached to their
		 * views.
		 */
		public static void reset(BannerDefaultActivity target)
		{
				target.tvTitle = null;
				target.ivPic = null;
				target.tvContent = null;
				target.scrollView = null;
		}
}
