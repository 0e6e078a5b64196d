/*
 * Pages a list of UCGVideoBean vertically, one UCGVideoDetailFragment per video, and records each
 * fragment it creates by position. Callers use that record to reach a live page and give it fresh
 * data. The list is supplied through setUCGVideoList and read by getItemCount, so no pages exist
 * until it is set and the adapter is notified.
 */
package com.ralralia.zaihezhou.ui.ucgvideo.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ralralia.zaihezhou.ui.ucgvideo.UCGVideoDetailFragment;
import com.ralralia.zaihezhou.ui.ucgvideo.bean.UCGVideoBean;

import java.util.List;

/**
 * 微视频竖滑列表，每条视频一页；页面按位置保留，刷新时由列表把新数据交给已有页面
 */
public class UCGVideoListAdapter extends FragmentStateAdapter {
    private List<UCGVideoBean> ucgVideoList;
    /**
     * Keyed by adapter position. createFragment adds or overwrites the entry, so each entry holds
     * the last fragment created for its position.
     */
    private final SparseArray<UCGVideoDetailFragment> fragments = new SparseArray<>();

    public UCGVideoListAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void setUCGVideoList(List<UCGVideoBean> ucgVideoList) {
        // Stores the reference as given, with no copy and no notify. Call notifyDataSetChanged
        // afterwards so ViewPager2 sees the new count.
        this.ucgVideoList = ucgVideoList;
    }

    /**
     * 该位置已创建的页面，未创建时为null
     */
    public UCGVideoDetailFragment getItemFragment(int position) {
        // SparseArray.get returns null for a position that has no created page yet.
        return fragments.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Indexes ucgVideoList directly, so the list must be non-null whenever ViewPager2 asks for
        // a page. ViewPager2 only asks for positions below getItemCount.
        UCGVideoDetailFragment fragment = UCGVideoDetailFragment.newsInstance(ucgVideoList.get(position));
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages, so the adapter can be attached before any data
        // arrives.
        return ucgVideoList == null ? 0 : ucgVideoList.size();
    }
}
