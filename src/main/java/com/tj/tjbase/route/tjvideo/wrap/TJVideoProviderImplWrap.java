/*
 * Lazily created singleton that has ARouter inject the TJVideoProvider in its constructor and
 * forwards two calls to it. It prints and swallows any Exception, such as the NullPointerException
 * from a missing provider.
 */
package com.tj.tjbase.route.tjvideo.wrap;

import android.content.Context;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.route.tjvideo.TJVideoProvider;

/**
 * 视频模块跳转，转发给ARouter注入的TJVideoProvider
 */
public class TJVideoProviderImplWrap {

    /**
     * ARouter直接写入该字段，不能为private
     */
    @Autowired
    TJVideoProvider videoProvider;

    private TJVideoProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJVideoProviderImplWrap getInstance() {
        return TJVideoProviderImplWrapHolder.instance;
    }

    private static final class TJVideoProviderImplWrapHolder {
        private static final TJVideoProviderImplWrap instance = new TJVideoProviderImplWrap();
    }

    /**
     * 短视频栏目
     */
    public Fragment getDouYinListFragment(Context context, int columnId) {
        try {
            return videoProvider.getDouYinListFragment(context, columnId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a failure the host still gets a Fragment to add, an empty JBaseEmptyFragment,
        // rather than null. A null returned by the provider itself passes through.
        return new JBaseEmptyFragment();
    }

    /**
     * 电视首页
     */
    public void launchTvVideoHomeActivity(Context context) {
        try {
            videoProvider.launchTvVideoHomeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
