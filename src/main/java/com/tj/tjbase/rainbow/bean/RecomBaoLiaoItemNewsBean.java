/*
 * Holds a list of BaoLiaoListBean entries on top of the shared fields. Its view type is always the
 * RECOM_BAO_LIAO item type and never a caller-supplied style.
 */
package com.tj.tjbase.rainbow.bean;

import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;

import java.util.List;

/**
 * Recommended citizen reports block of a feed.
 */
public class RecomBaoLiaoItemNewsBean extends RainbowBean {
    /**
     * Null until setBaoLiaoList is called. The list reference is stored as given.
     */
    private List<BaoLiaoListBean> baoLiaoList;

    public RecomBaoLiaoItemNewsBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowItemType.RECOM_BAO_LIAO.getType());
    }

    public List<BaoLiaoListBean> getBaoLiaoList() {
        return baoLiaoList;
    }

    public void setBaoLiaoList(List<BaoLiaoListBean> baoLiaoList) {
        this.baoLiaoList = baoLiaoList;
    }
}
