/*
 * Lazily created singleton whose constructor asks ARouter to fill the TJMediaSubProvider field;
 * after that, every method forwards its arguments unchanged. All seven forwards catch Exception
 * and print it, including the NullPointerException when no provider was injected. The return on
 * failure depends on the kind of call: the two Fragment getters give an empty JBaseEmptyFragment
 * so a host can still add something, the ViewHolder getter gives null, and the four launchers
 * return with nothing opened.
 */
package com.tj.tjbase.route.tjmediasub.wrap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

/**
 * 自媒体模块跳转，转发给ARouter注入的TJMediaSubProvider
 */
public class TJMediaSubProviderImplWrap {

    /**
     * ARouter直接写入该字段，不能为private
     */
    @Autowired
    TJMediaSubProvider mediaSubProvider;

    private TJMediaSubProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJMediaSubProviderImplWrap getInstance() {
        return TJMediaSubProviderImplWrapHolder.instance;
    }

    private static final class TJMediaSubProviderImplWrapHolder {
        /**
         * Holder class initialization runs once, when getInstance first touches it. Injection
         * happens then and is not repeated on later calls in the shown code.
         */
        private static final TJMediaSubProviderImplWrap instance = new TJMediaSubProviderImplWrap();
    }

    /**
     * 媒体号首页
     */
    public Fragment getMediaHomeFragment(Context context) {
        try {
            return mediaSubProvider.getMediaHomeFragment(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned only after an exception; a null from the provider itself is returned as is.
        return new JBaseEmptyFragment();
    }

    /**
     * 关注的媒体号
     */
    public Fragment getMediaHomeAttentionFragment(Context context) {
        try {
            return mediaSubProvider.getMediaHomeAttentionFragment(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JBaseEmptyFragment();
    }

    /**
     * 新闻列表中的媒体号推荐
     */
    public RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        try {
            return mediaSubProvider.getNewsListMediaRecommendHolder(inflater, parent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means the holder could not be built; the caller has to check before using it.
        return null;
    }

    /**
     * 媒体号详情
     */
    public void launchMediaDetailActivity(Context context, int mediaId) {
        try {
            mediaSubProvider.launchMediaDetailActivity(context, mediaId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的媒体号
     */
    public void launchMediaMyLamActivity(Context context) {
        try {
            mediaSubProvider.launchMediaMyLamActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 媒体号首页
     */
    public void launchMediaSubHomeActivity(Context context, String title) {
        try {
            mediaSubProvider.launchMediaSubHomeActivity(context, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的订阅
     */
    public void launchMySubscribeActivity(Context context) {
        try {
            mediaSubProvider.launchMySubscribeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
