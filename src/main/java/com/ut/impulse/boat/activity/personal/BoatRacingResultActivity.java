/*
 * Shows a ranked list of players passed in through the launching Intent, and closes with RESULT_OK
 * from either the confirm button or the back key. onCreate injects the views before it sets the
 * adapter on lvResult, which needs that order.
 */
package com.ut.impulse.boat.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.boat.adapter.BoatRacingResultAdapter;
import com.ut.impulse.personal.model.PlayersBean;

import java.util.ArrayList;
import java.util.List;

public class BoatRacingResultActivity extends Activity {
    @InjectView(R.id.lv_result)
    ListView lvResult;
    List<PlayersBean> playersList;

    BoatRacingResultAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boat_racing_result);
        ButterKnife.inject(this);

        Intent intent =getIntent();
        playersList = (List<PlayersBean>) intent.getSerializableExtra("playersList");

        // A missing playersList extra falls back to an empty list, so the adapter always gets a
        // non-null list and shows no rows.
        if (playersList == null) {
            playersList = new ArrayList<>();
        }

        adapter = new BoatRacingResultAdapter(this,R.layout.item_boat_racing_result,playersList);
        lvResult.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back is treated like confirm: the caller receives RESULT_OK instead of the default
        // canceled result.
        setResult(RESULT_OK);
        this.finish();
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        setResult(RESULT_OK);
        this.finish();
    }
}
