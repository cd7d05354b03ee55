/*
 * Base for ride screens that talk to the Bluetooth manager singleton. superBaseInit reads the
 * device name and address from the launching intent, reacts to the manager's current state, and
 * registers this activity for connection-state and data callbacks. State changes are posted to the
 * UI thread: disconnects show a reused quit dialog, state 0 retries the connection up to three
 * times before showing that dialog, and other states show toasts. Frames of at least nine bytes
 * pass their third byte to onBlueToothDataValues, and sendResistance writes into one shared
 * nine-byte buffer.
 */
package com.ut.impulse.base;

import android.util.Log;

import com.ut.impulse.R;
import com.ut.impulse.bluetooth.InputSystemManager;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.view.QuitDialog;

import java.util.ArrayList;

/**
 * 开始骑行 Activity 的基类
 */

public abstract class BaseRunningActivity extends BaseRidingActivity implements InputSystemManager.BlueToothConnectStateEvevtListener,
		InputSystemManager.BlueToothDataValuesChangedListener {

	/**
	 * 蓝牙设备管理
	 */
	protected InputSystemManager inputSystemManager;
	/**
	 * 记录发送过的阻力值
	 */
	protected ArrayList<Integer> arrResistance = new ArrayList<>();

	/**
	 * 骑行数据通知更新
	 *
	 * @param speed 阻力
	 */
	public void onBlueToothDataValues(int speed)  {
	}

	/**
	 * 设备已连接
	 */
	public void connectState(){

	}
	/**
	 * Called when the user confirms the disconnect dialog, after cancelState has been set to 28.
	 */
	public abstract void cancelReconnect();

	/**
	 * Runs on every disconnect-dialog path, even when the dialog was already showing.
	 */
	public abstract void disconnected();

	/**
	 * Supplies the resistance that is resent after a send failure in state 9526.
	 */
	public abstract int getResistance();

	/**
	 * @Description 骑行不满足的最小时间 限定在 2分钟
	 */
	public final int rideLeastTime = 60 * 2;

	/**
	 * @Description 骑行不满足的最小里程 限定在 0.1
	 */
	public final float rideLeastMileage = 0.1f;
	public int cancelState;
	/**
	 * Counts state-0 events. While the count is 0 to 2 a reconnect is tried, so the fourth event
	 * shows the dialog instead.
	 */
	private int connectTimes = 0;

	@Override
	protected void superBaseInit() {
		cancelState = 0;
		inputSystemManager = InputSystemManager.getInstance();
		// getExtras() must not be null, so the launching intent has to carry extras. A missing
		// address falls back to the one the manager already holds.
		mDevicesName = getIntent().getExtras().getString("name");
		mDevicesAddress=getIntent().getExtras().getString("address");
		if(mDevicesAddress == null){
			mDevicesAddress = inputSystemManager.getDevicesAddress();
		}
		// States 2, 9528, 9527 and 100099 count as already connected. State 0 takes the same path
		// as a state-0 callback and starts a reconnect. Registration comes after this check, so
		// later changes arrive through the callbacks.
		if (inputSystemManager.getState() == 2 || inputSystemManager.getState()
				== 9528 || inputSystemManager.getState() == 9527 ||
				inputSystemManager.getState() == 100099) {
			connectState();
		} else if (inputSystemManager.getState() == 0) {
			onBlueToothConnectStateChanged(0);
		}
		/**
		 * 注册蓝牙连接状态和数据监听
		 * */
		inputSystemManager.registerBlueToothConnectStateEvevtListener(this);
		inputSystemManager.registerBlueToothDataValuesChangedListener(this);
	}

	/**
	 * 蓝牙名称
	 */
	private String mDevicesName;
	/**
	 * 蓝牙地址
	 */
	private String mDevicesAddress;

	public String getmDevicesName() {
		return mDevicesName;
	}

	@Override
	public void onBlueToothConnectStateChanged(int what) {
		Log.d(TAG, "onBlueToothConnectStateChanged=" + what);
		// Each UI action is posted with runOnUiThread, so dialogs and toasts run on the main
		// thread whichever thread calls this.
		switch (what) {
		//断开连接 / 取消连接
		case -3:
		case -2: {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The dialog is created once and shared with the retry-exhausted branch of
					// case 0. show() is skipped when the dialog is already visible.
					if (dialog == null) {
						dialog = new QuitDialog(BaseRunningActivity.this, true);
						dialog.setTvDialogTitle(getString(R.string.ble_disconnected), 1, getString(R.string.determine));
						dialog.setOnClickListener(new QuitDialog.OnClickListener() {
							@Override
							public void onClick(int which) {
								cancelState = 28;
								dialog.dismiss();
								cancelReconnect();
							}
						});
					}
					if (!dialog.isShowing()) {
						dialog.show();
					}

					disconnected();
				}
			});

			break;
		}

		case 2: {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					connectState();
				}
			});
			break;
		}
		case -1: {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

				}
			});
			break;
		}
		case 1: {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

				}
			});
			break;
		}

		//未连接时重连，重连三次连接不上则提示用户
		case 0: {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					//没有连接时
					ToastUtils.showShortToast(BaseRunningActivity.this, getString(R.string.ble_connecting));
				}
			});
			// The retry runs on the calling thread. If reConnectBlueTooth returns false, the
			// manager is reinitialised with the stored address.
			if (connectTimes < 3) {
				if (!inputSystemManager.reConnectBlueTooth()) {
					inputSystemManager.initWithContext(getApplicationContext(), mDevicesAddress);
				}
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (dialog == null) {
							dialog = new QuitDialog(BaseRunningActivity.this, true);
							dialog.setTvDialogTitle(getString(R.string.ble_disconnected), 1, getString(R.string.determine));
							dialog.setOnClickListener(new QuitDialog.OnClickListener() {
								@Override
								public void onClick(int which) {
									cancelState = 28;
									dialog.dismiss();
									cancelReconnect();
								}
							});
						}
						if (!dialog.isShowing()) {
							dialog.show();
						}

						disconnected();
					}
				});
			}
			connectTimes++;
			break;
		}

		//连接成功之后发送指令到设备（已经通知用户可发送）
		case 9528: {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtils.showShortToast(BaseRunningActivity.this, getString(R.string.ready_send));
				}
			});
			break;
		}

		//连接成功之后指令发送失败
		case 9526: {

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Rebuilds the frame from the current getResistance() value, records it and
					// sends it before showing the failure toast.
					sendResistance(getResistance());
					inputSystemManager.sendData(bleData);
					ToastUtils.showShortToast(BaseRunningActivity.this, getString(R.string.send_fail));
				}
			});
			break;
		}

		default:
			break;
		}
	}

	@Override
	public void onBlueToothDataValuesChanged(byte[] values) {
		final byte[] data = values;
		StringBuilder sb = new StringBuilder();
		// Only the first nine bytes are logged. Shorter frames are logged in full but never passed
		// on.
		if (values.length >= 9) {
			for (int i = 0; i < 9; i++) {
				sb.append(values[i]).append("    ");
			}
		} else {
			for (byte value : values) {
				sb.append(value).append("    ");
			}
		}
		Log.v(TAG, "蓝牙设备notify数据：" + sb.toString());
		if (values.length >= 9) {
			// data[2] is widened with its sign, so the byte 0xFF arrives as -1.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					/**
					 * 对数据进行更新
					 * */
					BaseRunningActivity.this.onBlueToothDataValues(data[2]);
				}
			});
		}
	}

	@Override
	public void reLogin() {
		// Removes the listeners before the inherited re-login runs.
		disconnect();
		super.reLogin();
	}


	public void disconnect() {
		if (inputSystemManager != null) {
			inputSystemManager.unRegisterBlueToothConnectStateEvevtListener(this);
			inputSystemManager.unRegisterBlueToothDataValuesChangedListener(this);
		}
	}

	public void disconnectDevice() {
		if (inputSystemManager != null) {
			inputSystemManager.disconnectDevice();
		}
	}

	protected void sendResistance(int resistance) {
		Log.d(TAG, "sendResistance: " + resistance);
		// Every value sent is appended here, so the list grows for the activity's lifetime.
		arrResistance.add(resistance);

		// Only bytes 0, 1, 2 and 8 are written, so bytes 3 to 7 keep their initial zero. The cast
		// keeps the low eight bits; for example, a resistance of 200 is stored as -56.
		bleData[0] = (byte) 0xAA;
		bleData[1] = (byte) 0x02;
		bleData[2] = (byte) resistance;
		bleData[8] = (byte) 0x55;
		inputSystemManager.sendData(bleData);
	}

	/**
	 * Shared by sendResistance and the send-failure branch of onBlueToothConnectStateChanged.
	 */
	private byte[] bleData = new byte[9];

	private QuitDialog dialog;
}
