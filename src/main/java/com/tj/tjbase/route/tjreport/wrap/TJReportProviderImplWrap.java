/*
 * Lazily created singleton whose constructor has ARouter inject the TJReportProvider.
 * launchReportActivity hands the title, content id and content type to it in the same order. An
 * Exception from that call is printed and dropped, including a NullPointerException when nothing
 * was injected, so the report screen simply fails to open.
 */
package com.tj.tjbase.route.tjreport.wrap;

import android.content.Context;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjreport.TJReportProvider;

/**
 * 举报模块跳转，转发给ARouter注入的TJReportProvider
 */
public class TJReportProviderImplWrap {

    /**
     * ARouter直接写入该字段，不能为private
     */
    @Autowired
    TJReportProvider reportProvider;

    private TJReportProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJReportProviderImplWrap getInstance() {
        return TJReportProviderImplWrapHolder.instance;
    }

    private static final class TJReportProviderImplWrapHolder {
        private static final TJReportProviderImplWrap instance = new TJReportProviderImplWrap();
    }

    /**
     * 举报稿件
     */
    public void launchReportActivity(Context context, String title, int contentId, int contentType) {
        try {
            reportProvider.launchReportActivity(context, title, contentId, contentType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
