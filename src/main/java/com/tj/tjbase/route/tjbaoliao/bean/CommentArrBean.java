package com.tj.tjbase.route.tjbaoliao.bean;

import java.io.Serializable;

/**
 * A comment on a citizen report (bound by Gson from "commentArr").
 */
public class CommentArrBean implements Serializable {
    private String memberName;
    private String memberImg;
    private String comment;
    private String createTime;

    public String getMemberName() {
        return memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }
}
