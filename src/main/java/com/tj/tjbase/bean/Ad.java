/*
 * Serializable ad record with plain getters and setters, except for type: the server's int code
 * goes in through setType and comes out as the Type enum. Type holds the three known codes and
 * maps a code back to a constant with its own valueOf(int).
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 广告: an ad in a content page or list.
 */
public class Ad implements Serializable {
    private int id;
    private String title;
    private String imgUrl;
    private String link;
    private String adText;
    private String shareUrl;
    private int topCount;
    private Type type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAdText() {
        return adText;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public Type getType() {
        return type;
    }

    /**
     * Takes the server's type code; a code that names no type leaves the type null.
     */
    public void setType(int type) {
        // For example, setType(2) stores RichText, and getType() then returns that constant.
        this.type = Type.valueOf(type);
    }

    /**
     * 广告类型: 1 外链, 2 富文本, 7 站内内容.
     */
    public enum Type {
        Link(1), RichText(2), INNER_LINK(7);

        /**
         * The server code of this constant; value() returns it, the reverse of valueOf(int).
         */
        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Scans all the constants in order: 7 returns INNER_LINK, while 3 matches none and gives
         * null. This int overload sits beside the enum's built-in valueOf(String).
         */
        public static Type valueOf(int value) {
            for (Type type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }
}
