/*
 * Carries the two int ids of a vote tied to an activity, as a Serializable holder with plain
 * getters and setters.
 */
package com.ralralia.zaihezhou.ui.huodong.bean;

import java.io.Serializable;

/**
 * 活动关联的投票
 */
public class HuodongVote implements Serializable {
    /**
     * Both ids are primitive ints, so an id never set reads as 0 rather than null.
     */
    private int voteId;
    private int voteRaffleId;

    public int getVoteId() {
        return voteId;
    }

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }

    public int getVoteRaffleId() {
        return voteRaffleId;
    }

    public void setVoteRaffleId(int voteRaffleId) {
        this.voteRaffleId = voteRaffleId;
    }
}
