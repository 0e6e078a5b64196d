/*
 * Lazily created singleton whose constructor has ARouter inject the TJShareProvider;
 * launchNewsCardActivity passes the Context and ShareCardBean to it unchanged. Any Exception is
 * printed and swallowed, including the NullPointerException when no provider was injected. In that
 * case no card screen opens and the caller is not told.
 */
package com.tj.tjbase.route.tjshare.wrap;

import android.content.Context;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshare.TJShareProvider;

/**
 * 分享模块跳转，转发给ARouter注入的TJShareProvider
 */
public class TJShareProviderImplWrap {

    /**
     * ARouter直接写入该字段，不能为private
     */
    @Autowired
    TJShareProvider shareProvider;

    private TJShareProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJShareProviderImplWrap getInstance() {
        return TJShareProviderImplWrapHolder.instance;
    }

    private static final class TJShareProviderImplWrapHolder {
        private static final TJShareProviderImplWrap instance = new TJShareProviderImplWrap();
    }

    /**
     * 生成新闻卡片
     */
    public void launchNewsCardActivity(Context context, ShareCardBean shareCardBean) {
        try {
            shareProvider.launchNewsCardActivity(context, shareCardBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
