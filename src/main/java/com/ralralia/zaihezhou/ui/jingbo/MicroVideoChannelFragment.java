/*
 * Shows a two-tab pager holding a UCG video list and a short live list, and restarts playback in
 * whichever list is visible. initEventAndData creates both child fragments once, keeps them in
 * fragmentList in tab order, and attaches an inner adapter that reads that list. The page-change
 * listener and onResume both pick the video list for position 0 and the live list for the other
 * tab. They call that fragment's resume method only when it is attached. The adapter's titles
 * follow the same order, so adding or reordering tabs means changing the list, both position
 * checks and getPageTitle together.
 */
package com.ralralia.zaihezhou.ui.jingbo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.liveroom.LiveShortListFragment;
import com.ralralia.zaihezhou.ui.ucgvideo.UCGVideoListFragment;
import com.tj.tjbase.base.JBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MicroVideoChannelFragment extends JBaseFragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Index 0 is the video list and index 1 is the live list; the adapter serves pages straight
     * from this list.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private UCGVideoListFragment ucgVideoListFragment;
    private LiveShortListFragment liveShortListFragment;


    public MicroVideoChannelFragment() {
    }

    public static MicroVideoChannelFragment newsInstance() {
        return new MicroVideoChannelFragment();
    }


    @Override
    protected void initEventAndData() {
        tabLayout = (TabLayout) findViewById(R.id.column_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.column_view_pager);
        ucgVideoListFragment = UCGVideoListFragment.newsInstance();
        fragmentList.add(ucgVideoListFragment);
        liveShortListFragment = LiveShortListFragment.newsInstance();
        fragmentList.add(liveShortListFragment);

        MicroVideoChannelAdapter microVideoChannelAdapter =
                new MicroVideoChannelAdapter(getChildFragmentManager());
        viewPager.setAdapter(microVideoChannelAdapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // isAdded keeps the call away from a page fragment that the pager has not
                    // attached yet or has already detached.
                    if (ucgVideoListFragment != null && ucgVideoListFragment.isAdded()) {
                        ucgVideoListFragment.resumeUCGVideo();
                    }
                } else if (position == 1) {
                    if (liveShortListFragment != null && liveShortListFragment.isAdded()) {
                        liveShortListFragment.resumeLiveVideo();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar setup is applied again each time this fragment resumes.
        ImmersionBar.with(this).init();
        // Restarts playback for the tab now shown. For example, coming back to this screen while
        // the second tab is selected calls resumeLiveVideo. Any position other than 0 is treated
        // as the live tab.
        if (viewPager.getCurrentItem() == 0) {
            if (ucgVideoListFragment != null && ucgVideoListFragment.isAdded()) {
                ucgVideoListFragment.resumeUCGVideo();
            }
        } else {
            if (liveShortListFragment != null && liveShortListFragment.isAdded()) {
                liveShortListFragment.resumeLiveVideo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_micro_video_channel_layout;
    }

    /**
     * This is an inner, non-static class, so getItem and getCount read the enclosing fragment's
     * fragmentList directly.
     */
    public class MicroVideoChannelAdapter extends FragmentStatePagerAdapter {
        public MicroVideoChannelAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are fixed by position: 0 gives 推荐, and every other position gives 直播.
            if (position == 0) {
                return "推荐";
            } else {
                return "直播";
            }
        }
    }
}
