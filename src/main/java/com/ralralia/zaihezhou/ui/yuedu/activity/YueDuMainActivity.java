/*
 * Service screen that reuses the plain-service base screen and supplies only its title text.
 */
package com.ralralia.zaihezhou.ui.yuedu.activity;

import com.ralralia.zaihezhou.ui.find.PlainServiceActivity;

/**
 * 阅读
 */
public class YueDuMainActivity extends PlainServiceActivity {

    @Override
    protected String getServiceTitle() {
        return "阅读";
    }
}
