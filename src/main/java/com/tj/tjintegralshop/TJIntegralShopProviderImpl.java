/*
 * Registered with ARouter under the integral shop provider path. Both launch methods open
 * PlainServiceActivity with a title instead of a shop screen, and init does nothing.
 */
package com.tj.tjintegralshop;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralralia.zaihezhou.ui.find.PlainServiceActivity;
import com.tj.tjbase.route.tjintegralshop.TJIntegralShopProvider;

/**
 * 积分商城模块对外的跳转（本版本未包含积分商城，只打开标题页）, 经TJIntegralShopProviderImplWrap调用
 */
@Route(path = "/tjintegralshop/provider")
public class TJIntegralShopProviderImpl implements TJIntegralShopProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchIntegralShopHome(Context context) {
        // This is the same call as launchUserOrderActivity, differing only in the title passed.
        PlainServiceActivity.launch(context, "积分商城");
    }

    @Override
    public void launchUserOrderActivity(Context context) {
        PlainServiceActivity.launch(context, "我的订单");
    }
}
