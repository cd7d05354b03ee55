/*
 * Sets up the whole app in onCreate. It fills static fields for the context, the instance, the
 * main thread and its id, the main looper, three Handlers and three Typefaces. It then initializes
 * the HTTP, logging, analytics, sharing, push, crash report, database, trade and album libraries.
 * Static getters and setters expose this state to the rest of the app, so it is only valid after
 * onCreate has run. The single ClientConnectorStartup created there receives every socket start,
 * close and listener change.
 */
package com.ut.impulse.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.ut.impulse.community.MediaLoader;
import com.ut.impulse.socket.ClientConnectorStartup;
import com.ut.impulse.socket.ConnectionWatchdog;
import com.ut.impulse.socket.acceptor.MessageHandler;
import com.ut.impulse.utils.CatchHandler;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.util.Locale;

import org.litepal.LitePal;

public class UtApplication extends MultiDexApplication {
    public static Typeface tfText;
    public static Typeface tfRegular;
    public static Typeface tfAgencyr;
    /**
     * Holds the application object itself, which lives as long as the process, so keeping it
     * static does not pin an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static UtApplication instance;
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private static Thread mMainThread;
    private static int mMainThreadId;
    private static Looper mLooper;
    private static Handler mRequstHandler;
    private static Handler mTimerTaskHandler;
    private static Handler mRufrushUIHandler;
    private static String uniqueID;
    /**
     * Public flag written by setConnect and read back by isConnect. This class sets no other
     * meaning on it.
     */
    public boolean connect;
    private ClientConnectorStartup connectorStartup;
    /**
     * Both static values are stored and returned as given, with no checks or defaults beyond
     * Java's null and 0.
     */
    private static String flag;
    private static int rideType;

    public ClientConnectorStartup getConnectorStartup() {
        return connectorStartup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        instance = this;
        // onCreate runs on the main thread, so this Handler and the two created below are bound to
        // the main looper. Anything posted to them runs on the UI thread.
        mRufrushUIHandler = new Handler();
        connectorStartup = new ClientConnectorStartup();

        Resources res = super.getResources();
        // A fresh Configuration reset to defaults replaces the resources' configuration. As a
        // result, values such as the user's font scale are not applied to this app's resources.
        Configuration config = new Configuration();//把获得的变量覆盖掉
        config.setToDefaults();//设置默认
        res.updateConfiguration(config, res.getDisplayMetrics());

        // createFromAsset throws if the asset is missing, so these three font files must be
        // present under assets/fonts.
        tfText = Typeface.createFromAsset(mContext.getAssets(), "fonts/text.TTF");
        tfRegular = Typeface.createFromAsset(mContext.getAssets(), "fonts/regular.OTF");
        tfAgencyr = Typeface.createFromAsset(mContext.getAssets(), "fonts/agencyr.TTF");
        mRequstHandler = new Handler();
        mTimerTaskHandler = new Handler();
        mMainThread = Thread.currentThread();
        CatchHandler catchHandler = CatchHandler.getInstance();
        catchHandler.init(mContext);
        // Because onCreate runs on the main thread, this records the main thread's id for later
        // comparison via getMainThreadId.
        mMainThreadId = android.os.Process.myTid();
        mLooper = getMainLooper();
        MultiDex.install(this);
        //初始化 OkGo
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        OkGo.init(this);
        // OkGo setup is wrapped so that a failure only prints a stack trace and the remaining
        // library setup still runs. The connect timeout is 10000 ms, no response caching is used,
        // and cookies persist. The common headers and params are empty here.
        try {
            OkGo.getInstance()
                    .debug("OkGo")                                          //是否打开调试
                    .setConnectTimeout(10000)                        //全局的连接超时时间
                    .setCacheMode(CacheMode.NO_CACHE)        //使用默认的缓存模式
                    .setCacheTime(-1)
                    .setCookieStore(new PersistentCookieStore())        //使用数据库保持cookie，如果cookie不过期，则一直有效
                    .addCommonHeaders(headers)                          //设置全局公共头
                    .addCommonParams(params);                        //设置全局公共参数
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Log output goes through the Logger library under the tag "NettySocket", with two method
        // lines per entry and no thread info.
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .tag("NettySocket")
                .methodCount(2)
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));

        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","Umeng",UMConfigure.DEVICE_TYPE_PHONE,"");

        Config.DEBUG = true;
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET","https://api.weibo.com/oauth2/default.html");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // 极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(mContext);
        // 异常捕获
        CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", false);
        // 数据库初始化
        LitePal.initialize(this);

