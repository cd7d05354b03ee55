/*
 * Connects the room activity to its layout. inject looks up each view by id in the given source,
 * stores it in the activity's matching field with a cast to that field's type, and attaches click
 * listeners. Every listener forwards to the activity's single onViewClicked(View), which tells the
 * views apart by id. reset undoes only the field part by dropping the stored view references, and
 * leaves the listeners on the views. inject has to run before the activity reads any of these
 * fields, because they stay null until then.
 */
package com.ut.impulse.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.RectImageView;

public class PersonalRacingCreateRoomActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails instead of returning null when an id is absent
   * from the source. The quoted text names the field or method that needed the view, so such a
   * failure points at it. A view whose class does not match its field fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.personal.PersonalRacingCreateRoomActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_friend, "field 'flFriend'");
    target.flFriend = (FrameLayout)view;
    view = finder.findRequiredView(source, R.id.rv_line, "field 'rvLine'");
    target.rvLine = (RecyclerView)view;
    view = finder.findRequiredView(source, R.id.rv_user, "field 'rvUsersList'");
    target.rvUsersList = (RecyclerView)view;
    view = finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
    target.ivLine = (RectImageView)view;
    view = finder.findRequiredView(source, R.id.tv_line_name, "field 'tvLineName'");
    target.tvLineName = (TextView)view;
    view = finder.findRequiredView(source, R.id.rl_join, "field 'rlJoin'");
    target.rlJoin = (RelativeLayout)view;
    view = finder.findRequiredView(source, R.id.ll_join, "field 'llJoin'");
    target.llJoin = (LinearLayout)view;
    view = finder.findRequiredView(source, R.id.rl_create, "field 'rlCreate'");
    target.rlCreate = (RelativeLayout)view;
    view = finder.findRequiredView(source, R.id.tv_line_dec, "field 'tvLineDec'");
    target.tvLineDec = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView)view;
    // The buttons from here on get both a field and a listener. The listener passes the clicked
    // view on as p0, and onViewClicked switches on that view's id to choose the action.
    view = finder.findRequiredView(source, R.id.btn_exit_room, "field 'btnExitRoom' and method 'onViewClicked'");
    target.btnExitRoom = (Button)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_dissolve_room, "field 'btnDissolveRoom' and method 'onViewClicked'");
    target.btnDissolveRoom = (Button)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_begin_game, "field 'btnBeginGame' and method 'onViewClicked'");
    target.btnBeginGame = (Button)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_begin_random_invitation, "field 'btnBeginRandomInvitation' and method 'onViewClicked'");
    target.btnBeginRandomInvitation = (Button)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_lines, "field 'llLines'");
    target.llLines = (LinearLayout)view;
    // ib_tofinshthis, iv_back_page and iv_next_page are looked up only to attach a click listener,
    // so no field receives them and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ib_tofinshthis, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back_page, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_next_page, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets to null the same 15 fields that inject filled. It does not remove any listener, and it
   * does not touch the three views that are bound only for clicks.
   */
  public static void reset(com.ut.impulse.personal.PersonalRacingCreateRoomActivity target) {
    target.flFriend = null;
    target.rvLine = null;
    target.rvUsersList = null;
    target.ivLine = null;
    target.tvLineName = null;
    target.rlJoin = null;
    target.llJoin = null;
    target.rlCreate = null;
    target.tvLineDec = null;
    target.tvTitle = null;
    target.btnExitRoom = null;
    target.btnDissolveRoom = null;
    target.btnBeginGame = null;
    target.btnBeginRandomInvitation = null;
    target.llLines = null;
  }
}
