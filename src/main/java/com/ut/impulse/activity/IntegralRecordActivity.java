/*
 * Shows a paged list of score records for the user saved under "userId", with a header for the
 * total score and a footer that reports loading state. superBaseInit builds the header, footer and
 * adapter, then requests page 1. When the list comes to rest at its end, the next page is
 * requested. Each response appends to scoreBeans, which the adapter shares, and sets isRefresh,
 * which gates the next request. The "type" extra picks both the row layout and the type value sent
 * to the server. The total score is fetched only for type 1.
 */
package com.ut.impulse.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.adapter.IntegralRecordAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.IntegralRecordBean;
import com.ut.impulse.model.ScoreTotalBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IntegralRecordActivity extends BaseUserActivity implements AbsListView.OnScrollListener {


    /**
     * Filled by the injector's inject method, which ButterKnife.inject in onCreate calls.
     */
    @InjectView(R.id.rv_integral_record)
    ListView mRvIntegralRecord;
    private String userId;
    private View footer;
    /**
     * Number of the last page requested. onScrollStateChanged raises it before each further
     * request, and onError lowers it so a failed page is asked for again.
     */
    private int page = 1;
    /**
     * Index one past the last visible row, counting the header and footer, compared with
     * getCount() to detect the bottom of the list.
     */
    private int visibleLastIndex = 0;
    private TextView tvIfMore;
    private ProgressBar pbIfMore;
    /**
     * True while more pages may exist and no page request is pending; it is cleared before each
     * request and again once the last page arrives.
     */
    private Boolean isRefresh = true;
    private int type;
    private String title;
    /**
     * Shared with the adapter; responses only append to it, so the pages accumulate in order.
     */
    private List<IntegralRecordBean.DataBean.ScorelistBean> scoreBeans;
    IntegralRecordAdapter adapter;
    /**
     * Row layout id for the adapter; it stays 0 when type is neither 1 nor 2.
     */
    private int res;
    private View header;
    TextView tvIntegralScore;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_integral_record;
    }

    @Override
    protected void superBaseInit() {
        scoreBeans = new ArrayList<>();
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        // Defaults to 0 when the extra is absent, which matches neither layout branch below.
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        setToolbar(true, title, null);
        header = getLayoutInflater().inflate(R.layout.header_total_integral, null);
        tvIntegralScore = (TextView) header.findViewById(R.id.tv_integral_score);
        footer = getLayoutInflater().inflate(R.layout.more_footer, null);
        tvIfMore = (TextView) footer.findViewById(R.id.tv_progress);
        pbIfMore = (ProgressBar) footer.findViewById(R.id.progress);

        if (type == 1) {
            res = R.layout.item_integral_record;
        } else if (type == 2) {
            res = R.layout.item_exchange_record;
        }

        adapter = new IntegralRecordAdapter(this, res, scoreBeans, type);
        // The header is added before setAdapter, because older ListView versions reject a header
        // added after an adapter is set.
        mRvIntegralRecord.addHeaderView(header);
        mRvIntegralRecord.setAdapter(adapter);
        mRvIntegralRecord.setOnScrollListener(this);
        mRvIntegralRecord.addFooterView(footer);
        getData(page);
        if (type == 1) {
            getScoreTotal();
        }

    }

    private void getScoreTotal() {
        HttpParams params = new HttpParams();
        params.put("uid", userId);
        params.put("type", 1);
        // Tagged with the activity so the request can be cancelled by tag. A null parse shows a
        // parsing error, a null data leaves the header text unchanged, and errors go only to the
        // superclass handler.
        OkGo.<String>get("http://203.0.113.1/yt-c-platform/thvuser/getscoreandkcoin")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ScoreTotalBean bean = JsonUtil.parseObject(s, ScoreTotalBean.class);
                        if (bean == null) {
                            toast(getString(R.string.parsing_error));
                        } else {
                            if (bean.getData() != null) {
                                tvIntegralScore.setText(String.valueOf(bean.getData().getScore()));
                            }
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }

    /**
     * Sends uid, type and pageNo. Callers pass the page field, and the success branch compares the
     * server's page total against that field.
     */
    protected void getData(int pageNo) {
        HttpParams params = new HttpParams();
        params.put("uid", userId);
        params.put("type", type);
        params.put("pageNo", pageNo);
        OkGo.<String>get("http://203.0.113.1/yt-c-platform/thvuser/scorelist")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        IntegralRecordBean integralRecordBean = JsonUtil.parseObject(s, IntegralRecordBean.class);
                        if (integralRecordBean == null) {
                            toast(getString(R.string.parsing_error));
                        } else {
                            // 10000 is the only code treated as success. Any other code sets
                            // isRefresh to true again, so the next idle stop at the bottom sends
                            // another request.
                            if (integralRecordBean.getCode() == 10000) {
                                if (integralRecordBean.getData() != null) {
                                scoreBeans.addAll(integralRecordBean.getData().getScorelist());
                                // Reached the last page. For example, with pagetotal 3, the reply
                                // to page 3 stops further loads and shows the bottom text. With a
                                // single page the footer text is hidden instead, since there was
                                // nothing to scroll through.
                                if (integralRecordBean.getData().getPagetotal() == page) {
                                    isRefresh = false;
                                    if (page > 1) {
                                        tvIfMore.setText(getString(R.string.bottom));
                                    }else{
                                        tvIfMore.setVisibility(View.GONE);
                                    }
                                    pbIfMore.setVisibility(View.GONE);

                                } else if (integralRecordBean.getData().getPagetotal() == 0) {
                                    isRefresh = false;
                                    tvIfMore.setText(getString(R.string.no_data));
                                    pbIfMore.setVisibility(View.GONE);
                                    whenNoContent(11);
                                }else {
                                    isRefresh = true;
                                    tvIfMore.setText(getString(R.string.pull_down_more));
                                    pbIfMore.setVisibility(View.GONE);
                                }

                                // Refreshes the rows after scoreBeans has grown; it runs for every
                                // branch that received data.
                                adapter.notifyDataSetChanged();
                                } else {
                                    pbIfMore.setVisibility(View.GONE);
                                    tvIfMore.setText(getString(R.string.no_data));
                                    whenNoContent(11);
                                }
                            } else {
                                isRefresh = true;
                                pbIfMore.setVisibility(View.GONE);
                                tvIfMore.setText(getString(R.string.request_failed));
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Undoes the increment made in onScrollStateChanged. For example, if page
                        // 3 fails, page returns to 2 and the next bottom scroll asks for 3 again.
                        // If the first load fails, page drops to 0 and the next scroll asks for 1.
                        page--;
                        isRefresh = true;
                        pbIfMore.setVisibility(View.GONE);
                        tvIfMore.setText(getString(R.string.request_failed));
                    }
                });
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        Log.e("visibleLastIndex", visibleLastIndex + "-----" + mRvIntegralRecord.getCount() + "---" + scrollState);
        // Bottom check example: 10 records plus the header and footer give getCount() 12; with
        // first visible row 5 and 7 rows visible, visibleLastIndex is 12 and a load starts once
        // scrolling stops.
        if (visibleLastIndex == mRvIntegralRecord.getCount() && scrollState == SCROLL_STATE_IDLE) {
            if (isRefresh) {
                // Cleared before the request is sent, so further idle events cannot issue
                // duplicate page requests until a callback sets it true again.
                isRefresh = false;
                page++;
                getData(page);
            }

        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Updated on every scroll callback; onScrollStateChanged reads it when scrolling stops.
        visibleLastIndex = firstVisibleItem + visibleItemCount;
        Log.e("visibleLastIndex", visibleLastIndex + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds mRvIntegralRecord through IntegralRecordActivity$$ViewInjector.inject.
        ButterKnife.inject(this);
    }
}
