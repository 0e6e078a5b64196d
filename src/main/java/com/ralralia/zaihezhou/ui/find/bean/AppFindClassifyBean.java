/*
 * One category from the service list response. It has no setters, so Gson fills the fields
 * directly. serviceInfoArray is null when the JSON omits it.
 */
package com.ralralia.zaihezhou.ui.find.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务分类及其下的服务按钮
 */
public class AppFindClassifyBean implements Serializable {
    private int id;
    private String name;
    private List<AppFindButtonBean> serviceInfoArray;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<AppFindButtonBean> getServiceInfoArray() {
        return serviceInfoArray;
    }
}
