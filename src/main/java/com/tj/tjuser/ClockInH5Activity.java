/*
 * Hosts a web page under a toolbar: the title and URL come from overridable hooks, by default a
 * fixed title and the URL passed to jumpTo as an extra. The toolbar back arrow walks back through
 * the page history before closing the screen, and the WebView is destroyed with the activity.
 */
package com.tj.tjuser;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 新闻打卡页：在本页打开打卡地址
 */
public class ClockInH5Activity extends JBaseActivity {
    private static final String EXTRA_URL = "url";
    protected WebView webView;

    public static void jumpTo(Context context, String url) {
        Intent intent = new Intent(context, ClockInH5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_web;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(getTitleText());
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                // webView is assigned below this listener, which works because a click can only
                // arrive after initEventAndData has finished.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getUrl());
    }

    protected String getTitleText() {
        return "新闻打卡";
    }

    protected String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    protected void onDestroy() {
        // webView is only assigned in initEventAndData, so it is still null if that never ran.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
