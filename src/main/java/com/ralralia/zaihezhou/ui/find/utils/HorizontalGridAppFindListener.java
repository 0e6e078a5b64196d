/*
 * Callback that receives the AppFindButtonBean of a clicked find button.
 */
package com.ralralia.zaihezhou.ui.find.utils;

import com.ralralia.zaihezhou.ui.find.bean.AppFindButtonBean;

/**
 * 按钮监听
 */

public interface HorizontalGridAppFindListener {
    void findButtonClick(AppFindButtonBean bean);
}
