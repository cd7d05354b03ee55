/*
 * Lets the user search other users by nickname and open one of the results. Each edit of the
 * search box, and each Enter key press, runs initDatas. initDatas clears the list, cancels any
 * request still tagged with this activity, and posts the nickname together with the stored user
 * id. A response is used only if the box still holds the same query, and the list refresh goes
 * through mHandler. Opening a result starts the friend screen for that row; if it returns a status
 * of "1", the row is removed and isChange is set, and isChange is handed back as "changeCount"
 * when the screen closes by cancel or back.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.adapter.SearchFriendsAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.SearchFriendsBean;
import com.ut.impulse.model.SearchFriendsList;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SearchFriendsActivity extends BaseUserActivity {
  @InjectView(R.id.rl) RelativeLayout mRl;
  @InjectView(R.id.et_seacrh_activity_search_layout) EditText mEtSeacrhActivitySearchLayout;
  @InjectView(R.id.iv_search) ImageView mIvSearch;
  @InjectView(R.id.tv_cancle) TextView mTvCancle;
  @InjectView(R.id.lv_search_number) RecyclerView mLvSearchNumber;
  @InjectView(R.id.view_activity_search_layout) RelativeLayout mViewActivitySearchLayout;

  /**
   * Backing list shared with the adapter, so it is only cleared, filled or trimmed in place and
   * never replaced; mPosition indexes into it.
   */
  private List<SearchFriendsList> mDatas = new ArrayList<>();
  private String userId, nickName;
  private static final int SEARCH_FRIENDS_LIST = 100;
  private SearchFriendsAdapter mAdapter;
  /**
   * Set once a row is removed after a status change, and returned to the caller as "changeCount".
   */
  public boolean isChange;
  private Handler mHandler;
  public static final int CHANGE_STATUS = 1001;
  /**
   * Row last opened, read again in onActivityResult to know which row to remove.
   */
  public int mPosition;

  @Override protected Object getContentViewLayout() {
    return R.layout.activity_searchfriends_layout;
  }

  @SuppressLint("HandlerLeak") @Override protected void superBaseInit() {

    userId = SharedPreferencesUtil.getString(this, "userId", "");
    mLvSearchNumber.addItemDecoration(new DividerItemDecoration(this, 1));
    mLvSearchNumber.setHasFixedSize(true);
    mLvSearchNumber.setLayoutManager(new LinearLayoutManager(this));
    // isChange is still false here, and the adapter gets that value, not later changes to the
    // field.
    mAdapter = new SearchFriendsAdapter(this, mDatas, isChange);
    mAdapter.setOnItemClickLitener(new SearchFriendsAdapter.OnItemClickLitener() {
      @Override public void onItemClick(View view, int position) {
        mPosition = position;
        Bundle bundle = new Bundle();
        bundle.putString("friendsId", String.valueOf(mDatas.get(position).getUser_id()));
        bundle.putString("isEnter", "SearchFriendsActivity");
        bundle.putString("myFriendSign", mDatas.get(position).getSign());
        // CHANGE_STATUS is the request code onActivityResult checks before it acts on the result.
        JumperUtils.JumpToForResult(SearchFriendsActivity.this, MyFriendsInformation.class,
            CHANGE_STATUS, bundle);
      }

      @Override public void onItemLongClick(View view, int position) {
      }
    });
    mLvSearchNumber.setAdapter(mAdapter);
    mEtSeacrhActivitySearchLayout.setOnKeyListener(new View.OnKeyListener() {
      @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half is handled, so one Enter press searches once; returning true
        // consumes the event so the EditText does not also take the Enter.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
          InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getSystemService(
              Context.INPUT_METHOD_SERVICE));
          imm.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(),
              InputMethodManager.HIDE_NOT_ALWAYS);
          initDatas();
          return true;
        }
        return false;
      }
    });
    mEtSeacrhActivitySearchLayout.setFocusable(true);
    mEtSeacrhActivitySearchLayout.requestFocus();
    mEtSeacrhActivitySearchLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
      }
    });
    mEtSeacrhActivitySearchLayout.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        // Each change re-runs the search, so typing "ab" sends a request for "a" and then one for
        // "ab"; the earlier one is cancelled or ignored when it arrives.
        nickName = mEtSeacrhActivitySearchLayout.getText().toString().trim();
        initDatas();
      }
    });

    mHandler = new Handler() {
      @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
          case SEARCH_FRIENDS_LIST:
            mAdapter.notifyDataSetChanged();
            break;
          default:
            break;
        }
      }
    };
  }

  private void initDatas() {
    // Text that is empty after trimming shows a prompt instead of searching, for example after
    // deleting the last character.
    if (!TextUtils.isEmpty(nickName)) {
      // Old results are dropped before the request so a stale list is not shown while waiting.
      mDatas.clear();
      mAdapter.notifyDataSetChanged();
      HashMap<String, Object> params = new HashMap<>();
      params.put("nickName", nickName);
      params.put("userId", userId);
      // Captured so the callback can compare it against nickName, which may change while the
      // request is in flight.
      final String query = nickName;
      // Cancels the previous search tagged with this activity before tagging the new one.
      OkGo.getInstance().cancelTag(this);
      JSONObject json = new JSONObject(params);
      Log.e(TAG, json.toString());
      OkGo.post("http://203.0.113.1/yt-c-platform/friend/findUser")
          .tag(this)
          .upJson(json.toString())
          .execute(new StringCallback() {
            @Override public void onSuccess(String s, Call call, Response response) {
              // A response for a query the user has since edited away is discarded, e.g. a late
              // reply for "a" when the box already reads "ab".
              if (!query.equals(nickName)) {
                return;
              }
              SearchFriendsBean searchFriendsBean =
                  JsonUtil.parseObject(s, SearchFriendsBean.class);
              // Only a response code of 10000 is used; any other code leaves the list empty
              // without a message.
              if (searchFriendsBean.getCode() == 10000) {
                if (searchFriendsBean.getData() == null || searchFriendsBean.getData().size() == 0) {
                  toast(getString(R.string.no_related_users));
                } else {
                  mDatas.addAll(searchFriendsBean.getData());
                  // The adapter is notified through the handler rather than directly.
                  mHandler.sendEmptyMessage(SEARCH_FRIENDS_LIST);
                }
                Log.e(TAG, s);
              }
            }

            @Override public void onError(Call call, Response response, Exception e) {
              super.onError(call, response, e);
            }
          });
    } else {
      toast(getString(R.string.enter_content));
    }
  }

  @OnClick({ R.id.rl, R.id.tv_cancle, R.id.view_activity_search_layout }) public void onClick(View view) {
    // Only the cancel view has a case; clicks on the other two bound views do nothing here.
    switch (view.getId()) {
      case R.id.tv_cancle:
        setResult(RESULT_OK, new Intent().putExtra("changeCount", isChange));
        finish();
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Removes the opened row only when the detail screen returns friendsStatus "1". The size check
    // skips removal if the list has shrunk since the row was opened.
    if (resultCode == RESULT_OK && requestCode == CHANGE_STATUS) {
      if (data.getStringExtra("friendsStatus") != null) {
        if (mDatas != null && mPosition < mDatas.size() && mAdapter != null
            && data.getStringExtra("friendsStatus").equals("1")) {
          isChange = true;
          mDatas.remove(mPosition);
          mAdapter.notifyDataSetChanged();
        }
      }
    }
  }

  @Override public void onBackPressed() {
    // Returns the same result as the cancel button, so the caller learns of removals either way.
    setResult(RESULT_OK, new Intent().putExtra("changeCount", isChange));
    finish();
  }
}
