/*
 * Single entry point opening the weather module for the given city code.
 */
package com.tj.tjbase.route.tjweather;

import android.content.Context;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 天气模块跳转，实现类以@Route注册，经TJWeatherProviderImplWrap调用
 */
public interface TJWeatherProvider extends IBaseProvider {

    void launchWeather(Context context, String cityCode);
}
