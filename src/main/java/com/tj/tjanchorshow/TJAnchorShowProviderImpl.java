/*
 * ARouter registers this class under "/tjanchorshow/provider", so other modules reach it through
 * the TJAnchorShowProvider interface. Both home entries open PlainServiceActivity with a fixed
 * title. The detail entry opens AnchorReviewActivity with the live id. init does nothing.
 */
package com.tj.tjanchorshow;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralralia.zaihezhou.ui.find.PlainServiceActivity;
import com.tj.tjanchorshow.pull.AnchorReviewActivity;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

/**
 * 主播模块对外的跳转，经TJAnchorShowProviderImplWrap调用；直播列表与开播页不在本工程中，只打开标题页
 */
@Route(path = "/tjanchorshow/provider")
public class TJAnchorShowProviderImpl implements TJAnchorShowProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchAnchorPullHomeActivity(Context context) {
        PlainServiceActivity.launch(context, "主播直播");
    }

    @Override
    public void launcAnchorPullDetailActivity(Context context, int anchorLiveId) {
        AnchorReviewActivity.newInstance(context, anchorLiveId);
    }

    @Override
    public void launcAnchorShowPushHome(Context context) {
        PlainServiceActivity.launch(context, "我的主播");
    }
}
