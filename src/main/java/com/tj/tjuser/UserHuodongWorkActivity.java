/*
 * Lists the member's works by giving UserBaseListActivity the server path listMemberHuodongWork.
 * Rows are JSON objects showing title, creation time and image, and a tap opens the item through
 * openContent.
 */
package com.tj.tjuser;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.json.JSONObject;

/**
 * 我的作品：会员的作品列表，点击打开对应内容
 */
public class UserHuodongWorkActivity extends UserBaseListActivity<JSONObject> {

    @Override
    protected String getTitleText() {
        return "我的作品";
    }

    @Override
    protected String getListPath() {
        return "listMemberHuodongWork";
    }

    @Override
    protected void bindItem(BaseViewHolder helper, JSONObject item) {
        // optString yields an empty string for a missing key, so absent fields show blank instead
        // of throwing.
        bindContent(helper, item.optString("title"), item.optString("createdTime"), item.optString("imgUrl"));
    }

    @Override
    protected void onItemClick(JSONObject item) {
        openContent(item);
    }
}
