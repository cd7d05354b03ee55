/*
 * Binds LoginActivity's views for ButterKnife. inject looks up each view by id in source, casts it
 * into the matching field of target, and for clickable ids installs a listener that forwards to
 * target.onClick, so a single switch in the activity handles every button. reset clears the field
 * references again. inject must run after the layout is attached to source, because
 * findRequiredView fails on an id that is missing. reset only nulls fields and leaves the
 * installed listeners on the views.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.ClearEditText;

/**
 * ButterKnife工具实现注册
 */

public class LoginActivity$$ViewInjector
{
    /**
     * One local view is reused for every lookup. The description string names the field or method
     * being bound and only appears in the error ButterKnife raises when the id is missing from
     * source.
     */
    public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ed_login_phone, "field \'mEdLoginPhone\'");
        target.mEdLoginPhone = (ClearEditText) view;

        view = finder.findRequiredView(source, R.id.ed_login_paws, "field \'mEdLoginPaws\'");
        target.mEdLoginPaws = (ClearEditText) view;

        view = finder.findRequiredView(source, R.id.cbx_see, "field \'cbxSee\'");
        target.cbxSee = (CheckBox) view;

        view = finder.findRequiredView(source, R.id.ll_pwd_phone, "field \'llPwdPhone\'");
        target.llPwdPhone = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.ll_pwd, "field \'llPwd\'");
        target.llPwd = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.ll_verity_phone, "field \'llVerityPhone\'");
        target.llVerityPhone = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.ll_verity_code, "field \'llVerityCode\'");
        target.llVerityCode = (LinearLayout) view;

        // tv_pwd_login, tv_verity_login and tv_send_verity are both kept in fields and wired to
        // onClick, which is why their description strings name both.
        view = finder.findRequiredView(source, R.id.tv_pwd_login, "field \'tvPwdLogin\' and method \'onClick\'");
        target.tvPwdLogin = (TextView) view;
        // Each listener captures the final target and passes the clicked view through unchanged,
        // so LoginActivity.onClick can tell the buttons apart by getId.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onClick(view);
                    }
                }
        );

        view = finder.findRequiredView(source, R.id.tv_verity_login, "field \'tvVerityLogin\' and method \'onClick\'");
        target.tvVerityLogin = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onClick(view);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_send_verity, "field \'tvSendVerity\' and method \'onClick\'");
        target.tvSendVerity = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onClick(view);
                    }
                }
        );

        view = finder.findRequiredView(source, R.id.ed_verity_phone, "field \'edVerityPhone\'");
        target.edVerityPhone = (ClearEditText) view;

        view = finder.findRequiredView(source, R.id.ed_login_verity, "field \'edLoginVerity\'");
        target.edLoginVerity = (ClearEditText) view;

        // From here on the views are wired for clicks only and not stored in fields, so reset has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method \'onClick\'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onClick(view);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_register, "method \'onClick\'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onClick(view);
                    }
                }
        );

        view = finder.findRequiredView(source, R.id.bt_login_tologin, "method \'onClick\'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onClick(view);
                    }
                }
        );
        // The tl_login_* views all reach the same onClick, where each one sets its own channelId
        // before starting its external sign-in.
        view = finder.findRequiredView(source, R.id.tl_login_loginweixin, "method \'onClick\'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onClick(view);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tl_login_loginweibo, "method \'onClick\'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onClick(view);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tl_login_loginqq, "method \'onClick\'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onClick(view);
                    }
                }
        );    view = finder.findRequiredView(source, R.id.tl_login_taobao, "method \'onClick\'");
        // The lookup for tl_login_taobao sits on the closing line of the previous call, so this
        // listener belongs to that view.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onClick(view);
                    }
                }
        );
    }

    /**
     * Nulls the twelve fields that inject assigned, in the same order. The click-only views and
     * every installed listener stay as they are.
     */
    public static void reset(LoginActivity target) {
        target.mEdLoginPhone = null;
        target.mEdLoginPaws = null;
        target.cbxSee = null;
        target.llPwdPhone = null;
        target.llPwd = null;
        target.llVerityPhone = null;
        target.llVerityCode = null;
        target.tvPwdLogin = null;
        target.tvVerityLogin = null;
        target.tvSendVerity = null;
        target.edVerityPhone = null;
        target.edLoginVerity = null;

    }
}
