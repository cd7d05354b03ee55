/*
 * Settings screen that opens the account, feedback and FAQ screens and lets the user clear the
 * image cache. superBaseInit reads the screen size, shows the current cache size and creates
 * mHandler. The clean row opens a confirmation dialog whose two buttons also use this activity as
 * their listener, so onClick handles both the setting rows and the dialog buttons. A successful
 * clear sends DELECT_CODE to mHandler, which sets the label to "0KB".
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.utils.GlideCacheUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.view.QuitDialog;

public class SettingActivity extends BaseUserActivity implements View.OnClickListener {

  private static final String TAG = SettingActivity.class.getSimpleName();
  private static final int DELECT_CODE = 100;
  @InjectView(R.id.tv_setting_chacheimage) TextView mTvSettingChacheimage;

  /**
   * Screen size in pixels, read once in superBaseInit and used by showLastDialog to set the dialog
   * offsets.
   */
  int widthPixels, heightPixels;
  /**
   * Dialog from the latest showLastDialog call; the yes and cancel cases in onClick act on it.
   */
  private QuitDialog showCleanCaChe;

  private Handler mHandler;

  @Override protected Object getContentViewLayout() {
    return R.layout.activity_setting_layout;
  }

  @SuppressLint("HandlerLeak") @Override protected void superBaseInit() {
    setToolbar(true, getString(R.string.setting), null);
    WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics dm = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(dm);
    widthPixels = dm.widthPixels;// 屏幕宽度
    heightPixels = dm.heightPixels;// 屏幕高度
    mTvSettingChacheimage.setText(GlideCacheUtil.getInstance().getCacheSize(SettingActivity.this));
    Log.e(TAG, "清除前的大小"+GlideCacheUtil.getInstance().getCacheSize(SettingActivity.this));
    // Created in superBaseInit, so its messages are handled on the thread that ran that method.
    mHandler = new Handler() {
      @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
          case DELECT_CODE:
            mTvSettingChacheimage.setText("0KB");
            break;
          default:
            break;
        }
      }
    };
  }

  /**
   * Builds a new dialog on every call, finds its buttons and title by id, centres its window and
   * shows it. The buttons' clicks arrive in this activity's onClick.
   */
  private void showLastDialog() {
    showCleanCaChe = new QuitDialog(this, R.style.dialog04);
    Button mDialogFinishCancle =
        (Button) showCleanCaChe.findViewById(R.id.bt_dialog_cancle);
    Button mDialogFinishCogfim =
        (Button) showCleanCaChe.findViewById(R.id.bt_dialog_yes);
    TextView mDialogFinishTitle = (TextView) showCleanCaChe.findViewById(R.id.tv_dialog_title);
    mDialogFinishTitle.setText(R.string.delete_the_cache);
    Window dialogWindow = showCleanCaChe.getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    dialogWindow.setGravity(Gravity.CENTER);
    lp.x = widthPixels / 2; // 新位置X坐标
    lp.y = heightPixels / 2; // 新位置Y坐标
    dialogWindow.setAttributes(lp);
    showCleanCaChe.show();
    mDialogFinishCancle.setOnClickListener(this);
    mDialogFinishCogfim.setOnClickListener(this);
  }

  @OnClick({
      R.id.rl_mysrtting_tozhanghao, R.id.rl_mysrtting_clean, R.id.rl_mysrtting_question,
      R.id.rl_mysrtting_tooption
  })
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_mysrtting_tozhanghao:
        //进入账号安全
        JumperUtils.JumpTo(this, AccountSafetyActivity.class);
        break;
      case R.id.rl_mysrtting_tooption:
        //意见反馈
        JumperUtils.JumpTo(this, OpinionBackActivity.class);
        break;
      case R.id.rl_mysrtting_question:
        //常见问题
        JumperUtils.JumpTo(this, CommonProbleActivity.class);
        break;
      case R.id.rl_mysrtting_clean:
        //清除缓存
        showLastDialog();
        break;
      case R.id.bt_dialog_yes:
        //确定
        showCleanCaChe.dismiss();
        // The label is reset only when clearImageAllCache reports success; otherwise it keeps the
        // old size.
        if (GlideCacheUtil.getInstance().clearImageAllCache(SettingActivity.this)) {
          mHandler.sendEmptyMessage(DELECT_CODE);
        }
        break;
      case R.id.bt_dialog_cancle:
        //取消
        if (showCleanCaChe.isShowing()) {
          showCleanCaChe.dismiss();
        }
        break;
    }
  }
}
