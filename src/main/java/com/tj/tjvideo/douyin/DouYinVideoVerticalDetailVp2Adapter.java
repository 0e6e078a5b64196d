/*
 * Pages a ViewPager2 through short videos and builds a VideoVerticalDetailFragment for each
 * RainbowBean. The first page of results replaces the list, and later pages are appended to it.
 * Each page is identified by its content id, so FragmentStateAdapter can tell which saved
 * fragments still match an item after the data changes.
 */
package com.tj.tjvideo.douyin;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjvideo.detail.VideoVerticalDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频栏目的竖屏详情，每条视频一页
 */
public class DouYinVideoVerticalDetailVp2Adapter extends FragmentStateAdapter {
    private final List<RainbowBean> beans = new ArrayList<>();

    public DouYinVideoVerticalDetailVp2Adapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * 第一页：替换全部数据
     */
    public void addFirstData(List<RainbowBean> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends the new items after the current end. For example, with 10 items already present, 5
     * new ones are reported as inserted at positions 10 to 14.
     */
    public void addData(List<RainbowBean> list) {
        int start = beans.size();
        beans.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return VideoVerticalDetailFragment.newInstance(beans.get(position));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * 以内容id区分页面，刷新后换了内容的位置会重建页面
     */
    @Override
    public long getItemId(int position) {
        // Content ids must be unique in the list, because two beans with the same id would be
        // treated as one page.
        return beans.get(position).getContentId();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Scans every bean in turn; the adapter uses the result to decide whether a saved fragment
        // is still valid.
        for (RainbowBean bean : beans) {
            if (bean.getContentId() == itemId) {
                return true;
            }
        }
        return false;
    }
}
