/*
 * Lists the member's activities by giving UserBaseListActivity the server path listMemberHuodong.
 * Rows are JSON objects showing title, creation time and image, and a tap opens the item through
 * openContent.
 */
package com.tj.tjuser;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.json.JSONObject;

/**
 * 我的活动：会员的活动列表，点击打开对应内容
 */
public class UserHuodongActivity extends UserBaseListActivity<JSONObject> {

    @Override
    protected String getTitleText() {
        return "我的活动";
    }

    @Override
    protected String getListPath() {
        return "listMemberHuodong";
    }

    @Override
    protected void bindItem(BaseViewHolder helper, JSONObject item) {
        // optString yields an empty string for a missing key, so absent fields show as blank text
        // instead of throwing.
        bindContent(helper, item.optString("title"), item.optString("createdTime"), item.optString("imgUrl"));
    }

    @Override
    protected void onItemClick(JSONObject item) {
        openContent(item);
    }
}
