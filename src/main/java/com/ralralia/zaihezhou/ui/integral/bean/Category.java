/*
 * Describes a product category that holds child categories of the same class, so childCg forms a
 * tree that can be walked recursively.
 */
package com.ralralia.zaihezhou.ui.integral.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类
 */
public class Category implements Serializable {
    private int id;
    private String name;
    /**
     * commodityCount is stored as set; nothing here sums it over the children.
     */
    private int commodityCount;
    /**
     * May be null when no children were set, so code that walks the tree should check it before
     * iterating.
     */
    private List<Category> childCg;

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

    public int getCommodityCount() {
        return commodityCount;
    }

    public void setCommodityCount(int commodityCount) {
        this.commodityCount = commodityCount;
    }

    public List<Category> getChildCg() {
        return childCg;
    }

    public void setChildCg(List<Category> childCg) {
        this.childCg = childCg;
    }
}
