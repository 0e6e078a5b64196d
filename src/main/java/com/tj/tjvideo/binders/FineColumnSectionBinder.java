/*
 * Shows the fixed header row of the featured column list; the layout alone supplies its content.
 */
package com.tj.tjvideo.binders;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjvideo.R;

public class FineColumnSectionBinder extends QuickItemBinder<FineColumnSectionBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_recycler_item_fine_section;
    }

    /**
     * Nothing is bound here because FineColumnSectionBean carries no data.
     */
    @Override
    public void convert(BaseViewHolder holder, FineColumnSectionBean data) {
    }
}
