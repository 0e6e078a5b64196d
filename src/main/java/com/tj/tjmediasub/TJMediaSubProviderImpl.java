/*
 * The media-account module's ARouter provider. It hands out new fragments and a news-list view
 * holder, and starts the detail and home activities. The home and subscription screens share
 * MediaSubHomeActivity and are told apart by its attention flag, while the management entry only
 * opens PlainServiceActivity with a title.
 */
package com.tj.tjmediasub;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralralia.zaihezhou.ui.find.PlainServiceActivity;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;
import com.tj.tjmediasub.activity.MediaDetailActivity;
import com.tj.tjmediasub.activity.MediaSubHomeActivity;
import com.tj.tjmediasub.fragment.MediaAttentionFragment;
import com.tj.tjmediasub.fragment.MediaHomeFragment;

/**
 * 媒体号模块对外的跳转, 经TJMediaSubProviderImplWrap调用
 */
@Route(path = "/tjmediasub/provider")
public class TJMediaSubProviderImpl implements TJMediaSubProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment getMediaHomeFragment(Context context) {
        // A new fragment instance is made on every call; nothing is cached.
        return new MediaHomeFragment();
    }

    @Override
    public Fragment getMediaHomeAttentionFragment(Context context) {
        return new MediaAttentionFragment();
    }

    @Override
    public RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        return new NewsListMediaRecommendHolder(inflater, parent);
    }

    @Override
    public void launchMediaDetailActivity(Context context, int mediaId) {
        Intent intent = new Intent(context, MediaDetailActivity.class);
        // MediaDetailActivity reads this extra with a default of 0, so the id given here decides
        // which account's detail is requested.
        intent.putExtra(MediaDetailActivity.EXTRA_MEDIA_ID, mediaId);
        context.startActivity(intent);
    }

    @Override
    public void launchMediaMyLamActivity(Context context) {
        // 我的媒体号（媒体号管理）不在本版本中
        PlainServiceActivity.launch(context, "我的媒体号");
    }

    @Override
    public void launchMediaSubHomeActivity(Context context, String title) {
        // Passing false selects MediaHomeFragment inside MediaSubHomeActivity.
        MediaSubHomeActivity.launch(context, title, false);
    }

    @Override
    public void launchMySubscribeActivity(Context context) {
        // Passing true selects MediaAttentionFragment, which lists the current user's
        // subscriptions.
        MediaSubHomeActivity.launch(context, "我的订阅", true);
    }
}
