/*
 * Shows a searchable coach list that loads one page at a time. Every page is appended to the
 * coaches list that the adapter was built over. superBaseInit requests page 1. onScroll records
 * how far down the list is visible, and onScrollStateChanged uses that to load the next page once
 * the user stops scrolling at the last row. Pressing Enter in the search box resets paging, clears
 * the list and reloads with the typed name. pno, cname and isRefresh are the paging state shared
 * by the scroll handlers, the search handler and the network callbacks.
 */
package com.ut.impulse.gym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.gym.adapter.CoachListAdapter;
import com.ut.impulse.gym.model.CoachList;
import com.ut.impulse.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registers itself as the list's scroll listener; the two OnScrollListener methods at the bottom
 * drive page loading.
 */
public class CoachListActivity extends BaseUserActivity implements AbsListView.OnScrollListener {


    @InjectView(R.id.et_search_coach)
    EditText etSearchCoach;
    @InjectView(R.id.lv_coach)
    ListView lvCoach;
    @InjectView(R.id.tv_progress)
    TextView tvIfMore;
    @InjectView(R.id.progress)
    ProgressBar pbIfMore;
    CoachListAdapter coachListAdapter;
    /**
     * Holds every page loaded so far, in order. Item clicks index into it by position.
     */
    List<CoachList.CoachtlistBean> coaches;
    /**
     * Two jobs: it means more pages remain, and it latches so one idle scroll starts only one
     * request. It is cleared before a load starts and set again only when a page reports more to
     * come or a later page fails.
     */
    private boolean isRefresh;
    /**
     * The page most recently requested, starting at 1. The success callback compares it with the
     * server's page total.
     */
    private int pno = 1;
    /**
     * Index just past the last visible row, updated on every scroll. It equals the row count when
     * the last row is on screen.
     */
    private int visibleLastIndex = 0;
    /**
     * The active search name. Later pages reuse it so paging stays within the same search; the
     * empty string requests the unfiltered list.
     */
    private String cname = "";

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_coach_list;
    }


    /**
     * Sets up the adapter and listeners and starts the first page load with no name filter.
     */
    @Override
    protected void superBaseInit() {
        coaches = new ArrayList<>();
        coachListAdapter = new CoachListAdapter(this, R.layout.item_coach_list, coaches);
        lvCoach.setOnScrollListener(this);
        lvCoach.setAdapter(coachListAdapter);

        // Uses the literal empty name rather than cname, which is also empty at this point.
        getCoach(pno, "");

        lvCoach.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the coach detail screen, passing the clicked coach's cid as the "cid"
                // extra.
                startActivity(new Intent(CoachListActivity.this, StudentAreaCoachInfoActivity.class)
                        .putExtra("cid", coaches.get(position).getCid()));

            }
        });
        etSearchCoach.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down of Enter, so one press runs one search. Every other
                // key returns false and the EditText handles it as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager)
                            Objects.requireNonNull(getSystemService(INPUT_METHOD_SERVICE));

                    // Hides the soft keyboard using the window token of whichever view has focus.
                    imm.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    // Resets paging so the search starts again at page 1 with the new name. The
                    // list is cleared and redrawn before the request, so old results don't stay on
                    // screen while it loads.
                    pno = 1;
                    cname = etSearchCoach.getText().toString();
                    coaches.clear();
                    coachListAdapter.notifyDataSetChanged();
                    getCoach(pno, cname);
                    // Consumes the Enter key so it isn't also handled as input.
                    return true;

                }
                return false;
            }
        });
    }

    /**
     * Requests page pnoIndex, optionally filtered by cname, and appends the result. It updates
     * isRefresh and the footer to show whether more pages remain. pnoIndex is captured so the
     * error handler can tell whether the failed request is still the latest one.
     */
    private void getCoach(final int pnoIndex, String cname) {
        // Each request makes sure the footer text is visible and shows the spinner. Every outcome
        // below hides the spinner again.
        if (tvIfMore.getVisibility() != View.VISIBLE) {
            tvIfMore.setVisibility(View.VISIBLE);
        }
        pbIfMore.setVisibility(View.VISIBLE);
        HttpParams params = new HttpParams();
        params.put("pno", pnoIndex);
        params.put("cname", cname);

        OkGo.get("http://203.0.113.10/yt-c-platform/pc/coach/getcoach").params(params).tag(this).execute(new
                                                                                                          StringCallback
                                                                                                          () {
                                                                                                      @Override
                                                                                                      public void
                                                                                                      onSuccess(String
                                                                                                                        s,
                                                                                                                Call call,
                                                                                                                Response response) {
                                                                                                          JSONObject
                                                                                                                  jsonObject =
                                                                                                                  JSON
                                                                                                                          .parseObject(
                                                                                                                                  s);
                                                                                                          // Code 10000 is the only reply treated as success.
                                                                                                          // Any other code hides the spinner and shows the
                                                                                                          // request-failed text.
                                                                                                          if
                                                                                                                  (jsonObject
                                                                                                                          .getIntValue(
                                                                                                                                  "code")
                                                                                                                          ==
                                                                                                                          10000) {
                                                                                                              // The "data" object is converted back to text and
                                                                                                              // parsed into CoachList, which carries the coach
                                                                                                              // page and the page total.
                                                                                                              CoachList
                                                                                                                      coachList =
                                                                                                                      JsonUtil
                                                                                                                              .parseObject(jsonObject.get("data")
                                                                                                                                      .toString(), CoachList.class);

                                                                                                              // An empty or missing page shows a no-data toast and
                                                                                                              // leaves isRefresh as it was. After a
                                                                                                              // scroll-triggered load it is already false, so no
                                                                                                              // further pages are requested.
                                                                                                              if
                                                                                                              (coachList.getCoachtlist() ==
                                                                                                                      null || coachList.getCoachtlist()
                                                                                                                      .size() <= 0) {
                                                                                                                  pbIfMore.setVisibility(View.GONE);
                                                                                                                  toast(getString(R.string.no_data));
                                                                                                              } else {
                                                                                                                  coaches.addAll(coachList.getCoachtlist());
                                                                                                                  // Compares the page total with the field pno, the
                                                                                                                  // latest requested page. Example: with 3 pages in
                                                                                                                  // total, pages 1 and 2 take the else branch and set
                                                                                                                  // isRefresh; when page 3 arrives, 3 == pno, so
                                                                                                                  // loading stops.
                                                                                                                  if
                                                                                                                          (coachList.getPagetotal() ==
                                                                                                                                  pno) {
                                                                                                                      isRefresh = false;
                                                                                                                      // The end-of-list text appears only when more than
                                                                                                                      // one page was loaded. A single-page result leaves
                                                                                                                      // the footer blank.
                                                                                                                      if (pno > 1)
                                                                                                                          tvIfMore.setText(res.getString(R.string.bottom));
                                                                                                                      else
                                                                                                                          tvIfMore.setText("");
                                                                                                                      pbIfMore.setVisibility(View.GONE);

                                                                                                                  } else {
                                                                                                                      // More pages remain, so the next idle scroll at the
                                                                                                                      // bottom may load again, and the footer shows the
                                                                                                                      // pull-for-more text.
                                                                                                                      isRefresh = true;
                                                                                                                      tvIfMore.setText(res.getString(R.string
                                                                                                                              .pull_down_more));
                                                                                                                      pbIfMore.setVisibility(View.GONE);
                                                                                                                  }
                                                                                                                  // Called only when rows were added, so the list
                                                                                                                  // redraws with the appended page.
                                                                                                                  coachListAdapter.notifyDataSetChanged();

                                                                                                              }

                                                                                                          } else {
                                                                                                              pbIfMore.setVisibility(View.GONE);
                                                                                                              tvIfMore.setText(getString(R.string.request_failed));
                                                                                                          }


                                                                                                      }

                                                                                                      @Override
                                                                                                      public void
                                                                                                      onError(final
                                                                                                                      Call call,
                                                                                                              final
                                                                                                              Response
                                                                                                                      response,
                                                                                                              Exception
                                                                                                                      e) {
                                                                                                          // Lets StringCallback do its default error handling
                                                                                                          // first; the footer and paging updates follow.
                                                                                                          super.onError(call,
                                                                                                                  response,
                                                                                                                  e);
                                                                                                          // The view updates are posted through runOnUiThread
                                                                                                          // so they run on the main thread whichever thread
                                                                                                          // delivered the error.
                                                                                                          runOnUiThread(
                                                                                                                  (new
                                                                                                                          Runnable() {
                                                                                                                              @Override
                                                                                                                              public void
                                                                                                                              run() {


                                                                                                                                  pbIfMore.setVisibility(View.GONE);
                                                                                                                                  tvIfMore.setText(getString(R.string.request_failed));
                                                                                                                                  // Rolls paging back only when the failed request is
                                                                                                                                  // the newest one and is past page 1. Example: page 3
                                                                                                                                  // fails while pno is 3, so pno becomes 2 and
                                                                                                                                  // isRefresh is set; the next idle scroll at the
                                                                                                                                  // bottom asks for page 3 again. A failed page 1 is
                                                                                                                                  // not retried by scrolling.
                                                                                                                                  if (pnoIndex > 1 && pnoIndex == pno) {
                                                                                                                                      pno = pnoIndex - 1;
                                                                                                                                      isRefresh = true;
                                                                                                                                  }

                                                                                                                              }
                                                                                                                          }));
                                                                                                      }
                                                                                                  });

    }

    /**
     * Back button, wired in the view injector: closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.e("visibleLastIndex", visibleLastIndex + "-----" + lvCoach.getCount() + "---" + scrollState);


        // Loads the next page only when the last row is visible and scrolling has stopped.
        // Example: 15 rows with rows 5 to 14 visible gives visibleLastIndex 15, which equals
        // getCount() of 15. Clearing isRefresh before the request keeps further idle events from
        // firing duplicate loads until the response arrives.
        if (visibleLastIndex == lvCoach.getCount() &&
                scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (isRefresh) {
                isRefresh = false;
                pno += 1;
                getCoach(pno, cname);
            }
        }


    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One past the last visible position. firstVisibleItem 5 with 10 visible rows gives 15.
        visibleLastIndex = firstVisibleItem + visibleItemCount;
        Log.e("visibleLastIndex", visibleLastIndex + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields after super.onCreate returns. The view fields stay null
        // until this call.
        ButterKnife.inject(this);
    }
}
