/*
 * Binds MileageCashInfoActivity's payout, phone and verification-code widgets and its three click
 * targets, and later clears the widget fields. inject finds each id in source through the finder
 * and casts the view into its field. The send-code text, the back icon and the confirm button all
 * get listeners that call the single onViewClicked handler. reset nulls the eight fields but
 * leaves those listeners attached.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class MileageCashInfoActivity$$ViewInjector {
    /**
     * Every lookup carries a text naming what the view is for, which ButterKnife reports when a
     * required id is absent from source.
     */
    public static void inject(ButterKnife.Finder finder, final MileageCashInfoActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_mileage_cash, "field 'tvMileageCash'");
        target.tvMileageCash = (TextView) view;
        view = finder.findRequiredView(source, R.id.rb_wechat, "field 'rbWechat'");
        target.rbWechat = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay'");
        target.rbAlipay = (RadioButton) view;
        // The radio group is bound as well as its two buttons, because the activity listens on the
        // group to track the chosen payout way.
        view = finder.findRequiredView(source, R.id.rg_select_number, "field 'rgSelectNumber'");
        target.rgSelectNumber = (RadioGroup) view;
        view = finder.findRequiredView(source, R.id.et_receiving_tel, "field 'etReceivingTel'");
        target.etReceivingTel = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_user_tel, "field 'tvUserTel'");
        target.tvUserTel = (TextView) view;
        // This view is both a field and a click target. The activity needs the field to disable
        // and relabel it during the countdown, and it needs the click to request a code.
        view = finder.findRequiredView(source, R.id.tv_send_verity, "field 'tvSendVerity' and method 'onViewClicked'");
        target.tvSendVerity = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View doClick) {
                        target.onViewClicked(doClick);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
        target.etVerificationCode = (EditText) view;
        // The back icon is only a click target, so no field receives it.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View doClick) {
                        target.onViewClicked(doClick);
                    }
                });
        // Confirm shares the same handler, which branches on the view id.
        view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View doClick) {
                        target.onViewClicked(doClick);
                    }
                });
    }

    /**
     * Only fields are cleared; the listeners attached in inject stay on the views.
     */
    public static void reset(MileageCashInfoActivity target) {
        target.tvMileageCash = null;
        target.rbWechat = null;
        target.rbAlipay = null;
        target.rgSelectNumber = null;
        target.etReceivingTel = null;
        target.tvUserTel = null;
        target.tvSendVerity = null;
        target.etVerificationCode = null;
    }
}
