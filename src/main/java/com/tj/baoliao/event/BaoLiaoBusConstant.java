package com.tj.baoliao.event;

/**
 * 爆料模块的LiveEventBus事件
 */
public class BaoLiaoBusConstant {
    /**
     * 发布爆料成功后刷新爆料列表和我的爆料
     */
    public static final String REFRESH_MINE_BAOLIAO_LIST = "REFRESH_MINE_BAOLIAO_LIST";
}
