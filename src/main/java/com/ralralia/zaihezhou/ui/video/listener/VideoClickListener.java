/*
 * Callback through which the video detail list reports which related-video entry was tapped.
 */
package com.ralralia.zaihezhou.ui.video.listener;

import com.ralralia.zaihezhou.ui.video.bean.RelatedList;

/**
 * 视频详情列表中点击相关视频
 */
public interface VideoClickListener {
    void onRelatedClickPosition(RelatedList relatedList);
}
