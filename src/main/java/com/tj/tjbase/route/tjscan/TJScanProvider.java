/*
 * Single entry point opening the scan module's home screen from a Context.
 */
package com.tj.tjbase.route.tjscan;

import android.content.Context;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 扫一扫模块跳转，实现类以@Route注册，经TJScanProviderImplWrap调用
 */
public interface TJScanProvider extends IBaseProvider {

    void launcScanHome(Context context);
}
