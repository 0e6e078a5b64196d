/*
 * Asks the server to credit share points for a piece of content when a user is logged in, and
 * shows a toast with the points earned.
 */
package com.tj.tjbase.utils;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;

import org.xutils.common.Callback;

/**
 * 分享成功后为登录用户增加积分
 */
public class ShareAddScore {

    public static void addShareScore(int contentId, String title, int contentType) {
        // Guests are skipped without sending a request.
        if (!User.getInstance().isLogined()) {
            return;
        }
        BaseApi.addScoreByShare(contentId, title, contentType, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 分享成功的提示由调用方显示，这里只提示获得的积分
                int points = BaseJsonParser.getPoints(result);
                // Zero or negative points show nothing, and the empty callbacks ignore errors and
                // cancellation. For example, 5 points shows "分享内容 +5积分".
                if (points > 0) {
                    ToastUtils.showToastCustom("分享内容", points);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
