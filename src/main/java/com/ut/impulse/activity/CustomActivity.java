/*
 * Lets the user draw a custom workout as resistance points on a 30-step chart and turns the
 * drawing into ranges for a ride. superBaseInit shows a first-use tip and seeds the chart with 30
 * zero points, using x labels 1 to 30 and y labels 40 to 100. cancel resets the points to zero.
 * confirm reads the edited points, keeps the set ones, converts them to CustomLessonBean ranges,
 * and opens either the running screen or a Bluetooth list, depending on the product type and
 * ready().
 */
package com.ut.impulse.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.boat.activity.BoatBluetoothListActivity;
import com.ut.impulse.config.Contants;
import com.ut.impulse.interfaces.ProductType;
import com.ut.impulse.model.CustomLessonBean;
import com.ut.impulse.model.ValueBean;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.view.ChartView;
import com.ut.impulse.view.CustomTipDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomActivity extends BaseUserActivity {


    public CustomActivity() {
    }

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_finished)
    TextView tvFinished;
    @InjectView(R.id.simpleLineChart)
    ChartView simpleLineChart;

    private List<Integer> xValue = new ArrayList<>();

    private List<Integer> yValue = new ArrayList<>();

    private List<ValueBean> value = new ArrayList<>();
    private List<ValueBean> valueEnd = new ArrayList<>();

    ArrayList<CustomLessonBean> customList = new ArrayList<>();


    @Override
    protected void superBaseInit() {

        //如果没有点击过
        if(!SharedPreferencesUtil.getBoolean(this,Contants.IS_CLICK_CUSTOM_TIP,false)){
            CustomTipDialog dialog = new CustomTipDialog(CustomActivity.this);
            dialog.show();
        }


        for (int i = 0; i < 30; i++) {
            xValue.add(i + 1);
        }

        // Gives seven y-axis labels: 40, 50, and so on up to 100.
        for (int i = 4; i <= 10; i++) {
            yValue.add(i * 10);
        }

        for (int i = 0; i < 30; i++) {

            // Seeds one point per step, all with zero values. confirm discards such points as
            // unset.
            value.add(new ValueBean(i, 0, 0));

        }
        simpleLineChart.setValue(value, xValue, yValue);
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.custom;
    }

    @OnClick(R.id.iv_back)
    @Override
    public void back() {
        finish();

    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {

        value.clear();

        for (int i = 0; i < 30; i++) {
            value.add(new ValueBean(i, 0, 0));
        }
        // Only the points are replaced. The same x and y axis lists are reused.
        simpleLineChart.setValue(value,xValue,yValue);
    }

    @OnClick(R.id.tv_finished)
    public void confirm() {
        value = simpleLineChart.getValue();
        for (int i = 0; i < this.value.size(); i++) {
            // A point is kept only when both its resistance and its vNumber are nonzero.
            if (!(value.get(i).getResistance() == 0 || value.get(i).getvNumber() == 0)) {
                valueEnd.add(value.get(i));
            }
        }

        if (valueEnd.size() == 0) {
            ToastUtils.showShortToast(this, getString(R.string.choose_resistance));
        } else {
            // Each kept point becomes a range that ends at its vIdx + 1, which is the 1-based
            // step. The first range starts at 1, and each later range starts just after the
            // previous kept point. For example, kept points with vIdx 2 and 5 give the ranges 1 to
            // 3 and 4 to 6.
            for (int i = 0; i < valueEnd.size(); i++) {
                if (i == 0 && valueEnd.get(i).getvIdx() == 0 && valueEnd.get(i).getResistance() != 0 ) {
                    customList.add(new CustomLessonBean(valueEnd.get(0).getResistance(), valueEnd.get(0).getvIdx() + 1, valueEnd.get(0).getvIdx() + 1));
                } else if (i == 0) {
                    customList.add(new CustomLessonBean(valueEnd.get(i).getResistance(), 1, valueEnd.get(i).getvIdx() + 1));
                }
                if (i > 0) {
                    customList.add(new CustomLessonBean(valueEnd.get(i).getResistance(), valueEnd.get(i - 1).getvIdx() + 2, valueEnd.get(i).getvIdx() + 1));
                }
            }


            Log.e("customList", customList.toString());
            Bundle myBundle = new Bundle();
            myBundle.putSerializable("valueEnd", (Serializable) valueEnd);
            myBundle.putString("isEnter", "homeless");
            myBundle.putSerializable("customList", customList);
            // max is the end of the last range. customList is non-empty here because valueEnd is
            // non-empty, and the i == 0 pass always adds one range.
            myBundle.putInt("max", customList.get(customList.size() - 1).getEnd());
            myBundle.putInt(ProductType.TypeStr, getIntent().getIntExtra(ProductType.TypeStr, 0));
            // For Boat products, the not-ready case opens the boat Bluetooth list. Every other
            // type opens the home Bluetooth list. With ready() true, both cases open
            // RunningCycleActivity with the same bundle.
            if (getIntent().getIntExtra(ProductType.TypeStr,0) == ProductType.Boat) {
                if (ready()){
                    JumperUtils.JumpTo(this, RunningCycleActivity.class, myBundle);
                }else{
                    JumperUtils.JumpTo(this,BoatBluetoothListActivity.class,myBundle);
                }
            }else {
                if (ready()) {
                    JumperUtils.JumpTo(this, RunningCycleActivity.class, myBundle);
                } else {
                    JumperUtils.JumpTo(this, HomeBluetoothListActivity.class, myBundle);
                }
            }
            // The editor closes after launching the next screen, so going back from that screen
            // does not return here.
            finish();
        }
    }

}
