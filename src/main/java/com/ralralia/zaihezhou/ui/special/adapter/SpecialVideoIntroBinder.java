/*
 * Fills one row of the shared column layout with a special's title in the name view and its intro
 * in the intro view, then forces the intro view visible.
 */
package com.ralralia.zaihezhou.ui.special.adapter;

import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.special.bean.SpecialVideoIntroBean;

/**
 * 视频专题简介行
 */
public class SpecialVideoIntroBinder extends QuickItemBinder<SpecialVideoIntroBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_special_column;
    }

    @Override
    public void convert(BaseViewHolder holder, SpecialVideoIntroBean data) {
        holder.setText(R.id.tv_column_name, data.getTitle());
        holder.setText(R.id.tv_column_intro, data.getIntro());
        // The intro view is made visible here whatever its default in the layout, because this row
        // exists to show it.
        holder.getView(R.id.tv_column_intro).setVisibility(View.VISIBLE);
    }
}
