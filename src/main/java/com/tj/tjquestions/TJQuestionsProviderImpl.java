/*
 * ARouter provider registered at /tjquestions/provider, so other modules reach it by path; init
 * does nothing, and launchQuestionHome opens PlainServiceActivity with a fixed title.
 */
package com.tj.tjquestions;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralralia.zaihezhou.ui.find.PlainServiceActivity;
import com.tj.tjbase.route.tjquestions.TJQuestionsProvider;

/**
 * 问答模块对外的跳转（本版本未包含问答模块，只打开标题页）, 经TJQuestionsProviderImplWrap调用
 */
@Route(path = "/tjquestions/provider")
public class TJQuestionsProviderImpl implements TJQuestionsProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchQuestionHome(Context context) {
        PlainServiceActivity.launch(context, "问答");
    }
}
