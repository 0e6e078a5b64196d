/*
 * Callback for a click on a vertical related-video item, given that item's bean.
 */
package com.tj.tjvideo.listens;

import com.tj.tjvideo.binders.VerticalRelatedVideoBean;

public interface VideoVerticalRelatedClickListener {
    void onClickVideoVerticalRelated(VerticalRelatedVideoBean videoBean);
}
