/*
 * Shows a fixed row of five room seats, filling each from a list of players and leaving the rest
 * as empty seats. The list is copied into the adapter's own ArrayList by the constructor and
 * replaced through setUsers, which redraws everything. setHostId records which player is host and
 * whether the local user created the room, and these decide per row whether a kick button, a host
 * badge or a ready toggle appears. Kick and ready clicks build a small JSON object and send it
 * through the application's connector, with the message code chosen by product type.
 */
package com.ut.impulse.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.interfaces.ProductType;
import com.ut.impulse.personal.model.PlayersBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalSeatAdapter extends RecyclerView.Adapter<PersonalSeatAdapter.PersonalSeatViewHolder> {
    private Context mContext;
    /**
     * The adapter owns this list; callers' lists are copied in, so later changes to them are not
     * seen until setUsers is called.
     */
    private List<PlayersBean> users = new ArrayList<>();
    private String hostId;
    private boolean isRoomCreated;
    private String userId;
    private int productType;

    public PersonalSeatAdapter(Context context, List<PlayersBean> users, boolean isRoomCreated, String userId,int productType) {
        this.users.addAll(users);
        this.mContext = context;
        this.isRoomCreated = isRoomCreated;
        this.userId = userId;
        this.productType = productType;
    }

    @Override
    public PersonalSeatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonalSeatViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_personal_seat, parent, false));
    }

    @Override
    public void onBindViewHolder(PersonalSeatViewHolder holder, final int position) {
        //初始化视图
        holder.seatStatus.setVisibility(View.GONE);
        // Both status views are hidden at the start of every bind because a recycled holder may
        // still show them from an earlier player; only the non-host branches below show them
        // again.
        holder.btnReady.setVisibility(View.GONE);
        // Positions past the end of the list render as an empty seat, for example positions 3 and
        // 4 when three players are present: placeholder image, blank name and no controls.
        if (users == null || position >= users.size()) {
            holder.ivHostLog.setVisibility(View.INVISIBLE);
            holder.btnKnick.setVisibility(View.INVISIBLE);
            holder.tvHostLog.setVisibility(View.GONE);
            holder.tvUserName.setText("");
            holder.ivUserIcon.setImageResource(R.drawable.empty_seat);
        } else {
            PlayersBean playersBean = users.get(position);
            // hostId stays null until setHostId is called, and in that case equals returns false,
            // so no row gets the host badge.
            if (playersBean.getId().equals(hostId)) {
                holder.ivHostLog.setVisibility(View.VISIBLE);
                holder.btnKnick.setVisibility(View.GONE);
                holder.tvHostLog.setVisibility(View.VISIBLE);
            } else {
                // When the local user created the room, every non-host player shows a kick button.
                if (isRoomCreated) {//房主视角
                    holder.ivHostLog.setVisibility(View.INVISIBLE);
                    holder.btnKnick.setVisibility(View.VISIBLE);
                    holder.tvHostLog.setVisibility(View.GONE);
                } else {
                    // Only the local user's own row shows the ready button, labelled to get ready
                    // when status is 0 and to cancel readiness for any other value; other rows
                    // keep its space with INVISIBLE.
                    if (userId.equals(users.get(position).getId())) {
                        holder.btnReady.setVisibility(View.VISIBLE);
                        holder.btnReady.setText(users.get(position).getStatus() == 0 ? "准备" : "取消准备");
                    }else {
                        holder.btnReady.setVisibility(View.INVISIBLE);
                    }
                    holder.ivHostLog.setVisibility(View.INVISIBLE);
                    holder.btnKnick.setVisibility(View.GONE);
                    holder.tvHostLog.setVisibility(View.GONE);
                }
                // The seat status label appears for any non-host player whose status is not 0.
                holder.seatStatus.setVisibility(users.get(position).getStatus()==0?View.INVISIBLE:View.VISIBLE);
            }
            holder.tvUserName.setText(playersBean.getName());
            // An image value containing "http" is loaded as it is; anything else, null included,
            // is appended to a fixed photo base path, and a failed load shows the default people
            // icon.
            if (playersBean.getImg()!=null&&playersBean.getImg().contains("http")){
                Glide.with(mContext).load(playersBean.getImg()).error(R.drawable.people_icon).into(holder.ivUserIcon);
            }else {
                Glide.with(mContext).load("http://203.0.113.10/image/photo/"+ playersBean.getImg()).error(R.drawable.people_icon).into(holder.ivUserIcon);
            }
        }
        // Listeners are attached on every bind, even for empty seats whose buttons are hidden;
        // they read users at click time with the bound position, so the list must still hold that
        // index when clicked.
        holder.btnKnick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> params = new HashMap<String, Object>();
                // A kick sends only the target player's id; the message code differs depending on
                // whether the product type is Bike.
                params.put("id", users.get(position).getId());
                if (productType == ProductType.Bike)
                    UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(), (short) 10004, (byte) 4);
                else
                    UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(), (short) 10104, (byte) 4);
            }
        });
        holder.btnReady.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> params = new HashMap<String, Object>();
                // The requested status flips the current one: 1 becomes 0, and 0 or any other
                // value becomes 1.
                params.put("status", users.get(position).getStatus()==1?0:1);
                if (productType == ProductType.Bike)
                    UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(), (short) 10006, (byte) 4);
                else
                    UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(), (short) 10106, (byte) 4);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is always five, whatever the list size, so players past the fifth are never
        // shown.
        return 5;
    }

    /**
     * This does not call notifyDataSetChanged, so rows already on screen keep their old host and
     * view-mode state until they are rebound.
     */
    public void setHostId(String hostId, boolean isRoomCreated) {
        this.hostId = hostId;
        this.isRoomCreated = isRoomCreated;
    }

    class PersonalSeatViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_host_log)
        ImageView ivHostLog;
        @InjectView(R.id.seat_status)
        TextView seatStatus;
        @InjectView(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @InjectView(R.id.tv_user_name)
        TextView tvUserName;
        @InjectView(R.id.btn_knick)
        Button btnKnick;
        @InjectView(R.id.tv_host_log)
        TextView tvHostLog;
        @InjectView(R.id.btn_ready)
        Button btnReady;

        PersonalSeatViewHolder(View view) {
            super(view);
            // Fills the seven annotated fields through the generated injector before
            // onBindViewHolder uses them.
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Replaces the whole list and redraws all five rows, which also applies any earlier setHostId
     * change.
     */
    public void setUsers(List<PlayersBean> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }
}
