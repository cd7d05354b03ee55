// Stand-in backend (test code): start-up and account endpoints (JOBS.md A1-A13).
package com.ut.impulse.stub;

import static com.ut.impulse.stub.Backend.fail;
import static com.ut.impulse.stub.Backend.ok;

import com.alibaba.fastjson.JSONObject;

/** Splash ads, the version check, and logging in. */
public class AccountApi {
    private final Backend backend;

    AccountApi(Backend backend) {
        this.backend = backend;
        JSONObject seed = backend.seed.getJSONObject("account");
        for (Object o : seed.getJSONArray("users")) {
            JSONObject s = (JSONObject) o;
            User u = backend.newUser(s.getString("mobilePhone"));
            u.mobilePhone = s.getString("mobilePhone");
            u.password = s.getString("password");
            u.nickname = s.getString("nickname");
            u.sex = s.getString("sex");
        }
        backend.api("user/getAppIndex", r -> ok(seed.getJSONArray("appIndex")));
        backend.api("version/getYpsVersionInfo", r -> ok(seed.getJSONObject("version")));
        backend.api("user/login", this::login);
    }

    /** channelId 0 password, 4 SMS code; 1 QQ, 2 WeChat, 3 Weibo, 5 Taobao with the openid as userName. */
    private Object login(Request r) {
        String userName = r.param("userName", "");
        int channel = r.intParam("channelId", 0);
        User u;
        switch (channel) {
            case 0:
                u = backend.userByName(userName);
                if (u == null || u.password == null || !u.password.equalsIgnoreCase(r.param("password", ""))) {
                    return fail(20101, "用户名或密码错误");
                }
                break;
            case 4:
                u = backend.userByName(userName);
                if (!backend.checkCode(userName, "5", r.param("code"))) {
                    return fail(20102, "验证码错误");
                }
                if (u == null) {
                    return fail(20103, "用户不存在");
                }
                break;
            default:
                u = byOpenid(channel, userName);
                if (u == null) {
                    return fail(20103, "用户不存在");
                }
        }
        return ok(u.loginData());
    }

    User byOpenid(int channel, String openid) {
        for (User u : backend.users.values()) {
            String bound = channel == 1 ? u.qq : channel == 2 ? u.weixin : channel == 3 ? u.weibo : u.taobao;
            if (openid != null && !openid.isEmpty() && openid.equals(bound)) {
                return u;
            }
        }
        return null;
    }
}
