/*
 * Wraps four questionnaire endpoints: each method builds parameters from the endpoint name via
 * BaseApi.getParams, adds questionnaireId as a body field and posts through BaseApi. It returns
 * the Cancelable so the caller can stop the request, and the String response goes to the given
 * callback.
 */
package com.tj.tjsurvey.http;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 问卷模块接口
 */
public class SurveyApi {

    /**
     * 问卷详情
     */
    public static Callback.Cancelable getQuestionnaireDetail(int questionnaireId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getQuestionnaireDetail");
        params.addBodyParameter("questionnaireId", questionnaireId);
        return BaseApi.post(params, callback);
    }

    /**
     * 当前会员是否已答：data.isSubmittedAnswer，data.total为参与人数
     */
    public static Callback.Cancelable isSubmittedAnswer(int questionnaireId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("isSubmittedAnswer");
        params.addBodyParameter("questionnaireId", questionnaireId);
        return BaseApi.post(params, callback);
    }

    /**
     * 问卷题目，data.subjects
     */
    public static Callback.Cancelable getQuestionnaireSubjects(int questionnaireId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getQuestionnaireSubjects");
        params.addBodyParameter("questionnaireId", questionnaireId);
        return BaseApi.post(params, callback);
    }

    /**
     * 提交答卷；answers为[{subjectId, optionIds, text}]，需填个人信息时带姓名与手机号
     */
    public static Callback.Cancelable submitAnswer(int questionnaireId, String answers, String name, String phone,
                                                   Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("submitAnswer");
        // name and phone are added on every submit, including when the questionnaire asks for no
        // personal info.
        params.addBodyParameter("questionnaireId", questionnaireId);
        // answers arrives as an already serialized JSON string; nothing here builds or checks it.
        params.addBodyParameter("answers", answers);
        params.addBodyParameter("name", name);
        params.addBodyParameter("phone", phone);
        return BaseApi.post(params, callback);
    }
}
