package com.tj.tjaudio.bean;

/**
 * 广播精选栏目（与电视精选栏目同样的字段）
 */
public class FineColumnItemBean extends com.tj.tjvideo.binders.FineColumnItemBean {
}
