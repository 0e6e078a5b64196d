/*
 * The abstract base of the feed row holders. Subclasses implement setItemData to bind one
 * RainbowBean. The base only stores the adapter, a GSYVideoHelper and its builder, which are set
 * from outside through the setters, and nothing in it reads them.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.rainbow.bean.RainbowBean;

/**
 * Base of the feed holders. The adapter hands in itself and the list's small-video helper before
 * each bind.
 */
public abstract class BaseRainbowViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until setAdapter is called, so subclasses that use it must not rely on it before the
     * adapter has set it.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Null until setSmallVideoHelper is called. Holders that play video in the list read it
     * through the getter.
     */
    private GSYVideoHelper smallVideoHelper;
    /**
     * The builder for the helper above. It is also null until set.
     */
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public BaseRainbowViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called for each bind. Because holders are recycled, an implementation has to set every view
     * it owns, including hiding the ones the current item does not use.
     */
    public abstract void setItemData(RainbowBean data);

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public GSYVideoHelper getSmallVideoHelper() {
        return smallVideoHelper;
    }

    public void setSmallVideoHelper(GSYVideoHelper smallVideoHelper) {
        this.smallVideoHelper = smallVideoHelper;
    }

    public GSYVideoHelper.GSYVideoHelperBuilder getGsySmallVideoHelperBuilder() {
        return gsySmallVideoHelperBuilder;
    }

    public void setGsySmallVideoHelperBuilder(GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }
}
