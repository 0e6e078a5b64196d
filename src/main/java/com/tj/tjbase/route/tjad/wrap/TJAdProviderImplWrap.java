/*
 * Lazily built singleton that lets ARouter inject the TJAdProvider once, in its constructor, and
 * forwards ad lookups to it. Any Exception from the call is printed and dropped, including the
 * NullPointerException when nothing was injected.
 */
package com.tj.tjbase.route.tjad.wrap;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjad.TJAdProvider;

/**
 * 广告模块，转发给ARouter注入的TJAdProvider
 */
public class TJAdProviderImplWrap {

    /**
     * ARouter直接写入该字段，不能为private
     */
    @Autowired
    TJAdProvider adProvider;

    private TJAdProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJAdProviderImplWrap getInstance() {
        return TJAdProviderImplWrapHolder.instance;
    }

    private static final class TJAdProviderImplWrapHolder {
        private static final TJAdProviderImplWrap instance = new TJAdProviderImplWrap();
    }

    /**
     * 取广告详情
     */
    public void getAdInfo(int adId, ICallBack callBack) {
        try {
            // If this throws, nothing here calls onFinish on the callback.
            adProvider.getAdInfo(adId, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
