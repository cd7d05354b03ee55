/*
 * Acts as a User whose nickname is read from stored preferences under the key "userName" through
 * the held Context. Every other overridden getter returns null, or 0 for getCid, so only the
 * nickname carries data.
 */
package com.ut.impulse.utils;

import android.content.Context;

import com.ut.impulse.model.AddressBooksBean;
import com.ut.impulse.model.User;

public class UserMgr extends User {


    /**
     * Kept so getNick_name can reach stored preferences each time it is called; the constructor
     * stores it without checking it.
     */
    private Context context;

    AddressBooksBean booksBean;

    public UserMgr(Context context) {
        this.context = context;
    }

    @Override
    public String getNick_name() {//用户名
        // Reads the stored value on every call instead of caching it, so a name saved after
        // construction is still seen. The result is cast to String, so a non-String return would
        // throw ClassCastException.
        String mUserName = (String) SharedPreferencesUtil.saveString(context, "userName", "");
        return mUserName;
    }

    @Override
    public String getPicture() {
        // Returns null whatever is stored, like the getters below, so callers must handle null.
        return null;
    }

    @Override
    public String getSex() {
        return null;
    }

    @Override
    public String getWeight() {
        return null;
    }

    @Override
    public String getHeight() {
        return null;
    }

    @Override
    public String getIfopen() {
        return null;
    }

    @Override
    public String getMobilePhone() {
        return null;
    }

    @Override
    public String getLocated() {
        return null;
    }

    @Override
    public String getAge() {
        return null;
    }

    @Override
    public String getScore() {
        return null;
    }

    @Override
    public String getCreate_time() {
        return null;
    }

    @Override
    public int getCid() {
        // Returns 0, the int counterpart of the null returned by the other getters.
        return 0;
    }

    @Override
    public String getCollectcount() {
        return null;
    }

    @Override
    public String getFriendcount() {
        return null;
    }

    @Override
    public String getGradeimg() {
        return null;
    }

    @Override
    public String getGrade() {
        return null;
    }

    @Override
    public String getMileage() {
        return null;
    }





}
