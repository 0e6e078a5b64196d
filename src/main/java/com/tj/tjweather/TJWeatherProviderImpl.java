/*
 * ARouter provider at /tjweather/provider that opens WeatherActivity for a city code; init does
 * nothing.
 */
package com.tj.tjweather;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjweather.TJWeatherProvider;

/**
 * 天气模块对外的跳转, 经TJWeatherProviderImplWrap调用
 */
@Route(path = "/tjweather/provider")
public class TJWeatherProviderImpl implements TJWeatherProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchWeather(Context context, String cityCode) {
        Intent intent = new Intent(context, WeatherActivity.class);
        // The code goes under WeatherActivity.EXTRA_CITY_CODE, the key that activity reads back.
        intent.putExtra(WeatherActivity.EXTRA_CITY_CODE, cityCode);
        context.startActivity(intent);
    }
}
