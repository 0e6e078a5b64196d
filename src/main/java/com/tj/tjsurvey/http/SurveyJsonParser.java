/*
 * Turns the detail response into a SurveyDetailBean by checking the shared success flag, then
 * re-serializing the filtered data object and handing that text to Gson.
 */
package com.tj.tjsurvey.http;

import com.google.gson.Gson;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjsurvey.bean.SurveyDetailBean;

/**
 * 问卷接口的解析
 */
public class SurveyJsonParser extends BaseJsonParser {

    /**
     * 失败时为null
     */
    public static SurveyDetailBean getQuestionnaireDetail(String result) {
        try {
            if (!isSuccess(result)) {
                return null;
            }
            // Any failure here, such as a malformed body or a type mismatch inside Gson, is caught
            // below and also yields null.
            return new Gson().fromJson(filterData(result).toString(), SurveyDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
