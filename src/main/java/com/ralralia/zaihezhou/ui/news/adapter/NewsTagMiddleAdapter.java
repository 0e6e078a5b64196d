/*
 * Same tag list and selection behavior as NewsTagAdapter, built from a listener only.
 */
package com.ralralia.zaihezhou.ui.news.adapter;

/**
 * 二级栏目标签（嵌入三级栏目的页面），选中的标签高亮
 */
public class NewsTagMiddleAdapter extends NewsTagAdapter {

    public NewsTagMiddleAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }
}
