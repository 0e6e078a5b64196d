package com.tj.tjvideo.binders;

/**
 * 精选栏目列表的标题行
 */
public class FineColumnSectionBean {
}
