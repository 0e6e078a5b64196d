/*
 * Binds each tag's name into its row and marks the row selected when the tag's check flag is set,
 * so the layout can style the chosen tag.
 */
package com.tj.baoliao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.TagsBean;

import java.util.List;

/**
 * 爆料频道标签，选中的标签高亮
 */
public class TagsListAdapter extends BaseQuickAdapter<TagsBean, BaseViewHolder> {

    public TagsListAdapter(List<TagsBean> data) {
        super(R.layout.tjbaoliao_item_tags, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagsBean item) {
        helper.setText(R.id.tv_tag_name, item.getName());
        // The highlight comes only from the bean, so change check and rebind the row to update it.
        helper.getView(R.id.tv_tag_name).setSelected(item.isCheck());
    }
}
