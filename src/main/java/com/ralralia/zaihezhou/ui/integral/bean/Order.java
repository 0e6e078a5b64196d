/*
 * Holds one order as a flat Serializable record: what was bought, its price and status, and how it
 * is delivered or picked up, with plain getters and setters and no checks between fields.
 */
package com.ralralia.zaihezhou.ui.integral.bean;

import java.io.Serializable;

/**
 * 积分订单
 */
public class Order implements Serializable {
    /**
     * Being Serializable, a whole Order can be put into an Intent or Bundle extra and read back on
     * the other side.
     */
    private int id;
    /**
     * serialNumber and authenticationCode are Strings, so any leading zeros or letters in them are
     * kept.
     */
    private String serialNumber;
    private String authenticationCode;
    private int commodityId;
    private String commodityName;
    private String commodityDetail;
    /**
     * commodityNumber, price and status are primitive ints that read 0 when never set, so 0 cannot
     * be told apart from a missing value.
     */
    private int commodityNumber;
    /**
     * commodityType, status and deliveryType are coded ints; this class defines no constants for
     * them and does not check their range.
     */
    private int commodityType;
    private String picUrl;
    private int price;
    private int status;
    private int deliveryType;
    /**
     * deliveryAddress, deliveryTime and pickUpAddress are independent fields; nothing here picks
     * one based on deliveryType, so callers decide which to show.
     */
    private String deliveryAddress;
    /**
     * The time fields are plain Strings that are never parsed here, so their format is whatever
     * the sender supplied.
     */
    private String deliveryTime;
    private String pickUpAddress;
    private String exchangeTime;
    private String orderFormTime;
    /**
     * The express name and number are null until set.
     */
    private String expressName;
    private String expressSerialNumber;
    /**
     * linkMan and phoneNumber are kept as plain Strings with no formatting applied.
     */
    private String linkMan;
    private String phoneNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityDetail() {
        return commodityDetail;
    }

    public void setCommodityDetail(String commodityDetail) {
        this.commodityDetail = commodityDetail;
    }

    public int getCommodityNumber() {
        return commodityNumber;
    }

    public void setCommodityNumber(int commodityNumber) {
        this.commodityNumber = commodityNumber;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public String getOrderFormTime() {
        return orderFormTime;
    }

    public void setOrderFormTime(String orderFormTime) {
        this.orderFormTime = orderFormTime;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressSerialNumber() {
        return expressSerialNumber;
    }

    public void setExpressSerialNumber(String expressSerialNumber) {
        this.expressSerialNumber = expressSerialNumber;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
