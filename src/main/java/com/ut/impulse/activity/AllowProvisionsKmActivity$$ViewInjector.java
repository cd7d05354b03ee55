/*
 * Assigns AllowProvisionsKmActivity's WebView from webview_provisions for ButterKnife; the label
 * names the field in the error findRequiredView reports when the view is missing, and reset nulls
 * the field.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class AllowProvisionsKmActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.AllowProvisionsKmActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webview_provisions, "field 'mWebView'");
        target.mWebView = (WebView) view;
    }

    public static void reset(com.ut.impulse.activity.AllowProvisionsKmActivity target) {
        target.mWebView = null;
    }
}
