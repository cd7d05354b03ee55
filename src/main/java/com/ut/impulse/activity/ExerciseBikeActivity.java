/*
 * Entry screen for the exercise bike. It marks the application's ride type as Bike for the
 * activity's lifetime and offers three paths: course guidance, custom training, or creating a
 * racing room. Creating a room sends a request with sign 10001 over the application's socket
 * connector, and the reply, carrying the same sign, arrives in onMessage, which opens the room
 * screen on code 200. onDestroy resets the ride type and disconnects the device held by
 * InputSystemManager.
 */
package com.ut.impulse.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ut.impulse.R;
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.bluetooth.InputSystemManager;
import com.ut.impulse.interfaces.ProductType;
import com.ut.impulse.personal.PersonalRacingCreateRoomActivity;
import com.ut.impulse.personal.model.BaseResultBean;
import com.ut.impulse.socket.common.Message;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.ToastUtils;

/**
 * 健身车入口页面
 */
public class ExerciseBikeActivity extends BaseUserActivity {

    @Override
    protected void superBaseInit() {
        // Sets an application-wide ride type; onDestroy sets it back to 0.
        UtApplication.setRideType(ProductType.Bike);
        setToolbar(true, "健身车", null);
        // Kept in a field so that onDestroy can disconnect the device when this screen closes.
        inputSystemManager = InputSystemManager.getInstance();
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_exercise_bike;
    }

    protected InputSystemManager inputSystemManager;

    @OnClick({R.id.tv_bike_course, R.id.tv_bike_racing, R.id.tv_bike_training})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bike_course:
                startActivity(new Intent(this, CourseGuidanceActivity.class));
                break;
            case R.id.tv_bike_racing:
                // Without a live socket connection, the racing tap only shows a waiting toast and
                // sends nothing.
                if (!UtApplication.getInstance().isConnect()) {
                    ToastUtils.showToast(this, "正在连接，请稍后...");
                    return;
                }
                // When ready() is false, the user is sent to the Bluetooth list with isEnter set
                // to "personal" instead of creating a room.
                if (ready()) {
                    // Sends the create-room request with sign 10001; its result is handled in
                    // onMessage under the same sign.
                    UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 10001, (byte) 4);
                } else {
                    startActivity(new Intent(this, HomeBluetoothListActivity.class).putExtra("isEnter", "personal"));
                }
                break;
            case R.id.tv_bike_training:
                startActivity(new Intent(this, CustomTrainingActivity.class).putExtra(ProductType.TypeStr, ProductType.Bike));
                break;
        }
    }

    @Override
    public void onMessage(Message message) {
        switch (message.getSign()) {
            case 10001:
                //创建房间
                BaseResultBean baseResultBean = JsonUtil.parseObject(message.getData().toString(), BaseResultBean.class);
                if (baseResultBean != null) {
                    // Code 200 opens the room screen as host. Codes 201, 500 and 501 only show a
                    // toast, and any other code does nothing.
                    if (baseResultBean.getCode() == 200) {
                        Logger.t(TAG).d("创建房间成功！");
                        Intent intent = new Intent(ExerciseBikeActivity.this, PersonalRacingCreateRoomActivity.class).putExtra("isHost", true);
                        startActivity(intent);
                    } else if (baseResultBean.getCode() == 201) {
                        toast("创建房间失败！");
                    } else if (baseResultBean.getCode() == 500) {
                        Logger.t(TAG).d("用户未登录");
                        toast("用户未登录！");
                    } else if (baseResultBean.getCode() == 501) {
                        Logger.t(TAG).d("用户在其他房间内");
                        toast("您已经在其他房间内！");
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the ride type before disconnecting the device, then lets the base class finish
        // destruction.
        UtApplication.setRideType(0);
        if (inputSystemManager != null) {
            inputSystemManager.disconnectDevice();
        }
        super.onDestroy();
    }
}
