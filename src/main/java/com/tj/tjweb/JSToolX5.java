/*
 * Adds nothing to JSTool; the constructor only passes the activity and the WebView through.
 */
package com.tj.tjweb;

import android.app.Activity;
import android.webkit.WebView;

import com.tj.tjbase.utils.JSTool;

/**
 * 网页模块的H5交互基类，与JSTool相同（页面用系统WebView）
 */
public class JSToolX5 extends JSTool {

    public JSToolX5(Activity activity, WebView webView) {
        super(activity, webView);
    }
}
