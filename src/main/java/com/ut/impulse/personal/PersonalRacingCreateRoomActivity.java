/*
 * Runs a race room in which the host picks a route and starts the game, while the other players
 * see a preview of the chosen route. superBaseInit builds the seat and route grids and asks the
 * server for room data. Every server reply arrives in onMessage, keyed by message sign, and room
 * snapshots go through syncRoom, which keeps roomInfoBean, users and isHost in step and swaps the
 * host and joiner panels. Button actions send numbered messages through the application's
 * connector; leaving and dissolving first pass through a confirmation dialog that reads
 * operationType. Each exit path ends in finish(boolean).
 */
package com.ut.impulse.personal;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.ut.impulse.R;
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.interfaces.ProductType;
import com.ut.impulse.personal.adapter.PersonalLinesAdapter;
import com.ut.impulse.personal.adapter.PersonalSeatAdapter;
import com.ut.impulse.personal.fragment.PersonalRacingFriendsFragment;
import com.ut.impulse.personal.model.BaseResultBean;
import com.ut.impulse.personal.model.FriendsBean;
import com.ut.impulse.personal.model.LineBean;
import com.ut.impulse.personal.model.PlayersBean;
import com.ut.impulse.personal.model.RoomInfoBean;
import com.ut.impulse.socket.common.Message;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.view.QuitDialog;
import com.ut.impulse.view.RectImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalRacingCreateRoomActivity extends BasePersonalActivity implements PersonalLinesAdapter.OnItemClickListener{
    /**
     * Column counts: seatCount sets the columns of the seat grid in rvUsersList, and linesCount
     * sets the columns of the route grid in rvLine.
     */
    public static final int seatCount = 5;
    public static final int linesCount = 3;
    /**
     * Starts from the intent's isHost extra, which is false when absent. Each parsed snapshot in
     * syncRoom overwrites it, but only after syncRoom has compared the old value with the new host
     * id.
     */
    private boolean isHost;
    @InjectView(R.id.fl_friend)
    FrameLayout flFriend;
    @InjectView(R.id.rv_line)
    RecyclerView rvLine;
    @InjectView(R.id.rv_user)
    RecyclerView rvUsersList;
    @InjectView(R.id.iv_line)
    RectImageView ivLine;
    @InjectView(R.id.tv_line_name)
    TextView tvLineName;
    @InjectView(R.id.rl_join)
    RelativeLayout rlJoin;
    @InjectView(R.id.ll_join)
    LinearLayout llJoin;
    @InjectView(R.id.rl_create)
    RelativeLayout rlCreate;
    @InjectView(R.id.tv_line_dec)
    TextView tvLineDec;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_exit_room)
    Button btnExitRoom;
    @InjectView(R.id.btn_dissolve_room)
    Button btnDissolveRoom;
    @InjectView(R.id.btn_begin_game)
    Button btnBeginGame;
    @InjectView(R.id.btn_begin_random_invitation)
    Button btnBeginRandomInvitation;
    @InjectView(R.id.ll_lines)
    LinearLayout llLines;
    /**
     * superBaseInit hands this same list object to PersonalSeatAdapter. syncRoom clears and
     * refills it in place rather than replacing it.
     */
    private List<PlayersBean> users;
    PersonalRacingFriendsFragment friendsFragment;
    PersonalSeatAdapter personalSeatAdapter;
    PersonalLinesAdapter personalLinesAdapter;
    List<LineBean> arrayList;
    GridLayoutManager gridLayoutManager;
    QuitDialog quitDialog;
    /**
     * Latest room snapshot, null until the first 10007 or 10009 reply. syncRoom overwrites it even
     * when parsing fails, which leaves it null. Route re-selection, OnItemClick and the game start
     * all read it.
     */
    RoomInfoBean roomInfoBean;
    private long invitationTime;
    /**
     * Minimum gap between random invitations: 10 * 1000 = 10,000 ms. If the last invitation went
     * out at t = 1,000 ms, a click at t = 8,000 ms gives 7,000 < 10,000 and is refused.
     * invitationTime starts at 0, so the first click passes.
     */
    long invitingInterval = 10 * 1000;
    /**
     * Holds 10012 (leave) or 10011 (dissolve). It must be set before exitRoom runs, because the
     * dialog listener is created once and reads this field only when the user answers.
     */
    private short operationType;

    @Override protected Object getContentViewLayout() {
        return R.layout.activity_personal_racing;
    }

    @Override protected void superBaseInit() {
        // Order matters here. hostChange uses the bound views, and the server requests are sent
        // last, once the fragment and adapters that their replies feed already exist.
        super.superBaseInit();
        isHost = getIntent().getBooleanExtra("isHost", false);
        hostChange(isHost);
        arrayList = new ArrayList<>();
        users = new ArrayList<>();
        friendsFragment = new PersonalRacingFriendsFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_friend, friendsFragment).commitAllowingStateLoss();
        // The fourth argument reverses the seat layout for the host. It is set once here and is
        // not changed when syncRoom later moves the host role.
        rvUsersList.setLayoutManager(
            new GridLayoutManager(this, seatCount, GridLayoutManager.VERTICAL, isHost));
        personalSeatAdapter = new PersonalSeatAdapter(this, users, true, userId, ProductType.Bike);
        rvUsersList.setAdapter(personalSeatAdapter);

        personalLinesAdapter = new PersonalLinesAdapter(this);
        personalLinesAdapter.setOnItemClickListener(this);
        gridLayoutManager = new GridLayoutManager(this, linesCount, GridLayoutManager.VERTICAL, false);
        rvLine.setLayoutManager(gridLayoutManager);
        rvLine.setAdapter(personalLinesAdapter);
        // Only a starting host asks for the route list (10002); a joiner who later becomes host
        // asks from syncRoom. Every user asks for the room snapshot (10009), whose reply goes to
        // syncRoom.
        if (isHost) {
            UtApplication.getInstance()
                .getConnectorStartup()
                .sendAckMsg("", (short) 10002, (byte) 4);
        }
        UtApplication.getInstance()
            .getConnectorStartup()
            .sendAckMsg("", (short) 10009, (byte) 4);
    }

    @Override public void cancelConnect() {
        // Sends the same 10012 leave message as the exit button, but without a dialog, then leaves
        // with the device disconnect branch.
        UtApplication.getInstance()
            .getConnectorStartup()
            .sendAckMsg("", (short) 10012, (byte) 4);
        finish(true);
    }

    @Override public void onMessage(Message message) {
        // Dispatches on the message sign. A payload that parses to null is skipped, and a sign not
        // listed here does nothing.
        switch (message.getSign()) {
            case 5:
                // Sign 5 carries the friend list, which is passed to the friends fragment only
                // when it has a msg payload.
                FriendsBean friendsBean = JsonUtil.parseObject(message.getData().toString(), FriendsBean.class);
                if (friendsBean != null && friendsBean.getMsg() != null) {
                    friendsFragment.setFriends(friendsBean.getMsg());
                }
                break;
            // Code 506 closes the room and disconnects the device; 513 and 515 only tell. Any other
            // code is ignored.
            case 6:
                BaseResultBean baseResultBean = JsonUtil.parseObject(message.getData().toString(), BaseResultBean.class);
                if (baseResultBean != null) {
                    if (baseResultBean.getCode() == 506) {
                        toast("您已经不在该房间内！");
                        finish(true);
                    } else if (baseResultBean.getCode() == 513){
                        toast("无在线好友！");
                    } else if (baseResultBean.getCode() == 515){
                        toast("邀请成功！");
                    }
                }

                break;

            case 10002:
                // route list; re-select the room's current route if it is in the list
                arrayList = JsonUtil.parseArray(message.getData().toString(), LineBean.class);
                if (arrayList != null) {
                    personalLinesAdapter.setList(arrayList);
                    if (roomInfoBean != null) {
                        // The loop stops at the first match. With the room on route 7 and routes
                        // [3, 7, 9], it calls setSelect(7, 1), which marks the second item.
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (roomInfoBean.getRouteId() == arrayList.get(i).getRouteId()) {
                                personalLinesAdapter.setSelect(roomInfoBean.getRouteId(), i);
                                break;
                            }
                        }
                    }
                }
                break;
            // Signs 10004 and 10011 both report a dissolve. The host's own dissolve request from
            // the dialog leaves the room only once this reply carries 200.
            case 10004:
            case 10011:
                BaseResultBean dissolveBean =
                    JsonUtil.parseObject(message.getData().toString(), BaseResultBean.class);
                if (dissolveBean != null) {
                    if (dissolveBean.getCode() == 200) {
                        toast("该房间已经被解散！");
                        finish(true);
                    } else if (dissolveBean.getCode() == 506) {
                        toast("您已经不在该房间内！");
                        finish(true);
                    } else {
                        toast("解散失败！");
                    }
                }

                break;
            case 10005:
                // A kick notice needs no payload; it always leaves the room with the device
                // disconnect branch.
                toast("您已被房主踢出房间！");
                finish(true);
                break;
            case 10006:
                // A ready reply is acted on only when it carries 506; any other code leaves the
                // screen as it is.
                BaseResultBean readyBean =
                    JsonUtil.parseObject(message.getData().toString(), BaseResultBean.class);
                if (readyBean != null && readyBean.getCode() == 506) {
                    toast("您已经不在该房间内！");
                    finish(true);
                }
                break;
            case 10007:
            case 10009:
                // Both signs carry a room snapshot, which syncRoom parses.
                syncRoom(message.getData().toString());
                break;
            case 10013:
                // On code 200 the riding screen opens with the current snapshot and with the
                // device address under both "name" and "address". finish(false) then skips
                // disconnect(). Codes 510 and 511 report unready players or fewer than two
                // players, and the user stays in the room.
                BaseResultBean beginBean =
                    JsonUtil.parseObject(message.getData().toString(), BaseResultBean.class);
                if (beginBean != null){
                    if (beginBean.getCode() == 200){
                            startActivity(new Intent(this,PersonalRacingRidingActivity.class)
                                .putExtra("roomInfoBean",roomInfoBean)
                                .putExtra("name",getDevicesAddress()).putExtra("address",getDevicesAddress()));
                            finish(false);
                    }else if (beginBean.getCode() == 506) {
                        toast("您已经不在该房间内！");
                        finish(true);
                    }else if (beginBean.getCode() == 510) {
                        toast("有玩家未准备!");
                    }else if (beginBean.getCode() == 511) {
                        toast("玩家少于2人!");
                    }else {
                        toast("开始失败");
                    }
                }
                break;
        }
    }

    /**
     * 两种途径退出房间 1.离开 2.再设备连接状态下返回到下一界面
     *
     * @param isDisDevice 是不是要断开设备的连接
     */
    public void finish(boolean isDisDevice) {
        // removeCreateACK runs on every exit. disconnect() is called only when a disconnect is
        // requested and the ride type is 0. Every other case, including finish(false), calls
        // unRegisterBle instead, and finish() closes the screen last.
        UtApplication.getInstance()
            .getConnectorStartup().removeCreateACK();
        if (isDisDevice) {
            if (UtApplication.getRideType() == 0) {
                disconnect();
            } else {
                unRegisterBle();
            }
        } else {
            unRegisterBle();
        }
        finish();
    }

    /**
     * 同步房间信息
     */

    private void syncRoom(String json) {
        // If parsing fails, nothing below runs and only roomInfoBean changes, to null.
        roomInfoBean = JsonUtil.parseObject(json, RoomInfoBean.class);
        if (roomInfoBean != null) {
            users.clear();
            users.addAll(roomInfoBean.getPlayers());
            // The panels are swapped only when the host role in the snapshot differs from the old
            // isHost.
            if (isHost != roomInfoBean.getHostId().equals(userId)) {
                hostChange(roomInfoBean.getHostId().equals(userId));
            }
            if (roomInfoBean.getHostId().equals(userId)) {
                // isHost still holds the old value here, so this branch means the user has just
                // become host. The route list is fetched, and its 10002 reply then selects the
                // room's route. A user who was host already just re-selects the route directly.
                if (isHost != roomInfoBean.getHostId().equals(userId)) {
                    UtApplication.getInstance()
                        .getConnectorStartup()
                        .sendAckMsg("", (short) 10002, (byte) 4);
                } else {
                    personalLinesAdapter.setSelect(roomInfoBean.getRouteId());
                }
            } else {
                // Users who are not host get the snapshot's route details instead of the route
                // picker.
                showRouteUi();
            }
            // Updated only after the checks above, which need the old value. Example: the host
            // leaves and the snapshot names this user as host. isHost is false, so
            // hostChange(true) runs and 10002 is sent, and only then does isHost become true.
            isHost = roomInfoBean.getHostId().equals(userId);
            personalSeatAdapter.setHostId(roomInfoBean.getHostId(), isHost);
            personalSeatAdapter.setUsers(users);
            friendsFragment.updateFriends();
        }
    }

    /**
     * 房主切换机
     */
    private void hostChange(boolean isHost) {
        // The parameter shadows the field, and the field is not changed here. Each call sets all
        // four panels, so the host sees only rlCreate and llLines, and a joiner sees only llJoin
        // and rlJoin.
        tvTitle.setText(isHost ? getString(R.string.create_room) : getString(R.string.join_room));
        if (isHost) {
            rlCreate.setVisibility(View.VISIBLE);
            llJoin.setVisibility(View.GONE);
            llLines.setVisibility(View.VISIBLE);
            rlJoin.setVisibility(View.GONE);
        } else {
            rlCreate.setVisibility(View.GONE);
            llJoin.setVisibility(View.VISIBLE);
            llLines.setVisibility(View.GONE);
            rlJoin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示详情
     */
    private void showRouteUi() {
        // Does nothing before the first snapshot arrives.
        if (roomInfoBean != null) {
            // An image value that contains "http" is loaded as given. Any other value is treated
            // as a path and prefixed with a fixed server base. In both cases a failed load shows
            // line_item_nocontent.
            if (roomInfoBean.getRouteImg() != null && roomInfoBean.getRouteImg().contains("http")){
                Glide.with(this)
                    .load(roomInfoBean.getRouteImg())
                    .error(R.drawable.line_item_nocontent)
                    .into(ivLine);
            }else{
                Glide.with(this)
                    .load("http://203.0.113.10/app/"+roomInfoBean.getRouteImg())
                    .error(R.drawable.line_item_nocontent)
                    .into(ivLine);
            }

            tvLineName.setText(roomInfoBean.getRouteName());
            tvLineDec.setText(roomInfoBean.getRouteDesc());
        }
    }

    @Override public void OnItemClick(int routeId) {
        // Called by the route adapter. Picking the route the room already has sends nothing.
        // Otherwise a 10003 message goes out with a JSON body holding routeId, and no local state
        // changes here.
        if (roomInfoBean == null || roomInfoBean.getRouteId() != routeId) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("routeId", routeId);
            Logger.e("OnItemClickListener" + routeId);
            UtApplication.getInstance()
                    .getConnectorStartup()
                    .sendAckMsg(new JSONObject(params).toString(),
                            (short) 10003, (byte) 4);
        }
    }

    @Override public void onBackPressed() {
        // Does not call super, so Back never closes the screen directly. It opens the same leave
        // confirmation as the exit button.
        operationType = 10012;
        exitRoom(getString(R.string.is_exit_room));
    }

    @Override public void loginSuccess() {
        // Leaves the room with the device disconnect branch.
        finish(true);
    }

    @OnClick({ R.id.btn_exit_room, R.id.btn_dissolve_room, R.id.btn_begin_game,
        R.id.btn_begin_random_invitation, R.id.iv_back_page, R.id.iv_next_page,
        R.id.ib_tofinshthis }) public void onViewClicked(View view) {
        // ib_tofinshthis and the exit button share the leave flow. Dissolve also goes through the
        // dialog. Begin sends 10013, and its reply is handled in onMessage.
        switch (view.getId()) {
            case R.id.ib_tofinshthis:
            case R.id.btn_exit_room:
                operationType = 10012;
                exitRoom(getString(R.string.is_exit_room));
                break;
            case R.id.btn_dissolve_room:
                operationType = 10011;
                exitRoom(getString(R.string.is_dissolve_room));
                break;
            case R.id.btn_begin_game:
                UtApplication.getInstance()
                    .getConnectorStartup()
                    .sendAckMsg("", (short) 10013, (byte) 4);
                break;
            case R.id.btn_begin_random_invitation:
                // Inside the interval only a toast is shown. invitationTime is not updated, so
                // refused clicks do not push the window further out.
                if (System.currentTimeMillis() - invitationTime < invitingInterval){
                    toast(getString(R.string.try_again_later));
                    return;
                }
                UtApplication.getInstance()
                    .getConnectorStartup()
                    .sendAckMsg("", (short) 10010, (byte) 4);
                invitationTime = System.currentTimeMillis();
                break;
            case R.id.iv_back_page:
                // The page arrows move the route adapter back or forward by one page.
                personalLinesAdapter.setPage(-1);
                break;
            case R.id.iv_next_page:
                personalLinesAdapter.setPage(1);
                break;
        }
    }


    private void exitRoom(String title) {
        // The dialog and its listener are made only once and then reused. Each call just changes
        // the title before showing the dialog.
        if (quitDialog == null) {
            quitDialog = new QuitDialog(this, true);
            quitDialog.setOnClickListener(new QuitDialog.OnClickListener() {
                @Override public void onClick(int which) {
                    quitDialog.dismiss();
                    // Every answer dismisses the dialog, but only a non-cancel answer acts.
                    // Leaving sends 10012 and closes at once. Dissolving sends 10011 and keeps the
                    // screen open until the dissolve reply arrives in onMessage.
                    if (which != quitDialog.CANCEL) {
                        if (operationType == 10012) {
                            UtApplication.getInstance()
                                .getConnectorStartup()
                                .sendAckMsg("", (short) 10012, (byte) 4);
                            finish(true);
                        } else if (operationType == 10011) {
                            UtApplication.getInstance()
                                    .getConnectorStartup()
                                    .sendAckMsg("", (short) 10011, (byte) 4);
                        }
                    }
                }
            });
        }
        quitDialog.setTvDialogTitle(title);
        quitDialog.show();
    }
}
