/*
 * Reads vote replies into Vote and VoteItem beans after running them through filterData.
 * ballotDetailed builds a full vote, and addBallotDataSucc builds a reduced one with only an id, a
 * title and fresh option counts. Both hand the option array to setItems, which also derives the
 * total and the percents. Failures become null or 0 rather than exceptions.
 */
package com.tj.tjvote.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TemplateStyle;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjvote.Vote;
import com.tj.tjvote.VoteItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 投票接口的解析
 */
public class VotePaser extends BaseJsonParser {

    /**
     * 投票详情；解析失败为null
     */
    public static Vote ballotDetailed(String result) {
        // An empty or null reply returns null without any attempt to parse.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject data = filterData(result);
            Vote vote = new Vote();
            vote.setId(data.getInt("id"));
            vote.setTitle(data.getString("title"));
            vote.setQuestion(data.getString("question"));
            vote.setImage(data.getString("image"));
            vote.setShareUrl(data.getString("shareUrl"));
            vote.setType(data.getInt("multiselect") == 1 ? Vote.Type.multiple : Vote.Type.single);
            vote.setMultiselectNumber(data.getInt("multiselectNumber"));
            vote.setDrawRaffleId(data.getInt("drawRaffleId"));
            vote.setIsAllowVote(data.getBoolean("isAllowVote"));
            vote.setUserVoted(data.getBoolean("isUserVoted"));
            // The options are read strictly; setItems derives the vote total from them.
            setItems(vote, data.getJSONArray("itemList"));
            return vote;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * data.templateStyle.theme，无时为null
     */
    public static TemplateStyle getTemplateTheme(String result) {
        try {
            JSONObject templateStyle = filterData(result).getJSONObject("templateStyle");
            TemplateStyle style = new TemplateStyle();
            style.setStyle(templateStyle.getString("theme"));
            return style;
        } catch (Exception e) {
            // Any failure, including a reply without templateStyle, is swallowed and returns null
            // with no stack trace.
            return null;
        }
    }

    /**
     * data.suc：0 失败，1 成功，2 已投过
     */
    public static int addBallotData(String result) {
        // An empty reply and a parse error also give 0, the same value as a failed vote.
        if (TextUtils.isEmpty(result)) {
            return 0;
        }
        try {
            return filterData(result).getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 投票成功后的最新票数（data.vote）；解析失败为null
     */
    public static Vote addBallotDataSucc(String result) {
        try {
            // Only the first subtopic's items are read; an empty subtopicList throws, and the
            // result is null.
            JSONObject voteJson = filterData(result).getJSONObject("vote");
            JSONArray subtopics = voteJson.getJSONArray("subtopicList");
            Vote vote = new Vote();
            vote.setId(voteJson.getInt("voteId"));
            vote.setTitle(voteJson.getString("title"));
            setItems(vote, subtopics.getJSONObject(0).getJSONArray("itemList"));
            return vote;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 选项及票数；总数为各项票数之和，百分比按总数算
     */
    private static void setItems(Vote vote, JSONArray array) throws JSONException {
        // Two passes are needed because percents depend on the final total. For example, counts 1,
        // 1 and 1 give a total of 3 and 33 percent each, 99 in sum; all-zero counts give 0 percent
        // instead of a division by zero.
        List<VoteItem> items = new ArrayList<>();
        int total = 0;
        for (int i = 0; i < array.length(); i++) {
            org.json.JSONObject json = array.getJSONObject(i);
            VoteItem item = new VoteItem();
            // itemId, title and count are required: getInt and getString throw for a missing key,
            // and the exception reaches the caller's catch.
            item.setItemId(json.getInt("itemId"));
            item.setTitle(json.getString("title"));
            item.setImage(json.has("image") ? json.getString("image") : "");
            item.setCount(json.getInt("count"));
            // The has checks make image and isDefault optional, with an empty string and false as
            // defaults.
            item.setIsDefault(json.has("isDefault") && json.getBoolean("isDefault"));
            total += item.getCount();
            items.add(item);
        }
        for (VoteItem item : items) {
            item.setPercent(total > 0 ? item.getCount() * 100 / total : 0);
        }
        vote.setTotal(total);
        vote.setVoteItems(items);
    }
}
