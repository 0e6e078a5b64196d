/*
 * ARouter provider at /tjshake/provider whose two launch methods both open PlainServiceActivity;
 * init does nothing.
 */
package com.tj.tjshake;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralralia.zaihezhou.ui.find.PlainServiceActivity;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

/**
 * 抽奖模块对外的跳转（本版本未包含抽奖模块，只打开标题页）, 经TJShakeProviderImplWrap调用
 */
@Route(path = "/tjshake/provider")
public class TJShakeProviderImpl implements TJShakeProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchShakeDetialActivity(Context context, int raffleForm, int raffleId, int contentId, String contentTitle, int fromType) {
        // Only contentTitle reaches the opened page, as its title; the raffle ids and source type
        // are not passed on.
        PlainServiceActivity.launch(context, contentTitle);
    }

    @Override
    public void launchShakeListActivity(Context context) {
        PlainServiceActivity.launch(context, "抽奖");
    }
}
