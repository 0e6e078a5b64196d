/*
 * Single entry point into the Q&A module, opening its home screen from a Context.
 */
package com.tj.tjbase.route.tjquestions;

import android.content.Context;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 问答模块跳转，实现类以@Route注册，经TJQuestionsProviderImplWrap调用
 */
public interface TJQuestionsProvider extends IBaseProvider {

    void launchQuestionHome(Context context);
}
