/*
 * Shows a lesson booking page in a WebView and turns the page's seat choice into an order.
 * superBaseInit takes lesson details from one of three intent shapes, chosen by "isEnter", then
 * builds the page URL from lessonid and loads it. A tap on the submit button runs the page's
 * showInfor() script. testMethod pulls JSON out of the script's result into the lesson, round and
 * seat fields. sendDatas then posts those fields and, on success, opens LessonOrderPayActivity
 * with them. The fields testMethod writes are read later by sendDatas and its callback.
 */
package com.ut.impulse.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.LessonList;
import com.ut.impulse.model.LessonSeatBean;
import com.ut.impulse.model.MyOrderLessonData;
import com.ut.impulse.model.OrderBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class LessonInformationActivity extends BaseUserActivity {


    @InjectView(R.id.webview_lesson_info)
    WebView webview;
    private String lessonUrl;
    @InjectView(R.id.bt_lesson_submit)
    Button mBtLessonSubmit;

    private LessonList mData;
    private String isEnter;
    private String lessonid;
    /**
     * roundid, seatid, lessionmoney and seatname stay null until testMethod parses a result from
     * the page.
     */
    private String roundid;
    private String seatid;
    private String mLessonUrl;
    private String lessionmoney;
    private String startTime;
    private String picUrl;
    private String location;
    private String name;
    private String seatname;
    private MyOrderLessonData orderdata;
    private String userId;


    private static final String TAG = LessonInformationActivity.class.getSimpleName();

    @Override
    protected void superBaseInit() {
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        // The extras and "isEnter" must be present, since equals is called on the value directly.
        isEnter = getIntent().getExtras().getString("isEnter");
        if (isEnter.equals("oderinformation")) {
            lessonid = getIntent().getExtras().getString("lessonid");
            startTime = getIntent().getExtras().getString("startTime");
            location = getIntent().getExtras().getString("location");
            picUrl = getIntent().getExtras().getString("picUrl");
            name = getIntent().getExtras().getString("name");
            Log.e(TAG, "返回过来的url" + lessonUrl);
        } else if (isEnter.equals("orderAdaptertwo")) {
            orderdata = (MyOrderLessonData) getIntent().getExtras().getSerializable("orderDatatwo");
            lessonid = orderdata.getLessonid();
            startTime = orderdata.getLessonstarttime();
            location = orderdata.getGymaddress();
            picUrl = orderdata.getLessonpic();
            name = orderdata.getLessonname();
        } else {
            // In this fallback branch a null LessonList leaves lessonid null. String concatenation
            // then ends the page URL with the text "null".
            mData = (LessonList) getIntent().getExtras().getSerializable("lessonData");
            if (mData != null) {
                lessonid = mData.getLessonid();
                startTime = mData.getLessonstarttime();
                location = mData.getGymtradeaddress();
                picUrl = mData.getLessonpic();
                name = mData.getLessonname();
                Log.e("mDatas3", mData.toString());
                Log.e(TAG, "返回过来的url" + lessonUrl);
                Log.e(TAG, "1234566855566=========" + mLessonUrl);
            }
        }
        setToolbar(true, name, null);
        // lessonid is appended after "?" as the whole query string, with no parameter name.
        mLessonUrl = "http://203.0.113.1/html/android/order/index.html?" + lessonid;
        Log.e("lessonid", mLessonUrl + "--" + lessonid);
        initWebView();
    }

    private void initWebView() {
        WebSettings ws = webview.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(true);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network even though the app cache is enabled
        // above.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setBuiltInZoomControls(false);
        ws.setDomStorageEnabled(true);
        ws.setSavePassword(true);
        ws.setSaveFormData(true);
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        // Exposes a JsInteration instance to page scripts under the given name.
        webview.addJavascriptInterface(new JsInteration(), "showInfor()");
        webview.setWebViewClient(new WebViewClientDemo());
        Log.e(TAG, mLessonUrl);
        webview.loadUrl(mLessonUrl);

    }

    public class JsInteration {
        @JavascriptInterface
        public String showInfor(String seatId) {
            Log.e(TAG, "11111");
            return "hello world";
        }
    }

    private class WebViewClientDemo extends WebViewClient {

        /**
         * Loading the URL in the same view and returning true keeps link navigation inside this
         * WebView instead of handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e(TAG, "成功");//加载完成
        }

    }

    /**
     * evaluateJavascript exists only from KitKat on. This overload only logs the script result and
     * is not the one the injector's click listener calls.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onClick(View v) {
        webview.evaluateJavascript("showInfor()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.e(TAG, "打印onReceiveValue value=" + value);
            }
        });
    }

    /**
     * userId is read again from preferences before the JSON body is built from the fields
     * testMethod last set.
     */
    private void sendDatas() {
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lessonid", lessonid);
        params.put("roundid", roundid);
        params.put("seatid", seatid);
        JSONObject json = new JSONObject(params);
        OkGo.<String>post("http://203.0.113.1/yt-c-platform/home/addlessionorder")
                .tag(this)
                .upJson(json.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        OrderBean bean = JsonUtil.parseObject(s, OrderBean.class);
                        if (bean == null) {
                            toast(getString(R.string.parsing_error));
                        } else {
                            Log.e(TAG, s);
                            // Success needs both code 10000 and a data status of the string
                            // "true". Any other status shows the already-booked message, and other
                            // codes show the server's message.
                            if (bean.getCode() == 10000) {
                                if (bean.getData().getStatus().equals("true")) {
                                    ToastUtils.showLongToast(LessonInformationActivity.this, "预定成功");
                                    String orderId = bean.getData().getOrderid();
                                    // Carries the lesson details, the price from lessionmoney and
                                    // the seat name to the payment screen, with "isEnter" marking
                                    // this screen as the origin.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("price", lessionmoney);
                                    bundle.putString("orderId", orderId);
                                    Log.e(TAG, "传过去的id" + orderId);
                                    bundle.putString("name", name);
                                    bundle.putString("isEnter", "LessonInformationAc");
                                    bundle.putString("startTime", startTime);
                                    bundle.putString("location", location);
                                    bundle.putString("picUrls", picUrl);
                                    bundle.putString("lessonId", lessonid);
                                    bundle.putString("seatName", seatname);
                                    JumperUtils.JumpTo(LessonInformationActivity.this, LessonOrderPayActivity.class, bundle);
                                } else {
                                    ToastUtils.showLongToast(LessonInformationActivity.this, "您已经预定过该课程，不能重复预定");
                                }
                            } else {
                                ToastUtils.showLongToast(LessonInformationActivity.this, bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_home_lessoninfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds webview and mBtLessonSubmit and installs the click listener that calls onClick().
        ButterKnife.inject(this);
    }

    @Override
    @OnClick(R.id.bt_lesson_submit)
    public void onClick() {
        // Delegates to testMethod, which reads the page's selection before any order is sent.
        testMethod(webview);
    }

    private void testMethod(WebView webView) {
        webview.evaluateJavascript("showInfor()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.e(TAG, "打印onReceiveValue value=" + value);
                // The callback value is the script result encoded as JSON, so a returned string
                // arrives quoted with its inner quotes escaped. For example, "{\"seatid\":\"3\"}"
                // is cut from the first "{" to the last "}", then all backslashes are removed,
                // giving {"seatid":"3"}.
                String getdata = value;
                //json数组数据需要截取
                int start = getdata.indexOf("{");
                int end = getdata.lastIndexOf("}");
                // If there is no "{", or the last "}" comes before it, the code shows a parsing
                // error and sends nothing.
                if (start < 0 || end < start) {
                    toast(getString(R.string.parsing_error));
                    return;
                }
                String msgOut = getdata.substring(start, end + 1);
                final String msgOut2 = msgOut.replace("\\", "");
                LessonSeatBean user = JsonUtil.parseObject(msgOut2, LessonSeatBean.class);
                if (user == null) {
                    toast(getString(R.string.parsing_error));
                } else {
                    // Overwrites lessonid with the page's value, so the order uses the page's
                    // lesson id rather than the one from the intent.
                    lessonid = user.getLessonid();
                    seatid = user.getSeatid();
                    roundid = user.getRoundid();
                    lessionmoney = user.getLessionmoney();
                    seatname = user.getSeatname();
                    Log.e(TAG, "返回的打印值：====" + lessonid + "====" + seatid + "========" + roundid + "=======" + lessionmoney);
                    // Checked in the order roundid, seatid, lessonid. The first empty one shows
                    // its own message and stops, so sendDatas runs only when all three are
                    // present.
                    if (TextUtils.isEmpty(roundid)) {
                        ToastUtils.showLongToast(LessonInformationActivity.this, "请选择教练");
                    } else if (TextUtils.isEmpty(seatid)) {
                        ToastUtils.showLongToast(LessonInformationActivity.this, "请选择位置");
                    } else if (TextUtils.isEmpty(lessonid)) {
                        ToastUtils.showLongToast(LessonInformationActivity.this, "请选择模式");
                    } else {
                        sendDatas();
                        Log.e(TAG, "请求网络接口");
                    }

                }

            }
        });
    }
}
