/*
 * Shows a coach's picture, name and description in a small centred window, filled from Intent
 * extras. Tapping confirm closes it. onCreate sets the layout, binds the views, shrinks the
 * window, and then fills each view only when its extra is present.
 */
package com.ut.impulse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.view.CircleImageView;

public class CoachInfoActivity extends Activity {

    @InjectView(R.id.ci_coach_pic)
    CircleImageView ciCoachPic;
    @InjectView(R.id.tv_coach_name)
    TextView tvCoachName;
    @InjectView(R.id.tv_coach_dec)
    TextView tvCoachDec;

    String CoachName;
    String CoachDesc;
    String CoachImg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_info);
        // Injection comes after setContentView because the binder looks the views up in the
        // inflated layout.
        ButterKnife.inject(this);

        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Wrap-content size with centre gravity makes the activity appear as a dialog-sized box
        // rather than full screen.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);

        CoachDesc = getIntent().getStringExtra("CoachDesc");
        CoachImg = getIntent().getStringExtra("CoachImg");
        CoachName = getIntent().getStringExtra("CoachName");
        if (CoachDesc != null)
            tvCoachDec.setText(CoachDesc);
        if (CoachName != null)
            tvCoachName.setText(CoachName);
        // A value containing "http" is loaded as given. Any other value is taken as a
        // server-relative path and prefixed with the host. When the extra is missing, the avatar
        // keeps its layout default.
        if (CoachImg != null) {
            if (CoachImg.contains("http"))
                Glide.with(this).load(CoachImg).into(ciCoachPic);
            else
                Glide.with(this).load("http://203.0.113.10"+CoachImg).into(ciCoachPic);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        finish();
    }
}
