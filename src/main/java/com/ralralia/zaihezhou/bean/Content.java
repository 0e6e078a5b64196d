/*
 * Holds one piece of server-delivered content (article, special, raffle, questionnaire, live room,
 * video channel) as one mutable bean; most members are plain fields with accessors, and a few
 * methods derive values from them. Share data is delegated to the title, subtitle and image
 * getters. Image URLs fall back between the inherited URL and the first entry of images. Which id
 * is reported depends on typeContent and fromFlag. The int contentType and the TypeContent enum
 * are kept in step only by their setters. Small helpers style a label TextView, test payType and
 * status, and search the comment and related-content lists.
 */
package com.ralralia.zaihezhou.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.styletype.TemplateStyle;
import com.ralralia.zaihezhou.ui.liveroom.bean.CameraPositionContent;
import com.ralralia.zaihezhou.ui.liveroom.bean.Flower;
import com.ralralia.zaihezhou.ui.liveroom.bean.Reward;
import com.ralralia.zaihezhou.ui.liveroom.dialogflower.FlowerData;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjvote.Vote;

import java.io.Serializable;
import java.util.List;

import org.xutils.x;

/**
 * Three ids live on each instance: the inherited one returned by getRealId, contentId, and
 * countId. getId and getCountID choose between them, so code that compares ids must use the same
 * getter on both sides. Being Serializable, every non-null field value must itself be serializable
 * for the object to be written out.
 */
public class Content extends BaseContent implements Shareable, Serializable {
    /*
    专题样式类型
     */
    public final static int style_type_1 = 1;
    /**
     * The style_type_* values are plain ints, 1 to 3; nothing in this class checks styleType or
     * style against them.
     */
    public final static int style_type_2 = 2;
    public final static int style_type_3 = 3;

    /**
     * The values in this group and the next are 1, 2 and 4 to 9, with 3 unused. They are compared
     * as bare ints, so a new code must not reuse one of these numbers.
     */
    public final static int EC = 1, EVEN_SQUARE = 2, POINT_SHOP = 4, TRIP = 5, WEIZHANG_CHECK = 6;
    public final static int FLASH_SALE = 7, VOTE = 8, SURVEY = 9;


    /**
     * 内容标签样式
     * 参见{@link TypeContent}
     */
    @Deprecated
    private int contentType;

    /**
     * 内容标签
     */
    private TypeContent typeContent;

    /**
     * Returned by getId when typeContent is null or does not ask for the real id, and by
     * getCountID unless the item came from a special.
     */
    private int contentId;

    private String code;

    private String text;

    private int coins;

    private int playCount;

    private String relatedVideoPlayUrl;

    private String source;

    private int topCount;

    private int commentCount;

    private int imgCount;

    //**抽奖详情的属性 start********************************************************************
    private boolean isDraw = false;

    private int raffleType;
    private int raffleForm;
    private String nodeCode;
    private int nodeUserId;
    private int resourceId;
    private String resourceUrl;
    private int backgroundMusicId;

    private String details;
    @Deprecated
    private int surplusTimes;
    @Deprecated
    private int result;
    @Deprecated
    private String awardid;
    /**
     * This field is separate from awardid above. Setting one leaves the other as it was, so the
     * two can hold different values.
     */
    @Deprecated
    private String awardId;
    @Deprecated
    private String awardName;
    @Deprecated
    private int awardNum;
    @Deprecated
    private int awardType;
    @Deprecated
    private String award;
    //**抽奖详情的属性 end********************************************************************


    private String initiatingUnit; //“发起单位”
    private String initiatingUnitImgUrl; //“发起单位头像”
    private int participantsNumber; //“参与人数”
    private String duration;
    private String startTime; //“开始时间”
    private String endTime;  //“结束时间”
    private String city;
    private String address;
    /**
     * Read by isWeChatPay, isAlipay and isBothPay. Those methods compare against exact strings, so
     * this must be non-null before any of them is called.
     */
    private String payType;
    //1--未开始,2--已开始,3--已结束
    private int status;

    private int partCount;

