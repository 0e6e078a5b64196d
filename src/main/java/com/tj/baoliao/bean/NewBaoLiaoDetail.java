/*
 * Read-only holder for one BaoLiao detail: text, status and counts, author, share link, reply
 * content and pictures, comments, and media. pictureList starts as an empty list and streamInfo as
 * an empty video bean. The other list and object fields have no default and stay null when not
 * set.
 */
package com.tj.baoliao.bean;

import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.route.tjbaoliao.bean.BLVideoBean;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆料详情(getDiscloseMaterialInfo的data)。pictureList与streamInfo缺省为空列表/空视频
 */
public class NewBaoLiaoDetail {
    private int id;
    private String title;
    private String description;
    private String address;
    private int status;
    private int topCount;
    private int commentCount;
    private String publishTime;
    private String memberNickname;
    private String memberResourceUrl;
    private String ipTerritory;
    private String shareUrl;
    private String replyContent;
    private List<ReplyPictureList> replyPictureList;
    private MediaReplayBean SelfMediaFre;
    private ArrayList<CommentArrBean> commentArr;
    /**
     * The empty default lets callers loop over pictures without a null check when none were set.
     */
    private List<BLPicBean> pictureList = new ArrayList<>();
    private BLVideoBean streamInfo = new BLVideoBean();

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    /**
     * 审核状态 0-未处理 1-采纳 2-未采纳 3-取消审核
     */
    public int getStatus() {
        return status;
    }

    public int getTopCount() {
        return topCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public String getIpTerritory() {
        return ipTerritory;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public List<ReplyPictureList> getReplyPictureList() {
        return replyPictureList;
    }

    public MediaReplayBean getSelfMediaFre() {
        return SelfMediaFre;
    }

    public ArrayList<CommentArrBean> getCommentArr() {
        return commentArr;
    }

    /**
     * The getter name differs from its field: it returns pictureList.
     */
    public List<BLPicBean> getPictureUrlList() {
        return pictureList;
    }

    public BLVideoBean getStreamInfo() {
        return streamInfo;
    }

}
