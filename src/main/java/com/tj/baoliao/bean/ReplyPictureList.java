/*
 * Read-only holder for one picture in a reply: a display URL, an original URL, and the pixel width
 * and height, which stay 0 when not set.
 */
package com.tj.baoliao.bean;

/**
 * 爆料回复中的图片
 */
public class ReplyPictureList {
    private String picUrl;
    private String originalPicUrl;
    private int picWidth;
    private int picHeight;

    public String getPicUrl() {
        return picUrl;
    }

    public String getOriginalPicUrl() {
        return originalPicUrl;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }
}
