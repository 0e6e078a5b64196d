/*
 * Checks that the platform's client is installed, then asks the share SDK for the user's platform
 * info. authListener turns the result into either a thirdLogin call or a toast message. The host
 * activity must forward its onActivityResult to this class, because the SDK gets the authorization
 * result through it.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 微信、QQ、微博授权登录，取得平台用户信息后交给回调
 */
public class ThirdPlatformLoginUtil {
    private final Activity activity;
    private final ThirdPlatformLoginCallback callback;

    public ThirdPlatformLoginUtil(Activity activity, ThirdPlatformLoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void thirdPlatformLogin(SHARE_MEDIA platform) {
        // Without the client, no request is made and the callback only gets a message.
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            callback.onToastShow("未安装客户端，无法授权登录");
            return;
        }
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, authListener);
    }

    /**
     * 在登录页的onActivityResult中调用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * onStart does nothing. Completion, error and cancel each lead to exactly one call on
     * callback.
     */
    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // uid and gender become "" when missing. name and iconurl are passed through as is and
            // may be null.
            String id = data.get("uid");
            String gender = data.get("gender");
            callback.thirdLogin(platform, id == null ? "" : id, data.get("name"), data.get("iconurl"),
                    gender == null ? "" : gender);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            callback.onToastShow("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            callback.onToastShow("取消授权");
        }
    };
}
