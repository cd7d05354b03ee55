/*
 * Inherits all behavior from the social library's WeChat callback activity and adds none.
 */
package com.ut.impulse.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
