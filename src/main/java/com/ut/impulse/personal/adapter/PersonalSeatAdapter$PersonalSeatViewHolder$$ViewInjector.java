/*
 * Binds the seven widgets of a seat row to the view holder's fields and clears them again. inject
 * looks up each view by resource id through the finder, passing a description that names the
 * field, and casts it to that field's widget type. reset sets every field back to null.
 */
package com.ut.impulse.personal.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

/**
 * PersonalSeatViewHolder视图注入器
 */
public class PersonalSeatAdapter$PersonalSeatViewHolder$$ViewInjector {
  /**
   * 绑定视图
   */
  public static void inject(ButterKnife.Finder finder, final PersonalSeatAdapter.PersonalSeatViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_host_log, "field 'ivHostLog'");
    target.ivHostLog = (ImageView) view;
    view = finder.findRequiredView(source, R.id.seat_status, "field 'seatStatus'");
    target.seatStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon'");
    target.ivUserIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_knick, "field 'btnKnick'");
    target.btnKnick = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_host_log, "field 'tvHostLog'");
    target.tvHostLog = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_ready, "field 'btnReady'");
    target.btnReady = (Button) view;
  }

  /**
   * Nulls the same seven fields that inject assigned, so the holder no longer references the row's
   * views once it is reset.
   */
  public static void reset(PersonalSeatAdapter.PersonalSeatViewHolder target) {
    target.ivHostLog = null;
    target.seatStatus = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.btnKnick = null;
    target.tvHostLog = null;
    target.btnReady = null;
  }
}
