/*
 * Singleton that hands weather detail requests to a TJWeatherProvider, which ARouter injects in
 * the private constructor. launchWeather catches and prints any exception, including the
 * NullPointerException thrown when no provider was injected, so a failure never reaches the
 * caller.
 */
package com.tj.tjbase.route.tjweather.wrap;

import android.content.Context;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjweather.TJWeatherProvider;

/**
 * 天气模块跳转，转发给ARouter注入的TJWeatherProvider
 */
public class TJWeatherProviderImplWrap {

    /**
     * ARouter直接写入该字段，不能为private
     */
    @Autowired
    TJWeatherProvider weatherProvider;

    private TJWeatherProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJWeatherProviderImplWrap getInstance() {
        return TJWeatherProviderImplWrapHolder.instance;
    }

    private static final class TJWeatherProviderImplWrapHolder {
        /**
         * Built on the first getInstance call; class initialization makes this creation
         * thread-safe.
         */
        private static final TJWeatherProviderImplWrap instance = new TJWeatherProviderImplWrap();
    }

    /**
     * 天气详情
     */
    public void launchWeather(Context context, String cityCode) {
        try {
            weatherProvider.launchWeather(context, cityCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
