/*
 * Opens the voting module's vote list, or one vote's detail given a vote id, a raffle id and a
 * flag.
 */
package com.tj.tjbase.route.tjvote;

import android.content.Context;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 投票模块跳转，实现类以@Route注册，经TJVoteProviderImplWrap调用
 */
public interface TJVoteProvider extends IBaseProvider {

    void launchVoteDetail(Context context, int voteId, int raffleId, boolean isFromHD);

    void launchVoteList(Context context);
}
