/*
 * Plain data holder for one service entry: its name, picture ids, link data, mini program targets,
 * channel links and an attached member parameter object. Each field has a getter and setter, and
 * there is no other logic or validation.
 */
package com.tj.tjbase.bean;

/**
 * Does not implement Serializable, unlike BaseContent, so it cannot be passed where a Serializable
 * is required.
 */
public class ServiceDetail {

    /**
     * Ids are strings except contentId and originalContentId. Those two are ints and read 0 when
     * never set, while every string field reads null.
     */
    private String id;
    private String serviceClassifyId;
    private String name;
    private String logoPictureId;
    private String largePictureId;
    private String url;
    /**
     * Setter and getter share the same ServiceUserDetail object, so changes made through a
     * returned reference show up here too.
     */
    private ServiceUserDetail urlMemberParam;
    /**
     * contentType is a free string with no link to the TypeContent enum in this class; any value
     * is accepted.
     */
    private String contentType;
    private int contentId;
    /**
     * Kept separate from contentId; both default to 0, so 0 cannot be told apart from unset.
     */
    private int originalContentId;
    private String oid;
    private String ref;
    private String link;
    /**
     * Any string is accepted, including null or empty; checks are up to callers.
     */
    private String serviceType;
    /**
     * 分类栏目Id
     */
    private String categoryType;
    /**
     * 关联栏目Id
     */
    private String channelIds;
    /**
     * 关联栏目名称
     */
    private String channelName;
    /**
     * 微信小程序原始id
     */
    private String weixinAppletGhid;
    /**
     * 支付宝小程序页面
     */
    private String aliAppletUrl;

    /**
     * 如果是url链接 连接类型
     */
    private String enctype;


    /**
     * customCode is declared below its accessors; Java does not care about field order within a
     * class.
     */
    public String getCustomCode() {
        return customCode;
    }

    public void setCustomCode(String customCode) {
        this.customCode = customCode;
    }

    /**
     * 如果是url链接 客户编码
     */
    private String customCode;

    /**
     * weixinAppletPage is likewise declared after its accessors.
     */
    public String getWeixinAppletPage() {
        return weixinAppletPage;
    }

    public void setWeixinAppletPage(String weixinAppletPage) {
        this.weixinAppletPage = weixinAppletPage;
    }

    /**
     * 微信小程序打开的页面
     */
    private String weixinAppletPage;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceClassifyId() {
        return serviceClassifyId;
    }

    public void setServiceClassifyId(String serviceClassifyId) {
        this.serviceClassifyId = serviceClassifyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoPictureId() {
        return logoPictureId;
    }

    public void setLogoPictureId(String logoPictureId) {
        this.logoPictureId = logoPictureId;
    }

    public String getLargePictureId() {
        return largePictureId;
    }

    public void setLargePictureId(String largePictureId) {
        this.largePictureId = largePictureId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ServiceUserDetail getUrlMemberParam() {
        return urlMemberParam;
    }

    /**
     * Accepts null, after which getUrlMemberParam returns null and callers must check for it.
     */
    public void setUrlMemberParam(ServiceUserDetail urlMemberParam) {
        this.urlMemberParam = urlMemberParam;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getContentId() {
        return contentId;
    }

    /**
     * No range check; negative ids are stored as given.
     */
    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getOriginalContentId() {
        return originalContentId;
    }

    public void setOriginalContentId(int originalContentId) {
        this.originalContentId = originalContentId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getWeixinAppletGhid() {
        return weixinAppletGhid;
    }

    public void setWeixinAppletGhid(String weixinAppletGhid) {
        this.weixinAppletGhid = weixinAppletGhid;
    }

    public String getAliAppletUrl() {
        return aliAppletUrl;
    }

    public void setAliAppletUrl(String aliAppletUrl) {
        this.aliAppletUrl = aliAppletUrl;
    }

    public String getEnctype() {
        return enctype;
    }

    public void setEnctype(String enctype) {
        this.enctype = enctype;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
