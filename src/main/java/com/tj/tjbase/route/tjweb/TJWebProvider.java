/*
 * Contract the web module implements for its pages. Callers go through TJWebProviderImplWrap,
 * which catches any exception these methods throw and returns an empty fragment when
 * getWebFragment fails.
 */
package com.tj.tjbase.route.tjweb;

import android.content.Context;
import androidx.fragment.app.Fragment;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 网页模块跳转，实现类以@Route注册，经TJWebProviderImplWrap调用
 */
public interface TJWebProvider extends IBaseProvider {

    void launchWebActivity(Context context, String url);

    void launchWebActivityNoShare(Context context, String url);

    /**
     * requestCode is passed on to identify the result when the page closes.
     */
    void launchWebActivityForResult(Context context, String url, int requestCode);

    void launchWebBoxActivity(Context context, String title, String richText);

    void launchWebLinkActivity(Context context, int outlinkId, int fromFlag, int outId, BaseContent baseContent);

    /**
     * Returns a Fragment to embed in the caller's own screen rather than starting an Activity.
     */
    Fragment getWebFragment(Context context, String url);

    void launchWebJiSaoActivity(Context context, String url, int serviceId, String serviceName);
}
