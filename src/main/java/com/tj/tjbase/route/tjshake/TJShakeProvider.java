/*
 * Entry points into the raffle module: a detail screen keyed by form, raffle id and originating
 * content, and the raffle list.
 */
package com.tj.tjbase.route.tjshake;

import android.content.Context;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 抽奖模块跳转，实现类以@Route注册，经TJShakeProviderImplWrap调用
 */
public interface TJShakeProvider extends IBaseProvider {

    void launchShakeDetialActivity(Context context, int raffleForm, int raffleId, int contentId, String contentTitle, int fromType);

    void launchShakeListActivity(Context context);
}
