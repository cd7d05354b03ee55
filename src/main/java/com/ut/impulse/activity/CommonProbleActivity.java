/*
 * Shows the FAQ page in an embedded WebView under a toolbar titled with the common-problem string.
 * The base class inflates the layout from getContentViewLayout and then calls superBaseInit, which
 * configures the WebView and loads the FAQ address. The custom WebViewClient keeps links on the
 * FAQ host inside the view and sends every other link to an external app through ACTION_VIEW.
 */
package com.ut.impulse.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;

public class CommonProbleActivity extends BaseUserActivity {

    private static final String FAQ_URL = "http://203.0.113.10/html/FAQ/index.html";

    @InjectView(R.id.webview_integral)
    WebView webview;

    @Override
    protected Object getContentViewLayout() {
        // The activity_integral_explain layout is used here, and it must contain webview_integral
        // for the binder.
        return R.layout.activity_integral_explain;
    }

    @Override
    protected void superBaseInit() {
        setToolbar(true, getString(R.string.common_problem), null);
        initWebView();
    }

    private void initWebView() {
        WebSettings ws = webview.getSettings();
        // 启用JavaScript
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(true);
        // 设置可以访问文件
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDefaultTextEncodingName("utf-8");
        /* 开启Application H5 Caches 功能 */
        ws.setAppCacheEnabled(true);
        // LOAD_NO_CACHE sends every load to the network, so changes to the FAQ page show up
        // without clearing the cache.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setBuiltInZoomControls(false);
        ws.setDomStorageEnabled(true);
        ws.setSavePassword(true);
        ws.setSaveFormData(true);
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        // Makes this activity's JavaScript-interface methods callable from page script under the
        // name java2js.
        webview.addJavascriptInterface(this, "java2js");
        webview.setWebViewClient(new WebViewClientDemo());
        webview.loadUrl(FAQ_URL);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    private class WebViewClientDemo extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isFaqPage(url)) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        /**
         * Matches when the scheme is http or https and the host equals the FAQ URL's host, both
         * compared ignoring case. The path is never checked. For example, /other.html on the same
         * host matches, while a mailto: link or a null url does not.
         */
        private boolean isFaqPage(String url) {
            if (url == null) {
                return false;
            }
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && host != null
                    && host.equalsIgnoreCase(Uri.parse(FAQ_URL).getHost());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

}
