/*
 * Maps a weather reply to Weather with Gson, which fills its private fields by matching JSON keys
 * such as now_temp to field names.
 */
package com.tj.tjweather.http;

import com.google.gson.Gson;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjweather.bean.Weather;

public class WeatherPaser {
    /**
     * Returns null unless the reply succeeds and carries a data object.
     */
    public static Weather parseWeatherData(String json) {
        try {
            // Checking success first keeps an error reply from being mapped.
            if (!BaseJsonParser.isSuccess(json)) {
                return null;
            }
            return new Gson().fromJson(BaseJsonParser.filterData(json).toString(), Weather.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
