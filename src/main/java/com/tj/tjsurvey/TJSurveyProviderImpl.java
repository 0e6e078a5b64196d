/*
 * Implements the survey routing interface, registered with ARouter under the given path, by
 * turning each call into an Activity start. The targets are the list screen, the detail screen
 * with an id and optional content, or the answer screen, which gets one id and a flag that is true
 * only in launchSurveyFieldsActivity.
 */
package com.tj.tjsurvey;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

/**
 * 问卷模块跳转：详情页与答题页（个人信息、逐题与全部题目均由答题页完成）
 */
@Route(path = "/tjsurvey/provider")
public class TJSurveyProviderImpl implements TJSurveyProvider {

    @Override
    public void launchSurveyDetailActivity(Context context, int listId, BaseContent baseContent) {
        // No FLAG_ACTIVITY_NEW_TASK is added here or in the list launcher, so context is expected
        // to be an Activity.
        Intent intent = new Intent(context, SurveyDetailActivity.class);
        intent.putExtra(SurveyDetailActivity.EXTRA_ID, listId);
        // The content extra is optional; when baseContent is null the detail screen receives only
        // the id.
        if (baseContent != null) {
            intent.putExtra(SurveyDetailActivity.EXTRA_CONTENT_DATA, baseContent);
        }
        context.startActivity(intent);
    }

    @Override
    public void launchSurveyFieldsActivity(Context context, int surveyId, boolean isOpen) {
        SurveyAnswerActivity.launch(context, surveyId, true);
    }

    @Override
    public void launchSubjectSingleActivity(Context context, int topicId, String surveyId) {
        SurveyAnswerActivity.launch(context, topicId, false);
    }

    @Override
    public void launchQuestionSubjectsActivity(Context context, int topicId, int listId, String surveyId) {
        // Only listId is forwarded; topicId and surveyId do not reach the answer screen.
        SurveyAnswerActivity.launch(context, listId, false);
    }

    @Override
    public void launchSurveyListActivity(Context context) {
        context.startActivity(new Intent(context, SurveyListActivity.class));
    }

    @Override
    public void init(Context context) {
    }
}
