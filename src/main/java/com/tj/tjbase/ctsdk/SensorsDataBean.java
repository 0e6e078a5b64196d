/*
 * Carries the properties of one analytics event as plain fields with getters and setters; nothing
 * here sends, fills or checks them. Field names mix snake_case and camelCase, and the accessors
 * follow them, as in getArticle_id and getColumnName, so any code that maps fields to property
 * keys by name depends on these exact spellings.
 */
package com.tj.tjbase.ctsdk;

/**
 * 神策埋点事件属性
 */
public class SensorsDataBean {
    private String article_id;//文章id
    private String name;
    private String title;
    private String columnName;//栏目名称
    private String content_type;//内容大类
    private String keyword;
    private String link;//地址
    /**
     * A String, not a boolean, so it holds whatever text the caller passes.
     */
    private String is_original;//是否原创
    /**
     * A String with no format enforced here.
     */
    private String publish_date;
    private String thumbnail;
    /**
     * An int with no named constants here; it reads 0 when unset.
     */
    private int platform;//分享平台
    /**
     * A String, so a numeric id such as User's int userId has to be converted to text before it is
     * set.
     */
    private String uid;
    private String phone_number;
    /**
     * gps_lat and gps_lng default to 0.0, which is also a real coordinate, so an unset location
     * can't be told apart from a latitude or longitude of zero.
     */
    private double gps_lat;
    private double gps_lng;
    private String serviceName;
    private String serviceType;
    private String oid;
    private String ref;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIs_original() {
        return is_original;
    }

    public void setIs_original(String is_original) {
        this.is_original = is_original;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public double getGps_lat() {
        return gps_lat;
    }

    public void setGps_lat(double gps_lat) {
        this.gps_lat = gps_lat;
    }

    public double getGps_lng() {
        return gps_lng;
    }

    public void setGps_lng(double gps_lng) {
        this.gps_lng = gps_lng;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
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
}
