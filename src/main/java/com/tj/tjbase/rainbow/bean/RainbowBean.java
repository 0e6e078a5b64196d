/*
 * Models one feed item on top of BaseContent, adding display flags, counts, text fields, an image
 * list and a style code in itemType. Subclasses pass a code from RainbowItemType through the
 * five-argument constructor, and setters fill in the remaining fields from parsed data. getItemTag
 * is the only accessor with logic: when no tag is set, it derives one from the content type and
 * stores it.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.TypeContent;

import java.util.List;

public class RainbowBean extends BaseContent {
    private boolean isShowAdwords;
    private boolean isHaseMore;
    private int topCount;
    private int isVideo;
    private String columnName1;
    private ServiceDetail serviceDetail;
    private String itemTag;
    private String thirdPartyUrl;
    private int playCount;
    /**
     * Starts as false until setHasPlayCount changes it; playCount is stored separately and has no
     * link to this flag.
     */
    private boolean isHasPlayCount = false;
    protected String source;
    protected String commentNum;
    /**
     * Style code such as "1_5_1" or "recommend_column", matched against the RainbowItemType codes.
     * It stays null when the four-argument constructor is used and setItemType is never called.
     */
    protected String itemType;
    protected String itemColumnType;
    protected List<String> imgList;

    public RainbowBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status);
    }
    /**
     * Chains to the four-argument constructor so BaseContent receives the ids first, then records
     * the style code.
     */
    public RainbowBean(int columnId, int contentId, int contentType, int status,String itemType) {
        this(columnId, contentId, contentType, status);
        this.itemType = itemType;
    }
    public void setItemType(String itemType){
        this.itemType = itemType;
    }
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemColumnType() {
        return itemColumnType;
    }

    public void setItemColumnType(String itemColumnType) {
        this.itemColumnType = itemColumnType;
    }

    public String getColumnName1() {
        return columnName1;
    }

    public void setColumnName1(String columnName1) {
        this.columnName1 = columnName1;
    }

    public String getThirdPartyUrl() {
        return thirdPartyUrl;
    }

    public void setThirdPartyUrl(String thirdPartyUrl) {
        this.thirdPartyUrl = thirdPartyUrl;
    }

    public ServiceDetail getServiceDetail() {
        return serviceDetail;
    }

    public void setServiceDetail(ServiceDetail serviceDetail) {
        this.serviceDetail = serviceDetail;
    }

    /**
     * News, video and audio items get an empty tag, which stays empty, so this branch runs again
     * on every call for them. Any other content type stores its label, and later calls return that
     * stored value until setItemTag replaces it.
     */
    public String getItemTag() {
        if (TextUtils.isEmpty(itemTag)) {
            if (getTypeContent() == TypeContent.NEWS) {
                //内容类型为news时，自定义itemTag
                itemTag = "";
            } else if (getTypeContent() == TypeContent.VIDEO) {
                //内容类型为video时，自定义itemTag
                itemTag = "";
            } else if (getTypeContent() == TypeContent.AUDIO) {
                //内容类型为audio时，自定义itemTag
                itemTag = "";
            } else {
                itemTag = getTypeContent().label();
            }
        }
        return itemTag;
    }

    public void setItemTag(String itemTag) {
        this.itemTag = itemTag;
    }

    public boolean isShowAdwords() {
        return isShowAdwords;
    }

    public void setShowAdwords(boolean showAdwords) {
        isShowAdwords = showAdwords;
    }

    public boolean isHaseMore() {
        return isHaseMore;
    }

    public void setHaseMore(boolean haseMore) {
        isHaseMore = haseMore;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }


    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public boolean isHasPlayCount() {
        return isHasPlayCount;
    }

    public void setHasPlayCount(boolean hasPlayCount) {
        isHasPlayCount = hasPlayCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }
}
