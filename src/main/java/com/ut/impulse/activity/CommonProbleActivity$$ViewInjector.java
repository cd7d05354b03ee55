/*
 * Binds the activity's single WebView field from the webview_integral id and nulls it on reset.
 * The lookup is required, so the layout must contain that id.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class CommonProbleActivity$$ViewInjector
{
		public CommonProbleActivity$$ViewInjector()
		{
		}

		public static void inject(ButterKnife.Finder finder, final CommonProbleActivity target, Object source)
		{
				View view = finder.findRequiredView(source, R.id.webview_integral, "field 'webview'");
				target.webview = ((WebView)view);
		}

		public static void reset(CommonProbleActivity target)
		{
				target.webview = null;
		}
}
