/*
 * Lazy singleton that asks ARouter to inject a TJSurveyProvider into its field when first created,
 * then forwards each launch call unchanged. Every method wraps the call in a try/catch that prints
 * any Exception, so a null provider or a failing launch is swallowed and the screen simply does
 * not open. Injection happens only once, in the private constructor, so an implementation
 * registered after the first getInstance call is never seen. Surveys are identified by an int in
 * some calls and by a String in others, passed through as given.
 */
package com.tj.tjbase.route.tjsurvey.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

public class TJSurveyProviderImplWrap {
    /**
     * Set by ARouter.inject in the constructor; null if no implementation is registered.
     */
    @Autowired
    TJSurveyProvider tjSurveyProvider;

    private TJSurveyProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJSurveyProviderImplWrap getInstance() {
        // The holder class is initialized on first access, which creates the single instance and
        // runs injection exactly once.
        return TJshakeProviderImplWrapHolder.instance;
    }

    public void launchSurveyDetailActivity(Context context, int listId, BaseContent content) {
        try {
            tjSurveyProvider.launchSurveyDetailActivity(context, listId, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchSurveyFieldsActivity(Context context, int surveyId, boolean isOpen) {
        try {
            tjSurveyProvider.launchSurveyFieldsActivity(context, surveyId, isOpen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The wrapper's subjectId is handed to the provider's topicId parameter.
     */
    public void launchSubjectSingleActivity(Context context, int subjectId, String surveyId) {
        try {
            tjSurveyProvider.launchSubjectSingleActivity(context, subjectId, surveyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arguments keep the provider's order: topicId, listId, then the String surveyId.
     */
    public void launchQuestionSubjectsActivity(Context context, int topicId, int listId, String surveyId) {
        try {
            tjSurveyProvider.launchQuestionSubjectsActivity(context, topicId, listId, surveyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchSurveyListActivity(Context context) {
        try {
            tjSurveyProvider.launchSurveyListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final class TJshakeProviderImplWrapHolder {
        private static final TJSurveyProviderImplWrap instance = new TJSurveyProviderImplWrap();
    }
}
