/*
 * Lists the member's prize records from listLotteryRecord. Each row shows prize name, time and
 * prize image in the shared content layout, plus the raffle name in the secondary line.
 */
package com.tj.tjuser;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.json.JSONObject;

/**
 * 我的中奖：奖品、抽奖活动与中奖时间
 */
public class UserLotteryRecordActivity extends UserBaseListActivity<JSONObject> {

    @Override
    protected String getTitleText() {
        return "中奖记录";
    }

    @Override
    protected String getListPath() {
        return "listLotteryRecord";
    }

    @Override
    protected void bindItem(BaseViewHolder helper, JSONObject item) {
        bindContent(helper, item.optString("prizeName"), item.optString("createdTime"), item.optString("prizeImg"));
        helper.setText(R.id.tv_sub, item.optString("raffleName"));
        // setGone(false) makes the secondary line visible so the raffle name set above is shown.
        helper.setGone(R.id.tv_sub, false);
    }
}
