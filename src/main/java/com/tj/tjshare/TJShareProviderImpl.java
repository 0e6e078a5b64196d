/*
 * ARouter provider at /tjshare/provider that passes a ShareCardBean to NewsCardActivity under its
 * EXTRA_CARD key; init does nothing.
 */
package com.tj.tjshare;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjshare.TJShareProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

/**
 * 分享模块对外的跳转, 经TJShareProviderImplWrap调用
 */
@Route(path = "/tjshare/provider")
public class TJShareProviderImpl implements TJShareProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchNewsCardActivity(Context context, ShareCardBean shareCardBean) {
        Intent intent = new Intent(context, NewsCardActivity.class);
        intent.putExtra(NewsCardActivity.EXTRA_CARD, shareCardBean);
        // No new-task flag is set, so context should be an Activity.
        context.startActivity(intent);
    }
}
