/*
 * Singleton held in a nested holder class, so it is created on the first getInstance call. That
 * call is also when ARouter injects the provider, so it needs ARouter already set up. Each method
 * forwards its arguments unchanged and prints and swallows any Exception, so a missing module just
 * makes the launch do nothing.
 */
package com.tj.tjbase.route.tjanchorshow.wrap;

import android.content.Context;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

/**
 * 主播模块跳转，转发给ARouter注入的TJAnchorShowProvider
 */
public class TJAnchorShowProviderImplWrap {

    /**
     * ARouter直接写入该字段，不能为private
     */
    @Autowired
    TJAnchorShowProvider anchorShowProvider;

    private TJAnchorShowProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJAnchorShowProviderImplWrap getInstance() {
        return TJAnchorShowProviderImplWrapHolder.instance;
    }

    private static final class TJAnchorShowProviderImplWrapHolder {
        /**
         * The JVM initializes this holder class once, on first access, so concurrent first calls
         * still share one instance.
         */
        private static final TJAnchorShowProviderImplWrap instance = new TJAnchorShowProviderImplWrap();
    }

    /**
     * 主播直播列表
     */
    public void launchAnchorPullHomeActivity(Context context) {
        try {
            anchorShowProvider.launchAnchorPullHomeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 主播直播详情
     */
    public void launcAnchorPullDetailActivity(Context context, int anchorLiveId) {
        try {
            anchorShowProvider.launcAnchorPullDetailActivity(context, anchorLiveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我要开播
     */
    public void launcAnchorShowPushHome(Context context) {
        try {
            anchorShowProvider.launcAnchorShowPushHome(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
