package com.tj.tjweather.listener;

import com.tj.tjweather.bean.Weather;

public interface WeatherListener {
    /**
     * weather is null when the reply could not be read.
     */
    void onGetWeatherByCode(Weather weather);
}
