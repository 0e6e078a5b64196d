/*
 * Builds the vote module's requests. Each method takes BaseApi's base params for one interface
 * name, adds its fields, posts them, and returns a handle the caller can cancel. Replies go to the
 * given callback; VotePaser has readers for the ballotDetailed and addBallotData replies.
 */
package com.tj.tjvote.http;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 投票模块接口
 */
public class VoteApi {

    /**
     * 投票详情，data为投票及其选项（含当前会员是否已投）
     */
    public static Callback.Cancelable ballotDetailed(int voteId, int countId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("ballotDetailed");
        params.addBodyParameter("voteId", voteId);
        params.addBodyParameter("countId", countId);
        return BaseApi.post(params, callback);
    }

    /**
     * 当前会员是否投过票，data.suc为2时已投
     */
    public static Callback.Cancelable validateHasBallotOrNotByMember(int voteId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("validateHasBallotOrNotByMember");
        params.addBodyParameter("voteId", voteId);
        return BaseApi.post(params, callback);
    }

    /**
     * 投票，voteItemIds以逗号分隔；data.suc 1成功，2已投过
     */
    public static Callback.Cancelable addBallotData(int memberId, String ballotId, String voteItemIds, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("addBallotData");
        // memberId goes through BaseApi.setParam, while the other fields are added directly as
        // body parameters.
        BaseApi.setParam(params, "memberId", memberId);
        // ballotId is taken as a string, unlike the int voteId of the other two calls.
        params.addBodyParameter("ballotId", ballotId);
        params.addBodyParameter("voteItemIds", voteItemIds);
        return BaseApi.post(params, callback);
    }
}
