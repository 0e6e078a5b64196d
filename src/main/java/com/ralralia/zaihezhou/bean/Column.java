/*
 * A column stored in the xUtils table subscribe_column and also used in memory as a tree of child
 * columns with their content lists. Only id, name, sort and userSubscribe carry table annotations,
 * so the other fields are memory-only. The type field, NEWS by default, drives the is* checks, and
 * toColumnBean converts the column to the lighter ColumnBean.
 */
package com.ralralia.zaihezhou.bean;

import com.ralralia.zaihezhou.styletype.TemplateStyle;
import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import org.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目. A new column is a news column.
 */
@Table(name = "subscribe_column")
public class Column implements Serializable {
    /**
     * autoGen = false means the database never assigns an id, so it must be set before saving. Two
     * columns with the same id share one key.
     */
    @org.xutils.db.annotation.Column(name = "id", isId = true, autoGen = false)
    private int id;
    @org.xutils.db.annotation.Column(name = "name")
    private String name;
    /**
     * Fields without a column annotation are not mapped to the table. A Column read back from the
     * database has them at defaults: null lists, false flags and type NEWS.
     */
    private String nodeCode;
    private String column_img;
    private int style;
    @org.xutils.db.annotation.Column(name = "sort")
    private int sort;
    private int total;
    private int listDisplayStyle;
    private boolean existSubcolumn;
    private boolean defaultSubscribe;
    @org.xutils.db.annotation.Column(name = "userSubscribe")
    private boolean userSubscribe;
    private boolean select;
    /**
     * A column whose type is never set stays NEWS. Each is* check compares against a single other
     * TypeColumn value, so a NEWS column answers false to all of them.
     */
    private TypeColumn type = TypeColumn.NEWS;
    private TemplateStyle templateStyle;
    private List<Column> childColumns;
    private List<Content> contents;
    private List<RainbowBean> newsContents;

    /**
     * 栏目页(MultipleColumnListActivity等)读取的ColumnBean
     */
    public ColumnBean toColumnBean() {
        // Copies only id, name, image, existSubcolumn and listDisplayStyle. columnType,
        // externalLink and subscribed keep ColumnBean's defaults (0, null, 0), so isRecommend() is
        // false on the result.
        ColumnBean columnBean = new ColumnBean();
        columnBean.setColumnId(id);
        columnBean.setColumnName(name);
        columnBean.setImageUrl(column_img);
        columnBean.setExistSubcolumn(existSubcolumn);
        columnBean.setListDisplayStyle(listDisplayStyle);
        return columnBean;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getColumn_img() {
        return column_img;
    }

    public void setColumn_img(String column_img) {
        this.column_img = column_img;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getListDisplayStyle() {
        return listDisplayStyle;
    }

    public void setListDisplayStyle(int listDisplayStyle) {
        this.listDisplayStyle = listDisplayStyle;
    }

    public boolean isExistSubcolumn() {
        return existSubcolumn;
    }

    public void setExistSubcolumn(boolean existSubcolumn) {
        this.existSubcolumn = existSubcolumn;
    }

    public boolean isDefaultSubscribe() {
        return defaultSubscribe;
    }

    /**
     * The setters are named setIsDefaultSubscribe and setIsUserSubscribe, while the getters are
     * isDefaultSubscribe and isUserSubscribe.
     */
    public void setIsDefaultSubscribe(boolean defaultSubscribe) {
        this.defaultSubscribe = defaultSubscribe;
    }

    public boolean isUserSubscribe() {
        return userSubscribe;
    }

    public void setIsUserSubscribe(boolean userSubscribe) {
        this.userSubscribe = userSubscribe;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public TypeColumn getType() {
        return type;
    }

    public void setType(TypeColumn type) {
        this.type = type;
    }

    public TemplateStyle getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(TemplateStyle templateStyle) {
        this.templateStyle = templateStyle;
    }

    /**
     * Returns the stored list itself, which may be null. It is not persisted, so it is null after
     * a database load until set again.
     */
    public List<Column> getChildColumns() {
        return childColumns;
    }

    public void setChildColumns(List<Column> childColumns) {
        this.childColumns = childColumns;
    }

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    public List<RainbowBean> getNewsContents() {
        return newsContents;
    }

    public void setNewsContents(List<RainbowBean> newsContents) {
        this.newsContents = newsContents;
    }

    /**
     * If setType(null) was called, this and every other is* check returns false.
     */
    public boolean isLiveType() {
        return type == TypeColumn.LIVE;
    }

    public boolean isRadioType() {
        return type == TypeColumn.RADIO;
    }

    public boolean isLiveRoomType() {
        return type == TypeColumn.LIVEROOM;
    }

    public boolean isAudioType() {
        return type == TypeColumn.AUDIO;
    }

    public boolean isBaoZhi() {
        return type == TypeColumn.BAO_ZHI;
    }

    public boolean isBaoLiao() {
        return type == TypeColumn.BAO_LIAO;
    }

    public boolean isHuoDong() {
        return type == TypeColumn.HUO_DONG;
    }
}
