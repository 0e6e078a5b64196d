/*
 * Header row for the fine columns. The layout alone is the content, so convert writes nothing and
 * every bound row looks the same whatever bean it gets.
 */
package com.tj.tjaudio.binder;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.bean.FineColumnSectionBean;

public class FineColumnSectionBinder extends QuickItemBinder<FineColumnSectionBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_recycler_item_fine_section;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FineColumnSectionBean data) {
    }
}
