/*
 * Posts the getCurrentWeatherByCityCode request with the city code set through BaseApi.setParam
 * and returns a cancelable handle; WeatherPaser reads the reply.
 */
package com.tj.tjweather.http;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class WeatherApi {
    public static Callback.Cancelable getCurrentWeatherByCityCode(String cityCode, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getCurrentWeatherByCityCode");
        BaseApi.setParam(params, "cityCode", cityCode);
        return BaseApi.post(params, callback);
    }
}
