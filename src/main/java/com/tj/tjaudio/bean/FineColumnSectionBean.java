package com.tj.tjaudio.bean;

/**
 * 精选栏目的标题行
 */
public class FineColumnSectionBean extends com.tj.tjvideo.binders.FineColumnSectionBean {
}
