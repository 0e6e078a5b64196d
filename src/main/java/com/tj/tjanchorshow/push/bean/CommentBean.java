/*
 * Bean that GsonTool fills in AnchorPaser. Its fields are exposed only through getters, and being
 * Serializable lets it be put in a Bundle or Intent.
 */
package com.tj.tjanchorshow.push.bean;

import java.io.Serializable;

/**
 * 主播直播的一条文字弹幕记录
 */
public class CommentBean implements Serializable {
    private String memberNickname;
    private String memberImageUrl;
    private String textContent;
    private String createTime;

    public String getMemberNickname() {
        return memberNickname;
    }

    public String getMemberImageUrl() {
        return memberImageUrl;
    }

    public String getTextContent() {
        return textContent;
    }

    public String getCreateTime() {
        return createTime;
    }
}
