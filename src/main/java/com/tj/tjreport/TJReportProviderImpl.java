/*
 * ARouter provider at /tjreport/provider that starts ReportActivity with the title, content id and
 * type as extras under its keys.
 */
package com.tj.tjreport;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjreport.TJReportProvider;

/**
 * 举报模块对外的跳转, 经TJReportProviderImplWrap调用
 */
@Route(path = "/tjreport/provider")
public class TJReportProviderImpl implements TJReportProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchReportActivity(Context context, String title, int contentId, int contentType) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(ReportActivity.EXTRA_TITLE, title);
        intent.putExtra(ReportActivity.EXTRA_CONTENT_ID, contentId);
        intent.putExtra(ReportActivity.EXTRA_CONTENT_TYPE, contentType);
        // No new-task flag is added, so context should be an Activity.
        context.startActivity(intent);
    }
}
