/*
 * Room screen for a boat race: it sets up a seat grid, a route grid and a friends fragment, then
 * asks the server over the socket for room info, and also for the route list when opened as host.
 * Replies arrive in onMessage keyed by sign. Room updates go through syncRoom, which refills the
 * players list, switches between host and guest UI via hostChange and keeps the route selection in
 * step. The isHost flag, roomInfoBean and users are shared by these handlers, and each exit path
 * in this class calls finish(boolean), which drops the pending create ACK and releases the device
 * before closing.
 */
package com.ut.impulse.boat.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.ut.impulse.R;
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.interfaces.ProductType;
import com.ut.impulse.personal.BasePersonalActivity;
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

public class BoatRacingCreateRoomActivity extends BasePersonalActivity implements PersonalLinesAdapter.OnItemClickListener {
    /**
     * Route list from the last 10102 reply; it is replaced whole on each reply and becomes null if
     * parsing fails.
     */
    List<LineBean> arrayList;
    /**
     * Whether the current user hosts the room; it is set from the isHost extra, then recomputed
     * from hostId on every room sync.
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
     * 随机邀请的最小时间间隔
     */
    long invitingInterval = (long) (1000 * 10);

    /**
     * Five seats per row in the seat grid.
     */
    public static final int seatCount = 5;
    /**
     * Three route cards per row in the route grid.
     */
    public static final int linesCount = 3;
    PersonalLinesAdapter personalLinesAdapter;
    PersonalSeatAdapter personalSeatAdapter;
    PersonalRacingFriendsFragment friendsFragment;
    GridLayoutManager gridLayoutManager;
    QuitDialog quitDialog;
    RoomInfoBean roomInfoBean;
    /**
     * Players shown in the seat grid; the same list object is handed to the seat adapter and
     * refilled in place by syncRoom.
     */
    private List<PlayersBean> users;
    /**
     * 等待确认的房间操作（退出或解散）
     **/
    private short operationType;
    /**
     * Time of the last random invitation sent, in epoch milliseconds; it starts at 0, so the first
     * tap always passes the ten-second gate.
     */
    private long invitationTime;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_personal_racing;
    }

    @Override
    protected void superBaseInit() {
        super.superBaseInit();
        // The extra sets the first UI mode; the server's hostId overrides it once a room info
        // reply reaches syncRoom.
        isHost = getIntent().getBooleanExtra("isHost", false);
        hostChange(isHost);

        arrayList = new ArrayList<>();
        users = new ArrayList<>();
        friendsFragment = new PersonalRacingFriendsFragment();
        // commitAllowingStateLoss avoids an exception if the activity state has already been
        // saved, at the cost of the add not being kept on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_friend, friendsFragment).commitAllowingStateLoss();

        // The seat grid is laid out reversed when the screen opens as host; later host changes do
        // not rebuild this layout manager.
        rvUsersList.setLayoutManager(new GridLayoutManager(this, seatCount, GridLayoutManager.VERTICAL, isHost));
        personalSeatAdapter = new PersonalSeatAdapter(this, users, true, userId, ProductType.Boat);
        rvUsersList.setAdapter(personalSeatAdapter);

        personalLinesAdapter = new PersonalLinesAdapter(this);
        personalLinesAdapter.setOnItemClickListener(this);
        gridLayoutManager = new GridLayoutManager(this, linesCount, GridLayoutManager.VERTICAL, false);
        rvLine.setLayoutManager(gridLayoutManager);
        rvLine.setAdapter(personalLinesAdapter);

        // Only the host fetches routes at start; a guest who later becomes host fetches them from
        // syncRoom.
        if (isHost) {
            //获取路线列表
            UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10102, (byte) 4);
        }
        //获取房间信息
        UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10109, (byte) 4);
    }

    /**
     * 连接失败
     **/
    @Override
    public void cancelConnect() {
        //退出房间
        UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10112, (byte) 4);
        // The screen closes right after the 10112 request is sent; no reply is awaited.
        finish(true);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.getSign()) {
            // Sign 5 carries the friend list, which reaches the fragment only when both the bean
            // and its msg are present.
            case 5:
                //获取好友列表
                FriendsBean friendsBean = JsonUtil.parseObject(msg.getData().toString(), FriendsBean.class);
                if (friendsBean != null && friendsBean.getMsg() != null) {
                    friendsFragment.setFriends(friendsBean.getMsg());
                }
                break;
            case 6:
                //邀请好友
                BaseResultBean result = JsonUtil.parseObject(msg.getData().toString(), BaseResultBean.class);
                if (result != null) {
                    // Only 506 closes the room screen.
                    if (result.getCode() == 506) {
                        //您已经不在该房间内
                        toast("您已经不在该房间内！");
                        finish(true);
                    } else if (result.getCode() == 513) {
                        //无在线好友
                        toast("无在线好友！");
                    } else if (result.getCode() == 515) {
                        //邀请成功
                        toast("邀请成功！");
                    }
                }
                break;
            case 10102:
                // The room's current route is looked up by id in the new list and its index is
                // passed to setSelect; for example, routeId 7 found at index 2 gives setSelect(7,
                // 2). With no room info yet, no selection is made here.
                arrayList = JsonUtil.parseArray(msg.getData().toString(), LineBean.class);
                if (arrayList != null) {
                    personalLinesAdapter.setList(arrayList);
                    if (roomInfoBean != null) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (roomInfoBean.getRouteId() == arrayList.get(i).getRouteId()) {
                                personalLinesAdapter.setSelect(roomInfoBean.getRouteId(), i);
                                break;
                            }
                        }
                    }
                }
                break;
            // Both signs carry a full room object, which syncRoom parses and applies.
            case 10109:
            case 10107:
                //刷新房间信息
                syncRoom(msg.getData().toString());
                break;
            case 10113:
                //开始读条骑行
                BaseResultBean start = JsonUtil.parseObject(msg.getData().toString(), BaseResultBean.class);
                if (start != null) {
                    if (start.getCode() == 200) {
                        // On 200 the ride screen gets the current roomInfoBean, and finish(false)
                        // then calls only unRegisterBle and never disconnect, whatever the ride
                        // type.
                        startActivity(new Intent(this, BoatRacingRidingActivity.class)
                                .putExtra("roomInfoBean", roomInfoBean).putExtra("name", getDevicesAddress())
                                .putExtra("address", getDevicesAddress()));
                        finish(false);
                    } else if (start.getCode() == 506) {
                        //您已经不存在于此房间
                        toast("您已经不在该房间内！");
                        finish(true);
                    } else if (start.getCode() == 510) {
                        //有玩家未准备
                        toast("有玩家未准备!");
                    } else if (start.getCode() == 511) {
                        //玩家人数少于2人
                        toast("玩家少于2人!");
                    } else {
                        //其他
                        toast("开始失败");
                    }
                }
                break;
            case 10106:
                //玩家准备或者取消准备
                BaseResultBean readyBean = JsonUtil.parseObject(msg.getData().toString(), BaseResultBean.class);
                // Only 506 is acted on here; any other result is ignored.
                if (readyBean != null && readyBean.getCode() == 506) {
                    //您已经不存在于此房间
                    toast("您已经不在该房间内！");
                    finish(true);
                }

                break;
            case 10111:
            // Both signs share one handler: 200 and 506 close the screen, and any other code only
            // shows the dissolve-failed toast.
            case 10104:
                //解散房间结果
                BaseResultBean exit_result = JsonUtil.parseObject(msg.getData().toString(), BaseResultBean.class);
                if (exit_result != null) {
                    if (exit_result.getCode() == 200) {
                        //房间解散房间状态码
                        toast("该房间已经被解散！");
                        finish(true);
                    } else if (exit_result.getCode() == 506) {
                        //您已经不在该房间内！
                        toast("您已经不在该房间内！");
                        finish(true);
                    } else {
                        //解散失败
                        toast("解散失败！");
                    }
                }
                break;
            // Sign 10005 has no payload check; it always closes the screen with the device
            // released.
            case 10005:
                //被踢出房间
                toast("您已被房主踢出房间！");
                finish(true);
                break;
        }
    }

    /**
     * Drops the pending create ACK, then releases the device: when isDisDevice is true and the
     * ride type is 0 it calls disconnect, and otherwise it calls unRegisterBle, before the plain
     * finish.
     */
    public void finish(boolean isDisDevice) {
        UtApplication.getInstance().getConnectorStartup().removeCreateACK();
        if (isDisDevice) {
            if (UtApplication.getRideType() == 0) {
                disconnect();//断开连接
            } else {
                unRegisterBle();//断开连接
            }
        } else {
            unRegisterBle();
        }

        finish();
    }

    /**
     * 刷新房间信息
     */
    private void syncRoom(String data) {
        // A parse failure leaves roomInfoBean null, which also makes later showRouteUi calls and
        // 10102 replies skip room-based work.
        roomInfoBean = JsonUtil.parseObject(data, RoomInfoBean.class);
        if (roomInfoBean != null) {
            //更新用户信息
            users.clear();
            // users is cleared and refilled in place rather than replaced, keeping the same list
            // object the seat adapter was built with.
            users.addAll(roomInfoBean.getPlayers());

            // Compares the old flag with the new host state; isHost is not yet reassigned at this
            // point.
            if (isHost != roomInfoBean.getHostId().equals(userId)) {
                //房主变化
                hostChange(roomInfoBean.getHostId().equals(userId));
            }

            if (roomInfoBean.getHostId().equals(userId)) {
                // This repeats the earlier comparison because isHost still holds the old value.
                // True here means the user has just become host, for example a guest whose id now
                // equals hostId, so the route list is fetched. False means the user was host all
                // along, so only the selection is updated.
                if (isHost != roomInfoBean.getHostId().equals(userId)) {
                    //获取路线列表
                    UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10102, (byte) 4);
                } else {
                    //更新房间信息
                    personalLinesAdapter.setSelect(roomInfoBean.getRouteId());
                }
            } else {
                //显示路线UI
                showRouteUi();
            }
            // isHost is updated only now, so both comparisons above see the previous state.
            isHost = roomInfoBean.getHostId().equals(userId);
            //房主
            personalSeatAdapter.setHostId(roomInfoBean.getHostId(), isHost);
            // 更新玩家座位数据
            personalSeatAdapter.setUsers(users);
            friendsFragment.updateFriends();
        }
    }

    /**
     * Switches between the host layout, with the create block and route picker, and the guest
     * layout, with the join blocks; the parameter shadows the field, which this method does not
     * change.
     */
    private void hostChange(boolean isHost) {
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
     * 展示路线UI
     */
    private void showRouteUi() {
        if (roomInfoBean != null) {
            // A route image value containing http is loaded as given, and any other value is
            // appended to a fixed base address; a failed load shows line_item_nocontent.
            if (roomInfoBean.getRouteImg() != null && roomInfoBean.getRouteImg().contains("http")) {
                Glide.with(this).load(roomInfoBean.getRouteImg()).error(R.drawable.line_item_nocontent).into(ivLine);
            } else {
                Glide.with(this).load("http://203.0.113.10/app/" + roomInfoBean.getRouteImg()).error(R.drawable.line_item_nocontent).into(ivLine);
            }
            tvLineName.setText(roomInfoBean.getRouteName());
            tvLineDec.setText(roomInfoBean.getRouteDesc());
        }
    }

    @Override
    public void OnItemClick(int routeId) {
        // Sends 10103 only when the picked route differs from the room's route or no room info
        // exists yet; picking the current route sends nothing.
        if (roomInfoBean == null || roomInfoBean.getRouteId() != routeId) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("routeId", routeId);
            Logger.e("OnItemClickListener" + routeId);
            UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(), (short) 10103, (byte) 4);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it asks through the dialog, with the pending
        // action marked as leave (10112).
        operationType = 10112;
        exitRoom(getString(R.string.is_exit_room));
    }

    @OnClick({R.id.ib_tofinshthis, R.id.btn_exit_room, R.id.btn_dissolve_room, R.id.btn_begin_game, R.id.btn_begin_random_invitation, R.id.iv_back_page, R.id.iv_next_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_tofinshthis:
            case R.id.btn_exit_room:
                operationType = 10112;
                exitRoom(getString(R.string.is_exit_room));
                break;
            case R.id.btn_dissolve_room:
                // Dissolve sends 10111 only after confirmation, and the screen closes when the
                // 10111 or 10104 reply arrives in onMessage.
                operationType = 10111;
                exitRoom(getString(R.string.is_dissolve_room));
                break;
            case R.id.btn_begin_game:
                //发起开始请求
                UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10113, (byte) 4);
                break;
            case R.id.btn_begin_random_invitation:
                // Ten-second gate: with invitationTime 1000 and now 8000, 7000 is less than 10000,
                // so a toast is shown and nothing is sent; the time is stamped only after a send.
                if ((System.currentTimeMillis() - invitationTime) < invitingInterval) {
                    toast(getString(R.string.try_again_later));
                    return;
                }
                UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10110, (byte) 4);
                invitationTime = System.currentTimeMillis();
                break;
            case R.id.iv_back_page:
                //向上翻页
                personalLinesAdapter.setPage(-1);
                break;
            case R.id.iv_next_page:
                //向下翻页
                personalLinesAdapter.setPage(1);
                break;
        }
    }

    private void exitRoom(String title) {
        // The dialog is built once and reused; its listener reads operationType at click time, so
        // the value set just before show decides between leave and dissolve.
        if (quitDialog == null) {
            quitDialog = new QuitDialog(this, true);
            quitDialog.setOnClickListener(new QuitDialog.OnClickListener() {
                @Override
                public void onClick(int i) {
                    quitDialog.dismiss();
                    // Any button other than CANCEL counts as confirmation.
                    if (i != quitDialog.CANCEL) {
                        if (operationType == 10112) {
                            //退出房间
                            UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10112, (byte) 4);
                            finish(true);
                        } else if (operationType == 10111) {
                            //解散房间
                            UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10111, (byte) 4);
                        }
                    }
                }
            });
        }
        quitDialog.setTvDialogTitle(title);
        quitDialog.show();
    }

    @Override
    public void loginSuccess() {
        // A login event closes the room screen and releases the device, as any other forced exit
        // does.
        finish(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @InjectView fields and @OnClick handlers are bound here through the generated
        // BoatRacingCreateRoomActivity$$ViewInjector.
        ButterKnife.inject(this);
    }
}
