/*
 * Adds a menu-item click to the share result callbacks. The ShareEnum passed in tells which item
 * was clicked.
 */
package com.tj.basesharelibrary;

/**
 * 分享面板中除第三方平台外的菜单项(新闻卡片、举报、复制链接等)的点击
 */
public interface ShareUtilCustomMeanCallBack extends ShareUtilCallBack {
    void customMenu(ShareEnum shareEnum);
}
