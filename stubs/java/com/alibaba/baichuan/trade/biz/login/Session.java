// Stand-in for the Alibaba Baichuan Taobao sign-in (not served on Maven Central): the signed-in Taobao user.
package com.alibaba.baichuan.trade.biz.login;

public class Session {
    public String avatarUrl;
    public String nick;
    public String openId;

    @Override
    public String toString() {
        return "Session{nick=" + nick + ", openId=" + openId + ", avatarUrl=" + avatarUrl + "}";
    }
}
