/*
 * Static toast helpers that share one Toast, created on first use from the application context and
 * centred, so each new message replaces the text of the one on screen instead of stacking. The
 * public isShow flag turns all of them off at once. showStaticToast also moves the call onto the
 * UI thread when invoked from elsewhere.
 */
package com.ut.impulse.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;
    /**
     * 是否显示
     */
    public static boolean isShow=true;

    private ToastUtils() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 根据当前线程的名字判断是否在主线程，非主线程时切换到UI线程显示
     */
    public static void showStaticToast(final Activity act , final String msg){
        String nowThreadName=Thread.currentThread().getName();
        // The thread is judged only by its name; any other name goes through runOnUiThread.
        if("main".equals(nowThreadName)){
            if(isShow){
                showToast(act.getApplicationContext(), msg);
            }
        }else{

            act.runOnUiThread(new Runnable() {
                public void run() {
                    if(isShow){
                        showToast(act.getApplicationContext(), msg);
                    }
                }
            });
        }

    }

    /**
     * 获取上下文 防止内存泄漏
     */
    public static void showToast(Context context , String msg){
        if(toast == null){
            // The duration is fixed when the shared Toast is created: if showShortToast creates
            // it, a later showLongToast still shows it for the short duration, and the reverse
            // also holds.
            toast  =  Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setText(msg);
        // The text is updated even when isShow is false; only showing is skipped.
        if(isShow)
            toast.show();
    }

    public static void showShortToast(Context context ,String message) {
        if(toast == null){
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setText(message);
        if(isShow)
            toast.show();
    }

    public static void showLongToast(Context context ,String message) {
        if(toast == null){
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setText(message);
        if(isShow)
            toast.show();
    }
}
