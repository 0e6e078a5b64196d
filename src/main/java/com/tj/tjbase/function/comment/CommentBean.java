/*
 * Serializable carrier for what a comment screen needs to know: whether commenting is allowed,
 * which content and comment it concerns, and extra fields used for raffles, emoji input and
 * analytics. The constructors turn raw int codes into TypeContent and TypeFlag with valueOf, while
 * the other fields are filled through setters. As it is Serializable, it can be passed between
 * screens in an Intent or Bundle.
 */
package com.tj.tjbase.function.comment;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;

import java.io.Serializable;

/**
 * Description: 控制是否可以评论
 */

public class CommentBean implements Serializable {
    /** 是否可以评论,默认True */
    public boolean allowComment = true;
    /** 评论id */
    private int cid;
    /** 内容id */
    private int contentId;
    /** 内容类型 */
    private TypeContent typeContent;
    /** 栏目标记 */
    private TypeFlag typeFlag;
    /** 关联抽奖id */
    private int relatedRaffleId;
    /** 是否支持表情 */
    private boolean isSupportEmo;
    /** 是否在上端添加评论 */
    private boolean isAddComment;
    /**
     * Kept as text, unlike the int ids above.
     */
    private String parentId;

    private int guestSpeechId;

    private int types;
    private String code;
    private String title;

    private String shareUrl;

    private String columnName;// 栏目
    private String content_type;// 内容大类


    /**
     * Leaves typeFlag null, so getTypeFlag returns null until setTypeFlag is called. allowComment
     * stays true and the other int fields stay 0.
     */
    public CommentBean(int cid, int contentId, int typeContent) {
        this.cid = cid;
        this.contentId = contentId;
        this.typeContent = TypeContent.valueOf(typeContent);
    }

    /**
     * 含标题
     * @param cid
     * @param contentId
     * @param typeContent
     * @param typeFlag
     * @param relatedRaffleId
     */
    public CommentBean(int cid, int contentId, int typeContent, int typeFlag, int relatedRaffleId,String title,String code) {
        this.cid = cid;
        this.contentId = contentId;
        this.typeContent = TypeContent.valueOf(typeContent);
        this.typeFlag = TypeFlag.valueOf(typeFlag);
        this.relatedRaffleId = relatedRaffleId;
        this.title = title;
        this.code = code;
    }

    public int getRelatedRaffleId() {
        return relatedRaffleId;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setRelatedRaffleId(int relatedRaffleId) {
        this.relatedRaffleId = relatedRaffleId;
    }

    public boolean isSupportEmo() {
        return isSupportEmo;
    }

    public void setSupportEmo(boolean supportEmo) {
        isSupportEmo = supportEmo;
    }

    public boolean isAddComment() {
        return isAddComment;
    }

    public void setAddComment(boolean isAddComment) {
        this.isAddComment = isAddComment;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getGuestSpeechId() {
        return guestSpeechId;
    }

    public void setGuestSpeechId(int guestSpeechId) {
        this.guestSpeechId = guestSpeechId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }

    public TypeFlag getTypeFlag() {
        return typeFlag;
    }

    /**
     * Takes the raw int code and converts it, while the getter returns the enum; the same
     * conversion runs in the constructor.
     */
    public void setTypeFlag(int typeFlag) {
        this.typeFlag = TypeFlag.valueOf(typeFlag);
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    /**
     * allowComment is also public, so it can be read or written without this method.
     */
    public boolean isAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * Content category stored as a string, apart from the TypeContent enum; the analytics code
     * pairs it with the column name.
     */
    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }
}
