/*
 * A draggable module for a BaseQuickAdapter that keeps the library's drag behaviour and adds
 * nothing of its own.
 */
package com.tj.baoliao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;

/**
 * 发布爆料时拖动调整图片顺序
 */
public class DragModule extends BaseDraggableModule {

    public DragModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        super(baseQuickAdapter);
    }
}
