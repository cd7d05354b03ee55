/*
 * Handles push broadcasts from the JPush SDK by their intent action. Every broadcast first clears
 * the "isread" preference and, if MainActivity's home fragment is on screen, asks it to refresh.
 * Registration, rich-push and connection events are only logged. Custom messages and arriving
 * notifications both go through processCustomMessage. A tapped notification opens
 * MessageListActivity with the push bundle. printBundle renders each bundle for the log line.
 */
package com.ut.impulse.JPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ut.impulse.activity.MainActivity;
import com.ut.impulse.activity.MessageListActivity;
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.model.InviteEntity;
import com.ut.impulse.utils.ExampleUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于处理推送的数据
 */
public class MyReceiver extends BroadcastReceiver {
  private static final String TAG = "JPush";
  private String extra;
  private List<InviteEntity> listData = new ArrayList<InviteEntity>();
  private UtApplication application = UtApplication.getInstance();

  @Override
  public void onReceive(Context context, Intent intent) {
    // Runs before the action check, so any push event, including registration and connection
    // changes, resets this flag to 0.
    SharedPreferencesUtil.saveInt(context, "isread", 0);

    // Each link of the static chain is null-checked because the broadcast can arrive while
    // MainActivity or its fragment does not exist; a hidden fragment is not refreshed.
    if (MainActivity.instance != null && MainActivity.instance.homeFragment != null && MainActivity.instance.homeFragment.isVisible()) {
      MainActivity.instance.homeFragment.setRefreshView();
    }


    Bundle bundle = intent.getExtras();
    // The printBundle string is built for every broadcast, even when debug logging is filtered,
    // because the argument is evaluated before Log.d is called.
    Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

    if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
      String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
      Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
    } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
      Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
      processCustomMessage(bundle);
    } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
      Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
      int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
      Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
      // Notifications reuse the custom-message path, so their extras are parsed the same way as a
      // pushed message's.
      processCustomMessage(bundle);
    } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
      Log.d(TAG, "[MyReceiver] 用户点击了通知，通知标题为: " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
      extra = bundle.getString("cn.jpush.android.EXTRA");

      SharedPreferencesUtil.saveString(context, "name", "a");
      // The whole push bundle is copied onward so the list screen gets the extras. NEW_TASK is
      // needed to start an activity from a receiver context, and CLEAR_TOP brings an existing
      // MessageListActivity forward rather than stacking a copy.
      Intent i = new Intent(context, MessageListActivity.class);
      i.putExtras(bundle);
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      context.startActivity(i);

    } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
      Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
    } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
      // Defaults to false when the broadcast carries no connection flag.
      boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
      Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
    } else {
      Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
    }
  }

  // 打印所有的 intent extra 数据
  private static String printBundle(Bundle bundle) {
    // Writes one line per key. The notification id and connection flag are read with getInt and
    // getBoolean because they are not strings. The JSON extra is expanded one line per JSON key,
    // so {"a":"1","b":"2"} gives "value: [a - 1]" and "value: [b - 2]". An empty extra is skipped,
    // and an unparsable one only logs an error.
    StringBuilder sb = new StringBuilder();
    for (String key : bundle.keySet()) {
      if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
        sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
      } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
        sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
      } else if (key.equals("cn.jpush.android.EXTRA")) {
        if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
          Log.i(TAG, "This message has no Extra data");
          continue;
        }

        try {
          JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
          Iterator<String> it = json.keys();

          while (it.hasNext()) {
            String myKey = it.next().toString();
            sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
          }
        } catch (JSONException e) {
          Log.e(TAG, "Get message extra JSON error!");
        }

      } else {
        sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
      }
    }
    return sb.toString();
  }


  /**
   * Copies the message text under "message". The extra JSON is added under "extras" only when it
   * parses as an object with at least one key. A parse failure is ignored, so the intent keeps the
   * message without extras.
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
