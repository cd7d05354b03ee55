/*
 * Handles broadcasts from the JPush SDK. Every broadcast first resets the stored "isread" value to
 * 0 and, if the home fragment is visible, asks it to refresh. The intent's action is then
 * dispatched. Custom messages and received notifications both go through processCustomMessage. An
 * opened notification starts MessageListActivity with the push extras, and the remaining actions
 * are only logged. printBundle renders the extras for the log, expanding the JSON extra field by
 * field.
 */
package com.ut.impulse.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ut.impulse.activity.MainActivity;
import com.ut.impulse.activity.MessageListActivity;
import com.ut.impulse.model.InviteEntity;
import com.ut.impulse.utils.ExampleUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    private String extra;

    private List<InviteEntity> listData = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        //收到推送后将isread的值变0
        SharedPreferencesUtil.saveInt(context, "isread", 0);

        // MainActivity.instance is read statically, so each link is null-checked in case the
        // activity or its home fragment does not exist when a push arrives.
        if (MainActivity.instance != null && MainActivity.instance.homeFragment != null && MainActivity.instance.homeFragment.isVisible())
            MainActivity.instance.homeFragment.setRefreshView();
        // The extras bundle feeds both the log line and every branch below.
        Bundle bundle = intent.getExtras();


        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // Putting the string literal first in equals means a null action falls through to the
        // unhandled log instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the id key is missing.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            // Received notifications are passed on exactly like custom messages.
            processCustomMessage(bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            Log.d(TAG, "[MyReceiver] 用户点击了通知，通知标题为: " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));

            extra = bundle.getString("cn.jpush.android.EXTRA");

            SharedPreferencesUtil.saveString(context, "name", "a");
            Intent i = new Intent(context, MessageListActivity.class);
            i.putExtras(bundle);
            // NEW_TASK is required because the start comes from a receiver context rather than an
            // activity. CLEAR_TOP closes any activities above an existing MessageListActivity in
            // its task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);


        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is read with the getter for its type: the notification id as int, the
        // connection flag as boolean, the extra as JSON, and every other key as a string.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra string is logged and skipped without adding a line.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each field of the extra JSON becomes its own line tagged with the extra key.
                    // For example, {"a":"1","b":"2"} yields two lines.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra only logs an error; lines already appended are kept.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Bundle.getString yields null for a non-string value, so such entries print as
                // null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Puts the message text into an intent and adds the raw extra string only when it parses as a
     * JSON object with at least one field. A parse failure simply leaves the extra out.
     */
    private void processCustomMessage(Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        msgIntent.putExtra("message", message);
        if (!ExampleUtil.isEmpty(extras)) {
            try {
                JSONObject extraJson = new JSONObject(extras);
                if (null != extraJson && extraJson.length() > 0) {
                    msgIntent.putExtra("extras", extras);
                }
            } catch (JSONException e) {

            }

        }

    }
}
