/*
 * Lists the member's comments through the paged list base: each row puts the comment text in the
 * title slot and the commented item's title in a subtitle, and a tap opens the commented content.
 */
package com.tj.tjuser;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.json.JSONObject;

/**
 * 我的评论：评论内容、所评内容的标题与时间，点击打开所评内容
 */
public class UserCommentActivity extends UserBaseListActivity<JSONObject> {

    @Override
    protected String getTitleText() {
        return "我的评论";
    }

    @Override
    protected String getListPath() {
        return "listMemberComment";
    }

    @Override
    protected void bindItem(BaseViewHolder helper, JSONObject item) {
        // Passing an empty image URL makes bindContent hide the image on every row.
        bindContent(helper, item.optString("comment"), item.optString("createdTime"), "");
        helper.setText(R.id.tv_sub, item.optString("title"));
        // setGone(false) makes the subtitle visible on every row, since bindContent alone leaves
        // it untouched.
        helper.setGone(R.id.tv_sub, false);
    }

    @Override
    protected void onItemClick(JSONObject item) {
        openContent(item);
    }
}