    //送花送礼属性
    private boolean supportFlowers;
    /**
     * flowersOption and donationOption are stored as given, and no check ties them to
     * supportFlowers or supportDonation.
     */
    private List<Flower> flowersOption;
    private List<Reward> donationOption;


    /**
     * barrageServerUrl is kept next to this flag, but nothing here checks that a URL is set when
     * the flag is true.
     */
    private boolean supportBarrage;
    private boolean supportCustom;
    private boolean supportDonation;

    //直播结束之后的回访
    public String replayUrl;

    /*专题详情*/
    private String introduction;

    private int bindRaffleId;
    //是哪种类型的抽奖 /
    private int bindRaffleForm;

    /**
     * Returned by getCountID only when fromFlag equals the SPECIAL flag value; in every other case
     * contentId is used.
     */
    private int countId;
    private String barrageServerUrl;
    //专题界面的样式
    private String singleStyle;

    private boolean isHasTopView; //是否显示头部布局

    private String description; //描述

    //h5外链地址
    private String linkUrl;

    private String startDate;
    private String endDate;
    private String awardRule;


    /*专题字段*/
    private String mainbodyName;
    /**
     * Nested Content items of the same type, so each child carries its own typeContent and id
     * rules.
     */
    private List<Content> classifyContents;  //专题界面子分类集合
    private int focusPictureId;
    private String focusPicUrl;
    /**
     * Compared with participantsNumber in IsFlagInvolvement; 0 here makes that method return false
     * whatever the participant count.
     */
    private int involvementNumber;  //“参与人数”
    private boolean isMultiagent = false;  //是否多个端
    private boolean isSubmitDraw = false;
    private int relatedSubmitDrawid;
    private int submitRaffleType;
    private String relatedSubmitDrawName;
    private boolean isGradeDraw;
    private boolean isGrade;
    private int drawMingrade;
    private int relatedGradeDrawid;
    private int gradeRaffleType;
    private String relatedGradeDrawName;
    private boolean isSubmittedAnswer;  //是否提交调查问卷状态
    /**
     * Searched by getRelatedContentById, which matches on each item's getId rather than on
     * contentId.
     */
    private List<Content> relatedContents;
    private boolean isdefult = false;
    private int questionnaireId; //问卷编号
    private boolean supportPicture; //图文专题
    private boolean isAnswer; //是否答题专题
    private int mostOptions;
    private int maxWordcount;
    private int minWordcount;

    /**
     * hasSegments treats both null and an empty list as having no segments.
     */
    private List<Segment> segments;

    private int dataResourceid; //选择题的题干id
    private String dataPath;
    private int score; //分数
    private String fillingTitle;
    private String fillingJson;
    private String questChar;
    private int anwserNum;
    private boolean isMemberInfo = false; //是否采集个人信息
    private int questionAnswerId; //用户的问卷编号
    private int relatedRaffleId;
    /**
     * The first element supplies the fallback image for getImgUrl and getImgUrlBig, and
     * getImgUrl(int) indexes into this list.
     */
    private List<Image> images;

    /**
     * These collection flags are ints that default to 0. isTrueShowView counts only the value 1 as
     * set, so 2 or -1 read as off there.
     */
    private int isMemberName = 0; // 姓名
    private int isMemberPhone = 0; // 手机号;
    private int isOrganization = 0; //单位/ 工作单位
    private int isDepartment = 0; //部门
    private int isOrganizationCode = 0; //单位码


    //样式模板    1   2   3
    private int styleType;
    private TemplateStyle templateStyle;
    private int style;  //模板

    //视频频道字段
    private List<Ad> ads;  //视频频道轮播图
    private Ad ad;  //频道广告
    private Survey survey;
    /*是否允许评论*/
    public boolean allowComment;
    private List<CameraPositionContent> playStreamInfo;
    //视频频道分类
    private SelfMediaFre selfMediaFre;

    private int isVideoSpecial;  //视频子分类标签
    /*视频比例*/
    private String videoRation;
    private boolean isVerticalVideo = false;

    private int lottery_type;

    private ServiceDetail serviceDetail;


