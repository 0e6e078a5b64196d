/*
 * Called when the comment count view is tapped.
 */
package com.tj.tjbase.function.comment;

/**
 * 点击评论数
 */
public interface CommentNumListener {
    void onClickCommentNumListener();
}
