/*
 * Binds fifteen views of the room screen into fields of the target activity and hooks seven
 * clickable views to its single onViewClicked handler. Each findRequiredView fails on an id that
 * is absent from source, so the layout must hold every id listed here. reset nulls the stored
 * fields so the activity no longer holds those views.
 */
package com.ut.impulse.boat.activity.personal;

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

public class BoatRacingCreateRoomActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BoatRacingCreateRoomActivity target, Object source) {
        View view;
        // Each found view is cast straight to the declared field type, so a layout view of another
        // class fails here with a cast error rather than later.
        view = finder.findRequiredView(source, R.id.fl_friend, "field 'flFriend'");
        target.flFriend = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.rv_line, "field 'rvLine'");
        target.rvLine = (RecyclerView) view;
        // The id rv_user feeds the field rvUsersList; the names differ, so match by id when
        // editing the layout.
        view = finder.findRequiredView(source, R.id.rv_user, "field 'rvUsersList'");
        target.rvUsersList = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
        // ivLine is the custom RectImageView into which the route picture is loaded when the user
        // is not host.
        target.ivLine = (RectImageView) view;
        view = finder.findRequiredView(source, R.id.tv_line_name, "field 'tvLineName'");
        target.tvLineName = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_join, "field 'rlJoin'");
        target.rlJoin = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ll_join, "field 'llJoin'");
        target.llJoin = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_create, "field 'rlCreate'");
        target.rlCreate = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_line_dec, "field 'tvLineDec'");
        target.tvLineDec = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        // These four buttons are both stored and wired, and the description string names both
        // roles so that a missing id reports each of them.
        view = finder.findRequiredView(source, R.id.btn_exit_room, "field 'btnExitRoom' and method 'onViewClicked'");
        target.btnExitRoom = (Button) view;
        // Each listener captures target, which is why it is final, and passes the clicked view on
        // so onViewClicked can switch on its id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_dissolve_room, "field 'btnDissolveRoom' and method 'onViewClicked'");
        target.btnDissolveRoom = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_begin_game, "field 'btnBeginGame' and method 'onViewClicked'");
        target.btnBeginGame = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The random-invite button is rate-limited in onViewClicked, not here; this listener fires
        // on every tap.
        view = finder.findRequiredView(source, R.id.btn_begin_random_invitation, "field 'btnBeginRandomInvitation' and method 'onViewClicked'");
        target.btnBeginRandomInvitation = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // llLines is the route picker block, which hostChange shows only for the host.
        view = finder.findRequiredView(source, R.id.ll_lines, "field 'llLines'");
        target.llLines = (LinearLayout) view;
        // The close, back-page and next-page views get only a listener and are not kept in fields,
        // so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ib_tofinshthis, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_back_page, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_next_page, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Clears the fifteen stored fields in the order they were bound; the listeners stay on the
     * views themselves.
     */
    public static void reset(BoatRacingCreateRoomActivity target) {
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
