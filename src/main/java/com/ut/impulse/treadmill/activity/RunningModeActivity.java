/*
 * Screen for setting a treadmill's slope and speed. Two radio groups pick preset values: each
 * selected button's label is copied into the matching "operate" text view and parsed into
 * currentSlope or currentSpeed. The add and reduce buttons step those same fields by about 0.1
 * using BigDecimal, between fixed bounds of 0 to 15 for slope and 0.6 to 20 for speed. The radio
 * listeners and the click handler therefore share and overwrite the current values. The start
 * checkbox only toggles its own label, and tv_exit closes the screen.
 */
package com.ut.impulse.treadmill.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.view.BrandTextView;

import java.math.BigDecimal;

public class RunningModeActivity extends BaseUserActivity {

    @InjectView(R.id.tv_slope)
    BrandTextView tvSlope;
    @InjectView(R.id.tv_mileage)
    BrandTextView tvMileage;
    @InjectView(R.id.tv_heat)
    BrandTextView tvHeat;
    @InjectView(R.id.tv_speed)
    BrandTextView tvSpeed;
    @InjectView(R.id.ll)
    LinearLayout ll;
    @InjectView(R.id.tv_reduce)
    BrandTextView tvReduce;
    @InjectView(R.id.tv_operate_slope)
    BrandTextView tvOperateSlope;
    @InjectView(R.id.rl)
    RelativeLayout rl;
    @InjectView(R.id.tv_add)
    BrandTextView tvAdd;
    @InjectView(R.id.rb_level_one)
    RadioButton rbLevelOne;
    @InjectView(R.id.rb_level_two)
    RadioButton rbLevelTwo;
    @InjectView(R.id.rb_level_three)
    RadioButton rbLevelThree;
    @InjectView(R.id.rb_level_four)
    RadioButton rbLevelFour;
    @InjectView(R.id.rg_slope)
    RadioGroup rgSlope;
    @InjectView(R.id.tv_speed_reduce)
    BrandTextView tvSpeedReduce;
    @InjectView(R.id.tv_operate_speed)
    BrandTextView tvOperateSpeed;
    @InjectView(R.id.rl_speed)
    RelativeLayout rlSpeed;
    @InjectView(R.id.tv_speed_add)
    BrandTextView tvSpeedAdd;
    @InjectView(R.id.rb_s_level_one)
    RadioButton rbSLevelOne;
    @InjectView(R.id.rb_s_level_two)
    RadioButton rbSLevelTwo;
    @InjectView(R.id.rb_s_level_three)
    RadioButton rbSLevelThree;
    @InjectView(R.id.rb_s_level_four)
    RadioButton rbSLevelFour;
    @InjectView(R.id.rg_speed)
    RadioGroup rgSpeed;
    @InjectView(R.id.cbx_start)
    CheckBox cbxStart;

    /**
     * Speed bounds. currentSpeed starts at the minimum of 0.6, but the first preset selected in
     * superBaseInit replaces it.
     */
    private float maxSpeed = 20;
    private float currentSpeed = 0.6f;
    private float minSpeed = 0.6f;

    /**
     * Slope bounds, from 0 to 15. As with speed, the initial currentSlope is replaced when the
     * first preset is checked.
     */
    private float maxSlope = 15;
    private float currentSlope = 0;
    private float minSlope = 0;

