/*
 * Holds a live-stream feed item: start and end times, state, join count, play and replay URLs, and
 * the hosting unit with its logo, all kept as strings set after construction. Both constructors
 * make sure itemType holds a live style code, and they fall back to
 * RainbowContentTypeFactory.LIVE_DEFAULT_STYLE otherwise.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

public class RainbowLiveBean extends RainbowBean{
    private String startTime,endTime;
    private String state;
    private String joinNum;
    private String replayUrl,playUrl;
    private String initiatingUnit,initiatingUnitImgUrl;//直播发起单位和logo

    public RainbowLiveBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status,RainbowContentTypeFactory.LIVE_DEFAULT_STYLE);
    }
    /**
     * An itemViewType that is null, empty or outside the live codes 1_4_0 to 1_4_2 is replaced by
     * the default style. For example, "1_4_1" is kept, but "1_5_1" becomes the default. The check
     * is written inline because the super call must be the constructor's first statement.
     */
    public RainbowLiveBean(int columnId, int contentId, int contentType, int status,String itemViewType) {
        super(columnId, contentId, contentType, status,TextUtils.isEmpty(itemViewType) || !RainbowItemType.isContainsLiveItemType(itemViewType) ? RainbowContentTypeFactory.LIVE_DEFAULT_STYLE : itemViewType);
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getInitiatingUnit() {
        return initiatingUnit;
    }

    public void setInitiatingUnit(String initiatingUnit) {
        this.initiatingUnit = initiatingUnit;
    }

    public String getInitiatingUnitImgUrl() {
        return initiatingUnitImgUrl;
    }

    public void setInitiatingUnitImgUrl(String initiatingUnitImgUrl) {
        this.initiatingUnitImgUrl = initiatingUnitImgUrl;
    }
}
