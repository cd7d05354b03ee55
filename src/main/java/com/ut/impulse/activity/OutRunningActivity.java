/*
 * Runs a running timer. Checking the start box posts tick one second later; tick adds a second,
 * adds speed/3600 to distance, redraws and reposts itself until the box is unchecked or the screen
 * is destroyed. The +/- buttons move speed between 1 and 20 in steps of 0.5. seconds, distance and
 * speed are fields shared by tick and the buttons on the main thread, and showValues writes all
 * three.
 */
package com.ut.impulse.activity;

import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;

import java.util.Locale;

/**
 * 体能训练 - 跑步: a running timer. START runs the clock, STOP pauses it; the distance grows each
 * second by the pace set with +/- (km/h), so a pace change counts from that second on.
 */
public class OutRunningActivity extends BaseUserActivity {

    private static final float MIN_SPEED = 1f;
    private static final float MAX_SPEED = 20f;
    /**
     * Step of the +/- buttons, km/h.
     */
    private static final float SPEED_STEP = 0.5f;

    private TextView tvTime;
    private TextView tvDistance;
    private TextView tvSpeed;
    private CheckBox cbxStart;

    /**
     * Created during construction on the main thread, so it posts to the main looper and tick can
     * touch the views.
     */
    private final Handler mHandler = new Handler();
    private int seconds;
    private double distance;
    /**
     * Starting pace in km/h, shown before any button is pressed.
     */
    private float speed = 8f;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            // Each tick adds the distance covered in one second. At 8 km/h that is about 0.00222
            // km, so the display reads 0.01 from the third second (0.0067).
            distance += speed / 3600.0;
            showValues();
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_out_running;
    }

    @Override
    protected void superBaseInit() {
        setToolbar(true, "跑步", null);
        tvTime = (TextView) findViewById(R.id.tv_out_running_time);
        tvDistance = (TextView) findViewById(R.id.tv_out_running_distance);
        tvSpeed = (TextView) findViewById(R.id.tv_out_running_speed);
        cbxStart = (CheckBox) findViewById(R.id.cbx_out_running_start);
        findViewById(R.id.tv_out_running_speed_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speed >= MAX_SPEED) {
                    toast("已经是最大速度");
                } else {
                    // Math.min keeps the speed at the bound: from 19.5 one press gives 20, and a
                    // press at 20 only shows the toast.
                    speed = Math.min(MAX_SPEED, speed + SPEED_STEP);
                    showValues();
                }
            }
        });
        findViewById(R.id.tv_out_running_speed_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speed <= MIN_SPEED) {
                    toast("已经是最小速度");
                } else {
                    speed = Math.max(MIN_SPEED, speed - SPEED_STEP);
                    showValues();
                }
            }
        });
        cbxStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any pending tick is removed first, so repeated checks never run two chains at
                // once; unchecking keeps seconds and distance, so the next START resumes from
                // them.
                mHandler.removeCallbacks(tick);
                if (isChecked) {
                    cbxStart.setText("STOP");
                    // The first tick comes one full second after START, so restarting does not add
                    // a second at once.
                    mHandler.postDelayed(tick, 1000);
                } else {
                    cbxStart.setText("START");
                }
            }
        });
        showValues();
    }

    private void showValues() {
        // Hours are not wrapped: 3725 s shows 01:02:05, and past 99 hours the first field grows
        // wider.
        tvTime.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        tvDistance.setText(String.format(Locale.getDefault(), "%.2f", distance));
        tvSpeed.setText(String.format(Locale.getDefault(), "%.1f", speed));
    }

    @Override
    protected void onDestroy() {
        // Stops the repost chain so that tick no longer runs and touches views after the screen is
        // gone.
        mHandler.removeCallbacks(tick);
        super.onDestroy();
    }
}
