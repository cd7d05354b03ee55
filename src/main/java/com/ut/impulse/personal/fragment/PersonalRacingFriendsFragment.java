/*
 * Shows a list of riding friends and lets the user invite one of them. baseInitView creates an
 * empty list, hands it to the adapter and builds the invitation dialog. setFriends then refills
 * that same list in place. Tapping a row stores that friend and checks a ten-second cooldown and
 * the friend's status; only an available friend gets the dialog. Confirming the dialog stamps the
 * invitation time and sends the friend's id through the application's connector. The refresh icon
 * and updateFriends send one and the same empty-bodied message.
 */
package com.ut.impulse.personal.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.ut.impulse.R;
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.base.BaseFragment;
import com.ut.impulse.personal.adapter.PersonalRacingFriendsAdapter;
import com.ut.impulse.personal.dialog.PersonalInvitationDialog;
import com.ut.impulse.personal.model.FriendsBean;
import com.ut.impulse.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车友列表
 */
public class PersonalRacingFriendsFragment extends BaseFragment implements AdapterView.OnItemClickListener, PersonalInvitationDialog.OnClickListener {

    @InjectView(R.id.lv_friends)
    ListView lvFriends;
    /**
     * Created once in baseInitView and shared with the adapter. It is changed in place and never
     * reassigned, so the adapter keeps seeing the current rows.
     */
    List<FriendsBean.Friend> friends;
    PersonalRacingFriendsAdapter friendsAdapter;
    PersonalInvitationDialog dialog;

    /**
     * The row picked by the last onItemClick. onClick reads it, so the dialog can only be
     * confirmed sensibly after a row has been tapped.
     */
    FriendsBean.Friend friend;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_personal_racing_friends, container, false);
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        friends = new ArrayList<>();
        friendsAdapter = new PersonalRacingFriendsAdapter(getActivity(), R.layout.item_personal_friends,
                friends);
        lvFriends.setAdapter(friendsAdapter);
        lvFriends.setOnItemClickListener(this);
        dialog = new PersonalInvitationDialog(getActivity(), getString(R.string.invite_friends));
        dialog.setOnClickListener(this);
    }

    public void updateFriends() {
        UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 5, (byte) 5);
    }

    /**
     * 设置车友
     *
     * @param friends 车友列表
     */
    public void setFriends(List<FriendsBean.Friend> friends) {
        // The shared list is emptied and refilled so the adapter, which holds this same list,
        // shows the new rows. Passing null would make addAll throw.
        this.friends.clear();
        friendsAdapter.notifyDataSetChanged();
        this.friends.addAll(friends);
        friendsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        friend = friends.get(position);
        // Cooldown check: a friend invited less than 10000 ms ago only gets a retry toast. For
        // example, invited at 1000000 ms and tapped at 1005000 ms gives 995000 < 1000000, so the
        // toast is shown.
        if (System.currentTimeMillis() - 10000 < friend.getInvitationTime()) {
            ToastUtils.showToast(getActivity(), getString(R.string.try_again_later));
        } else {

            // Only status 1 opens the invitation dialog. Statuses 0, 2 and 3 show a toast and log,
            // and any other value does nothing.
            switch (friend.getStatus()) {
                case 0:
                    ToastUtils.showToast(getActivity(), "该好友已离线！");
                    Logger.e("好友不在线！");
                    break;
                case 1:
                    dialog.setFriendInfo(friend.getName(), friend.getImg());
                    dialog.show();
                    break;
                case 2:
                    ToastUtils.showToast(getActivity(), "该好友正在组队中...");
                    Logger.e("好友组队中！");
                    break;
                case 3:
                    ToastUtils.showToast(getActivity(), "该好友正在骑行中...");
                    Logger.e("好友骑行中！");
                    break;
            }
        }
    }

    @Override
    public void onClick() {
        // Stamping the time before sending makes the cooldown in onItemClick apply to this
        // friend's next tap.
        friend.setInvitationTime(System.currentTimeMillis());
        dialog.dismiss();
        HashMap<String, Object> params = new HashMap<>();
        // The body is a JSON object holding only the friend's id, for example {"id":7}.
        params.put("id", friend.getId());
        UtApplication.getInstance().getConnectorStartup().sendAckMsg(new JSONObject(params).toString(), (short) 6, (byte) 5);
    }

    @OnClick(R.id.iv_refresh)
    public void onViewClicked() {
        // Sends the same message as updateFriends, so the icon and that method act alike.
        UtApplication.getInstance().getConnectorStartup().sendAckMsg("", (short) 5, (byte) 5);
    }
}
