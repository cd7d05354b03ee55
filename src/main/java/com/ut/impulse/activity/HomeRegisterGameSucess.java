/*
 * Shows the confirmation screen after an event registration: event name, sign-up window, location
 * and distance, plus the registrant's name, phone and registration time. onCreate binds the views
 * with ButterKnife. superBaseInit reads everything from the launching Intent's extras: a
 * serialized HomeGameData under "gameInfomation" and three string extras. Both the back icon and
 * the system back key end the screen with RESULT_OK, so a caller waiting on a result gets the same
 * outcome either way.
 */
package com.ut.impulse.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.HomeGameData;

/**
 * 报名赛事页成功之后的页面
 */
public class HomeRegisterGameSucess extends BaseUserActivity {
    @InjectView(R.id.gameregister_gamename)
    TextView mGameregisterGamename;
    @InjectView(R.id.gameregister_starttime)
    TextView mGameregisterStarttime;
    @InjectView(R.id.gameregister_location)
    TextView mGameregisterLocation;
    @InjectView(R.id.gameregister_mile)
    TextView mGameregisterMile;
    @InjectView(R.id.gameregister_peoplename)
    TextView mGameregisterPeoplename;
    @InjectView(R.id.gameregister_phone)
    TextView mGameregisterPhone;
    @InjectView(R.id.gameregister_time)
    TextView mGameregisterTime;
    private HomeGameData mGameData;
    private String mRegisterTime;
    private String mRegisterPhone;
    private String mRegisterName;
    private String mActivityMile;
    private String mActivityAddress;
    private String mActivityTime;
    private String mActivityName;
    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_home_gamesucess;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void superBaseInit() {
        // getExtras() is dereferenced directly, so the screen must be started with extras present;
        // a missing or differently typed "gameInfomation" entry leaves mGameData null and the four
        // event strings stay null.
        mGameData = ((HomeGameData) getIntent().getExtras().getSerializable("gameInfomation"));
        if (mGameData != null) {
            mActivityName = mGameData.getActivitytitle();
            // Builds the window text from the start and end values plus a localized suffix, e.g.
            // start "3.1" and end "3.5" give "3.1-3.5" followed by the registration_deadline
            // string.
            mActivityTime = mGameData.getOrderstarttime() + "-" + mGameData.getOrderendtime() + getString(R.string.registration_deadline);
            mActivityAddress = mGameData.getActivityadress();
            mActivityMile = mGameData.getActivitymileage();
        }
        // Each event field is set only when non-empty, so a missing value keeps whatever text the
        // layout supplies instead of blanking it.
        if (!TextUtils.isEmpty(mActivityName)) {
            mGameregisterGamename.setText(mActivityName);
        }
        if (!TextUtils.isEmpty(mActivityTime)) {
            mGameregisterStarttime.setText(mActivityTime);
        }
        if (!TextUtils.isEmpty(mActivityAddress)) {
            mGameregisterLocation.setText(mActivityAddress);
        }
        if (!TextUtils.isEmpty(mActivityMile)) {
            mGameregisterMile.setText(mActivityMile);
        }
        // Unlike the event fields, these three are set without an emptiness check; an absent extra
        // passes null to setText, which clears the view.
        mRegisterName = getIntent().getExtras().getString("registerName");
        mGameregisterPeoplename.setText(mRegisterName);
        mRegisterPhone = getIntent().getExtras().getString("registerPhone");
        mGameregisterPhone.setText(mRegisterPhone);
        mRegisterTime = getIntent().getExtras().getString("registerTime");
        mGameregisterTime.setText(mRegisterTime);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Marks the flow as completed for the caller before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Overrides the default back behaviour so that leaving by the system key also reports
        // RESULT_OK rather than the default cancelled result.
        setResult(RESULT_OK);
        finish();
    }
}
