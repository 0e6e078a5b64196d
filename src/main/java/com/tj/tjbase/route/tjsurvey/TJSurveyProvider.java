/*
 * Routing contract for the survey screens: survey detail, fields, a single subject, the question
 * subjects and the survey list, each launched from a Context; TJSurveyProviderImplWrap forwards to
 * it.
 */
package com.tj.tjbase.route.tjsurvey;

import android.content.Context;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

public interface TJSurveyProvider extends IBaseProvider {

    void launchSurveyDetailActivity(Context context, int listId, BaseContent baseContent);

    void launchSurveyFieldsActivity(Context context, int surveyId, boolean isOpen);

    void launchSubjectSingleActivity(Context context, int topicId, String surveyId);

    void launchQuestionSubjectsActivity(Context context, int topicId, int listId, String surveyId);

    void launchSurveyListActivity(Context context);
}
