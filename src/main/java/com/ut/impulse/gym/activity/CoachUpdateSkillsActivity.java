/*
 * Lets a coach edit their skill list. The current skills arrive as a "|"-separated string extra,
 * and the selectable skills are fetched from the server. Both adapters get the same chosenSkills
 * list and report taps through skillsAdd and skillsDel, which update that list and refresh both
 * grids so they agree. Pressing back doesn't simply close: it posts the joined list with the coach
 * id and finishes, returning the new text as the "skills" result, only when the server replies
 * with code 10000.
 */
package com.ut.impulse.gym.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.gym.adapter.CoachSkillsAdapter;
import com.ut.impulse.gym.adapter.CoachUpdateSkillsAdapter;
import com.ut.impulse.gym.interfaces.SkillsChangeListener;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CoachUpdateSkillsActivity extends BaseUserActivity implements SkillsChangeListener {


    @InjectView(R.id.rv_chosen_good)
    RecyclerView rvChosenSkills;
    @InjectView(R.id.rv_can_chosen_good)
    RecyclerView rvCanChosenSkills;
    GridLayoutManager gridLayoutManager;
    List<String> skills;

    CoachUpdateSkillsAdapter coachUpdateSkillsAdapter;
    List<String> chosenSkills;
    CoachSkillsAdapter coachSkillsAdapter;
    private int cid;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_coach_select_good_at;
    }

    @Override
    protected void superBaseInit() {
        // Falls back to -1 when no coach id is saved, and that value is still sent on save.
        cid = SharedPreferencesUtil.getInt(this, "cid", -1);
        String strSkills = getIntent().getStringExtra("skills");
        skills = new ArrayList<>();
        chosenSkills = new ArrayList<>();
        // Four columns for the selectable grid. The field is reassigned further down for the
        // chosen grid, so each RecyclerView gets its own manager.
        gridLayoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);

        coachUpdateSkillsAdapter = new CoachUpdateSkillsAdapter(this, skills, chosenSkills, 6);
        rvCanChosenSkills.setLayoutManager(gridLayoutManager);
        coachUpdateSkillsAdapter.setSkillsChangeListener(this);
        rvCanChosenSkills.setAdapter(coachUpdateSkillsAdapter);

        if (strSkills != null && !TextUtils.isEmpty(strSkills)) {
            // split takes a regular expression, so the pipe is escaped. "a|b" gives [a, b].
            chosenSkills.addAll(Arrays.asList(strSkills.split("\\|")));
        }

        coachSkillsAdapter = new CoachSkillsAdapter(this, true,
                chosenSkills);
        // A new three-column manager for the chosen grid, since a layout manager is attached to
        // one RecyclerView.
        gridLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        rvChosenSkills.setLayoutManager(gridLayoutManager);
        coachSkillsAdapter.setSkillsChangeListener(this);
        rvChosenSkills.setAdapter(coachSkillsAdapter);

        getSkills();

    }

    private void getSkills() {
        OkGo.get("http://203.0.113.10/yt-c-platform/pc/coach/getskills").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                // A reply with no "data" array leaves the selectable grid empty without any
                // message.
                if (jsonObject == null || jsonObject.getJSONArray("data") == null) {
                    return;
                }
                // Appends the server's skill names as strings, then redraws the selectable grid.
                skills.addAll(JsonUtil.parseArray(jsonObject.getJSONArray("data").toString(), String.class));
                coachUpdateSkillsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Back saves instead of closing; the screen closes only after a successful save.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        updateSkills();
    }

    private void updateSkills() {
        // The joined text is sent to the server and, on success, also returned to the caller in
        // the result intent.
        final String skillsText = StringUtil.listToString(chosenSkills);
        HttpParams params = new HttpParams();
        params.put("cid", cid);
        params.put("skills", skillsText);

        OkGo.post("http://203.0.113.10/yt-c-platform/pc/coach/updateskills").params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                BaseBean tBaseBean = JsonUtil.parseObject(s, BaseBean.class);
                // Success requires both a parsed reply and code 10000. Any other outcome,
                // including a network error, shows the save-failed toast and keeps the screen
                // open.
                if (tBaseBean != null && tBaseBean.getCode() == 10000) {
                    toast("保存成功！");
                    setResult(RESULT_OK, new Intent().putExtra("skills", skillsText));
                    finish();
                } else {
                    toast(getString(R.string.save_failed));
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toast(getString(R.string.save_failed));
            }
        });
    }

    /**
     * List.remove(Object) drops only the first equal entry. Both grids are refreshed because both
     * show chosenSkills.
     */
    @Override
    public void skillsDel(String name) {
        chosenSkills.remove(name);
        coachUpdateSkillsAdapter.notifyDataSetChanged();
        coachSkillsAdapter.notifyDataSetChanged();
    }

    /**
     * Appends without a duplicate check, then refreshes both grids.
     */
    @Override
    public void skillsAdd(String name) {
        chosenSkills.add(name);
        coachUpdateSkillsAdapter.notifyDataSetChanged();
        coachSkillsAdapter.notifyDataSetChanged();
    }
}
