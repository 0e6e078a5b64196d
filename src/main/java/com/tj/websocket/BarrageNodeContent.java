/*
 * Mutable holder for one barrage sent to a live room. It holds the room name, the sender's id,
 * avatar and nickname, a type code and a nested content object, each with a getter and a setter.
 */
package com.tj.websocket;

import java.io.Serializable;

/**
 * 发往直播间的一条弹幕：直播间名、发送人、类型（1、2文字弹幕，3礼物）及内容
 */
public class BarrageNodeContent implements Serializable {
    private String name;
    private int memberId;
    private String memberImageUrl;
    private String memberNickname;
    /**
     * type is not checked against the codes in the class comment, so any int is stored and
     * returned unchanged.
     */
    private int type;
    private BarrageNodeContentContent content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberImageUrl() {
        return memberImageUrl;
    }

    public void setMemberImageUrl(String memberImageUrl) {
        this.memberImageUrl = memberImageUrl;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BarrageNodeContentContent getContent() {
        return content;
    }

    public void setContent(BarrageNodeContentContent content) {
        this.content = content;
    }
}
