/*
 * Adapts a list of category pages to a ViewPager. The page count, each page and each tab title are
 * all read from the same list by position, so tab i always shows the title of fragments.get(i).
 */
package com.ut.impulse.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ut.impulse.community.view.FragmentCategory;

import java.util.List;

/**
 * One page per category fragment; the tab titles are the fragments' titles.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The list is held, not copied, so changing it later needs notifyDataSetChanged before the
     * pager sees the new count.
     */
    private final List<FragmentCategory> fragments;

    public FragmentViewPagerAdapter(FragmentManager fm, List<FragmentCategory> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
