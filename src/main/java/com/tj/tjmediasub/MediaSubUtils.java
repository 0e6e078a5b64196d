/*
 * Checks the user's state before a subscription request. A user who is not logged in is sent to
 * login, a user with no bound phone gets a toast and the user info screen, and only a logged-in
 * user with a phone reaches MediaSubHandler.isSubscribe.
 */
package com.tj.tjmediasub;

import android.content.Context;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

/**
 * 订阅/取消订阅媒体号：需登录并绑定手机号，与首页推荐媒体号相同
 */
public class MediaSubUtils {

    public static void subscribe(Context context, int mediaId, CallbackInterfaceMediaSub callback) {
        if (!User.getInstance().isLogined()) {
            // The callback is not invoked in this branch or in the phone branch, so callers get no
            // onComplete when the user is redirected.
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
        } else if (!User.getInstance().isBindPhone()) {
            ToastUtils.showToast("请绑定手机号");
            TJUserProviderImplWrap.getInstance().launchUserInfo(context);
        } else {
            MediaSubHandler.isSubscribe(mediaId, callback);
        }
    }
}
