package com.tj.tjbase.function.history;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 本地浏览历史/收藏记录，isHistory区分两者
 */
@Table(name = "user_history")
public class UserHistory {
    /**
     * The row key, generated by the database on insert; it is separate from the item id.
     */
    @Column(name = "_id", isId = true, autoGen = true)
    private int _id;
    /**
     * The item id that HistoryDao queries on. It is not unique by itself, because history rows and
     * collection rows share it.
     */
    @Column(name = "id")
    private int id;
    @Column(name = "contentId")
    private int contentId;
    @Column(name = "typeContent")
    private int typeContent;
    @Column(name = "title")
    private String title;
    @Column(name = "publishTime")
    private String publishTime;
    @Column(name = "imgUrl")
    private String imgUrl;
    @Column(name = "fromFlag")
    private int fromFlag;
    @Column(name = "isHistory")
    private boolean isHistory;
    @Column(name = "saveTime")
    private long saveTime;

    /**
     * The no-argument constructor lets xUtils create instances when it reads rows.
     */
    public UserHistory() {
    }

    /**
     * isHistory and saveTime are left unset here, because HistoryDao.saveData fills in both.
     */
    public UserHistory(int id, int contentId, int typeContent, String title, String publishTime, String imgUrl, int fromFlag) {
        this.id = id;
        this.contentId = contentId;
        this.typeContent = typeContent;
        this.title = title;
        this.publishTime = publishTime;
        this.imgUrl = imgUrl;
        this.fromFlag = fromFlag;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getTypeContent() {
        return typeContent;
    }

    public void setTypeContent(int typeContent) {
        this.typeContent = typeContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