        private List<FlowerData> flowerDataList;

    private String auditor;

    //** --视频直播间字段
    private int liveRoomType;
    private String liveRoomUrl;

    /**
     * Sharing reuses the display fields, so the share title always matches getTitle.
     */
    @Override
    public String getShareTitle() {
        return getTitle();
    }

    @Override
    public String getShareImg() {
        return getImgUrl();
    }

    @Override
    public String getShareUrl() {
        // Also used by toTop as the link of the built Top.
        return super.getShareUrl();
    }

    @Override
    public String getShareSubTitle() {
        return getSubtitle();
    }

    @Override
    public String getSortName() {
        // Builds the analytics sort name from the column name and getContent_type, which is a
        // different getter from getContentType below.
        return SensorsUtilDataAPP.covertSortName(getColumnName(), getContent_type());
    }

    /**
     * Tries the big URL of the first image first. If that is empty, it calls getImgUrl, which may
     * itself fall back to the first image's normal URL. Example: images holds one entry with an
     * empty big URL and "u1" as its URL, and the inherited URL is empty; the result is "u1".
     */
    public String getImgUrlBig() {
        String imgUrlBig = null;
        if (nonEmptyList(getImages())) {
            imgUrlBig = getImages().get(0).getImgUrlBig();
        }
        if (TextUtils.isEmpty(imgUrlBig)){

            imgUrlBig=getImgUrl();
        }
        return imgUrlBig;
    }

    /**
     * Raw List, so it serves any element type. A null list counts as empty.
     */
    private boolean nonEmptyList(List lis){return null!=lis&&lis.size()>0;}

