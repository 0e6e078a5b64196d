/*
 * Two entry points into the points-shop module, opening its home screen or the user's orders from
 * a Context.
 */
package com.tj.tjbase.route.tjintegralshop;

import android.content.Context;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 积分商城模块跳转，实现类以@Route注册，经TJIntegralShopProviderImplWrap调用
 */
public interface TJIntegralShopProvider extends IBaseProvider {

    void launchIntegralShopHome(Context context);

    void launchUserOrderActivity(Context context);
}
