/*
 * Opens the news-card screen for a Context, with the card's texts and URLs carried in one
 * ShareCardBean.
 */
package com.tj.tjbase.route.tjshare;

import android.content.Context;
import com.tj.tjbase.route.IBaseProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

/**
 * 分享模块跳转，实现类以@Route注册，经TJShareProviderImplWrap调用
 */
public interface TJShareProvider extends IBaseProvider {

    void launchNewsCardActivity(Context context, ShareCardBean shareCardBean);
}
