/*
 * Routes requests made through the TJAppProvider interface to this app's screens: seven methods
 * forward to OpenHandler, OpenServiceUtils or AppUpdateManager, three start an activity directly
 * with an Intent, and init does nothing. It registers under the ARouter path /tjapp/provider and
 * keeps no state, so its methods can be called in any order.
 */
package com.ralralia.zaihezhou.impl;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralralia.zaihezhou.apiupdate.AppUpdateManager;
import com.ralralia.zaihezhou.ui.find.utils.OpenServiceUtils;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.ui.home.HomeColumnRainbowActivity;
import com.ralralia.zaihezhou.ui.home.HomeColumnRainbowMoreActivity;
import com.ralralia.zaihezhou.ui.liveroom.LiveYuYueActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;

import java.util.ArrayList;

/**
 * 首页模块对外的跳转, 经TJAppProviderImplWrap调用
 */
@Route(path = "/tjapp/provider")
public class TJAppProviderImpl implements TJAppProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void handleOpenContent(Context context, BaseContent baseContent) {
        // The BaseContent is first converted with OpenHandler.toContent, and openContent receives
        // that converted value.
        OpenHandler.openContent(context, OpenHandler.toContent(baseContent));
    }

    /**
     * title标明当前图片: 图片序号, 或图片地址
     */
    @Override
    public void handleImagesActivity(Context context, ArrayList<String> list, String title) {
        // A numeric title is taken as the index directly: "2" opens at index 2. Otherwise the
        // title is looked up in the list, so a title equal to the second URL gives 1, and one not
        // found gives indexOf's -1, clamped to 0.
        int index;
        try {
            index = Integer.parseInt(title);
        } catch (NumberFormatException e) {
            index = Math.max(list.indexOf(title), 0);
        }
        OpenHandler.openImagesActivity(context, list, index);
    }

    /**
     * Callers pass the title first and the play url second, as OpenHandler.openVideoPlayer takes them.
     */
    @Override
    public void handleVideoPlayer(Context context, String title, String url) {
        OpenHandler.openVideoPlayer(context, title, url);
    }

    @Override
    public void handleOpenCommentActivity(Context context, CommentBean comment) {
        OpenHandler.openCommentActivity(context, comment);
    }

    @Override
    public void handleOpenCommentPublish(Context context, CommentBean comment) {
        OpenHandler.openCommentPublish(context, comment);
    }

    @Override
    public void launchHomeColumnActivity(Context context, int channelId, String columnName) {
        Intent intent = new Intent(context, HomeColumnRainbowMoreActivity.class);
        // channelId travels under the columnId key; columnId and columnName are the keys the
        // receiving activity has to read.
        intent.putExtra("columnId", channelId);
        intent.putExtra("columnName", columnName);
        context.startActivity(intent);
    }

    @Override
    public void jumpColumnTopActivity(Context context) {
        context.startActivity(new Intent(context, HomeColumnRainbowActivity.class));
    }

    @Override
    public void handleServiceDetail(Context context, ServiceDetail detail) {
        OpenServiceUtils.getInstance().openDetail(context, detail);
    }

    @Override
    public void handleAppUpdate(Context context, boolean isForce) {
        // isForce is passed through unchanged; what forcing means is decided in AppUpdateManager.
        AppUpdateManager.getInstance().updateApp(context, isForce);
    }

    @Override
    public void handleLiveYuYue(Context context) {
        context.startActivity(new Intent(context, LiveYuYueActivity.class));
    }
}
