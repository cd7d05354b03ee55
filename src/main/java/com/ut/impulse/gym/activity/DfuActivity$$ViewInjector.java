/*
 * Binds DfuActivity's layout views to its fields and sends clicks on four of those views to the
 * activity's single onViewClicked handler. reset later clears the fields. inject looks up every id
 * in source, so the layout must already be inflated there. Each lookup is required, so a layout
 * missing one of these ids fails here at bind time rather than later at first use.
 */
package com.ut.impulse.gym.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class DfuActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DfuActivity target, Object source) {
    View view;
    // btnSearch is stored and also given a listener. onViewClicked tells the four clickable views
    // apart only by their ids, so every listener forwards the view it was given.
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // tvHint and pbConnect are cast straight from the lookup because they get no listener, unlike
    // the buttons that reuse the shared view variable.
    target.tvHint = (TextView) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_bluetooth_name, "field 'tvBluetoothName'");
    target.tvBluetoothName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pedometer_version, "field 'tvPedometerVersion'");
    target.tvPedometerVersion = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_pedometer_info, "field 'rlPedometerInfo'");
    target.rlPedometerInfo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_ufd, "field 'btnUfd' and method 'onViewClicked'");
    target.btnUfd = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.pbConnect = (ProgressBar) finder.findRequiredView(source, R.id.pb_connect, "field 'pbConnect'");
    // tvLog is a text view but still gets a click listener; in the activity, clicking it resends
    // the encrypted query packet.
    view = finder.findRequiredView(source, R.id.tv_log, "field 'tvLog' and method 'onViewClicked'");
    target.tvLog = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // iv_back gets only a listener and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every injected field so the activity stops referring to the views. The listeners set in
   * inject stay attached to the views themselves.
   */
  public static void reset(DfuActivity target) {
    target.btnSearch = null;
    target.tvHint = null;
    target.tvBluetoothName = null;
    target.tvPedometerVersion = null;
    target.rlPedometerInfo = null;
    target.tvTitle = null;
    target.btnUfd = null;
    target.pbConnect = null;
    target.tvLog = null;
  }
}
