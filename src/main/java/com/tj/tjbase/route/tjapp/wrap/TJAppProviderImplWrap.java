/*
 * A process-wide facade over TJAppProvider. The single instance has ARouter fill its provider
 * field when it is created, and each forwarding method calls the provider inside a try/catch that
 * only prints the stack trace. Callers therefore never see an exception, including the
 * NullPointerException thrown when no provider was injected; such calls simply have no effect.
 * Some wrapper method names differ from the provider methods they call.
 */
package com.tj.tjbase.route.tjapp.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;

import java.util.ArrayList;

/**
 * function: 首页功能模块跳转等
 */

public class TJAppProviderImplWrap {
    /**
     * Filled once by ARouter's inject in the constructor. ARouter cannot inject private fields, so
     * this field stays package-private.
     */
    @Autowired
    TJAppProvider appProvider;
    private TJAppProviderImplWrap(){
        ARouter.getInstance().inject(this);
    }

    /**
     * The holder class loads on the first call, so injection is lazy, and JVM class initialization
     * guarantees the instance is created only once, even across threads.
     */
    public static TJAppProviderImplWrap getInstance(){
        return TJAppProviderImplWrapHolder.instance;
    }

    private static final class TJAppProviderImplWrapHolder {
        private static final TJAppProviderImplWrap instance = new TJAppProviderImplWrap();
    }

    public void handleOpenContent(Context context, BaseContent baseContent){
        try {
            appProvider.handleOpenContent(context, baseContent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void handleImagesActivity(Context context, ArrayList<String> images, String title){
        try {
            appProvider.handleImagesActivity(context, images, title);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void handleVideoPlayer(Context context, String url, String title){
        try {
            appProvider.handleVideoPlayer(context, url, title);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void handleVideoPlayerAuto(Context context, String url, String title){

    }

    public void handleOpenCommentActivity(Context context, CommentBean commentBean){
        try {
            appProvider.handleOpenCommentActivity(context, commentBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void handleOpenCommentPublish(Context context, CommentBean commentBean){
        try {
            appProvider.handleOpenCommentPublish(context, commentBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the provider's launchHomeColumnActivity; the spelling of this wrapper's name
     * differs from the provider's.
     */
    public void lanuchHomeColumnActivity(Context context, int channelId, String columnName){
        try {
            appProvider.launchHomeColumnActivity(context, channelId, columnName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void jumpColumnTopActivity(Context context){
        try {
            appProvider.jumpColumnTopActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the provider's handleServiceDetail.
     */
    public void handleOpenService(Context context, ServiceDetail detail){
        try {
            appProvider.handleServiceDetail(context, detail);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * needUserCheck is passed unchanged as the provider's isForce argument.
     */
    public void handleAppUpdate(Context context, boolean needUserCheck){
        try {
            appProvider.handleAppUpdate(context, needUserCheck);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void handleActShake(){
    }

    public void handleLiveYuYue(Context context){
        try {
            appProvider.handleLiveYuYue(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
