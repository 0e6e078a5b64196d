/*
 * Declares app-level navigation actions that other modules can call without depending on the app
 * module. An implementation is injected through ARouter and reached via TJAppProviderImplWrap,
 * which guards each call.
 */
package com.tj.tjbase.route.tjapp;

import android.content.Context;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.IBaseProvider;

import java.util.ArrayList;

public interface TJAppProvider extends IBaseProvider {
    //打开稿件
    void handleOpenContent(Context context, BaseContent baseContent);
    //图集打开详情
    void handleImagesActivity(Context context, ArrayList<String> list, String title);
    //打开视频播放器
    void handleVideoPlayer(Context context, String url, String title);
    //打开评论列表
    void handleOpenCommentActivity(Context context, CommentBean comment);
    //打开评论信息发布
    void handleOpenCommentPublish(Context context, CommentBean comment);
    //打开栏目页
    void launchHomeColumnActivity(Context context, int channelId, String columnName);
    //回到顶部
    void jumpColumnTopActivity(Context context);
    //服务详情
    void handleServiceDetail(Context context, ServiceDetail detail);
    //更新
    void handleAppUpdate(Context context, boolean isForce);
    //直播预约
    void handleLiveYuYue(Context context);
}
