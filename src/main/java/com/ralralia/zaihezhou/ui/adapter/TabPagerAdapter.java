/*
 * Feeds a ViewPager from a list of MainTabBean, taking each page's fragment and title from the
 * bean at that position; a null list counts as zero pages.
 */
package com.ralralia.zaihezhou.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tj.tjbase.config.apptheme.ben.MainTabBean;

import java.util.List;

/**
 * 首页底部tab的页面适配器: 每个tab对应一个fragment, 页面创建后保留
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<MainTabBean> tabList;

    public TabPagerAdapter(FragmentManager fm, List<MainTabBean> tabList) {
        // Only the visible page's fragment reaches the resumed state; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabList = tabList;
    }

    @Override
    public Fragment getItem(int position) {
        return tabList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabList != null ? tabList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getText();
    }
}
