// Stand-in for the Umeng share and third-party sign-in SDK (not served on Maven Central): the Weibo share callback page, which has no Weibo app to answer and closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
