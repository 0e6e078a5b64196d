/*
 * Because every callback body is empty, a subclass that overrides onPageSelected alone gets scroll
 * and state events ignored with no extra code.
 */
package com.ralralia.zaihezhou.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager翻页监听的空实现，子类只需重写关心的方法
 */
public class SimplePageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
