/*
 * Wraps the base library's TopHandler for comment likes. Each call turns the Comment into a
 * comment-type Top carrying its id and current like count, then maps the library's success flag
 * onto the app's callbacks. handleTop also raises the comment's own count on success, so the
 * caller can show the new number; the live-room variant passes only the flag. A null comment
 * returns at once and no callback fires.
 */
package com.ralralia.zaihezhou.ui.handler;

import com.ralralia.zaihezhou.bean.Comment;
import com.ralralia.zaihezhou.ui.base.CallbackInterface;
import com.ralralia.zaihezhou.ui.base.ZanCallbackInterface;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopHandler;

/**
 * 评论点赞: 按评论id走评论点赞接口, 已点过的评论本地记录拦截
 */
public class TopCommentHandler {

    /**
     * 成功后评论的点赞数加一, 回调带新的点赞数
     */
    public static void handleTop(final Comment comment, final ZanCallbackInterface callback) {
        if (comment == null) {
            return;
        }
        TopHandler.handleTop(toTop(comment), new TopCallbackInterface() {
            @Override
            public void onComplete(boolean isSuccess) {
                if (isSuccess) {
                    // The caller's own Comment object is updated. For example, count 4 becomes 5
                    // and the callback gets 5; on failure it gets 4.
                    comment.setTopCount(comment.getTopCount() + 1);
                }
                if (callback != null) {
                    callback.onComplete(isSuccess, comment.getTopCount());
                }
            }
        });
    }

    /**
     * 直播间嘉宾发言点赞, comment的id为发言id
     */
    public static void liveRoomhandleTop(Comment comment, final CallbackInterface callback) {
        if (comment == null) {
            return;
        }
        TopHandler.handleTop(toTop(comment), new TopCallbackInterface() {
            @Override
            public void onComplete(boolean isSuccess) {
                // The like count is left unchanged here, and a null callback is simply skipped.
                if (callback != null) {
                    callback.onComplete(isSuccess);
                }
            }
        });
    }

    private static Top toTop(Comment comment) {
        // Top.COMMENT selects the comment like type; the comment's id and current count are passed
        // through.
        return new Top(0, comment.getId(), comment.getTopCount(), Top.COMMENT);
    }
}
