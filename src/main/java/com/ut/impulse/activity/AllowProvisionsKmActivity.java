/*
 * Shows the service terms page in a WebView inside this screen under a toolbar title.
 * superBaseInit sets the page address, then initWebView configures the settings, attaches a client
 * that keeps navigation in the view and loads the page.
 */
package com.ut.impulse.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseActivity;

/**协议
 */

public class AllowProvisionsKmActivity extends BaseActivity {


    @InjectView(R.id.webview_provisions)
    WebView mWebView;
    private String mProvisionsUrl;


    @Override
    protected void superBaseInit() {
        setToolbar(true, getString(R.string.clauses_of_servies), null);
        // Fixed page address, read only by initWebView, so it must be set before that call.
        mProvisionsUrl = "http://203.0.113.10/html/statement/statement.html";
        initWebView();
    }


    @Override
    protected Object getContentViewLayout() {
        return R.layout.layout_provisions;
    }

    private void initWebView()
    {
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(true);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDefaultTextEncodingName("utf-8"); // 设置编码格式
        ws.setAppCacheEnabled(true); // 设置缓存模式
        // LOAD_NO_CACHE fetches from the network on every load, so the page shown is always the
        // current server copy.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setBuiltInZoomControls(false);
        ws.setDomStorageEnabled(true);
        ws.setSavePassword(true);
        ws.setSaveFormData(true);//保存表单数据
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        ws.setLoadWithOverviewMode(true);// 缩放至屏幕大小

        // Page scripts can reach this activity under the name java2js.
        mWebView.addJavascriptInterface(this, "java2js");
        mWebView.setWebViewClient(new WebViewClientDemo()); // 防止加载网页时调起系统浏览器
        mWebView.loadUrl(mProvisionsUrl);
    }


    /**
     * Keeps every link inside this WebView: shouldOverrideUrlLoading loads the new URL in the same
     * view and returns true so the system does not hand it to another app; the two page callbacks
     * only call through.
     */
    private class WebViewClientDemo extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading
                (WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

}
