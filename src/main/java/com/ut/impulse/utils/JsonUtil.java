/*
 * Parses JSON text or bytes with fastjson into objects, lists, or a PlayersBean map keyed by id.
 * On null or malformed input it returns null instead of throwing, and text failures are logged
 * along with the offending text. It also exposes one shared Gson instance.
 */
package com.ut.impulse.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.ut.impulse.personal.model.PlayersBean;

import java.util.HashMap;
import java.util.List;

public class JsonUtil {
    private static final String TAG = "JsonUtil";
    public static Gson gson = new Gson();

    /**
     * 将JSON串解析为数组列表
     *
     * @param text   JSON串
     * @param tClass 每个单位的类对象
     */
    public static <T> List<T> parseArray(String text, Class<T> tClass) {
        List<T> s = null;
        try {
            if (text != null) s = JSONObject.parseArray(text, tClass);
        } catch (Exception c) {
            Logger.e("解析异常...."+text);
        }
        return s;
    }

    /**
     * Clears the caller's map before parsing, so a failure leaves it empty or partly filled; null
     * elements are skipped and a repeated id keeps the last entry. Null text returns null and
     * leaves the map untouched.
     */
    public static HashMap<String, PlayersBean> parseMapArray(HashMap<String,PlayersBean> players, String text, Class<PlayersBean> tClass) {
        if (text != null) {
            players.clear();
            try {
                List<PlayersBean> ts = JSONObject.parseArray(text, tClass);
                for (PlayersBean t : ts) {
                    if(t!=null){
                        players.put(t.getId(),t);
                    }
                }
            }catch (Exception c) {
                Logger.e("解析异常...."+text);
            }
        } else {
            players = null;
        }
        return players;
    }


    /**
     * 将JSON串解析为对象
     *
     * @param text   JSON串
     * @param tClass 类对象
     */
    public static <T> T parseObject(String text, Class<T> tClass) {
        T s = null;
        try {
            if (text != null) s = JSONObject.parseObject(text, tClass);
        } catch (Exception e) {
            Logger.e("解析异常...."+text);
        }
        // Logs the text whether or not parsing succeeded.
        if (text != null) Log.e(TAG, "parseObject: "+text);
        return s;
    }

    /**
     * 将字节数组解析为对象
     *
     * @param bytes  字节数组
     * @param tClass 类对象
     */
    public static <T> T parseObject(byte[] bytes, Class<T> tClass) {
        T s = null;
        try {
            // Failures here are swallowed without logging and yield null.
            if (bytes != null) s = JSONObject.parseObject(bytes, tClass);
        } catch (Exception c) {
        }
        return s;
    }
}
