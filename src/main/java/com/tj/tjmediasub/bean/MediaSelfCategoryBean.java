/*
 * Category bean. The id and name come from the response, and check is set locally to mark the one
 * category currently shown.
 */
package com.tj.tjmediasub.bean;

/**
 * 媒体号分类，check为当前选中
 */
public class MediaSelfCategoryBean {
    private int id;
    private String name;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
