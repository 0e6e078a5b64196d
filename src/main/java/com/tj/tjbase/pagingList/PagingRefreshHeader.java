/*
 * Bundles a SmartRefreshLayout refresh header with three sizing values. Only the header is fixed
 * by the constructor. The height and the two rates are set afterwards and stay 0 until then, so
 * calling only setHeaderHeight(80f) leaves both rates at 0.
 */
package com.tj.tjbase.pagingList;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * 自定义下拉头及其高度、最大拖动比例、触发比例(为0时使用默认值)
 */
public class PagingRefreshHeader {
    private RefreshHeader refreshHeader;
    private float headerHeight;
    private float headerMaxDragRate;
    private float headerTriggerRate;

    public PagingRefreshHeader(RefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    public RefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    public float getHeaderHeight() {
        return headerHeight;
    }

    public void setHeaderHeight(float headerHeight) {
        this.headerHeight = headerHeight;
    }

    public float getHeaderMaxDragRate() {
        return headerMaxDragRate;
    }

    public void setHeaderMaxDragRate(float headerMaxDragRate) {
        this.headerMaxDragRate = headerMaxDragRate;
    }

    public float getHeaderTriggerRate() {
        return headerTriggerRate;
    }

    public void setHeaderTriggerRate(float headerTriggerRate) {
        this.headerTriggerRate = headerTriggerRate;
    }
}
