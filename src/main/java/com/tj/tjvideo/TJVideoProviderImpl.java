/*
 * Exposes the video module to other modules through the router path /tjvideo/provider. It returns
 * the short-video list fragment for a column and opens the TV video home screen.
 */
package com.tj.tjvideo;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjvideo.TJVideoProvider;
import com.tj.tjvideo.douyin.DouYinListFragment;
import com.tj.tjvideo.tv.TvVideoHomeActivity;

@Route(path = "/tjvideo/provider")
public class TJVideoProviderImpl implements TJVideoProvider {
    /**
     * No setup is done when the router initialises the provider.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment getDouYinListFragment(Context context, int columnId) {
        return DouYinListFragment.newInstance(columnId);
    }

    @Override
    public void launchTvVideoHomeActivity(Context context) {
        TvVideoHomeActivity.launchActivity(context);
    }
}
