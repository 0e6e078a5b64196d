/*
 * Singleton built on first getInstance through a nested holder class; construction asks ARouter to
 * inject the TJScanProvider field. launcScanHome forwards the Context and prints and drops any
 * Exception. That includes the NullPointerException raised when the scan module supplied no
 * provider.
 */
package com.tj.tjbase.route.tjscan.wrap;

import android.content.Context;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjscan.TJScanProvider;

/**
 * 扫一扫模块跳转，转发给ARouter注入的TJScanProvider
 */
public class TJScanProviderImplWrap {

    /**
     * ARouter直接写入该字段，不能为private
     */
    @Autowired
    TJScanProvider scanProvider;

    private TJScanProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJScanProviderImplWrap getInstance() {
        return TJScanProviderImplWrapHolder.instance;
    }

    private static final class TJScanProviderImplWrapHolder {
        private static final TJScanProviderImplWrap instance = new TJScanProviderImplWrap();
    }

    /**
     * 扫一扫
     */
    public void launcScanHome(Context context) {
        try {
            scanProvider.launcScanHome(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
