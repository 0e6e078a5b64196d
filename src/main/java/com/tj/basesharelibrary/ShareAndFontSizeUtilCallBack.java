package com.tj.basesharelibrary;

/**
 * 分享并调整字号的面板回调
 */
public interface ShareAndFontSizeUtilCallBack extends ShareUtilCallBack {
    /** 新闻卡片 */
    void newsCard();

    /** 字号调整 */
    void fontSizeChange();

    /** 复制链接 */
    void copyLink();
}
