/*
 * Binds one column of a video special into the shared column layout. It sets the heading text,
 * then hands the row's LinearLayout, the column's contents and the owning adapter to
 * SpecialAdapter.addContentViews, which builds the content views inside it.
 */
package com.ralralia.zaihezhou.ui.special.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.news.adapter.SpecialAdapter;
import com.ralralia.zaihezhou.ui.special.bean.SpecialVideoMoreBean;

/**
 * 视频专题的栏目行：栏目名及其稿件，点击稿件打开详情
 */
public class SpecialVideoMoreBinder extends QuickItemBinder<SpecialVideoMoreBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_special_column;
    }

    @Override
    public void convert(BaseViewHolder holder, SpecialVideoMoreBean data) {
        // The heading text comes from getIntro, which holds the column name in this bean, not from
        // a separate name field.
        holder.setText(R.id.tv_column_name, data.getIntro());
        // getAdapter() returns the binder adapter this binder was added to, so this call needs the
        // binder to be registered before rows bind.
        SpecialAdapter.addContentViews((LinearLayout) holder.getView(R.id.ll_column_contents), data.getRainbowBeanList(), getAdapter());
    }
}
