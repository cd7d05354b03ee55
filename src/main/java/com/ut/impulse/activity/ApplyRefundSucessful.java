/*
 * Shows the refund-applied confirmation layout with one image button that opens MyOrderList;
 * beyond binding that button it needs no setup.
 */
package com.ut.impulse.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.utils.JumperUtils;

public class ApplyRefundSucessful extends BaseUserActivity {

    @InjectView(R.id.ib_to_orderlist)
    ImageView mIbToOrderlist;

    @Override
    protected void superBaseInit() {
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_applyrefund_sucess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Called through the injector's click listener; it only jumps to MyOrderList through
     * JumperUtils.
     */
    @Override
    @OnClick(R.id.ib_to_orderlist)
    public void onClick() {
        JumperUtils.JumpTo(this, MyOrderList.class);
    }
}
