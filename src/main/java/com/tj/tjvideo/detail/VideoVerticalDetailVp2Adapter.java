/*
 * Pages a ViewPager2 through a caller-supplied list of fragments, one page per fragment.
 */
package com.tj.tjvideo.detail;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖屏视频详情的页面
 */
public class VideoVerticalDetailVp2Adapter extends FragmentStateAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public VideoVerticalDetailVp2Adapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * Stores the given list by reference and redraws every page; if the caller changes the list
     * later, it must call this method again.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance, so the caller creates each page's fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
