/*
 * Shows the list of players that the caller passes as the serializable "playersList" extra,
 * through PersonalResultAdapter in lvResult. Back and confirm both close the screen with result
 * code -1, which is Activity.RESULT_OK.
 */
package com.ut.impulse.personal;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.personal.adapter.PersonalResultAdapter;
import com.ut.impulse.personal.model.PlayersBean;

import java.util.ArrayList;
import java.util.List;

public class PersonalRacingResultActivity extends Activity{

    @InjectView(R.id.lv_result)
    ListView lvResult;
    PersonalResultAdapter adapter;
    List<PlayersBean> playersList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_racing_result);
        // Runs after setContentView, so the views it binds already exist.
        ButterKnife.inject(this);
        // The cast is unchecked. A missing extra becomes an empty list, so the adapter always
        // receives a list.
        playersList = (List<PlayersBean>) getIntent().getSerializableExtra("playersList");
        if (playersList == null){
            playersList = new ArrayList<>();
        }
        adapter = new PersonalResultAdapter(this,R.layout.item_personal_result,playersList);
        lvResult.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back reports the same result as confirm, so the caller cannot tell the two apart.
        setResult(-1);
        finish();
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        setResult(-1);
        finish();
    }
}
