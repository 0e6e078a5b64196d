/*
 * Carries the values that select one static JSON address: its address kind, an object id, paging,
 * a tag name and an essence category. The constructor sets every field once and there are no
 * setters, so a holder of an instance can only read them.
 */
package com.tj.tjbase.http.jsonapi;

import com.tj.tjbase.bean.Page;

/**
 * 静态json地址的参数：地址类型、对象id、分页、标签名、精华频道分类
 */
public class JsonApiBean {
    private JsonAddress jsonAddress;
    private int id;
    private Page page;
    private String tagsName;
    private int essenceCategoryType;

    public JsonApiBean(JsonAddress jsonAddress, int id, Page page, String tagsName, int essenceCategoryType) {
        this.jsonAddress = jsonAddress;
        this.id = id;
        this.page = page;
        this.tagsName = tagsName;
        this.essenceCategoryType = essenceCategoryType;
    }

    public JsonAddress getJsonAddress() {
        return jsonAddress;
    }

    public int getId() {
        return id;
    }

    public Page getPage() {
        return page;
    }

    public String getTagsName() {
        return tagsName;
    }

    public int getEssenceCategoryType() {
        return essenceCategoryType;
    }
}
