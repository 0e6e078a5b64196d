/*
 * Pages short-video details with ViewPager2 inside a host fragment, creating one
 * `LiveShortListDetailFragment` per `RainbowBean` and caching each one made for a non-null bean by
 * position. `getItemFragment` returns a cached page or null.
 */
package com.ralralia.zaihezhou.ui.liveroom.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ralralia.zaihezhou.ui.liveroom.LiveShortListDetailFragment;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveShortListAdapter extends FragmentStateAdapter {

    private Map<Integer, LiveShortListDetailFragment> mFragmentCache = new HashMap<>();
    /**
     * Replaced by reference in `setLiveBeanList`, with no notify call made here.
     */
    private List<RainbowBean> mLiveBeanList = new ArrayList<>();

    public LiveShortListAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void setLiveBeanList(List<RainbowBean> liveBeanList) {
        this.mLiveBeanList = liveBeanList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        RainbowBean rainbowBean = mLiveBeanList.get(position);
        if (rainbowBean != null) {
            LiveShortListDetailFragment fragment = LiveShortListDetailFragment.newsInstance(rainbowBean);
            // Entries are only ever added or overwritten, keyed by page index.
            mFragmentCache.put(position, fragment);
            return fragment;
        }
        // A null bean yields a detail fragment built from null that is not cached, so
        // `getItemFragment` returns null there.
        return LiveShortListDetailFragment.newsInstance(null);
    }

    @Override
    public int getItemCount() {
        return mLiveBeanList.size();
    }

    public LiveShortListDetailFragment getItemFragment(int position) {
        if (mFragmentCache.containsKey(position)) {
            return mFragmentCache.get(position);
        }
        return null;
    }

}
