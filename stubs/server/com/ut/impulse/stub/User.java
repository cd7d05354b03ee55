// Stand-in backend (test code): an account of the stand-in backend.
package com.ut.impulse.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/** One account, with the profile fields the app's login answer carries (A4). */
public class User {
    public int userId;
    /** What the user logs in with: a phone number, an e-mail, or a third-party openid. */
    public String userName;
    public String mobilePhone = "未绑定";
    public String email = "";
    /** MD5 of the password, as the app sends it; null for third-party accounts. */
    public String password;
    public String nickname = "";
    public String picture = "";
    public String sex = "男";
    public String birthday = "1990-01-01";
    public String height = "170";
    public String weight = "60";
    public String located = "";
    public String sign = "";
    /** Third-party openids; "未绑定" (as the app reads it) while none is bound. */
    public String qq = "未绑定";
    public String weixin = "未绑定";
    public String weibo = "未绑定";
    public String taobao = "未绑定";
    public int cid = -1;
    /** Points and mileage coins. */
    public int score;
    public int kcoin;
    public String createtime = "";
    public String ifopen = "1";

    public String age() {
        try {
            return String.valueOf(java.time.LocalDate.now().getYear() - Integer.parseInt(birthday.substring(0, 4)));
        } catch (RuntimeException e) {
            return "0";
        }
    }

    /** The data of a successful user/login answer. */
    public Map<String, Object> loginData() {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", String.valueOf(userId));
        d.put("userName", userName);
        d.put("nickname", nickname);
        d.put("picture", picture);
        d.put("mobilePhone", mobilePhone);
        d.put("email", email);
        d.put("token", "t" + userId);
        d.put("lockStatus", "0");
        d.put("sex", sex);
        d.put("age", age());
        d.put("birthday", birthday);
        d.put("height", height);
        d.put("weight", weight);
        d.put("locatedName", located);
        d.put("createtime", createtime);
        d.put("ifopen", ifopen);
        d.put("sign", sign);
        d.put("score", String.valueOf(score));
        d.put("weibo", weibo);
        d.put("weixin", weixin);
        d.put("qq", qq);
        d.put("taobao", taobao);
        d.put("cid", cid);
        return d;
    }
}