    @Override
    public String getImgUrl() {
        String imgUrl = super.getImgUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            return imgUrl;
        } else {
            if (nonEmptyList(getImages())) {
                return getImages().get(0).getImgUrl();
            }
        }
        return imgUrl;
    }

    /**
     * Returns null for any out-of-range position instead of throwing. Example: with three images,
     * position 3 or -1 gives null and position 2 gives the third URL.
     */
    public String getImgUrl(int position) {
        if (getImages() == null || getImages().isEmpty() || getImages().size() <= position || position < 0) {
            return null;
        }
        return getImages().get(position).getImgUrl();
    }


    /**
     * Uses getRealId, the inherited id, not getId, so the Top id does not depend on typeContent.
     * Example: a real id of 42 becomes the string "42".
     */
    public Top toTop() {
        Top top = new Top();
        top.setContentId(getRealId() + "");
        top.setContentType(getContentType());
        top.setContentTitle(getTitle());
        // Same conversion as getSortName, so a Top and a share of the same content report the same
        // column name.
        top.setColumnName(SensorsUtilDataAPP.covertSortName(getColumnName(), getContent_type()));
        top.setLink(getShareUrl());

        return top;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public boolean isSupportFlowers() {
        return supportFlowers;
    }

    public void setSupportFlowers(boolean supportFlowers) {
        this.supportFlowers = supportFlowers;
    }


    public List<Flower> getFlowersOption() {
        return flowersOption;
    }

    public void setFlowersOption(List<Flower> flowersOption) {
        this.flowersOption = flowersOption;
    }

    public List<Reward> getDonationOption() {
        return donationOption;
    }

    public void setDonationOption(List<Reward> donationOption) {
        this.donationOption = donationOption;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public boolean isSupportBarrage() {
        return supportBarrage;
    }

    public void setSupportBarrage(boolean supportBarrage) {
        this.supportBarrage = supportBarrage;
    }

    public String getBarrageServerUrl() {
        return barrageServerUrl;
    }

    public void setBarrageServerUrl(String barrageServerUrl) {
        this.barrageServerUrl = barrageServerUrl;
    }

    public boolean isSupportCustom() {
        return supportCustom;
    }

    public void setSupportCustom(boolean supportCustom) {
        this.supportCustom = supportCustom;
    }

    public boolean isSupportDonation() {
        return supportDonation;
    }

    public void setSupportDonation(boolean supportDonation) {
        this.supportDonation = supportDonation;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getCountId() {
        return countId;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    public String getSingleStyle() {
        return singleStyle;
    }

    public void setSingleStyle(String singleStyle) {
        this.singleStyle = singleStyle;
    }

    public boolean isHasTopView() {
        return isHasTopView;
    }

    public void setIsHasTopView(boolean isHasTopView) {
        this.isHasTopView = isHasTopView;
    }

    public int getBindRaffleId() {
        return bindRaffleId;
    }

    public void setBindRaffleId(int bindRaffleId) {
        this.bindRaffleId = bindRaffleId;
    }

    public int getBindRaffleForm() {
        return bindRaffleForm;
    }

    public void setBindRaffleForm(int bindRaffleForm) {
        this.bindRaffleForm = bindRaffleForm;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * When typeContent is null, or its isUseRealId is false, the id is contentId. Only an item
     * whose type asks for it reports the inherited id. Lookups such as getRelatedContentById
     * depend on this choice.
     */
    @Override
    public int getId() {
        if (getTypeContent() != null && getTypeContent().isUseRealId()) {
            return super.getId();
        }
        return getContentId();
    }
    @Override
    public int getCountID(){
        if(getFromFlag() == TypeFlag.SPECIAL.getmFromFlag()) {
            return getCountId();
        }
        return getContentId();
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    @Override
    public int getRealId() {
        return super.getId();
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRelatedVideoPlayUrl() {
        return relatedVideoPlayUrl;
    }

    public void setRelatedVideoPlayUrl(String relatedVideoPlayUrl) {
        this.relatedVideoPlayUrl = relatedVideoPlayUrl;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }


    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<Vote> getVotes() {
        return votes;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }


    public List<Ad> getAds() {
        return ads;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }


    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }


    /**
     * Returns null for a null or empty id. Otherwise it scans topComments in order and returns the
     * first comment whose getId equals commentId, or null when there is no list or no match.
     */
    public Comment getCommentById(final String commentId) {
        if (TextUtils.isEmpty(commentId)) return null;
        List<Comment> topComments = getTopComments();
        Comment comment = null;
        if (topComments != null) {
            for (int i = 0; i < topComments.size(); i++) {
                Comment temp = topComments.get(i);
                if (commentId.equals(temp.getId())) {
                    comment = temp;
                    break;
                }
            }
        }
        return comment;
    }

    /**
     * 热门评论
     */
    public List<Comment> getTopComments() {
        return topComments;
    }

    public void setTopComments(List<Comment> topComments) {
        this.topComments = topComments;
    }

    /**
     * Holds the hot comments that getCommentById searches.
     */
    private List<Comment> topComments;

    /**
     * Linear scan that returns the first match on getId. An item whose type uses the real id is
     * matched on its inherited id, not on contentId. Returns null when the list is null or nothing
     * matches.
     */
    public Content getRelatedContentById(int contentId) {
        if (relatedContents != null) {
            for (int i = 0; i < relatedContents.size(); i++) {
                Content content = relatedContents.get(i);
                if (content.getId() == contentId) {
                    return content;
                }
            }
        }
        return null;
    }

    public List<Content> getRelatedContents() {
        return relatedContents;
    }

    public void setRelatedContents(List<Content> relatedContents) {
        this.relatedContents = relatedContents;
    }

    @Override
    public int getContentType() {
        return contentType;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }

    /**
     * typeContent must be non-null here, because its value() is read to update the int contentType
     * at the same time.
     */
    public void setTypeContent(TypeContent typeContent) {
        this.typeContent = typeContent;

        contentType = typeContent.value();
    }

    /**
     * Same effect as setContentType: it stores the int and rebuilds the enum through
     * TypeContent.valueOf, so both views of the type agree.
     */
    public void setType(int contentType) {
        this.contentType = contentType;
        this.typeContent = TypeContent.valueOf(contentType);

    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
        this.typeContent = TypeContent.valueOf(contentType);

    }


    /**
     * The label is hidden when the type has no icon resource (id 0 or below) or is NEWS. If
     * typeContent is null, the view is left in whatever state it already had.
     */
    public void setIconType(TextView typeView) {

        TypeContent typeContent = getTypeContent();
        if (typeContent != null) {
            if (typeContent.getIconResId() <= 0 || typeContent == TypeContent.NEWS) {
                typeView.setVisibility(View.GONE);
            } else {
                typeView.setText(typeContent.label());
                typeView.setBackgroundResource(typeContent.getIconResId());
                typeView.setTextColor(typeContent.getColorResId());
                // Resolves the color resource into an actual color through the application
                // resources from x.app(); this is the color the label ends up with.
                typeView.setTextColor(x.app().getResources().getColor(typeContent.getColorResId()));
                typeView.setVisibility(View.VISIBLE);
            }
        }

    }
    //设置新的标签样式
    public void setIconTypeWhite(TextView typeView){
        TypeContent typeContent = getTypeContent();
        if (typeContent != null) {
            if (typeContent.getIconResId() <= 0 || typeContent == TypeContent.NEWS) {
                typeView.setVisibility(View.GONE);
            } else {
                typeView.setText(typeContent.label());
                typeView.setBackgroundResource(R.drawable.tjuser_shape_icon_type_white);
                typeView.setTextColor(x.app().getResources().getColor(R.color.white));
                typeView.setVisibility(View.VISIBLE);
            }
        }
    }

    public String getRootJson() {
        return rootJson;
    }

    public void setRootJson(String rootJson) {
        this.rootJson = rootJson;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPartCount() {
        return partCount;
    }

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }

    /**
     * Exact, case-sensitive match. Example: "WeChat,Alipay" gives false here and in isAlipay, and
     * true only in isBothPay, so callers must check isBothPay as its own case.
     */
    public boolean isWeChatPay() {
        if (payType.equals("WeChat")) return true;
        return false;
    }

    public boolean isAlipay() {
        if (payType.equals("Alipay")) return true;
        return false;
    }

    public boolean isBothPay() {
        if (payType.equals("WeChat,Alipay")) return true;
        return false;
    }

    /**
     * Two sets of names for the same three values, 1, 2 and 3. The iSLive* checks below use the
     * first set, so either set compares equal against status.
     */
    public static final int NotStarted = 1;
    public static final int InProgress = 2;
    public static final int AlreadyOver = 3;
    public static final int statusNotStart = 1;
    public static final int statusLive = 2;
    public static final int statusComplete = 3;

    /**
     * Each of the three checks tests one exact status value, so a status of 0 or 4 makes all three
     * return false.
     */
    public boolean iSLiveNotStart() {
        return status == NotStarted;
    }

    public boolean iSLivePlay() {
        return status == InProgress;
    }

    public boolean iSLiveComplete() {
        return status == AlreadyOver;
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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getAwardRule() {
        return awardRule;
    }

    public void setAwardRule(String awardRule) {
        this.awardRule = awardRule;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getRaffleType() {
        return raffleType;
    }

    public void setRaffleType(int raffleType) {
        this.raffleType = raffleType;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public int getNodeUserId() {
        return nodeUserId;
    }

    public void setNodeUserId(int nodeUserId) {
        this.nodeUserId = nodeUserId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getBackgroundMusicId() {
        return backgroundMusicId;
    }

    public void setBackgroundMusicId(int backgroundMusicId) {
        this.backgroundMusicId = backgroundMusicId;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getSurplusTimes() {
        return surplusTimes;
    }

    public void setSurplusTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getAwardid() {
        return awardid;
    }

    public void setAwardid(String awardid) {
        this.awardid = awardid;
    }

    public String getAwardId() {
        return awardId;
    }

    public void setAwardId(String awardId) {
        this.awardId = awardId;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public int getAwardNum() {
        return awardNum;
    }

    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    /**
     * Static helper for any content list. It returns false for null and for an empty list alike.
     */
    public static boolean notNullContent(List<Content> contents) {

        return contents != null && contents.size() > 0;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public boolean hasSegments() {
        return segments != null && segments.size() > 0;
    }

    /**
     * fromFlag is read by getCountID; rootJson is only stored and returned here.
     */
    private String rootJson;
    private int fromFlag;

    private List<Vote> votes;

    /*
    多期 多选
     */

    public final static int SingleSelect = 1, MultiSelect = 2, SHAKE = 3, RAFFlEFORM_GUA = 2;
    /**
     * These question-type values continue after SingleSelect and MultiSelect. Fill shares 3 with
     * SHAKE, and MultiSelect shares 2 with RAFFlEFORM_GUA, so a value only has meaning together
     * with the field it is compared against.
     */
    public final static int Fill = 3, Ask = 4, Judge = 5;
    /**
     * The raffle-form constants take 1 to 4, and each value overlaps one of the question-type
     * constants above.
     */
    public final static int RAFFlEFORM_YAOYAO = 1, RAFFlEFORM_ZA = 4, RAFFlEFORM_ZHUAN = 3;
    /**
     * A nested list of Content with its own accessors; getmBackersList and setmBackersList keep
     * the field's "m" prefix in their names.
     */
    private List<Content> mBackersList;
    private int relatedRaffleChance;
    private int relatedVoteId;
    private int relatedVoteRaffleId;


    public List<Content> getmBackersList() {
        return mBackersList;
    }

    public void setmBackersList(List<Content> mBackersList) {
        this.mBackersList = mBackersList;
    }

    public int getRelatedRaffleChance() {
        return relatedRaffleChance;
    }

    public void setRelatedRaffleChance(int relatedRaffleChance) {
        this.relatedRaffleChance = relatedRaffleChance;
    }

    public int getRelatedVoteId() {
        return relatedVoteId;
    }

    public void setRelatedVoteId(int relatedVoteId) {
        this.relatedVoteId = relatedVoteId;
    }

    public int getRelatedVoteRaffleId() {
        return relatedVoteRaffleId;
    }

    public void setRelatedVoteRaffleId(int relatedVoteRaffleId) {
        this.relatedVoteRaffleId = relatedVoteRaffleId;
    }

    public int getRelatedRaffleId() {
        return relatedRaffleId;
    }

    public void setRelatedRaffleId(int relatedRaffleId) {
        this.relatedRaffleId = relatedRaffleId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public TemplateStyle getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(TemplateStyle templateStyle) {
        this.templateStyle = templateStyle;
    }

    public boolean isDraw() {
        return isDraw;
    }

    public void setIsDraw(boolean isDraw) {
        this.isDraw = isDraw;
    }

    public String getMainbodyName() {
        return mainbodyName;
    }

    public void setMainbodyName(String mainbodyName) {
        this.mainbodyName = mainbodyName;
    }

    public List<Content> getClassifyContents() {
        return classifyContents;
    }

    public void setClassifyContents(List<Content> classifyContents) {
        this.classifyContents = classifyContents;
    }

    public int getFocusPictureId() {
        return focusPictureId;
    }

    public void setFocusPictureId(int focusPictureId) {
        this.focusPictureId = focusPictureId;
    }

    public String getFocusPicUrl() {
        return focusPicUrl;
    }

    public void setFocusPicUrl(String focusPicUrl) {
        this.focusPicUrl = focusPicUrl;
    }

    public int getInvolvementNumber() {
        return involvementNumber;
    }

    public void setInvolvementNumber(int involvementNumber) {
        this.involvementNumber = involvementNumber;
    }

    public boolean isMultiagent() {
        return isMultiagent;
    }

    public void setIsMultiagent(boolean is_multiagent) {
        this.isMultiagent = is_multiagent;
    }

    public boolean isSubmitDraw() {
        return isSubmitDraw;
    }

    public void setIsSubmitDraw(boolean isSubmitDraw) {
        this.isSubmitDraw = isSubmitDraw;
    }

    public int getRelatedSubmitDrawid() {
        return relatedSubmitDrawid;
    }

    public void setRelatedSubmitDrawid(int relatedSubmitDrawid) {
        this.relatedSubmitDrawid = relatedSubmitDrawid;
    }

    public String getRelatedSubmitDrawName() {
        return relatedSubmitDrawName;
    }

    public void setRelatedSubmitDrawName(String relatedSubmitDrawName) {
        this.relatedSubmitDrawName = relatedSubmitDrawName;
    }

    public int getSubmitRaffleType() {
        return submitRaffleType;
    }

    public void setSubmitRaffleType(int submitRaffleType) {
        this.submitRaffleType = submitRaffleType;
    }

    public boolean isGrade() {
        return isGrade;
    }

    public void setIsGrade(boolean is_grade) {
        this.isGrade = is_grade;
    }

    public boolean isGradeDraw() {
        return isGradeDraw;
    }

    public void setIsGradeDraw(boolean isGradeDraw) {
        this.isGradeDraw = isGradeDraw;
    }

    public int getDrawMingrade() {
        return drawMingrade;
    }

    public void setDrawMingrade(int drawMingrade) {
        this.drawMingrade = drawMingrade;
    }

    public int getRelatedGradeDrawid() {
        return relatedGradeDrawid;
    }

    public void setRelatedGradeDrawid(int relatedGradeDrawid) {
        this.relatedGradeDrawid = relatedGradeDrawid;
    }

    public String getRelatedGradeDrawName() {
        return relatedGradeDrawName;
    }

    public void setRelatedGradeDrawName(String relatedGradeDrawName) {
        this.relatedGradeDrawName = relatedGradeDrawName;
    }

    public int getGradeRaffleType() {
        return gradeRaffleType;
    }

    public void setGradeRaffleType(int gradeRaffleType) {
        this.gradeRaffleType = gradeRaffleType;
    }

    public boolean isSubmittedAnswer() {
        return isSubmittedAnswer;
    }

    public void setIsSubmittedAnswer(boolean isSubmittedAnswer) {
        this.isSubmittedAnswer = isSubmittedAnswer;
    }


    public boolean isdefult() {
        return isdefult;
    }

    public void setIsdefult(boolean isdefult) {
        this.isdefult = isdefult;
    }


    public int getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public boolean isSupportPicture() {
        return supportPicture;
    }

    public void setSupportPicture(boolean supportPicture) {
        this.supportPicture = supportPicture;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public int getMostOptions() {
        return mostOptions;
    }

    public void setMostOptions(int mostOptions) {
        this.mostOptions = mostOptions;
    }

    public int getMaxWordcount() {
        return maxWordcount;
    }

    public void setMaxWordcount(int maxWordcount) {
        this.maxWordcount = maxWordcount;
    }

    public int getMinWordcount() {
        return minWordcount;
    }

    public void setMinWordcount(int minWordcount) {
        this.minWordcount = minWordcount;
    }

    public int getDataResourceid() {
        return dataResourceid;
    }

    public void setDataResourceid(int dataResourceid) {
        this.dataResourceid = dataResourceid;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getFillingTitle() {
        return fillingTitle;
    }

    public void setFillingTitle(String fillingTitle) {
        this.fillingTitle = fillingTitle;
    }

    public String getFillingJson() {
        return fillingJson;
    }

    public void setFillingJson(String fillingJson) {
        this.fillingJson = fillingJson;
    }

    public String getQuestChar() {
        return questChar;
    }

    public void setQuestChar(String questChar) {
        this.questChar = questChar;
    }

    public int getAnwserNum() {
        return anwserNum;
    }

    public void setAnwserNum(int anwserNum) {
        this.anwserNum = anwserNum;
    }

    public boolean isMemberInfo() {
        return isMemberInfo;
    }

    public void setIsMemberInfo(boolean isMemberInfo) {
        this.isMemberInfo = isMemberInfo;
    }

    public int getQuestionAnswerId() {
        return questionAnswerId;
    }

    public void setQuestionAnswerId(int questionAnswerId) {
        this.questionAnswerId = questionAnswerId;
    }

    public int getRaffleId() {
        return raffleId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    /**
     * Separate from bindRaffleId and relatedRaffleId; each has its own accessor, and no method
     * here links them.
     */
    private int raffleId; //抽奖

    public boolean isDrawRaffle() {
        return isDrawRaffle;
    }

    public void setIsDrawRaffle(boolean isDrawRaffle) {
        this.isDrawRaffle = isDrawRaffle;
    }

    private boolean isDrawRaffle;


    public int getIsMemberName() {
        return isMemberName;
    }

    public void setIsMemberName(int isMemberName) {
        this.isMemberName = isMemberName;
    }

    public int getIsMemberPhone() {
        return isMemberPhone;
    }

    public void setIsMemberPhone(int isMemberPhone) {
        this.isMemberPhone = isMemberPhone;
    }

    public int getIsOrganization() {
        return isOrganization;
    }

    public void setIsOrganization(int isOrganization) {
        this.isOrganization = isOrganization;
    }

    public int getIsDepartment() {
        return isDepartment;
    }

    public void setIsDepartment(int isDepartment) {
        this.isDepartment = isDepartment;
    }

    public int getIsOrganizationCode() {
        return isOrganizationCode;
    }

    public void setIsOrganizationCode(int isOrganizationCode) {
        this.isOrganizationCode = isOrganizationCode;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }


    public int getLottery_type() {
        return lottery_type;
    }

    public void setLottery_type(int lottery_type) {
        this.lottery_type = lottery_type;
    }
    /**
     * Returns false when involvementNumber is 0. Otherwise it is true once participantsNumber
     * reaches involvementNumber. Example: involvement 50 with 50 participants gives true, and with
     * 49 gives false.
     */
    public boolean IsFlagInvolvement(){
        if(getInvolvementNumber() == 0) return false;
        return getInvolvementNumber() <= getParticipantsNumber();
    }

    /**
     * Public, so it can be set directly as well as through setPoints.
     */
    public int points;

    public void setPoints(int points) {
        this.points = points;
    }

    public int getPoints() {
        return points;
    }

    public boolean isAllowComment() {
        return this.allowComment;
    }

    public void setIsAllowComment(boolean isAllowComment) {
        this.allowComment = isAllowComment;
    }

    public List<CameraPositionContent> getPlayStreamInfo() {
        return playStreamInfo;
    }

    public void setPlayStreamInfo(List<CameraPositionContent> playStreamInfo) {
        this.playStreamInfo = playStreamInfo;
    }

    public SelfMediaFre getSelfMediaFre() {
        return selfMediaFre;
    }

    public void setSelfMediaFre(SelfMediaFre selfMediaFre) {
        this.selfMediaFre = selfMediaFre;
    }


    public int getIsVideoSpecial() {
        return isVideoSpecial;
    }

    public void setIsVideoSpecial(int isVideoSpecial) {
        this.isVideoSpecial = isVideoSpecial;
    }

    /**
     * Does not read any field. It returns true only when the given flag equals 1.
     */
    public boolean isTrueShowView(int flag){return flag == 1;}



    public String getVideoRation() {
        return videoRation;
    }

    public void setVideoRation(String videoRation) {
        this.videoRation = videoRation;
    }

    /**
     * Kept apart from videoRation. Setting one does not update the other, so callers must set both
     * when they change.
     */
    public boolean isVerticalVideo() {
        return isVerticalVideo;
    }

    public void setVerticalVideo(boolean verticalVideo) {
        this.isVerticalVideo = verticalVideo;
    }


    public ServiceDetail getServiceDetail() {
        return serviceDetail;
    }

    public void setServiceDetail(ServiceDetail serviceDetail) {
        this.serviceDetail = serviceDetail;
    }

    public List<FlowerData> getFlowerDataList() {
        return flowerDataList;
    }

    public void setFlowerDataList(List<FlowerData> flowerDataList) {
        this.flowerDataList = flowerDataList;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    /**
     * liveRoomType and liveRoomUrl are plain stored values; no method here reads them.
     */
    public int getLiveRoomType() {
        return liveRoomType;
    }

    public void setLiveRoomType(int liveRoomType) {
        this.liveRoomType = liveRoomType;
    }

    public String getLiveRoomUrl() {
        return liveRoomUrl;
    }

    public void setLiveRoomUrl(String liveRoomUrl) {
        this.liveRoomUrl = liveRoomUrl;
    }
}
