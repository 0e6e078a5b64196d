/*
 * Binds each Column to one label view that shows the column name and draws its text colour and
 * background from selector resources. The selected state comes from the column's isSelect flag, so
 * a recycled label always shows the state of the column it is now bound to.
 */
package com.ralralia.zaihezhou.ui.special.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Column;

import java.util.List;

/**
 * 专题样式一的栏目标签，选中的标签高亮
 */
public class SpecialStyle001Adapter extends BaseQuickAdapter<Column, BaseViewHolder> {

    public SpecialStyle001Adapter(List<Column> data) {
        super(R.layout.base_label_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Column column) {
        TextView label = holder.getView(R.id.label);
        label.setText(column.getName());
        label.setTextColor(getContext().getResources().getColorStateList(R.color.special_style_003_column_txt_color_selector));
        label.setBackgroundResource(R.drawable.special_style_003_column_bg_selector);
        // The selectors draw their selected state only through this call. Changing a column's
        // isSelect has no visible effect until that item is rebound, for example through
        // notifyItemChanged.
        label.setSelected(column.isSelect());
    }
}
