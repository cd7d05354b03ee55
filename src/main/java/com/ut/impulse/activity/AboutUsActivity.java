/*
 * About screen. superBaseInit sets the toolbar and shows the installed version without build-type
 * suffixes. onViewClicked opens the company profile, or a reusable hotline dialog whose confirm
 * button opens the dialer.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.utils.VersionUtil;
import com.ut.impulse.view.QuitDialog;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseUserActivity {


    @InjectView(R.id.tv_version)
    TextView tvVersion;
    @InjectView(R.id.tv_consumer_tel)
    TextView tvConsumerTel;
    String localVersion;
    QuitDialog quitDialog;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_us_layout;
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void superBaseInit() {
        setToolbar(true, res.getString(R.string.about_us), null);
        localVersion = VersionUtil.getVersion(this);
        // Both suffixes are removed before the "v" prefix is added, so "1.6.1-p-r" is shown as
        // "v1.6.1".
        tvVersion.setText("v" + localVersion.replace("-p-d", "").replace("-p-r", ""));
    }

    @OnClick({R.id.rl_company_profile, R.id.tv_company_website, R.id.tv_consumer_tel})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.rl_company_profile:
                startActivity(new Intent(this, CompanyProfileActivity.class));
                break;
            case R.id.tv_consumer_tel:
                // The dialog is built once and reused on later taps. Its listener reads the
                // quitDialog field, so the field must already be assigned when a button is
                // pressed.
                if (quitDialog == null) {
                    quitDialog = new QuitDialog(R.layout.dialog_service_tel, this);
                    quitDialog.setTvDialogTitle(res.getString(R.string.consumer_hotline));
                    quitDialog.setOnClickListener(new QuitDialog.OnClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Button 1 only dismisses the dialog. Any other value dismisses and
                            // dials the dialog's title text, which was set just above to the
                            // consumer_hotline string.
                            if (which == 1) {
                                //取消
                                quitDialog.dismiss();
                            } else {
                                //呼叫
                                quitDialog.dismiss();
                                call(quitDialog.getTvDialogTitle());
                            }

                        }
                    });
                }

                // Avoids calling show again on a dialog that is already open, for example after a
                // quick double tap.
                if (!quitDialog.isShowing()) {
                    quitDialog.show();
                }
                break;
        }
    }

    /**
     * 拨打电话(跳转到拨号界面，用户手动点击拨打)
     *
     * @param phoneNum 电话号码
     */
    private void call(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the call to the user,
        // so it needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
