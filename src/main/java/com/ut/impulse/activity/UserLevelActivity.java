/*
 * Shows a user's level image, which Glide loads from a fixed base URL plus the "levelImg" extra,
 * and closes when the back view is tapped.
 */
package com.ut.impulse.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;

public class UserLevelActivity extends BaseUserActivity {
    @InjectView(R.id.iv_user_level)
    ImageView ivUserLevel;

    private String levelImg;

    @Override
    protected void superBaseInit() {
        levelImg = getIntent().getStringExtra("levelImg");
        // A missing extra comes back as null, and string concatenation turns it into the text
        // "null" at the end of the URL.
        Glide.with(this).load("http://203.0.113.10/app/"+levelImg).into(ivUserLevel);

    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_user_level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
