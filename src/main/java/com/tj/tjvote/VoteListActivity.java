/*
 * Gives UserBaseListActivity the title, the list path and each row's title, period and image, and
 * hands a tapped row to openContent.
 */
package com.tj.tjvote;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjuser.UserBaseListActivity;

import org.json.JSONObject;

/**
 * 投票列表：点击打开投票详情
 */
public class VoteListActivity extends UserBaseListActivity<JSONObject> {

    @Override
    protected String getTitleText() {
        return "投票";
    }

    @Override
    protected String getListPath() {
        return "listVote";
    }

    @Override
    protected void bindItem(BaseViewHolder helper, JSONObject item) {
        // optString gives an empty string for a missing time, so the period can show only one side
        // of the ~.
        bindContent(helper, item.optString("title"), item.optString("startTime") + "~" + item.optString("endTime"), item.optString("imgUrl"));
    }

    @Override
    protected void onItemClick(JSONObject item) {
        openContent(item);
    }
}
