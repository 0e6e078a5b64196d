/*
 * Singleton created on first getInstance through a nested holder, with ARouter injecting the
 * TJVoteProvider during construction. Both methods forward their arguments unchanged and print and
 * drop any Exception. A missing voting module therefore makes the launches do nothing instead of
 * crashing.
 */
package com.tj.tjbase.route.tjvote.wrap;

import android.content.Context;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjvote.TJVoteProvider;

/**
 * 投票模块跳转，转发给ARouter注入的TJVoteProvider
 */
public class TJVoteProviderImplWrap {

    /**
     * ARouter直接写入该字段，不能为private
     */
    @Autowired
    TJVoteProvider voteProvider;

    private TJVoteProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJVoteProviderImplWrap getInstance() {
        return TJVoteProviderImplWrapHolder.instance;
    }

    private static final class TJVoteProviderImplWrapHolder {
        private static final TJVoteProviderImplWrap instance = new TJVoteProviderImplWrap();
    }

    /**
     * 投票详情
     */
    public void launchVoteDetail(Context context, int voteId, int raffleId, boolean isFromHD) {
        try {
            // isFromHD is passed through as given; this class attaches no meaning to it.
            voteProvider.launchVoteDetail(context, voteId, raffleId, isFromHD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 投票列表
     */
    public void launchVoteList(Context context) {
        try {
            voteProvider.launchVoteList(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
