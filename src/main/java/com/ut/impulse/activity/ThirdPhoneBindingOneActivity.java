/*
 * Shows a nickname and avatar that ThirdPhoneBindingActivity passes as extras, and offers cancel
 * or continue. Cancel just finishes. Continue forwards every received value to
 * ThirdPhoneBindingTwoActivity and then finishes, so Back from there does not return here.
 */
package com.ut.impulse.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseActivity;
import com.ut.impulse.view.CircleImageView;

public class ThirdPhoneBindingOneActivity extends BaseActivity {

    @InjectView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @InjectView(R.id.tv_nick_name)
    TextView tvNickName;
    private String phoneNickName;
    private String phoneHeaderImg;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_third_phone_binding_one;
    }

    @Override
    protected void superBaseInit() {
        // Both values come from extras set when checkCode received data for the phone.
        phoneNickName = getIntent().getStringExtra("phoneNickName");
        phoneHeaderImg = getIntent().getStringExtra("phoneHeaderImg");
        tvNickName.setText(phoneNickName);
        // A value containing "http" anywhere is loaded as given; otherwise it is treated as a name
        // appended to a fixed photo path, so "a.jpg" becomes that path plus "a.jpg". In both cases
        // Glide shows people_icon if loading fails.
        if (phoneHeaderImg.contains("http")) {
            Glide.with(this).load(phoneHeaderImg).error(R.drawable.people_icon).into(civAvatar);
        }else {
            Glide.with(this).load("http://203.0.113.10/image/photo/"+phoneHeaderImg).error(R.drawable.people_icon).into(civAvatar);
        }

    }

    @OnClick({R.id.btn_cancel, R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_next_step:
                // The two phone-account values come from fields, and all other extras are read
                // again from the incoming intent, so a missing extra is passed on as null.
                startActivity(new Intent(this,ThirdPhoneBindingTwoActivity.class)
                        .putExtra("nickName", getIntent().getStringExtra("nickName"))
                        .putExtra("headerImg", getIntent().getStringExtra("headerImg"))
                        .putExtra("phoneNickName",phoneNickName)
                        .putExtra("userName",getIntent().getStringExtra("userName"))
                        .putExtra("channelId",getIntent().getStringExtra("channelId"))
                        .putExtra("phoneHeaderImg",phoneHeaderImg)
                        .putExtra("passWord", getIntent().getStringExtra("passWord"))
                        .putExtra("userId", getIntent().getStringExtra("userId"))
                        .putExtra("mobilePhone", getIntent().getStringExtra("mobilePhone")));
                finish();
                break;
        }
    }
}