        // The trade SDK initializes asynchronously. Success does nothing, and failure is only
        // logged with its code and message, so startup continues either way.
        AlibcTradeSDK.asyncInit(this,new AlibcTradeInitCallback() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("AlibcTradeSDK: ","初始化失败,错误码="+code+" / 错误消息="+msg);
            }

        });
        // The album picker loads media through MediaLoader and uses the device's default locale.
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .setLocale(Locale.getDefault())
                .build());
    }

    /**
     * Synchronized, and returns the object stored by onCreate. If it is called before onCreate, it
     * builds a new object whose onCreate never runs, so that object's connectorStartup stays null.
     */
    public static synchronized UtApplication getInstance() {
        if (instance == null) {
            instance = new UtApplication();
        }
        return instance;
    }

    /**
     * This method and the next three pass their listener pair straight to the one
     * ClientConnectorStartup created in onCreate.
     */
    public void closeSocket(MessageHandler.MessageReceivedListener messageReceivedListener, ConnectionWatchdog.ChannelStateListener channelStateListener) {
        connectorStartup.close(messageReceivedListener, channelStateListener);
    }

    public void startSocket(MessageHandler.MessageReceivedListener messageReceivedListener, ConnectionWatchdog.ChannelStateListener channelStateListener) {
        connectorStartup.start(messageReceivedListener, channelStateListener);
    }

    public void setListener(MessageHandler.MessageReceivedListener messageReceivedListener, ConnectionWatchdog.ChannelStateListener channelStateListener) {
        connectorStartup.setListener(messageReceivedListener, channelStateListener);
    }

    public void removeListener(MessageHandler.MessageReceivedListener messageReceivedListener, ConnectionWatchdog.ChannelStateListener channelStateListener) {
        connectorStartup.removeListener(messageReceivedListener, channelStateListener);
    }

    /**
     * Returns the application context stored in onCreate. setmContext can replace it, which
     * changes the context getUniqueID reads preferences from.
     */
    public static Context getmContext() {
        return mContext;
    }

    public static void setmContext(Context mContext) {
        UtApplication.mContext = mContext;
    }

    public static Handler getmRufrushUIHandler() {
        return mRufrushUIHandler;
    }

    public static void setmRufrushUIHandler(Handler mRufrushUIHandler) {
        UtApplication.mRufrushUIHandler = mRufrushUIHandler;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public static Thread getmMainThread() {
        return mMainThread;
    }

    public static void setmMainThread(Thread mMainThread) {
        UtApplication.mMainThread = mMainThread;
    }

    public static Looper getmLooper() {
        return mLooper;
    }

    public static void setmLooper(Looper mLooper) {
        UtApplication.mLooper = mLooper;
    }

    public static Handler getmRequstHandler() {
        return mRequstHandler;
    }

    public static void setmRequstHandler(Handler mRequstHandler) {
        UtApplication.mRequstHandler = mRequstHandler;
    }

    public static Handler getmTimerTaskHandler() {
        return mTimerTaskHandler;
    }

    public static void setmTimerTaskHandler(Handler mTimerTaskHandler) {
        UtApplication.mTimerTaskHandler = mTimerTaskHandler;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    public static String getFlag() {
        return flag;
    }

    public static void setFlag(String flag) {
        UtApplication.flag = flag;
    }

    /**
     * Posts to the main-thread Handler, so r always runs later on the UI thread, even when the
     * caller is already on it. Before onCreate the Handler is null.
     */
    public static void runOnUIThread(Runnable r) {
        getmRufrushUIHandler().post(r);
    }

    /**
     * Loads lazily from the "uniqueID" preference whenever the cached value is null or empty. If
     * nothing is stored, every call reads the preferences again and returns "".
     */
    public static String getUniqueID() {
        if(uniqueID == null || TextUtils.isEmpty(uniqueID)){
            uniqueID = SharedPreferencesUtil.getString(getmContext(), "uniqueID", "");
        }

        return uniqueID;
    }

    /**
     * Changes only the in-memory copy. The stored preference is not written here, so the next
     * process start reads the old stored value.
     */
    public static void setUniqueID(String uniqueID) {
        UtApplication.uniqueID = uniqueID;
    }

    public static int getRideType() {
        return rideType;
    }

    public static void setRideType(int rideType) {
        UtApplication.rideType = rideType;
    }
}
