/*
 * Shows the details of one joined activity and lets the user cancel the registration.
 * superBaseInit reads the item passed under "activityDatas", fills the views and sets the button
 * according to the activity state. A button tap opens a QuitDialog whose buttons are routed back
 * to onClick. Confirming sends the join id from initDatas, and a success reply goes through
 * mHandler to setResult(RESULT_OK) and finish, which makes the list screen reload.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.model.MyJoinActvityList;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.view.QuitDialog;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MyJoinExerciseInformation extends BaseUserActivity implements View.OnClickListener {
    /**
     * Message code posted by initDatas's callback after the server accepts the cancellation.
     */
    private static final int GONE_CANCLE_GAME = 100;
    @InjectView(R.id.item_join_iv)
    ImageView mItemJoinIv;
    @InjectView(R.id.btn_join_status)
    TextView btnJoinStatus;
    @InjectView(R.id.tv_joinactivity_name)
    TextView mTvJoinactivityName;
    @InjectView(R.id.tv_joinactivity_time)
    TextView mTvJoinactivityTime;
    @InjectView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @InjectView(R.id.tv_joinactivity_address)
    TextView mTvJoinactivityAddress;
    @InjectView(R.id.tv_joinactivity_mile)
    TextView mTvJoinactivityMile;
    @InjectView(R.id.tv_joinactivity_peoplename)
    TextView mTvJoinactivityPeoplename;
    @InjectView(R.id.tv_joinactivity_peoplephone)
    TextView mTvJoinactivityPeoplephone;
    @InjectView(R.id.tv_joinactivity_jointime)
    TextView mTvJoinactivityJointime;
    /**
     * The item passed from the list screen; every view text and the join id sent on cancel come
     * from it.
     */
    private MyJoinActvityList mDatas;
    private String userId;
    private QuitDialog mDialog;
    /**
     * Screen size read in superBaseInit; showDialogCancleJoin puts half of each value into the
     * dialog's layout x and y.
     */
    int widthPixels;
    int heightPixels;
    private String joinid;
    private Handler mHandler;

    @SuppressLint({"HandlerLeak", "SetTextI18n"})
    @Override
    protected void superBaseInit() {
        // Requires the starting intent to carry extras holding a MyJoinActvityList under
        // "activityDatas", as the list screen's click listener provides.
        mDatas = (MyJoinActvityList) getIntent().getExtras().getSerializable("activityDatas");
        userId = SharedPreferencesUtil.getString(MyJoinExerciseInformation.this, "userId", "");
        setToolbar(true, getString(R.string.activity_details), null);
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        if (!TextUtils.isEmpty(mDatas.getActivitypic())) {
            // The picture path is appended to a fixed host. A failed load falls back to
            // banner_default, and so does an empty path.
            Glide.with(this).load("http://203.0.113.10" + mDatas.getActivitypic()).error(R.drawable.banner_default).into(mItemJoinIv);
        }else {
            mItemJoinIv.setBackgroundResource(R.drawable.banner_default);
        }
        if (!TextUtils.isEmpty(mDatas.getActivitytitle())) {
            mTvJoinactivityName.setText(mDatas.getActivitytitle());
        } else {
            mTvJoinactivityName.setText("");
        }
        // Only state 0 leaves the button enabled as a cancel action. States -1 and 1 disable it
        // and grey it out, and any other value keeps the layout's own text and state.
        if (mDatas.getActivityState() == -1) {
            btnJoinStatus.setEnabled(false);
            btnJoinStatus.setText(getString(R.string.activity_ends));
            btnJoinStatus.setBackgroundResource(R.drawable.bg_button_gray);
        }else if (mDatas.getActivityState() == 0) {
            btnJoinStatus.setEnabled(true);
            btnJoinStatus.setText(getString(R.string.cancel_registration));
        }else if (mDatas.getActivityState() == 1) {
            btnJoinStatus.setEnabled(false);
            btnJoinStatus.setText(R.string.joined_activity);
            btnJoinStatus.setBackgroundResource(R.drawable.bg_button_gray);
        }
        // Formats both ends with UIUtil.stampToDate and joins them with the R.string.up text,
        // giving start, then that text, then end.
        mTvJoinactivityTime.setText(UIUtil.stampToDate(mDatas.getActivitystarttime().longValue()) + getString(R.string.up) + UIUtil.stampToDate(mDatas.getActivityendtime().longValue()));
        mTvOrderTime.setText(UIUtil.stampToDate(mDatas.getOrderstarttime().longValue()) + getString(R.string.up) + UIUtil.stampToDate(mDatas.getOrderendtime().longValue()));
        if (!TextUtils.isEmpty(mDatas.getActivityadress())) {
            mTvJoinactivityAddress.setText(mDatas.getActivityadress());
        } else {
            mTvJoinactivityAddress.setText("");
        }
        if (!TextUtils.isEmpty(mDatas.getActivitymileage())) {
            // Appends the km unit text to the stored mileage string, so a mileage of 12 shows as
            // 12 followed by that text.
            mTvJoinactivityMile.setText(mDatas.getActivitymileage() + getString(R.string.km));
        } else {
            mTvJoinactivityMile.setText("");
        }
        if (!TextUtils.isEmpty(mDatas.getName())) {
            mTvJoinactivityPeoplename.setText(mDatas.getName());
        } else {
            mTvJoinactivityPeoplename.setText("");
        }
        if (!TextUtils.isEmpty(mDatas.getPhone())) {
            mTvJoinactivityPeoplephone.setText(mDatas.getPhone());
        } else {
            mTvJoinactivityPeoplephone.setText("");
        }
        mTvJoinactivityJointime.setText(UIUtil.stampToDate(mDatas.getJointime().longValue()));

        // Success runs through this handler, so setResult and finish run on this thread; the
        // RESULT_OK set here is what MyJoinExercise checks before reloading.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GONE_CANCLE_GAME:
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
            }
        };
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_joinactivity_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    @OnClick({R.id.btn_join_status})
    public void onClick(View view) {
        // Handles the bound status button and also the dialog's two buttons, because
        // showDialogCancleJoin registers this activity as their listener. The dialog cases assume
        // mDialog was already created there.
        switch (view.getId()) {
            case R.id.btn_join_status:
                showDialogCancleJoin();
                break;
            case R.id.bt_dialog_yes:
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // Confirming closes the dialog and then sends the cancellation; the screen stays
                // open until the server answers with code 10000.
                initDatas();
                break;
            case R.id.bt_dialog_cancle:
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                break;
        }
    }

    private void initDatas() {
        joinid = mDatas.getJoinid();
        HashMap<String, String> map = new HashMap<>();
        map.put("joinid", joinid);
        JSONObject json = new JSONObject(map);
        OkGo.post("http://203.0.113.10/yt-c-platform/home/offuseractivty")
                .tag(this)
                .upJson(json.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseBean baseBean = JsonUtil.parseObject(s, BaseBean.class);
                        // A parse failure and a code other than 10000 both leave the screen open;
                        // in the second case the server's message is shown in a long toast.
                        if (baseBean == null) {
                            toast(getString(R.string.parsing_error));
                        } else if (baseBean.getCode() == 10000) {
                            mHandler.sendEmptyMessage(GONE_CANCLE_GAME);
                        } else {
                            ToastUtils.showLongToast(MyJoinExerciseInformation.this, baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void showDialogCancleJoin() {
        // A new dialog is built on each tap of the status button, replacing the previous mDialog
        // reference.
        mDialog = new QuitDialog(this, R.style.dialog04);
        Button cancel = (Button) mDialog.findViewById(R.id.bt_dialog_cancle);
        Button cogfim = (Button) mDialog.findViewById(R.id.bt_dialog_yes);
        TextView title = (TextView) mDialog.findViewById(R.id.tv_dialog_title);
        title.setText(R.string.sure_cancel);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.x = widthPixels / 2;
        lp.y = heightPixels / 2;
        dialogWindow.setAttributes(lp);
        mDialog.show();
        // Listeners are attached after show; both buttons route to onClick, which tells them apart
        // by view id.
        cancel.setOnClickListener(MyJoinExerciseInformation.this);
        cogfim.setOnClickListener(MyJoinExerciseInformation.this);
    }

}
