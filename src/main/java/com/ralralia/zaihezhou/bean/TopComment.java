/*
 * Wraps one comment id, kept as a String; null until setCommentId is called.
 */
package com.ralralia.zaihezhou.bean;

import java.io.Serializable;

/**
 * 热门评论
 */
public class TopComment implements Serializable {
    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
