/*
 * Binds the five annotated fields of CourseRecordAdapter.ViewHolder to child views of a row, and
 * clears them again. The holder's call to ButterKnife.inject reaches inject here, which looks up
 * each id in the source view and casts it to the field's type. reset nulls the same five fields.
 */
package com.ut.impulse.gym.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.RectImageView;

/** Field binding for CourseRecordAdapter.ViewHolder. */
public class CourseRecordAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required. If an id is missing from the row layout, findRequiredView fails and
   * uses the description string to name the field, so dropping one of these ids from the layout
   * breaks row creation.
   */
  public static void inject(ButterKnife.Finder finder, CourseRecordAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = (RectImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = (ImageView) view;
  }

  public static void reset(CourseRecordAdapter.ViewHolder target) {
    target.rivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvLabel = null;
    target.ivNext = null;
  }
}
