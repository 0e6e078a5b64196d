/*
 * ARouter provider at /tjscan/provider; init does nothing, and launcScanHome opens
 * PlainServiceActivity with a fixed title.
 */
package com.tj.tjscan;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralralia.zaihezhou.ui.find.PlainServiceActivity;
import com.tj.tjbase.route.tjscan.TJScanProvider;

/**
 * 扫一扫模块对外的跳转（本版本未包含扫一扫模块，只打开标题页）, 经TJScanProviderImplWrap调用
 */
@Route(path = "/tjscan/provider")
public class TJScanProviderImpl implements TJScanProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launcScanHome(Context context) {
        PlainServiceActivity.launch(context, "扫一扫");
    }
}
