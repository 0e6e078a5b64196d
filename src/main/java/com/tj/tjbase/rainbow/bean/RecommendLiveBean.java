/*
 * Holds the data for a recommended-live rainbow item. The constructor passes the RECOMMEND_LIVE
 * type code to RainbowBean together with the id, channel, content type and index. The bean then
 * carries a page row count, a display name and a list of LiveDataBean entries. Each LiveDataBean
 * is a serializable record of one live room, and its fields are read and written through plain
 * getters and setters with no checks.
 */
package com.tj.tjbase.rainbow.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendLiveBean extends RainbowBean {

    private int currentPageRow;
    private String name;
    /**
     * Stays null until setList is called, so readers must handle a null list as well as an empty
     * one.
     */
    private List<LiveDataBean> list;

    /**
     * Unlike the beans built by RainbowContentTypeFactory.getRainbowBean, no style is taken here;
     * the item type is fixed to RECOMMEND_LIVE.
     */
    public RecommendLiveBean(int id, int channelId, int typeContent, int index) {
        super(id, channelId, typeContent, index, RainbowItemType.RECOMMEND_LIVE.getType());
    }

    public int getCurrentPageRow() {
        return currentPageRow;
    }

    public void setCurrentPageRow(int currentPageRow) {
        this.currentPageRow = currentPageRow;
    }

    public List<LiveDataBean> getList() {
        return list;
    }

    public void setList(List<LiveDataBean> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Declared static so that instances hold no reference to an enclosing RecommendLiveBean and
     * can be serialized on their own.
     */
    public static class LiveDataBean implements Serializable {

        private int id;
        private String listPictureUrl;
        private int liveRoomType;
        private int liveState;
        /**
         * The part count and start time are kept as the strings they were set to; nothing here
         * parses or validates them.
         */
        private String partCount;
        private String playUrl;
        private String startTime;
        private String title;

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

        public String getListPictureUrl() {
            return listPictureUrl;
        }

        public void setListPictureUrl(String listPictureUrl) {
            this.listPictureUrl = listPictureUrl;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public int getLiveState() {
            return liveState;
        }

        public void setLiveState(int liveState) {
            this.liveState = liveState;
        }

        public int getLiveRoomType() {
            return liveRoomType;
        }

        public void setLiveRoomType(int liveRoomType) {
            this.liveRoomType = liveRoomType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getPartCount() {
            return partCount;
        }

        public void setPartCount(String partCount) {
            this.partCount = partCount;
        }
    }
}
