/*
 * Singleton, created through a nested holder on first use, that has ARouter inject
 * TJQuestionsProvider and forwards the home-screen launch to it. Any Exception, such as a
 * NullPointerException from a missing provider, is printed and swallowed, so the caller sees no
 * error.
 */
package com.tj.tjbase.route.tjquestions;

import android.content.Context;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 问答模块跳转，转发给ARouter注入的TJQuestionsProvider
 */
public class TJQuestionsProviderImplWrap {

    /**
     * ARouter直接写入该字段，不能为private
     */
    @Autowired
    TJQuestionsProvider questionsProvider;

    private TJQuestionsProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJQuestionsProviderImplWrap getInstance() {
        return TJQuestionsProviderImplWrapHolder.instance;
    }

    private static final class TJQuestionsProviderImplWrapHolder {
        private static final TJQuestionsProviderImplWrap instance = new TJQuestionsProviderImplWrap();
    }

    /**
     * 问答首页
     */
    public void launchQuestionHome(Context context) {
        try {
            questionsProvider.launchQuestionHome(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
