/*
 * Base screen for signed-in users that ties the activity lifecycle to a shared socket session and
 * reacts to server messages. onResume opens the socket or re-registers this screen as listener,
 * and onStop closes it once the app leaves the foreground. When the channel becomes active,
 * channelActive sends a sign-3 login carrying the stored user id. The reply, along with
 * invitations and room-join results, arrives in onMessageReceived and is dispatched on the UI
 * thread to dialogs, navigation or reLogin. Invitation and reconnect dialogs turn the user's
 * choice into further socket messages or into a Bluetooth list screen.
 */
package com.ut.impulse.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.ut.impulse.R;
import com.ut.impulse.activity.HomeBluetoothListActivity;
import com.ut.impulse.activity.LoginActivity;
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.bluetooth.InputSystemManager;
import com.ut.impulse.boat.activity.BoatBluetoothListActivity;
import com.ut.impulse.boat.activity.personal.BoatRacingCreateRoomActivity;
import com.ut.impulse.config.Contants;
import com.ut.impulse.interfaces.ProductType;
import com.ut.impulse.personal.PersonalRacingCreateRoomActivity;
import com.ut.impulse.personal.dialog.PersonalInvitationDialog;
import com.ut.impulse.personal.dialog.PersonalReconnectDialog;
import com.ut.impulse.personal.model.BaseResultBean;
import com.ut.impulse.personal.model.InviteBean;
import com.ut.impulse.socket.ConnectionWatchdog;
import com.ut.impulse.socket.acceptor.MessageHandler;
import com.ut.impulse.socket.common.Message;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.SystemUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseUserActivity extends BaseActivity implements MessageHandler.MessageReceivedListener, ConnectionWatchdog.ChannelStateListener, PersonalInvitationDialog.OnClickListener {
    /**
     * Created on the first invitation and reused afterwards, so only one invitation dialog exists
     * per activity.
     */
    PersonalInvitationDialog personalInvitationDialog;
    PersonalReconnectDialog personalReconnectDialog;
    /**
     * Holds the latest invitation shown; onClick reads it after the user accepts, so a newer
     * invite replaces the one being answered.
     */
    InviteBean inviteBean;
    public String userId;
    public RemoveMsgListener removeMsgListener;
    protected InputSystemManager inputSystemManager;
    /**
     * Tag set handed to JPush in stopJPush.
     */
    private Set<String> set = new HashSet<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Falls back to "0" when no user id is stored; channelActive sends this value as the login
        // id.
        userId = SharedPreferencesUtil.getString(this, "userId", "0");
        // Registered before super.onCreate so the application has this screen as listener before
        // any subclass setup runs; onDestroy removes it.
        UtApplication.getInstance().setListener(this, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The socket is (re)started on every resume so whichever screen is in front receives
        // messages.
        startSocket();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Called on each stop, but closeSocket only acts when the whole app has left the
        // foreground, so switching between screens keeps the connection.
        closeSocket();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtApplication.getInstance().removeListener(this, this);
    }

    public void closeSocket() {
        // Clearing the shared isActive flag here makes the next startSocket open a fresh
        // connection instead of only re-registering.
        if (!SystemUtils.isForeGround(this)) {
            SystemUtils.isActive = false;
            UtApplication.getInstance().closeSocket(this, this);
        }
    }

    public void startSocket() {

        // isActive is process-wide: the first screen to resume opens the socket, and later screens
        // only swap in themselves as listener.
        if (!SystemUtils.isActive) {
            SystemUtils.isActive = true;
            UtApplication.getInstance().startSocket(this, this);
        }else {
            UtApplication.getInstance().setListener(this,this);
        }
    }

    @Override
    public void onMessageReceived(final Object message) {
        Logger.t(TAG).d("onMessageReceived" + message.toString());
        // Callbacks are posted to the UI thread because the handling below shows dialogs, toasts
        // and starts activities.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Message msg = (Message) message;
                // Subclass hook; it sees every message before the built-in handling below.
                onMessage(msg);
                BaseResultBean resultBean;
                // Sign 3 is the reply to the login sent from channelActive; signs 10008 and 10108
                // are replies to the join requests sent from onClick.
                switch (msg.getSign()) {
                    case 3://登录结果
                        resultBean = JsonUtil.parseObject(msg.getData().toString(), BaseResultBean.class);
                        if (resultBean != null) {
                            if (resultBean.getCode() == 102) {//已在房间内
                                Logger.t(TAG).d("登录成功,已在房间内");
                                // For code 102 the room type is read from the rtype field of the
                                // raw data, and reconnectDialog uses it to pick the bike or boat
                                // screen.
                                reconnectDialog(JSONObject.parseObject(msg.getData().toString()).getIntValue("rtype"));
                            } else if (resultBean.getCode() == 101) {
                                Logger.t(TAG).d("用户不存在");
                                // Codes 101 and 104 both end the session through reLogin; code 103
                                // only logs, and any other code is ignored.
                                reLogin();
                            } else if (resultBean.getCode() == 100) {
                                Logger.t(TAG).d("登录成功");
                                loginSuccess();
                            } else if (resultBean.getCode() == 103) {
                                Logger.t(TAG).d("断网30秒内,自动重新连接");
                            } else if (resultBean.getCode() == 104) {
                                toast("用户正在其他设备登录");
                                reLogin();
                            }
                        }
                        break;
                    case 7://收到邀请
                        showInvitationDialog(msg.getData().toString());
                        break;
                    case 10008://加入单车房间结果
                        // While HomeBluetoothListActivity is in front, the join result is not
                        // acted on here: that screen acts on it. The boat case below does the
                        // same for BoatBluetoothListActivity.
                        if (!(BaseUserActivity.this instanceof HomeBluetoothListActivity)) {
                            resultBean = JsonUtil.parseObject(msg.getData().toString(), BaseResultBean.class);
                            if (resultBean != null) {
                                Logger.t(TAG).d(resultBean.getMsg().toString());
                                // Only code 200 opens the racing room, and as a guest (isHost
                                // false); any other code shows a failure toast.
                                if (resultBean.getCode() == 200) {
                                    startActivity(new Intent(BaseUserActivity.this, PersonalRacingCreateRoomActivity.class).putExtra("isHost", false));
                                } else {
                                    toast("加入房间失败！");
                                    Logger.t(TAG).d(resultBean.getMsg());
                                }
                            }
                        }
                        break;

                    case 10108://加入划船房间结果
                        // Same flow as the bike case, but for boat rooms, and it is skipped while
                        // BoatBluetoothListActivity is the current screen.
                        if (!(BaseUserActivity.this instanceof BoatBluetoothListActivity)) {
                            resultBean = JsonUtil.parseObject(msg.getData().toString(), BaseResultBean.class);
                            if (resultBean != null) {
                                Logger.t(TAG).d(resultBean.getMsg().toString());
                                if (resultBean.getCode() == 200) {
                                    startActivity(new Intent(BaseUserActivity.this, BoatRacingCreateRoomActivity.class).putExtra("isHost", false));
                                } else {
                                    toast("加入房间失败！");
                                    Logger.t(TAG).d(resultBean.getMsg());
                                }
                            }
                        }
                        break;
                }
            }
        });

    }

    /**
     * 登录成功,更改部分界面ui
     */
    public void loginSuccess() {

    }

    /**
     * Resets the shared flags, clears stored user data, detaches push, closes the socket, then
     * starts a fresh login task and finishes this screen.
     */
    public void reLogin() {
        SystemUtils.isActive = false;
        Contants.isLoginSuccsed = false;
        SharedPreferencesUtil.setUserValue(this, "userId", "", "String");
        SharedPreferencesUtil.clearUserData(this);
        stopJPush();
        UtApplication.getInstance().closeSocket(this, this);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every screen in the back stack, so Back from login
        // cannot return to a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Resets the push alias and replaces the push tags; both results are only logged, and failure
     * does not block reLogin.
     */
    private void stopJPush() {
        JPushInterface.setAlias(getApplicationContext(), "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if (i == 0) {
                    Log.e("setAlias", "设置成功");
                } else {
                    Log.e("setAlias", "设置失败");
                }
            }
        });
        set.add("1");
        //极光推送
        JPushInterface.setTags(getApplicationContext(), set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if (i == 0) {
                    Log.e("setAlias", "设置成功");
                } else {
                    Log.e("setAlias", "设置失败");
                }
            }
        });
    }

    /**
     * Empty by default; subclasses override it to see raw messages.
     */
    public void onMessage(Message message) {
    }

    /**
     * 显示邀请弹窗
     *
     * @param msg
     */
    public void showInvitationDialog(String msg) {
        BaseResultBean resultBean = JsonUtil.parseObject(msg, BaseResultBean.class);
        // Only an envelope with code 200 is treated as an invitation; its msg field carries the
        // invite JSON.
        if (resultBean != null && resultBean.getCode() == 200) {
            inviteBean = JsonUtil.parseObject(resultBean.getMsg().toString(), InviteBean.class);
            Logger.t(TAG).d("收到邀请消息");
            if (inviteBean != null) {
                // Rtype 1 needs a bike ride type and rtype 2 needs a boat ride type; ride type 0
                // accepts both. For example, rtype 1 under Boat fails the first clause and is
                // hidden, and rtype 1 under ride type 0 is shown. Any other rtype passes both
                // clauses and is shown.
                if ((inviteBean.getRtype() != 1 || UtApplication.getRideType() == ProductType.Bike || UtApplication.getRideType() == 0) &&
                        (inviteBean.getRtype() != 2 || UtApplication.getRideType() == ProductType.Boat || UtApplication.getRideType() == 0)) {//房间类型与当前设备类型相符时才显示
                    if (personalInvitationDialog == null) {
                        personalInvitationDialog = new PersonalInvitationDialog(this, res.getString(R.string.personal_invitation));
                        personalInvitationDialog.setOnClickListener(this);
                    }
                    // Dismissing before show lets a new invite refresh an already open dialog with
                    // the new friend's name and image.
                    if (personalInvitationDialog.isShowing()) {
                        personalInvitationDialog.dismiss();
                    }
                    personalInvitationDialog.setFriendInfo(inviteBean.getName(), inviteBean.getImg());
                    personalInvitationDialog.show();
                }
            }
        }
    }

    @Override
    public void onClick() {//接收邀请
        personalInvitationDialog.dismiss();
        // Rtype 1 takes the bike path; any other value takes the boat path.
        if (inviteBean.getRtype() == 1) {
            // With a device connected, the join request goes straight to the server. Otherwise the
            // Bluetooth list opens with the room number so the join can happen after pairing.
            if (ready()) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("rno", inviteBean.getRno());
                // Sign 10008 with the room number; the server's reply comes back under the same
                // sign in onMessageReceived.
                UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(), (short) 10008, (byte) 4);
            } else {
                startActivity(new Intent(this, HomeBluetoothListActivity.class).putExtra("isEnter", "personaljoin").putExtra("rno", inviteBean.getRno()));
            }
        } else {
            if (ready()) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("rno", inviteBean.getRno());
                UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(), (short) 10108, (byte) 4);

            } else {
                startActivity(new Intent(this, BoatBluetoothListActivity.class).putExtra("isEnter", "personaljoin").putExtra("rno", inviteBean.getRno()));
            }
        }
    }

    /**
     * Shown when login reports code 102; the listener is built only on first use and then reused.
     */
    public void reconnectDialog(final int rtype) {
        if (personalReconnectDialog == null) {
            personalReconnectDialog = new PersonalReconnectDialog(this);
            personalReconnectDialog.setOnClickListener(new PersonalReconnectDialog.OnClickListener() {
                @Override
                public void onClick(int which) {
                    HashMap<String, Object> params = new HashMap<>();
                    // Choice 1 sends sign 4 with reconnect 0. Any other choice opens the matching
                    // Bluetooth list with reconnect 1 so the user pairs first.
                    if (which == 1) {
                        params.put("reconnect", 0);
                        UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(), (short) 4, (byte) 5);
                    } else {
                        if (rtype == 1) {
                            startActivity(new Intent(BaseUserActivity.this, HomeBluetoothListActivity.class).putExtra("isEnter", "personalReconnect").putExtra("reconnect", 1));
                        }else {
                            startActivity(new Intent(BaseUserActivity.this, BoatBluetoothListActivity.class).putExtra("isEnter", "personalReconnect").putExtra("reconnect", 1));
                        }
                    }
                }
            });
        }
        personalReconnectDialog.show();
    }

    @Override
    public void channelActive() {
        UtApplication.getInstance().setConnect(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", userId);//apk当前用户id
        // The device id goes with the user id, which lets the server answer with code 104 when the
        // account is active elsewhere.
        params.put("deviceId", UtApplication.getUniqueID());
        UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(), (short) 3, (byte) 3);
    }

    @Override
    public void channelInactive() {
        // Only the connection flag changes here; reopening is left to startSocket.
        UtApplication.getInstance().setConnect(false);
    }


    public RemoveMsgListener getRemoveMsgListener() {
        return removeMsgListener;
    }

    public void setRemoveMsgListener(RemoveMsgListener listener) {
        removeMsgListener = listener;
    }

    /**
     * Callback held by this screen for other code to set and read through the accessors above.
     */
    public interface RemoveMsgListener {
        void remove(String msgType);
    }


    /**
     * Returns true only for device states 2, 9527, 9528 and 100099; any other state, including 0,
     * gives false.
     */
    public boolean ready() {
        boolean result = false;
        // The singleton is fetched anew on every call and kept in the field for subclasses.
        inputSystemManager = InputSystemManager.getInstance();
        //这些状态表示设备已连接
        if (inputSystemManager.getState() == 2 ||
                inputSystemManager.getState() == 9528 ||
                inputSystemManager.getState() == 9527 ||
                inputSystemManager.getState() == 100099) {
            result = true;
        } else if (inputSystemManager.getState() == 0) {
            result = false;
        } else {
            result = false;
        }
        return result;
    }
}
