/*
 * Boat menu screen: on start it sets the app-wide ride type to Boat, and on destroy it resets the
 * type to 0 and disconnects the input device if one exists. A click on training opens the training
 * screen with the Boat product type. A click on racing first checks the socket connection, then
 * either sends a sign 10101 request or opens the Bluetooth device list. onMessage receives the
 * 10101 reply and opens the room screen as host only when the code is 200.
 */
package com.ut.impulse.boat.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ut.impulse.R;
import com.ut.impulse.activity.CustomTrainingActivity;
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.boat.activity.personal.BoatRacingCreateRoomActivity;
import com.ut.impulse.interfaces.ProductType;
import com.ut.impulse.personal.model.BaseResultBean;
import com.ut.impulse.socket.common.Message;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.ToastUtils;

public class RowingBoatActivity extends BaseUserActivity {


    @Override
    protected void superBaseInit() {
        setToolbar(true, "划船机", null);
        UtApplication.setRideType(ProductType.Boat);
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_rowing_boat;
    }

    @OnClick({R.id.tv_boat_racing, R.id.tv_boat_training})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_boat_training://训练
                startActivity(new Intent(RowingBoatActivity.this, CustomTrainingActivity.class).putExtra(ProductType.TypeStr, ProductType.Boat));
                break;
            case R.id.tv_boat_racing://赛艇
                // Racing needs the socket connection first; while it is down the user only gets a
                // wait toast and nothing is sent.
                if (!UtApplication.getInstance().isConnect()) {
                    ToastUtils.showToast(this, "正在连接，请稍后...");
                } else {
                    // ready() comes from the base class; when it is false the user is sent to pick
                    // a device, with isEnter set to personal, instead of creating a room.
                    if (ready()) {
                        //创建房间
                        UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10101, (byte) 4);
                    } else {
                        //跳转到设备连接页面
                        startActivity(new Intent(RowingBoatActivity.this, BoatBluetoothListActivity.class).putExtra("isEnter", "personal"));
                    }
                }
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.getSign()) {
            case 10101:
                // A null parse result, or any code other than 200, 201, 500 and 501, is dropped
                // without feedback.
                BaseResultBean createResultBean = JsonUtil.parseObject(msg.getData().toString(), BaseResultBean.class);
                if (createResultBean != null) {
                    if (createResultBean.getCode() == 200) {
                        // 创建房间成功
                        Logger.t(TAG).d("创建房间成功！");
                        Intent personalRacingIntent = new Intent(RowingBoatActivity.this, BoatRacingCreateRoomActivity.class)
                                .putExtra("isHost", true);
                        startActivity(personalRacingIntent);
                    } else if (createResultBean.getCode() == 201) {
                        //创建房间失败
                        toast("创建房间失败！");
                    } else if (createResultBean.getCode() == 500) {
                        Logger.t(TAG).d("用户未登录");
                        //用户未登录
                        toast("用户未登录！");
                    } else if (createResultBean.getCode() == 501) {
                        //用户在其他房间内
                        Logger.t(TAG).d("用户在其他房间内");
                        toast("您已经在其他房间内！");
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Resetting to 0 matters to BoatRacingCreateRoomActivity.finish, which picks disconnect()
        // over unRegisterBle() only when the ride type is 0.
        UtApplication.setRideType(0);
        if (inputSystemManager != null) {
            inputSystemManager.disconnectDevice();
        }
        super.onDestroy();
    }

}
