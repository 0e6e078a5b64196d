/*
 * Entry points into the video module: a short-video Fragment for one column id, and a launch of
 * the TV video home.
 */
package com.tj.tjbase.route.tjvideo;

import android.content.Context;
import androidx.fragment.app.Fragment;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 视频模块跳转，实现类以@Route注册，经TJVideoProviderImplWrap调用
 */
public interface TJVideoProvider extends IBaseProvider {

    Fragment getDouYinListFragment(Context context, int columnId);

    void launchTvVideoHomeActivity(Context context);
}
