/*
 * Registered with ARouter at /tjvote/provider, it opens the vote screens for other modules by
 * building Intents for VoteDetailActivity or VoteListActivity.
 */
package com.tj.tjvote;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjvote.TJVoteProvider;

/**
 * 投票模块跳转
 */
@Route(path = "/tjvote/provider")
public class TJVoteProviderImpl implements TJVoteProvider {

    @Override
    public void launchVoteDetail(Context context, int voteId, int raffleId, boolean isFromHD) {
        // The three values go under VoteDetailActivity's own key constants, so both classes stay
        // in step on the keys.
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra(VoteDetailActivity.EXTRA_ID, voteId);
        intent.putExtra(VoteDetailActivity.RAFFLE_ID, raffleId);
        intent.putExtra(VoteDetailActivity.FROM_HD, isFromHD);
        context.startActivity(intent);
    }

    @Override
    public void launchVoteList(Context context) {
        context.startActivity(new Intent(context, VoteListActivity.class));
    }

    /**
     * Empty: the provider keeps no state to set up.
     */
    @Override
    public void init(Context context) {
    }
}
