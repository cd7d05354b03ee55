// Stand-in backend (test code): start-up and account endpoints (A1-A13).
package com.ut.impulse.stub;

import static com.ut.impulse.stub.Backend.fail;
import static com.ut.impulse.stub.Backend.ok;
import static com.ut.impulse.stub.Backend.result;

import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Splash ads, the version check and its APK, verification codes, logging in, registering (with
 * the avatar upload), resetting a password, and binding a phone to a third-party account.
 */
public class AccountApi {
    private final Backend backend;
    /** "phone|type" whose code user/checkcode accepted, until register or resetPassword uses it. */
    private final Set<String> verified = ConcurrentHashMap.newKeySet();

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
        JSONObject version = seed.getJSONObject("version");
        // The download URL serves a short UTF-8 text, "update package" and the version code, in
        // place of an installable APK, so an install step gets no real package.
        backend.files.put(URI.create(version.getString("downloadUrl")).getPath(),
                ("update package " + version.getString("versionCode")).getBytes(StandardCharsets.UTF_8));
        backend.api("user/getAppIndex", r -> ok(seed.getJSONArray("appIndex")));
        backend.api("version/getYpsVersionInfo", r -> ok(seed.getJSONObject("version")));
        backend.api("user/login", this::login);
        backend.api("common/sendVerifyCode", this::sendVerifyCode);
        backend.api("common/sendDirectCode", r -> sent(r.param("phone"), r.param("type")));
        backend.api("user/checkcode", this::checkcode);
        backend.api("user/register", this::register);
        backend.api("user/thirdRegister", this::register);
        backend.api("user/resetPassword", this::resetPassword);
        backend.api("user/checkUserPhone", this::checkUserPhone);
        backend.api("user/untieBindaccount", this::untieBindaccount);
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

    /** Type "1" registers or binds a phone no account has yet; "2" (reset) and "5" (login) need its account. */
    private Object sendVerifyCode(Request r) {
        String phone = r.param("phone", "");
        String type = r.param("type", "");
        boolean known = backend.userByName(phone) != null;
        if (type.equals("1") && known) {
            return fail(20108, "该手机号已注册");
        }
        if ((type.equals("2") || type.equals("5")) && !known) {
            return fail(20103, "用户不存在");
        }
        return sent(phone, type);
    }

    private Object sent(String phone, String type) {
        backend.sendCode(phone, type);
        return ok(null);
    }

    private Object checkcode(Request r) {
        if (!backend.checkCode(r.param("mobilePhone"), r.param("type"), r.param("code"))) {
            return fail(20102, "验证码错误");
        }
        verified.add(r.param("mobilePhone") + "|" + r.param("type"));
        return ok(null);
    }

    /**
     * user/register (a verified phone; data 0: log in now) and user/thirdRegister (mobilePhone is
     * the openid; data: the new account, which still needs a phone).
     */
    private Object register(Request r) {
        String name = r.param("mobilePhone", "");
        int channel = r.intParam("channelId", 0);
        boolean third = r.path.endsWith("thirdRegister");
        if (third ? byOpenid(channel, name) != null : backend.userByName(name) != null) {
            return fail(20108, "该账号已注册");
        }
        if (!third && !verified.remove(name + "|1")) {
            return fail(20102, "请先验证手机号");
        }
        User u = backend.newUser(name);
        if (third) {
            setOpenid(u, channel, name);
        } else {
            u.mobilePhone = name;
            u.password = r.param("password");
        }
        u.nickname = r.param("nickName", "");
        u.sex = r.param("sex", u.sex);
        u.height = r.param("height", u.height);
        u.weight = r.param("weight", u.weight);
        u.picture = r.param("picture", "");
        if (!r.param("birthday", "").isEmpty()) {
            u.birthday = r.param("birthday");
        }
        return ok(third ? u.userId : 0);
    }

    /** Multipart part "picture"; the file is kept and served under /image/photo/. */
    private Object resetPassword(Request r) {
        User u = backend.userByName(r.param("mobilePhone"));
        if (u == null || !verified.remove(r.param("mobilePhone") + "|2")) {
            return fail(20102, "请先验证手机号");
        }
        u.password = r.param("password");
        return ok(null);
    }

    /**
     * Binds the phone to the third-party account (10001), or, when the phone has an account
     * already, answers 10000 with that account, whose owner may merge (untieBindaccount).
     */
    private Object checkUserPhone(Request r) {
        String phone = r.param("mobilePhone");
        User u = backend.user(r.param("userId"));
        if (!backend.checkCode(phone, r.param("type"), r.param("code"))) {
            return fail(20102, "验证码错误");
        }
        if (u == null) {
            return fail(20103, "用户不存在");
        }
        User owner = backend.userByName(phone);
        if (owner != null && owner != u) {
            return ok(owner.loginData());
        }
        u.mobilePhone = phone;
        u.password = r.param("password");
        return result(10001, "绑定成功", null);
    }

    /** Moves the third-party sign-in of account userId to the phone's account, whose password it needs. */
    private Object untieBindaccount(Request r) {
        User third = backend.user(r.param("userId"));
        User owner = backend.userByName(r.param("mobilePhone"));
        int channel = r.intParam("channelId", 0);
        if (third == null || owner == null || owner.password == null
                || !owner.password.equalsIgnoreCase(r.param("password", ""))) {
            return fail(20101, "手机号或密码错误");
        }
        String openid = openid(third, channel);
        setOpenid(third, channel, "");
        setOpenid(owner, channel, openid);
        return ok(null);
    }

    User byOpenid(int channel, String openid) {
        for (User u : backend.users.values()) {
            if (openid != null && !openid.isEmpty() && openid.equals(openid(u, channel))) {
                return u;
            }
        }
        return null;
    }

    private static String openid(User u, int channel) {
        return channel == 1 ? u.qq : channel == 2 ? u.weixin : channel == 3 ? u.weibo : channel == 5 ? u.taobao : null;
    }

    private static void setOpenid(User u, int channel, String openid) {
        if (channel == 1) {
            u.qq = openid;
        } else if (channel == 2) {
            u.weixin = openid;
        } else if (channel == 3) {
            u.weibo = openid;
        } else if (channel == 5) {
            u.taobao = openid;
        }
    }
}
