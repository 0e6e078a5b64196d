/*
 * Serializable column header whose id and name are given at construction. Both can still be
 * changed through the setters, and there is no constructor without arguments.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * Header of one hot-news column.
 */
public class HotNewsListSection implements Serializable {
    private int id;
    private String name;

    public HotNewsListSection(int id, String name) {
        this.id = id;
        this.name = name;
    }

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
}