    /**
     * Step size for the add and reduce buttons. It stays null until superBaseInit runs, so any
     * step click before then would throw.
     */
    BigDecimal bdInterval;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.t_activity_running_mode;
    }


    @Override
    protected void superBaseInit() {
        // new BigDecimal(0.1f) holds the exact binary value of the float 0.1f, which is slightly
        // above 0.1 (0.100000001490116...). Each step is therefore a little more than 0.1 before
        // floatValue() rounds the sum back to a float.
        bdInterval = new BigDecimal(0.1f);

        // Matches checkedId against each speed preset's id in turn. An id that matches none, such
        // as -1 when the group is cleared, leaves currentSpeed unchanged. A label that is not
        // numeric makes Float.parseFloat throw NumberFormatException.
        rgSpeed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbSLevelOne.getId() == checkedId) {
                    tvOperateSpeed.setText(rbSLevelOne.getText());
                    currentSpeed=Float.parseFloat(rbSLevelOne.getText().toString());
                } else if (rbSLevelTwo.getId() == checkedId) {
                    tvOperateSpeed.setText(rbSLevelTwo.getText());
                    currentSpeed=Float.parseFloat(rbSLevelTwo.getText().toString());
                } else if (rbSLevelThree.getId() == checkedId) {
                    tvOperateSpeed.setText(rbSLevelThree.getText());
                    currentSpeed=Float.parseFloat(rbSLevelThree.getText().toString());
                } else if (rbSLevelFour.getId() == checkedId) {
                    tvOperateSpeed.setText(rbSLevelFour.getText());
                    currentSpeed=Float.parseFloat(rbSLevelFour.getText().toString());
                }
            }
        });

        // Same matching as the speed group, applied to the slope presets, currentSlope and
        // tvOperateSlope.
        rgSlope.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbLevelOne.getId() == checkedId) {
                    tvOperateSlope.setText(rbLevelOne.getText());
                    currentSlope=Float.parseFloat(rbLevelOne.getText().toString());
                } else if (rbLevelTwo.getId() == checkedId) {
                    tvOperateSlope.setText(rbLevelTwo.getText());
                    currentSlope=Float.parseFloat(rbLevelTwo.getText().toString());
                } else if (rbLevelThree.getId() == checkedId) {
                    tvOperateSlope.setText(rbLevelThree.getText());
                    currentSlope=Float.parseFloat(rbLevelThree.getText().toString());
                } else if (rbLevelFour.getId() == checkedId) {
                    tvOperateSlope.setText(rbLevelFour.getText());
                    currentSlope=Float.parseFloat(rbLevelFour.getText().toString());
                }
            }
        });

        // These run after both listeners are registered, so checking the first presets fires the
        // listeners. That sets currentSlope, currentSpeed and both operate labels from the first
        // buttons' text.
        rbLevelOne.setChecked(true);
        rbSLevelOne.setChecked(true);

        // Only swaps the checkbox label between START and STOP. No speed or slope state is touched
        // here.
        cbxStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cbxStart.setText("STOP");
                }else {
                    cbxStart.setText("START");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @InjectView fields and the click bindings. Until this call those fields are
        // null, so any code that touches the views must run after it.
        ButterKnife.inject(this);
    }

    /**
     * Dispatches every bound button by view id. Each pair of add and reduce buttons changes only
     * its own current value and then redraws the matching operate label.
     */
    @OnClick({R.id.tv_exit, R.id.tv_add, R.id.tv_reduce, R.id.tv_speed_add, R.id.tv_speed_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:
               finish();
                break;
            case R.id.tv_add:
                // The bound is checked before stepping. A slope just under 15, for example 14.95
                // taken from a preset label, still gets one more step and ends near 15.05.
                if(currentSlope>=maxSlope){
                    toast("已经是最大坡度");
                }else {
                    currentSlope=new BigDecimal(currentSlope).add(bdInterval).floatValue();
                    tvOperateSlope.setText(String.valueOf(UIUtil.doubleReserveDecimal(currentSlope)));
                }
                break;
            case R.id.tv_reduce:
                // The reduce check compares the value after UIUtil.doubleReserveDecimal, while the
                // add check compares the raw float. The two bounds are therefore not tested the
                // same way.
                if(UIUtil.doubleReserveDecimal(currentSlope)<=minSlope){
                    toast("已经是最小坡度");
                }else {
                    currentSlope=new BigDecimal(currentSlope).subtract(bdInterval).floatValue();
                    tvOperateSlope.setText(String.valueOf(UIUtil.doubleReserveDecimal(currentSlope)));
                }
                break;
            case R.id.tv_speed_add:
                // Same check-then-step pattern as slope. From the 0.6 minimum, one press adds
                // bdInterval and floatValue() gives about 0.7, which is then shown through
                // UIUtil.doubleReserveDecimal.
                if(currentSpeed>=maxSpeed){
                    toast("已经是最大速度");
                }else {
                    currentSpeed=new BigDecimal(currentSpeed).add(bdInterval).floatValue();
                    tvOperateSpeed.setText(String.valueOf(UIUtil.doubleReserveDecimal(currentSpeed)));
                }
                break;
            case R.id.tv_speed_reduce:
                // The lower speed bound is 0.6 rather than 0, so reducing stops once the processed
                // value reaches 0.6.
                if(UIUtil.doubleReserveDecimal(currentSpeed)<=minSpeed){
                    toast("已经是最小速度");
                }else {
                    currentSpeed=new BigDecimal(currentSpeed).subtract(bdInterval).floatValue();
                    tvOperateSpeed.setText(String.valueOf(UIUtil.doubleReserveDecimal(currentSpeed)));
                }
                break;
        }
    }
}
