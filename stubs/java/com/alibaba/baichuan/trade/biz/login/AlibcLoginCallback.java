// Stand-in for the Alibaba Baichuan Taobao sign-in (not served on Maven Central): result of AlibcLogin.showLogin.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

    void onSuccess(int loginResult);

    void onFailure(int code, String msg);
}
