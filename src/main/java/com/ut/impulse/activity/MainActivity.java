/*
 * Hosts four tab fragments in R.id.fragment_container and switches between them by hiding and
 * showing rather than replacing, so the instances persist. superBaseInit wires the bottom buttons,
 * reuses any fragments the FragmentManager already holds under their class-name tags, and shows
 * home first; onClick then moves between tabs by index. The back key uses a two-press exit timed
 * by mHandler, and finish cancels OkGo requests tagged with each fragment.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.base.system.BaseActivityManager;
import com.ut.impulse.fragment.CommunityFragment;
import com.ut.impulse.fragment.DataFragment;
import com.ut.impulse.fragment.HomeFragment;
import com.ut.impulse.fragment.MineFragment;
import com.ut.impulse.zxing.activity.ScannerActivity;

public class MainActivity extends BaseUserActivity implements View.OnClickListener {
    private static final int REQUEST_CODE_SCAN = 0;
    private static final String TAG = "MainActivity";
    /**
     * Set in superBaseInit and cleared in onDestroy, so it is null before initialisation and after
     * destruction.
     */
    public static MainActivity instance;
    public HomeFragment homeFragment;
    public DataFragment dataFragment;
    public CommunityFragment communityFragment;
    public MineFragment mineFragment;
    private Button[] mTabs;
    private Fragment[] fragments;
    /**
     * index is the tab just clicked and currentTabIndex is the one shown. Both are positions in
     * mTabs and fragments, which share one order: btn_integral, at position 2, shows
     * communityFragment.
     */
    private int index;
    private int currentTabIndex;
    /**
     * True for 2 seconds after the first back press; mHandler's message 0 resets it.
     */
    private boolean isExit = false;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:{
                    isExit = false;
                    break;
                }
                default:{
                    break;
                }
            }
        }
    };

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void superBaseInit() {
        BaseActivityManager.getInstance().clearToTop();
        initTabHost();
        instance = this;
        // Looking fragments up by class-name tag reuses instances the FragmentManager already has,
        // so they are not added a second time.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        communityFragment = (CommunityFragment) getSupportFragmentManager().findFragmentByTag(CommunityFragment.class.getName());
        mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        dataFragment = (DataFragment) getSupportFragmentManager().findFragmentByTag(DataFragment.class.getName());
        if (homeFragment == null) homeFragment = new HomeFragment();
        if (communityFragment == null) communityFragment = new CommunityFragment();
        if (mineFragment == null) mineFragment = new MineFragment();
        if (dataFragment == null) dataFragment = new DataFragment();
        //全部fragment标识，现在已经实现4个
        fragments = new Fragment[]{homeFragment,dataFragment,communityFragment,mineFragment};
        FragmentTransaction initTrx = getSupportFragmentManager().beginTransaction();
        // Only fragments that are not yet added get added, each tagged with its class name so the
        // lookups above can find them later.
        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()) {
                initTrx.add(R.id.fragment_container, fragment, fragment.getClass().getName());
            }
        }
        // commitAllowingStateLoss lets this commit go through even after state has been saved; the
        // change can then be lost on restore.
        initTrx.hide(dataFragment)
                        .hide(communityFragment)
                        .hide(mineFragment)
                        .show(homeFragment).commitAllowingStateLoss();
    }

    /**
     * 初始化底部菜单栏
     */
    private void initTabHost() {
        // The button order must match the fragments array order, because both are indexed by the
        // same tab position.
        mTabs = new Button[4];
        mTabs[0] = (Button) findViewById(R.id.btn_homepage);
        mTabs[1] = (Button) findViewById(R.id.btn_data);
        mTabs[2] = (Button) findViewById(R.id.btn_integral);
        mTabs[3] = (Button) findViewById(R.id.btn_mine);
        mTabs[0].setOnClickListener(this);
        mTabs[1].setOnClickListener(this);
        mTabs[2].setOnClickListener(this);
        mTabs[3].setOnClickListener(this);
        mTabs[0].setSelected(true);
    }

    @Override
    public void finish() {
        OkGo.getInstance().cancelTag(homeFragment);
        OkGo.getInstance().cancelTag(dataFragment);
        OkGo.getInstance().cancelTag(communityFragment);
        OkGo.getInstance().cancelTag(mineFragment);
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a toast and schedules the reset 2000 ms later, and a second
        // press within that window calls finish. super.onKeyDown is never called, and every key
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                toast(getString(R.string.again_exit));
                mHandler.sendEmptyMessageDelayed(0, 2000);
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        Log.d("onClick", "onClick=" + v.getId());
        // An unknown id leaves index at its previous value, so the shown tab stays the same.
        switch (v.getId()) {
            case R.id.btn_data:
                index = 1;
                break;
            case R.id.btn_homepage:
                index = 0;
                break;
            case R.id.btn_integral:
                index = 2;
                break;
            case R.id.btn_mine:
                index = 3;
                break;
            default:{
                break;
            }
        }
        // Clicking the tab that is already shown skips the transaction, but the selected states
        // below are still rewritten.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            // A fragment added here gets no tag, unlike those added in superBaseInit.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.hide(fragments[currentTabIndex]);
            trx.show(fragments[index]);
            trx.commitAllowingStateLoss();
        }
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    @Override
    protected void onDestroy() {
        // Removes any pending isExit reset before the activity goes away, then clears the static
        // instance.
        mHandler.removeCallbacksAndMessages(null);
        instance = null;
        System.gc();
        super.onDestroy();
    }

    @OnClick(R.id.iv_scan)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                Intent intent = new Intent(this, ScannerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            default:{
                break;
            }
        }
    }
}
