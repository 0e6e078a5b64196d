package cms;

import java.util.Map;

/**
 * The weather bar: a city's current weather by city code. Seed: data/weather.json (weathers).
 */
public class WeatherRoutes extends Routes {
    @Override
    public String area() {
        return "weather";
    }

    @Override
    public void register(Map<String, Route> t) {
        t.put("getCurrentWeatherByCityCode", req -> {
            Map<String, Object> w = store.find("weathers", "cityCode", req.param("cityCode", ""));
            return w == null ? fail("暂无该城市天气") : ok(w);
        });
    }
}
