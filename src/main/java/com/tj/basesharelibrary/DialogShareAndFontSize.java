/*
 * Turns DialogShare's single customMenu callback into the named methods of
 * ShareAndFontSizeUtilCallBack. The anonymous callback switches on the clicked ShareEnum.
 * NEWS_CARD, FONT_SIZE and COPY_LINK go to newsCard, fontSizeChange and copyLink. Share success,
 * failure and cancel are passed straight through.
 */
package com.tj.basesharelibrary;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 含新闻卡片、字号调整、复制链接的分享面板，各菜单项转给ShareAndFontSizeUtilCallBack
 */
public class DialogShareAndFontSize extends DialogShare {

    /**
     * callBack must not be null, because every forwarded event calls it directly.
     */
    public DialogShareAndFontSize(Activity activity, List<ShareEnum> list, final ShareAndFontSizeUtilCallBack callBack) {
        super(activity, list, new ShareUtilCustomMeanCallBack() {
            @Override
            public void customMenu(ShareEnum shareEnum) {
                switch (shareEnum) {
                    case NEWS_CARD:
                        callBack.newsCard();
                        break;
                    case FONT_SIZE:
                        callBack.fontSizeChange();
                        break;
                    case COPY_LINK:
                        callBack.copyLink();
                        break;
                    // Any other custom item ends up here and does nothing.
                    default:
                        break;
                }
            }

            @Override
            public void shareSuccess(SHARE_MEDIA temp) {
                callBack.shareSuccess(temp);
            }

            @Override
            public void shareFailed() {
                callBack.shareFailed();
            }

            @Override
            public void shareCancel() {
                callBack.shareCancel();
            }
        });
    }
}
