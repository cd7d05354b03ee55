/*
 * Carries the login reply: a code, a message and a DataBean with the account's profile, token,
 * social bindings and cid. The DataBean keeps almost every value as text, so the reader must parse
 * numbers such as age, height, weight and score; only cid is an int. It holds no logic, and each
 * getter returns what its setter stored.
 */
package com.ut.impulse.model;

/**
 * Reply of user/login and user/checkUserPhone: the account, saved into the preferences.
 */
public class LoginBean {

    private int code;
    private String message;
    /**
     * Null until set, so check it before reading any account value.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every value but cid is kept as text, as the preferences keep it.
     */
    public static class DataBean {

        private String userId;
        private String userName;
        private String nickname;
        private String picture;
        /**
         * mobilePhone and email are plain text; nothing here checks their form.
         */
        private String mobilePhone;
        private String email;
        private String token;
        /**
         * Text, so compare it with equals and not ==, since == tests whether two String objects
         * are the same; the same holds for ifopen.
         */
        private String lockStatus;
        private String sex;
        /**
         * age, height and weight are text; Integer.parseInt and Double.parseDouble throw
         * NumberFormatException on text that is not a number, and on null Integer.parseInt throws
         * that same exception while Double.parseDouble throws NullPointerException.
         */
        private String age;
        /**
         * Text with no format fixed here, so a reader must know its form before parsing it.
         */
        private String birthday;
        private String height;
        private String weight;
        private String locatedName;
        /**
         * Text too, not a long like the time fields of the record beans, so it needs parsing
         * before any date math.
         */
        private String createtime;
        private String ifopen;
        private String sign;
        /**
         * Text here, while IntegralRecordBean keeps each record's score as a double, so parse it
         * before comparing the two.
         */
        private String score;
        /**
         * weibo, weixin, qq and taobao are separate texts, each null until set, so check each one
         * on its own.
         */
        private String weibo;
        private String weixin;
        private String qq;
        private String taobao;
        /**
         * The only int in DataBean, so it reads 0 rather than null when unset, and a 0 cannot be
         * told from a real cid of 0.
         */
        private int cid;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(String lockStatus) {
            this.lockStatus = lockStatus;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getLocatedName() {
            return locatedName;
        }

        public void setLocatedName(String locatedName) {
            this.locatedName = locatedName;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getIfopen() {
            return ifopen;
        }

        public void setIfopen(String ifopen) {
            this.ifopen = ifopen;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getWeibo() {
            return weibo;
        }

        public void setWeibo(String weibo) {
            this.weibo = weibo;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getTaobao() {
            return taobao;
        }

        public void setTaobao(String taobao) {
            this.taobao = taobao;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }
    }
}
