/*
 * Lets a user apply to become a coach. Tapping the certification row opens a confirmation dialog,
 * and confirming posts the user id to the apply endpoint. On a 10000 reply the returned data is
 * stored as the coach id under "cid", which CoachAreaInfoActivity reads on start. The user is then
 * sent to that screen and this one closes; any other reply shows a failure toast.
 */
package com.ut.impulse.gym.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.view.QuitDialog;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 教练认证界面
 */
public class CoachCertificationActivity extends BaseUserActivity {
    /**
     * Created on the first tap and reused afterwards, so its title and listener are set only once.
     */
    private QuitDialog dialog;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_coach_certification;
    }

    @Override
    protected void superBaseInit() {

    }

    @OnClick({R.id.iv_back, R.id.rl_certification_coach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_certification_coach:
                if (dialog == null) {
                    dialog = new QuitDialog(this, true);
                    dialog.setTvDialogTitle(getString(R.string.dialog_coach_certification));
                    dialog.setOnClickListener(new QuitDialog.OnClickListener() {
                        @Override
                        public void onClick(int i) {
                            dialog.dismiss();
                            // The dialog is dismissed whichever button was pressed; only the OK
                            // value starts the request.
                            if (i == dialog.OK) {
                                applyCoach();
                            }
                        }
                    });
                }
                dialog.show();
                break;
        }
    }

    /**
     * 教练认证
     */
    private void applyCoach() {
        HttpParams httpParams = new HttpParams("uid", userId);
        OkGo.<String>post("http://203.0.113.10/yt-c-platform/pc/coach/applycoach")
                .params(httpParams)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseBean baseBean = JsonUtil.parseObject(s, BaseBean.class);
                        if (baseBean != null && baseBean.getCode() == 10000) {
                            //认证通过
                            SharedPreferencesUtil.saveInt(CoachCertificationActivity.this, "cid", baseBean.getData());
                            startActivity(new Intent(CoachCertificationActivity.this, CoachAreaInfoActivity.class));
                            finish();
                        } else {
                            //认证失败
                            toast(getString(R.string.certification_fail));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

}
