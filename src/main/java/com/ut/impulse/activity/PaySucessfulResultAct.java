/*
 * Shows a payment-success summary built from order details saved in SharedPreferences, then lets
 * the user open the full order view or go back to the lesson home screen. superBaseInit reads
 * every value into fields and fills four text views. onClick packs all of those values, plus the
 * order time, into a Bundle for MyOrderInformation, so the fields must be loaded before a click.
 * The injected views must be present when superBaseInit runs, since it calls setText on them
 * directly.
 */
package com.ut.impulse.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.UIUtil;

public class PaySucessfulResultAct extends BaseUserActivity {
    //订单号
    @InjectView(R.id.payresult_ordernuber)
    TextView mPayresultOrdernuber;
    @InjectView(R.id.payresult_ordername)
    TextView mPayresultOrdername;
    //下单时间
    @InjectView(R.id.payresult_ordertime)
    TextView mPayresultOrdertime;
    //上课地点
    @InjectView(R.id.payresult_orderlocation)
    TextView mPayresultOrderlocation;
    @InjectView(R.id.bt_payresult_lookinfo)
    Button btLookInfo;

    @InjectView(R.id.tv_finsh_pay)
    TextView mTvFinshPay;
    /**
     * 获取系统当前时间，显示下单时间
     */
    private String downOrderTime;
    private String name;
    private String startTime;
    private String orderId;
    private String price;
    private String location;
    private String picUrls;
    private String lessonId;
    private String seatName;
    /**
     * Starts as an empty string and is replaced from the "pay_type" preference; like the other
     * fields, it stays empty when no value was saved.
     */
    private String pay_type = "";

    @Override
    protected void superBaseInit() {

        // The order time shown is the value from UIUtil.dqsj() at the moment the screen
        // initialises, not a stored value.
        downOrderTime = UIUtil.dqsj();
        // Each read falls back to "" when the key is absent, so a missing preference shows an
        // empty label instead of failing; key spellings such as "Odername" must match the ones
        // used where the order was saved.
        name = SharedPreferencesUtil.getString(this, "Odername", "");
        startTime = SharedPreferencesUtil.getString(this, "OderTime", "");
        orderId = SharedPreferencesUtil.getString(this, "orderId", "");
        price = SharedPreferencesUtil.getString(this, "Oderprice", "");
        location = SharedPreferencesUtil.getString(this, "Oderlocation", "");
        picUrls = SharedPreferencesUtil.getString(this, "OderpicUrls", "");
        lessonId = SharedPreferencesUtil.getString(this, "OderlessonId", "");
        seatName = SharedPreferencesUtil.getString(this, "seatName", "");
        pay_type = SharedPreferencesUtil.getString(this, "pay_type", "");

        // Only the number, name, time and location are displayed; the price, start time, pictures,
        // lesson id, seat and pay type are held only to pass on.
        mPayresultOrdernuber.setText(orderId);
        mPayresultOrdername.setText(name);
        mPayresultOrdertime.setText(downOrderTime);
        mPayresultOrderlocation.setText(location);

    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_payresult_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through the generated injector.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.bt_payresult_lookinfo, R.id.tv_finsh_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_payresult_lookinfo:

                // Bundle keys are plain strings, so spellings such as "starTime" and "lessonid"
                // must match exactly what the receiving screen reads.
                Bundle bundle = new Bundle();
                //课程名字
                bundle.putString("ordername", name);
                //订单编号
                bundle.putString("orderId", orderId);
                //下单时间
                bundle.putString("orderDownTime", downOrderTime);
                //开课时间
                bundle.putString("starTime", startTime);
                bundle.putString("address", location);
                // Marks this screen as the entry point for the receiving activity.
                bundle.putString("isEnter", "resultPayAct");
                bundle.putString("price", price);
                bundle.putString("pic", picUrls);
                bundle.putString("lessonid", lessonId);
                bundle.putString("seatName", seatName);
                bundle.putString("pay_type", pay_type);
                JumperUtils.JumpTo(this, MyOrderInformation.class, bundle);
                break;
            case R.id.tv_finsh_pay:

                // Jumps to HomeLessonActivity with no extras.
                JumperUtils.JumpTo(this, HomeLessonActivity.class);
                break;
        }
    }
}
