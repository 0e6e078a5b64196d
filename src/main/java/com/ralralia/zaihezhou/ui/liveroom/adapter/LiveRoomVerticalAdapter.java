/*
 * Pages live rooms vertically with ViewPager2, building one `LiveRoomVerticalFragment` per
 * `RainbowBean` from its id, content id and live-room URL. Each fragment it creates for a non-null
 * bean is remembered by position, so `getItemFragment` lets the host reach the page at a given
 * index.
 */
package com.ralralia.zaihezhou.ui.liveroom.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ralralia.zaihezhou.ui.liveroom.LiveRoomVerticalFragment;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveRoomVerticalAdapter extends FragmentStateAdapter {

    /**
     * Written only in `createFragment` and never cleared here; creating a page again at the same
     * position replaces the entry.
     */
    private Map<Integer, LiveRoomVerticalFragment> mFragmentCache = new HashMap();
    private List<RainbowBean> mLiveBeanList = new ArrayList<>();

    public LiveRoomVerticalAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * Stores the caller's list itself and calls no notify method, so the pager sees a new size
     * only after the caller notifies.
     */
    public void setLiveBeanList(List<RainbowBean> mLiveBeanList) {
        this.mLiveBeanList = mLiveBeanList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        RainbowBean rainbowBean = mLiveBeanList.get(position);
        if (rainbowBean != null) {
            LiveRoomVerticalFragment liveRoomVerticalFragment = LiveRoomVerticalFragment.newsInstance(rainbowBean.getId(), rainbowBean.getContentId(), rainbowBean.getLiveRoomUrl());
            mFragmentCache.put(position, liveRoomVerticalFragment);
            return liveRoomVerticalFragment;
        }
        // A null bean gets a placeholder fragment with ids 0 and a null URL, and it is not cached,
        // so `getItemFragment` returns null for that position.
        return LiveRoomVerticalFragment.newsInstance(0, 0, null);
    }

    @Override
    public int getItemCount() {
        return mLiveBeanList.size();
    }

    /**
     * Returns null for any position that has not yet been created by `createFragment`.
     */
    public LiveRoomVerticalFragment getItemFragment(int position) {
        if (mFragmentCache.containsKey(position)) {
            return mFragmentCache.get(position);
        }
        return null;
    }
}
