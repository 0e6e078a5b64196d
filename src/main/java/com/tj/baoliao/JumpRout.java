/*
 * Static helpers that open the BaoLiao screens: detail, all comments, the home or own list, and
 * publishing. Most build an intent with the extras the target screen reads. The comment helper
 * instead hands a CommentBean to the app provider wrapper.
 */
package com.tj.baoliao;

import android.content.Context;
import android.content.Intent;

import com.tj.baoliao.activity.BaoLiaoHomeActivity;
import com.tj.baoliao.activity.BaoliaoDetailActivity;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * 爆料模块的页面跳转
 */
public class JumpRout {

    /**
     * 爆料详情
     */
    public static void launchBaoLiaoDetialActivity(Context context, int id, String title) {
        // The id and title travel as extras under the detail activity's own keys.
        Intent intent = new Intent(context, BaoliaoDetailActivity.class);
        intent.putExtra(BaoliaoDetailActivity.EXTRA_BAO_LIAO_ID, id);
        intent.putExtra(BaoliaoDetailActivity.EXTRA_BAO_LIAO_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * 爆料的全部评论
     */
    public static void launchBaoLiaoAllCommentActivity(Context context, int id, String title) {
        // The bean carries the id, the BAOLIAO content type and the title. Its other numeric slots
        // are zero and its last text slot is an empty string.
        CommentBean commentBean = new CommentBean(0, id, TypeContent.BAOLIAO.value(), 0, 0, title, "");
        TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(context, commentBean);
    }

    /**
     * 爆料首页(全部爆料)或我的爆料
     */
    public static void launchBaoLiaoHomeActivity(Context context, boolean isFromSelf) {
        Intent intent = new Intent(context, BaoLiaoHomeActivity.class);
        // true opens the user's own entries; false opens all entries.
        intent.putExtra(BaoLiaoHomeActivity.EXTRA_IS_FROM_SELF, isFromSelf);
        context.startActivity(intent);
    }

    /**
     * 发布爆料
     */
    public static void launchPublishBaoLiaoActivity(Context context) {
        context.startActivity(new Intent(context, PublishBaoLiaoActivity.class));
    }
}
