/*
 * Singleton facade over the web module's TJWebProvider, which ARouter injects once, when the
 * holder class first builds the instance. Each public method forwards its arguments to the
 * provider and catches every exception, printing its stack trace. A missing or failing provider
 * therefore never reaches the caller: the launch methods simply do nothing, and getWebFragment
 * falls back to an empty fragment.
 */
package com.tj.tjbase.route.tjweb.wrap;

import android.content.Context;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjweb.TJWebProvider;

/**
 * 网页模块跳转，转发给ARouter注入的TJWebProvider
 */
public class TJWebProviderImplWrap {

    /**
     * ARouter直接写入该字段，不能为private
     */
    @Autowired
    TJWebProvider webProvider;

    private TJWebProviderImplWrap() {
        // Runs only once, because the holder is the sole caller. If injection leaves webProvider
        // null, every method below throws NullPointerException inside its try block, and the catch
        // absorbs it.
        ARouter.getInstance().inject(this);
    }

    public static TJWebProviderImplWrap getInstance() {
        return TJWebProviderImplWrapHolder.instance;
    }

    private static final class TJWebProviderImplWrapHolder {
        /**
         * Holder idiom: the instance is built lazily on the first getInstance call, and class
         * initialization keeps that thread-safe.
         */
        private static final TJWebProviderImplWrap instance = new TJWebProviderImplWrap();
    }

    /**
     * 打开网页
     */
    public void launchWeb(Context context, String url) {
        try {
            webProvider.launchWebActivity(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开网页，不显示分享
     */
    public void launchWebActivityNoShare(Context context, String url) {
        try {
            webProvider.launchWebActivityNoShare(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示富文本
     */
    public void launchWebBox(Context context, String title, String richText) {
        try {
            webProvider.launchWebBoxActivity(context, title, richText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开外链稿件
     */
    public void launchWebLink(Context context, int outlinkId, int fromFlag, int outId, BaseContent baseContent) {
        try {
            webProvider.launchWebLinkActivity(context, outlinkId, fromFlag, outId, baseContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the provider throws or was never injected, this returns a new JBaseEmptyFragment
     * instead. A null returned by the provider itself is passed through unchanged.
     */
    public Fragment getWebFragment(Context context, String url) {
        try {
            return webProvider.getWebFragment(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JBaseEmptyFragment();
    }

    /**
     * 极扫服务页
     */
    public void launchWebJiSao(Context context, String url, int serviceId, String serviceName) {
        try {
            webProvider.launchWebJiSaoActivity(context, url, serviceId, serviceName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
