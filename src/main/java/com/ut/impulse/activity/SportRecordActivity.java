/*
 * Shows the exercise log of the user whose id is stored in preferences as an always-expanded list
 * of titled groups, loaded page by page from a remote endpoint. superBaseInit builds the adapter
 * over the shared exerciseLogList, attaches a loading footer and requests page 1. getData fetches
 * a page, merges it into exerciseLogList, and updates the footer text and isRefresh. onScroll
 * records the last visible position, and onScrollStateChanged asks for the next page when the list
 * comes to rest at its end. Tapping a child row opens its detail screen.
 */
package com.ut.impulse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.adapter.SportRecordAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.SportRecordBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SportRecordActivity extends BaseUserActivity implements AbsListView.OnScrollListener {
    @InjectView(R.id.lv_sport_record)
    ExpandableListView lvSportRecord;

    /**
     * The same list instance backs the adapter, so pages are merged into it in place rather than
     * replaced.
     */
    private List<SportRecordBean.DataBean.ExerciseLogListBean> exerciseLogList = new ArrayList<>();
    SportRecordAdapter adapter;
    private ProgressBar pbIfMore;
    private TextView tvIfMore;
    /**
     * Number of the last requested page; it starts at 1 and is raised only by onScrollStateChanged
     * before each further request.
     */
    int page = 1;
    /**
     * Count of rows up to the bottom of the visible window, as set by onScroll.
     */
    private int visibleLastIndex = 0;
    private String userId;
    /**
     * Gate for loading more. getData clears it as each request starts, so repeated idle scroll
     * events cannot send a second request; only a successful response with pages left sets it true
     * again.
     */
    private Boolean isRefresh = true;

    @Override
    protected void superBaseInit() {
        userId = SharedPreferencesUtil.getString(SportRecordActivity.this, "userId", "");
        setToolbar(true, getString(R.string.athletic_record), null);
        // The footer holds a progress bar and a status text that every response updates to show no
        // data, end of list, more available or failure.
        View footerView = getLayoutInflater().inflate(R.layout.more_footer, null);
        tvIfMore = (TextView) footerView.findViewById(R.id.tv_progress);
        pbIfMore = (ProgressBar) footerView.findViewById(R.id.progress);

        adapter = new SportRecordAdapter(exerciseLogList, this);
        lvSportRecord.setOnScrollListener(this);
        lvSportRecord.setAdapter(adapter);
        lvSportRecord.addFooterView(footerView);
        // Returning true consumes group clicks, so groups never collapse after getData expands
        // them.
        lvSportRecord.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        lvSportRecord.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Indexes the shared list with the clicked positions and passes that child item as
                // a Serializable extra under the key "sprotsListBean".
                startActivity(new Intent(SportRecordActivity.this, SportRecordDetailActivity.class)
                        .putExtra("sprotsListBean", (Serializable) exerciseLogList.get(groupPosition).getSprotsList().get(childPosition)));
                return false;
            }
        });
        getData(page);
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_sport_record;
    }

    private void getData(int pageNum) {
        // Cleared before the request goes out; after a failed request it stays false, so further
        // scrolling sends no more requests.
        isRefresh = false;
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("pageNum", pageNum);
        // The tag ties the request to this activity instance.
        OkGo.get("http://203.0.113.10/yt-c-platform/home/getExerciseLog")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final SportRecordBean sportRecordBean = JsonUtil.parseObject(s, SportRecordBean.class);
                        SportRecordActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only response code 10000 is handled as success; any other code
                                // shows the failure state.
                                if (sportRecordBean.getCode() == 10000) { //成功获取数据
                                    // An empty or missing group list on any page shows the no-data
                                    // text and leaves the existing rows untouched.
                                    if (sportRecordBean.getData().getExerciseLogList() == null
                                            || sportRecordBean.getData().getExerciseLogList().size() <= 0) {
                                        whenNoContent(11);
                                        pbIfMore.setVisibility(View.GONE);
                                        tvIfMore.setText(getString(R.string.no_data));
                                    } else {    //填充adapter
                                        for (int i = 0; i < sportRecordBean.getData().getExerciseLogList().size(); i++) {
                                            // A group can be split across two pages. If the first
                                            // incoming group has the same title as the last stored
                                            // group, its children are appended to that stored
                                            // group instead. For example, stored [A, B] plus
                                            // incoming [B, C] becomes [A, B(with merged children),
                                            // C].
                                            if (i == 0 && exerciseLogList.size() != 0) {
                                                if (sportRecordBean.getData().getExerciseLogList().get(0).getTitle().equals(exerciseLogList.get(exerciseLogList.size() - 1).getTitle())) {
                                                    for (SportRecordBean.DataBean.ExerciseLogListBean.SprotsListBean sprotsListBean : sportRecordBean.getData().getExerciseLogList().get(0).getSprotsList()) {
                                                        exerciseLogList.get(exerciseLogList.size() - 1).getSprotsList().add(sprotsListBean);
                                                    }
                                                } else {
                                                    exerciseLogList.add(sportRecordBean.getData().getExerciseLogList().get(i));

                                                }
                                            } else if (i == 0) {
                                                exerciseLogList.add(sportRecordBean.getData().getExerciseLogList().get(i));

                                            }
                                            // Every incoming group after the first is appended
                                            // as-is; only the first one is checked for a title
                                            // match.
                                            if (i!=0){
                                                exerciseLogList.add(sportRecordBean.getData().getExerciseLogList().get(i));
                                            }
                                        }
                                        // Reaching pageTotal ends paging. With more than one page
                                        // the footer shows the bottom text; with a single page the
                                        // text is hidden.
                                        if (sportRecordBean.getData().getPageTotal() == page) {
                                            isRefresh = false;
                                            if (page > 1) {
                                                tvIfMore.setText(res.getString(R.string.bottom));
                                            } else {
                                                tvIfMore.setVisibility(View.GONE);
                                            }
                                            pbIfMore.setVisibility(View.GONE);
                                        } else {
                                            //设置是否刷新
                                            isRefresh = true;
                                            tvIfMore.setText(res.getString(R.string.pull_down_more));
                                            pbIfMore.setVisibility(View.GONE);
                                        }
                                        adapter.notifyDataSetChanged();
                                        // Expands every group after each load, including the
                                        // groups merged in from earlier pages, so the list always
                                        // shows all children.
                                        int groupCount = exerciseLogList.size();
                                        for (int i = 0; i < groupCount; i++) {
                                            lvSportRecord.expandGroup(i);
                                        }

                                    }
                                } else { //不成功---显示错误界面
                                    whenNoContent(12);
                                    pbIfMore.setVisibility(View.GONE);
                                    tvIfMore.setText(getString(R.string.request_failed));
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors from the request show the same failure state as a non-success
                        // code, with the UI work posted to the main thread.
                        super.onError(call, response, e);
                        SportRecordActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                whenNoContent(12);
                                pbIfMore.setVisibility(View.GONE);
                                tvIfMore.setText(getString(R.string.request_failed));
                            }
                        });
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.e("visibleLastIndex", visibleLastIndex + "-----" + lvSportRecord.getCount() + "---" + scrollState);
        // Loads the next page only when the bottom of the window reaches the full row count
        // (footer included), scrolling has stopped, and isRefresh allows it.
        if (visibleLastIndex == lvSportRecord.getCount() && scrollState == SCROLL_STATE_IDLE && isRefresh) {
            page++;
            getData(page);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, a window starting at row 5 with 8 rows visible gives 13; that matches
        // getCount when the footer is the last row shown.
        visibleLastIndex = firstVisibleItem + visibleItemCount;
        Log.e("visibleLastIndex", visibleLastIndex + "");
    }

}
