/*
 * Carries one column row of a video special: an id, the heading text kept in intro, the column's
 * RainbowBean contents and the Column itself. SpecialVideoMoreBinder reads only intro and the
 * content list.
 */
package com.ralralia.zaihezhou.ui.special.bean;

import com.ralralia.zaihezhou.bean.Column;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import java.util.List;

/**
 * 视频专题的一个栏目：栏目名及其稿件
 */
public class SpecialVideoMoreBean {
    private int id;
    /**
     * SpecialVideoMoreBinder shows this value as the column heading.
     */
    private String intro;
    /**
     * This list is passed as given to SpecialAdapter.addContentViews when the row binds.
     */
    private List<RainbowBean> rainbowBeanList;
    private Column column;

    public int getId() {
        return id;
    }

    /** 专题id */
    public void setId(int id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<RainbowBean> getRainbowBeanList() {
        return rainbowBeanList;
    }

    public void setRainbowBeanList(List<RainbowBean> rainbowBeanList) {
        this.rainbowBeanList = rainbowBeanList;
    }

    public Column getColumn() {
        return column;
    }

    public void setColumn(Column column) {
        this.column = column;
    }
}
