/*
 * Inherits all behavior from the social library's Weibo share callback activity and adds none.
 */
package com.ut.impulse.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
