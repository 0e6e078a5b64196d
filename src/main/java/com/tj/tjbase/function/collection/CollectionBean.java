/*
 * A Serializable holder for one collectable item. It stores its ids, its content type and flag as
 * enums, whether it is collected, and display and share fields. The constructor sets only identity
 * and state. CollectionLayout reads getIsCollection to pick its icon and writes the state back
 * through setCollection after a toggle.
 */
package com.tj.tjbase.function.collection;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;

import java.io.Serializable;

/**
 * 收藏对象及其当前收藏状态
 */
public class CollectionBean implements Serializable {
    private int id;
    private int contentId;
    private TypeContent typeContent;
    private TypeFlag typeFlag;
    private boolean isCollection;
    private String title;
    private String imageUrl;
    private String source;
    private String publishTime;
    private String shareUrl;
    private String columnName;
    private String content_type;

    /**
     * Only id, contentId, the two types and the collected state are set here. Title, imageUrl,
     * source, publishTime, shareUrl, columnName and content_type stay null until their setters
     * run.
     */
    public CollectionBean(int id, int contentId, int typeContent, int typeFlag, boolean isCollection) {
        this.id = id;
        this.contentId = contentId;
        // The int code becomes the enum through TypeContent.valueOf(int), and
        // TypeFlag.valueOf(int) does the same on the next line.
        this.typeContent = TypeContent.valueOf(typeContent);
        this.typeFlag = TypeFlag.valueOf(typeFlag);
        this.isCollection = isCollection;
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }

    public TypeFlag getTypeFlag() {
        return typeFlag;
    }

    /**
     * The getter is named getIsCollection and its setter setCollection, so the usual bean naming
     * pair does not match here.
     */
    public boolean getIsCollection() {
        return isCollection;
    }

    /**
     * The only state field with a setter. CollectionLayout.setIsCollectionBean calls it so the
     * bean and the icon agree.
     */
    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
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

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }
}
