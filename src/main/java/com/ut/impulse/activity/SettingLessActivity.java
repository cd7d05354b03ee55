/*
 * Lets the user pick a duration of 10, 15, 20, 25 or 30 and start with it. Tapping a row updates
 * the frame background, the highlighted row and indicator (via settingLine), and the time string.
 * confirm then packs the time, an entry marker and the product type into a bundle. It opens either
 * the running screen or a Bluetooth list, depending on ready() and the product type, and then
 * finishes.
 */
package com.ut.impulse.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.boat.activity.BoatBluetoothListActivity;
import com.ut.impulse.interfaces.ProductType;
import com.ut.impulse.utils.JumperUtils;

public class SettingLessActivity extends BaseUserActivity {

  @InjectView(R.id.tv_line_10) TextView tvLine10;
  @InjectView(R.id.iv_back)
  ImageView ivBack;
  @InjectView(R.id.tv_finished) TextView tvFinished;
  @InjectView(R.id.rl_10) RelativeLayout rl10;
  @InjectView(R.id.tv_line_15) TextView tvLine15;
  @InjectView(R.id.rl_15) RelativeLayout rl15;
  @InjectView(R.id.tv_line_20) TextView tvLine20;
  @InjectView(R.id.rl_20) RelativeLayout rl20;
  @InjectView(R.id.tv_line_25) TextView tvLine25;
  @InjectView(R.id.rl_25) RelativeLayout rl25;
  @InjectView(R.id.tv_line_30) TextView tvLine30;
  @InjectView(R.id.rl_30) RelativeLayout rl30;
  @InjectView(R.id.flt_content) FrameLayout fltContent;

  /**
   * Defaults to "10", so confirming without tapping a row sends "10".
   */
  private String time = "10";

  @Override protected void superBaseInit() {

  }

  @Override @OnClick(R.id.iv_back) public void back() {
    finish();
  }

  @OnClick(R.id.tv_finished) public void confirm() {
    Bundle myBundle = new Bundle();
    myBundle.putString("time", time);
    myBundle.putString("isEnter", "settingless");
    // A missing product type reads as 0, both here and in the branch test below.
    myBundle.putInt(ProductType.TypeStr, getIntent().getIntExtra(ProductType.TypeStr, 0));
    // Both branches open LessRunningActivity when ready() is true; they differ only in which
    // Bluetooth list opens otherwise.
    if (getIntent().getIntExtra(ProductType.TypeStr, 0) == ProductType.Boat){
      if (ready()) {
        JumperUtils.JumpTo(this, LessRunningActivity.class, myBundle);
      } else {
        JumperUtils.JumpTo(this, BoatBluetoothListActivity.class, myBundle);
      }
    }else {
      if (ready()) {
        JumperUtils.JumpTo(this, LessRunningActivity.class, myBundle);
      } else {
        JumperUtils.JumpTo(this, HomeBluetoothListActivity.class, myBundle);
      }
    }

    // Finishes so this screen leaves the back stack whichever screen was opened.
    finish();
  }


  @Override protected Object getContentViewLayout() {
    return R.layout.activity_setting_less;
  }


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs right after super.onCreate so the fields are bound before any click can reach
    // settingMin or confirm.
    ButterKnife.inject(this);
  }

  /**
   * Resets all five indicators and row backgrounds before marking the chosen ones; doing it the
   * other way round would hide or recolour the chosen row too.
   */
  private void settingLine(View view, View rl) {
    tvLine10.setVisibility(View.GONE);
    tvLine15.setVisibility(View.GONE);
    tvLine20.setVisibility(View.GONE);
    tvLine25.setVisibility(View.GONE);
    tvLine30.setVisibility(View.GONE);
    view.setVisibility(View.VISIBLE);
    rl10.setBackgroundColor(res.getColor(R.color.custom_bt));
    rl15.setBackgroundColor(res.getColor(R.color.custom_bt));
    rl20.setBackgroundColor(res.getColor(R.color.custom_bt));
    rl25.setBackgroundColor(res.getColor(R.color.custom_bt));
    rl30.setBackgroundColor(res.getColor(R.color.custom_bt));
    rl.setBackgroundColor(res.getColor(R.color.custom_selected_bt));
  }

  /**
   * E.g. tapping rl_20 sets the setting_20 background, shows tvLine20, highlights rl20 and stores
   * "20" for confirm.
   */
  @OnClick({ R.id.rl_10, R.id.rl_15, R.id.rl_20, R.id.rl_25, R.id.rl_30 }) public void settingMin(View view) {
    switch (view.getId()) {
      case R.id.rl_10:
        fltContent.setBackgroundResource(R.drawable.setting_10);
        settingLine(tvLine10, rl10);
        time = "10";
        break;
      case R.id.rl_15:
        fltContent.setBackgroundResource(R.drawable.setting_15);
        settingLine(tvLine15, rl15);
        time = "15";
        break;
      case R.id.rl_20:
        fltContent.setBackgroundResource(R.drawable.setting_20);
        settingLine(tvLine20, rl20);
        time = "20";
        break;
      case R.id.rl_25:
        fltContent.setBackgroundResource(R.drawable.setting_25);
        settingLine(tvLine25, rl25);
        time = "25";
        break;
      case R.id.rl_30:
        fltContent.setBackgroundResource(R.drawable.setting_30);
        settingLine(tvLine30, rl30);
        time = "30";
        break;
    }
  }
}
