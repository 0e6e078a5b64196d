/*
 * Section header binder. It inflates the section layout and writes the bean's sectionName into
 * tv_section on each bind. There is no onClick override, so a tap on the header gets only the base
 * binder's default handling.
 */
package com.tj.tjaudio.binder;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.bean.AudioStandSectionBean;

public class AudioStandSectionBinder extends QuickItemBinder<AudioStandSectionBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_recycler_item_section;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AudioStandSectionBean data) {
        holder.setText(R.id.tv_section, data.getSectionName());
    }
}
