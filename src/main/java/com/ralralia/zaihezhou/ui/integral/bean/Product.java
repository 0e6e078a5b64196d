/*
 * Holds one product as a Serializable record, with plain getters and setters and no logic: its
 * text, pictures, price, stock, delivery details and purchase-limit settings.
 */
package com.ralralia.zaihezhou.ui.integral.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商品
 */
public class Product implements Serializable {
    private int id;
    private String name;
    private String detail;
    /**
     * picUrl and pics are separate fields; nothing here keeps the single picture in step with the
     * list, and pics may be null when never set.
     */
    private String picUrl;
    private List<String> pics;
    private int price;
    /**
     * remain is a plain int that is never decremented here; it holds only the value last set.
     */
    private int remain;
    /**
     * commodityType and deliveryType share their names with fields of Order, but this class
     * defines no codes for them.
     */
    private int commodityType;
    private int deliveryType;
    private String merchantName;
    private String pickUpAddress;
    /**
     * restrictionNum and restrictionTime keep their values whatever this flag says; nothing here
     * clears them when it is false.
     */
    private boolean restriction;
    private int restrictionNum;
    private int restrictionTime;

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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public boolean isRestriction() {
        return restriction;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }

    public int getRestrictionNum() {
        return restrictionNum;
    }

    public void setRestrictionNum(int restrictionNum) {
        this.restrictionNum = restrictionNum;
    }

    public int getRestrictionTime() {
        return restrictionTime;
    }

    public void setRestrictionTime(int restrictionTime) {
        this.restrictionTime = restrictionTime;
    }
}
