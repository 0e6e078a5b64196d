/*
 * Static entry points that turn activity response strings into beans by passing each call straight
 * to JsonParser, so any parsing rule or null behavior is whatever JsonParser applies.
 */
package com.tj.tjhuodong.http;

import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Huodong;
import com.ralralia.zaihezhou.bean.HuodongDetail;
import com.ralralia.zaihezhou.ui.huodong.bean.ContentDetailBean;

/**
 * 活动接口的解析，由JsonParser完成
 */
public class HuodongJsonParser {

    public static Huodong getHuodongData(String result) {
        return JsonParser.getHuodongData(result);
    }

    public static HuodongDetail getHuodongDetailData(String result) {
        return JsonParser.getHuodongDetailData(result);
    }

    public static ContentDetailBean getApplyFormDetail(String result) {
        // The application form detail is parsed by JsonParser's join-list item method.
        return JsonParser.getHuodongJoinlistItemDetail(result);
    }
}
