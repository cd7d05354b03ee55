/*
 * Fills the five view fields of DailyTaskAdapter.ViewHolder from a task row. inject looks up each
 * id with the finder and casts it to the field's type, and reset sets those fields back to null.
 */
package com.ut.impulse.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class DailyTaskAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DailyTaskAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_task_name, "field 'tvTaskName'");
    target.tvTaskName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_dec, "field 'tvTaskDec'");
    target.tvTaskDec = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = (TextView) view;
    // btn_receive must be a Button in the row layout, since the adapter changes its background,
    // text, colour and enabled state.
    view = finder.findRequiredView(source, R.id.btn_receive, "field 'btnReceive'");
    target.btnReceive = (Button) view;
  }

  public static void reset(DailyTaskAdapter.ViewHolder target) {
    target.ivIcon = null;
    target.tvTaskName = null;
    target.tvTaskDec = null;
    target.tvScore = null;
    target.btnReceive = null;
  }
}
