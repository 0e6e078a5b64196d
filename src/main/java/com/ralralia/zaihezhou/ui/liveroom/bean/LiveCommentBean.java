/*
 * Holds one line of the vertical live room's scrolling chat, which LiveVerticalCommentView builds
 * either as the welcome text or from a fetched comment.
 */
package com.ralralia.zaihezhou.ui.liveroom.bean;

import java.io.Serializable;

/**
 * A chat line of a vertical live room; a welcome line has no avatar.
 */
public class LiveCommentBean implements Serializable {
    private String memberName;
    /**
     * memberName and avatarUrl stay null on the welcome line, because the comment view sets only
     * comment and welcomeRemind there.
     */
    private String avatarUrl;
    private String comment;
    /**
     * True only on the line the comment view adds first on each refresh.
     */
    private boolean welcomeRemind;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isWelcomeRemind() {
        return welcomeRemind;
    }

    public void setWelcomeRemind(boolean welcomeRemind) {
        this.welcomeRemind = welcomeRemind;
    }
}
