/*
 * Column title row that keeps its own copy of the column id, taken from the constructor, and a
 * flag for whether a more link is shown. Unlike the typed feed beans, it passes no view style to
 * the parent. displayMore starts false.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * Title row of a home page column, with or without a "more" link.
 */
public class RainbowColumnBean extends RainbowBean {
    private int columnId;
    private boolean displayMore;

    public RainbowColumnBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status);
        this.columnId = columnId;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public boolean isDisplayMore() {
        return displayMore;
    }

    public void setDisplayMore(boolean displayMore) {
        this.displayMore = displayMore;
    }
}
