/*
 * Shows the questionnaire list through the paged list base: each row reads the title, a start~end
 * time range and an image from the item JSON, and a tap opens the matching content.
 */
package com.tj.tjsurvey;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjuser.UserBaseListActivity;

import org.json.JSONObject;

/**
 * 问卷列表：点击打开问卷详情
 */
public class SurveyListActivity extends UserBaseListActivity<JSONObject> {

    @Override
    protected String getTitleText() {
        return "问卷调查";
    }

    @Override
    protected String getListPath() {
        return "listQuestionnaire";
    }

    @Override
    protected void bindItem(BaseViewHolder helper, JSONObject item) {
        // optString gives an empty string for a missing key, so a row with neither time shows just
        // "~".
        bindContent(helper, item.optString("title"), item.optString("startTime") + "~" + item.optString("endTime"), item.optString("imgUrl"));
    }

    @Override
    protected void onItemClick(JSONObject item) {
        openContent(item);
    }
}
