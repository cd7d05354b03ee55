/*
 * Shows an online event's mileage, calorie, speed and time in a window that spans the full width,
 * fits its content in height and sits centered on screen. onCreate sets the layout, adjusts the
 * window attributes and lets ButterKnife fill the four text fields. It then copies four string
 * extras from the launching Intent into those fields, showing "0" for any extra that is missing.
 * The confirm button returns RESULT_OK to the caller and closes the screen.
 */
package com.ut.impulse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.view.BrandTextView;

public class OnlineEventsResultActivity extends Activity {


    @InjectView(R.id.tv_home_calorie)
    BrandTextView tvHomeCalorie;
    @InjectView(R.id.tv_home_time)
    BrandTextView tvHomeTime;
    @InjectView(R.id.tv_mileage)
    BrandTextView tvMileage;
    @InjectView(R.id.tv_speed)
    BrandTextView tvSpeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_ecents_result);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Width is forced to MATCH_PARENT while height follows the content; gravity then centers
        // the window vertically.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
        // Must follow setContentView, because the bound views do not exist before it and the
        // setText calls below would hit null fields.
        ButterKnife.inject(this);
        // A missing extra is shown as "0" instead of blank. An empty-string extra is not null, so
        // it is shown as empty text. The same rule applies to the other three values.
        if (getIntent().getStringExtra("mileage") ==null){
            tvMileage.setText("0");
        }else {
            tvMileage.setText(getIntent().getStringExtra("mileage"));
        }
        if (getIntent().getStringExtra("calorie") ==null){
            tvHomeCalorie.setText("0");
        }else {
            tvHomeCalorie.setText(getIntent().getStringExtra("calorie"));
        }
        if (getIntent().getStringExtra("speed") ==null){
            tvSpeed.setText("0");
        }else {
            tvSpeed.setText(getIntent().getStringExtra("speed"));
        }
        if (getIntent().getStringExtra("time") ==null){
            tvHomeTime.setText("0");
        }else {
            tvHomeTime.setText(getIntent().getStringExtra("time"));
        }

    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // RESULT_OK tells an activity that started this one for a result that the summary was
        // confirmed.
        setResult(RESULT_OK);
        finish();
    }
}
