/*
 * Holds process-wide static values: state flags, preference key names, payment constants, a cache
 * directory path and a nested holder for the current user's profile. All fields are static, so
 * every part of the app reads and writes the same copies.
 */
package com.ut.impulse.config;

import android.os.Environment;

public class Contants {
	/**
	 * These flags are plain mutable statics that start from the values given here on each process
	 * start and are not persisted.
	 */
	public static boolean isFristBuding = true;
	public static boolean isLoginSuccsed = false;
	public static boolean isHaveIntent = false;

	public static String IS_CLICK_CUSTOM_TIP = "isClickCustomTip";
	public static String LOGIN = "login";
	public static String GUIDE = "guide";
	public static String REMOTE_CONTROL = "remote_control";
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	public static final String WX_API_KEY = "YOUR_WX_API_KEY";//微信密钥
	public static final String WX_MCH_ID = "YOUR_WX_MCH_ID";
	// cache path
	public static final String CACHE_PATH = Environment.getExternalStorageDirectory().getPath() + "/yt";
	public static boolean isPression = false;

	/**
	 * Profile fields stored as strings, shared by the whole process; each is null until some code
	 * assigns it.
	 */
	public static final class PersonDatas {
		public static String userId;
		public static String userName;
		public static String nickname;
		public static String sex;
		public static String birthday;
		public static String age;
		public static String mobilePhone;
		public static String weight;
		public static String height;
		public static String weixin;
		public static String weibo;
		public static String qq;
		public static String email;
		public static String locatedName;
		public static String picture;
		public static String sign;
		public static String ifopen;
		public static String score;
		public static String createtime;
		public static String token;
		public static String lockStatus;
	}
}
