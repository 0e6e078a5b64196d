/*
 * Shows one city's current weather. It reads the city code from its Intent, requests the weather
 * through WeatherApi, parses the reply with WeatherPaser, and fills the city, icon, text and
 * temperature views. A failed request or an unreadable reply only shows a toast and leaves the
 * views as laid out.
 */
package com.tj.tjweather;

import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjweather.bean.Weather;
import com.tj.tjweather.http.WeatherApi;
import com.tj.tjweather.http.WeatherPaser;

import org.xutils.common.Callback;

/**
 * 天气：城市当前的天气图标、天气与温度
 */
public class WeatherActivity extends JBaseActivity {

    /**
     * Key shared with TJWeatherProviderImpl, which writes the city code under it.
     */
    public static final String EXTRA_CITY_CODE = "cityCode";

    private WrapToolbar wrapToolbar;
    private ImageView ivWeather;
    private TextView tvCity;
    private TextView tvWeatherStatus;
    private TextView tvTemperature;

    @Override
    protected int getLayout() {
        return R.layout.tjweather_activity_weather;
    }

    @Override
    protected void initEventAndData() {
        // The views are looked up before the request starts because the success callback writes to
        // them.
        wrapToolbar = findViewById(R.id.wrapToolbar);
        ivWeather = findViewById(R.id.iv_weather);
        tvCity = findViewById(R.id.tv_city);
        tvWeatherStatus = findViewById(R.id.tv_weather_status);
        tvTemperature = findViewById(R.id.tv_temperature);
        wrapToolbar.setMainTitle("天气");
        wrapToolbar.setRightIconVisibility(false);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // A missing extra passes null as the city code.
        WeatherApi.getCurrentWeatherByCityCode(getIntent().getStringExtra(EXTRA_CITY_CODE), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Weather weather = WeatherPaser.parseWeatherData(result);
                if (weather == null) {
                    ToastUtils.showToast("获取天气失败");
                    return;
                }
                tvCity.setText(weather.getCityName());
                // The icon is a mipmap found by name from code1: a code1 of 5 looks up gw5 in this
                // app's package.
                ivWeather.setImageResource(getResources().getIdentifier("gw" + weather.getCode1(), "mipmap", getPackageName()));
                tvWeatherStatus.setText(weather.getNow_text());
                tvTemperature.setText(weather.getNow_temp() + "℃");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("获取天气失败");
            }

            // Cancelling and finishing need no handling here.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
