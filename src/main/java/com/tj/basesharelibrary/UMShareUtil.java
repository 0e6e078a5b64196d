/*
 * Wraps one share through the share SDK. The constructor you call decides the mode. The URL form
 * stores a link, title, description and thumbnail URL. The Bitmap form stores an image. startShare
 * shares the bitmap if one was set and a web card otherwise. shareDialogClick checks that the
 * client is installed before calling startShare. Success, error and cancel from the SDK all go
 * through shareListener to callBack, which may be null.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享：网页(链接、标题、描述、缩略图)或图片
 */
public class UMShareUtil {
    private final ShareUtilCallBack callBack;
    private final Activity activity;
    private String url;
    private String title;
    private String content;
    private String imgUrl;
    private Bitmap bitmap;

    public UMShareUtil(ShareUtilCallBack callBack, Activity activity, String url, String title, String content, String imgUrl) {
        this.callBack = callBack;
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
    }

    /**
     * The bitmap form leaves url and imgUrl null. It stores title and content, but startShare
     * ignores them when a bitmap is set.
     */
    public UMShareUtil(ShareUtilCallBack callBack, Activity activity, String title, String content, Bitmap bitmap) {
        this.callBack = callBack;
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.bitmap = bitmap;
    }

    /**
     * 面板点击：未安装对应客户端时提示并按分享失败回调
     */
    public void shareDialogClick(SHARE_MEDIA platform) {
        // If the client is missing, shows a message, reports shareFailed and never reaches
        // startShare. For example, WEIXIN_CIRCLE without the app shows "未安装微信客户端，无法分享".
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            ToastTools.showToast(activity, "未安装" + platformName(platform) + "客户端，无法分享");
            if (callBack != null) {
                callBack.shareFailed();
            }
            return;
        }
        startShare(platform);
    }

    public void startShare(SHARE_MEDIA platform) {
        ShareAction action = new ShareAction(activity).setPlatform(platform).setCallback(shareListener);
        // A non-null bitmap takes priority over any URL fields.
        if (bitmap != null) {
            action.withMedia(new UMImage(activity, bitmap));
        } else {
            UMWeb web = new UMWeb(url);
            // An empty title or description is replaced by a single space, so the card never gets
            // an empty value.
            web.setTitle(TextUtils.isEmpty(title) ? " " : title);
            web.setDescription(TextUtils.isEmpty(content) ? " " : content);
            // With no imgUrl, the thumbnail falls back to the launcher icon.
            if (!TextUtils.isEmpty(imgUrl)) {
                web.setThumb(new UMImage(activity, imgUrl));
            } else {
                web.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
            }
            action.withMedia(web);
        }
        action.share();
    }

    /**
     * 在分享所在Activity的onActivityResult中调用
     */
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        // The host activity must forward its results here so the SDK can finish the share.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Gives the client name used in the install message. WEIXIN and WEIXIN_CIRCLE both map to
     * "微信", and QQ and QZONE both map to "QQ". Any platform not listed gets "", so its message has
     * no name.
     */
    private static String platformName(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "微信";
            case QQ:
            case QZONE:
                return "QQ";
            case SINA:
                return "微博";
            default:
                return "";
        }
    }

    /**
     * Each outcome is forwarded only when callBack is not null. onStart does nothing.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (callBack != null) {
                callBack.shareSuccess(platform);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (callBack != null) {
                callBack.shareFailed();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (callBack != null) {
                callBack.shareCancel();
            }
        }
    };
}
