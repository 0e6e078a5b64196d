/*
 * Singleton, created on the first getInstance call through a nested holder, whose constructor has
 * ARouter inject the TJIntegralShopProvider field. Both launch methods pass the Context straight
 * to that provider and print and drop any Exception. With no provider present, a tap just does
 * nothing.
 */
package com.tj.tjbase.route.tjintegralshop.wrap;

import android.content.Context;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjintegralshop.TJIntegralShopProvider;

/**
 * 积分商城模块跳转，转发给ARouter注入的TJIntegralShopProvider
 */
public class TJIntegralShopProviderImplWrap {

    /**
     * ARouter直接写入该字段，不能为private
     */
    @Autowired
    TJIntegralShopProvider integralShopProvider;

    private TJIntegralShopProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJIntegralShopProviderImplWrap getInstance() {
        return TJIntegralShopProviderImplWrapHolder.instance;
    }

    private static final class TJIntegralShopProviderImplWrapHolder {
        private static final TJIntegralShopProviderImplWrap instance = new TJIntegralShopProviderImplWrap();
    }

    /**
     * 积分商城首页
     */
    public void launchIntegralShopHome(Context context) {
        try {
            // A null context is passed on as is; what happens then is up to the provider.
            integralShopProvider.launchIntegralShopHome(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的订单
     */
    public void launchUserOrderActivity(Context context) {
        try {
            integralShopProvider.launchUserOrderActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
