/*
 * One page of the work list: the total count and that page's items.
 */
package com.tj.tjhuodong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 作品列表一页（Gson解析）
 */
public class HuodongJoinListObj implements Serializable {
    private int total;
    private List<ApplyFormListItem> applyFormList;

    public int getTotal() {
        return total;
    }

    public List<ApplyFormListItem> getApplyFormList() {
        return applyFormList;
    }
}
