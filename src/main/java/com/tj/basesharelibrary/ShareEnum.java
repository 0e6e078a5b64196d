/*
 * Lists the share-menu entries. Each has a string id, a display label and an icon resource for the
 * share grid. Every id equals its constant's name. idValueOf maps an id back to its constant,
 * returning null instead of throwing for unknown ids.
 */
package com.tj.basesharelibrary;

public enum ShareEnum {
    QQ("QQ", "QQ", R.mipmap.ic_share_qq),
    QZONE("QZONE", "QQ空间", R.mipmap.ic_share_qzone),
    WECHAT("WECHAT", "微信", R.mipmap.ic_share_wechat),
    WECHAT_CIRCLE("WECHAT_CIRCLE", "朋友圈", R.mipmap.ic_share_wechat_circle),
    SINA("SINA", "微博", R.mipmap.ic_share_weibo),
    FONT_SIZE("FONT_SIZE", "字号调整", R.mipmap.ic_font_size),
    COPY_LINK("COPY_LINK", "复制链接", R.mipmap.ic_share_link),
    NEWS_CARD("NEWS_CARD", "新闻卡片", R.mipmap.ic_news_cardred),
    REPORT("REPORT", "举报", R.mipmap.ic_share_report),;

    private int resId;
    private String name;
    private String id;

    ShareEnum(String id, String name, int resId) {
        this.name = name;
        this.resId = resId;
        this.id = id;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * A null id throws NullPointerException, because a switch on a String rejects null.
     */
    public static ShareEnum idValueOf(String id){
        switch (id) {
            case "REPORT":
                return REPORT;
            case "WECHAT":
                return WECHAT;
            case "WECHAT_CIRCLE":
                return WECHAT_CIRCLE;
            case "NEWS_CARD":
                return NEWS_CARD;
            case "QQ":
                return QQ;
            case "SINA":
                return SINA;
            case "COPY_LINK":
                return COPY_LINK;
            case "QZONE":
                return QZONE;
            case "FONT_SIZE":
                return FONT_SIZE;
            default:
                return null;
        }
    }
}
