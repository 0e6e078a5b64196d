/*
 * Opens the report screen for one piece of content, identified by its id and type, with a title.
 */
package com.tj.tjbase.route.tjreport;

import android.content.Context;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 举报模块跳转，实现类以@Route注册，经TJReportProviderImplWrap调用
 */
public interface TJReportProvider extends IBaseProvider {

    void launchReportActivity(Context context, String title, int contentId, int contentType);
}
