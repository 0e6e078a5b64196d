/*
 * Three entry points into the anchor-live module, each taking the Context to launch from; the
 * detail one also takes the live's id.
 */
package com.tj.tjbase.route.tjanchorshow;

import android.content.Context;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 主播模块跳转，实现类以@Route注册，经TJAnchorShowProviderImplWrap调用
 */
public interface TJAnchorShowProvider extends IBaseProvider {

    void launchAnchorPullHomeActivity(Context context);

    void launcAnchorPullDetailActivity(Context context, int anchorLiveId);

    void launcAnchorShowPushHome(Context context);
}
