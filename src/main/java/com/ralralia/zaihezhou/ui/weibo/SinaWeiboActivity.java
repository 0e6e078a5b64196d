/*
 * Service screen that reuses the plain-service base screen and supplies only its title text.
 */
package com.ralralia.zaihezhou.ui.weibo;

import com.ralralia.zaihezhou.ui.find.PlainServiceActivity;

/**
 * 微博
 */
public class SinaWeiboActivity extends PlainServiceActivity {

    @Override
    protected String getServiceTitle() {
        return "微博";
    }
}
