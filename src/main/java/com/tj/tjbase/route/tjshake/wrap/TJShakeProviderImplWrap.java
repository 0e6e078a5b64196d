/*
 * Lazily created singleton that has ARouter inject the TJShakeProvider in its constructor and
 * forwards both raffle launches to it. Exceptions, including the NullPointerException from a
 * missing provider, are printed and swallowed.
 */
package com.tj.tjbase.route.tjshake.wrap;

import android.content.Context;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

/**
 * 抽奖模块跳转，转发给ARouter注入的TJShakeProvider
 */
public class TJShakeProviderImplWrap {

    /**
     * ARouter直接写入该字段，不能为private
     */
    @Autowired
    TJShakeProvider shakeProvider;

    private TJShakeProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJShakeProviderImplWrap getInstance() {
        return TJShakeProviderImplWrapHolder.instance;
    }

    private static final class TJShakeProviderImplWrapHolder {
        private static final TJShakeProviderImplWrap instance = new TJShakeProviderImplWrap();
    }

    /**
     * 抽奖详情
     */
    public void launchShakeDetialActivity(Context context, int raffleForm, int raffleId, int contentId, String contentTitle, int fromType) {
        try {
            // All six arguments, four of them ints, go through in the declared order. A swapped
            // raffleId and contentId at a call site would not be caught by the compiler.
            shakeProvider.launchShakeDetialActivity(context, raffleForm, raffleId, contentId, contentTitle, fromType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 抽奖列表
     */
    public void launchShakeListActivity(Context context) {
        try {
            shakeProvider.launchShakeListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
