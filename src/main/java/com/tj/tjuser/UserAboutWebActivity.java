/*
 * Reuses the web page screen with its own title and a URL built from the app host, ignoring any
 * url extra.
 */
package com.tj.tjuser;

import com.tj.tjbase.TJBase;

/**
 * 关于我们
 */
public class UserAboutWebActivity extends ClockInH5Activity {

    @Override
    protected String getTitleText() {
        return "关于我们";
    }

    @Override
    protected String getUrl() {
        // Plain concatenation: the host must end with a slash for the page path to join correctly.
        return TJBase.getInstance().getHost() + "h5/about.html";
    }
}
