// Stand-in for the Umeng share and third-party sign-in SDK (not served on Maven Central): the WeChat callback page, which has no WeChat app to answer and closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
