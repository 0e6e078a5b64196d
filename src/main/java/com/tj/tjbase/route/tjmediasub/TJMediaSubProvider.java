/*
 * Entry points into the self-media module: two Fragments for embedding, a ViewHolder for news-list
 * recommendations, and four screen launches. One launch is keyed by a media id and one by a title
 * string.
 */
package com.tj.tjbase.route.tjmediasub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 自媒体模块跳转，实现类以@Route注册，经TJMediaSubProviderImplWrap调用
 */
public interface TJMediaSubProvider extends IBaseProvider {

    Fragment getMediaHomeFragment(Context context);

    Fragment getMediaHomeAttentionFragment(Context context);

    RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent);

    void launchMediaDetailActivity(Context context, int mediaId);

    void launchMediaMyLamActivity(Context context);

    void launchMediaSubHomeActivity(Context context, String title);

    void launchMySubscribeActivity(Context context);
}
