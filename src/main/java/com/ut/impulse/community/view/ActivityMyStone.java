/*
 * Shows the user's own posts by placing a FragmentRecommend with category 0 into the fl_list
 * container. The toolbar gets its title and an empty right-hand action; the page has no logic of
 * its own beyond this setup.
 */
package com.ut.impulse.community.view;

import android.widget.FrameLayout;

import butterknife.InjectView;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;

/**
 * 我的动态（帖子）显示页面。
 */
public class ActivityMyStone extends BaseUserActivity {
    @InjectView(R.id.fl_list)
    FrameLayout flList;

    @Override
    protected void superBaseInit() {
        FragmentRecommend fragmentRecommend = new FragmentRecommend();
        fragmentRecommend.setCategory(0);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_list, fragmentRecommend).commit();
        setToolbar(true, "我的动态", "");
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_mystone;
    }

}
