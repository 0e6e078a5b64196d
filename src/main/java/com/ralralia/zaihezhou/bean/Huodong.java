/*
 * Holds one page of a paged listing: the page number, two integer counts and the list of
 * HuodongListItem entries for that page. Plain getters and setters only, with no check between the
 * counts and the list size.
 */
package com.ralralia.zaihezhou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动列表
 */
public class Huodong implements Serializable {
    private int count;
    private int total;
    private int pageNo;
    private List<HuodongListItem> activityList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public List<HuodongListItem> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<HuodongListItem> activityList) {
        this.activityList = activityList;
    }
}
