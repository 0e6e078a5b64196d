package com.ralralia.zaihezhou.bean;

/**
 * The app's ad: an INNER_LINK ad also carries the content it opens.
 */
public class Ad extends com.tj.tjbase.bean.Ad {
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
