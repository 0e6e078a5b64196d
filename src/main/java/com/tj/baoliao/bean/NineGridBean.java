/*
 * Mutable holder for one picture in a nine-grid: a display URL, a full-size URL, and the pixel
 * width and height, each with a getter and setter.
 */
package com.tj.baoliao.bean;

/**
 * 九宫图中的一张图片
 */
public class NineGridBean {
    private String picUrl;
    private String originalUrl;
    /**
     * Width and height are 0 until set, so code that divides by them must check for zero first.
     */
    private int picWidth;
    private int picHeight;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }
}
