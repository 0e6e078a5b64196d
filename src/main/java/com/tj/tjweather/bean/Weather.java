package com.tj.tjweather.bean;

/**
 * The current weather of a city: the icon code, the text and the temperature.
 */
public class Weather {
    private String cityCode;
    private String cityName;
    private String code1;
    private String now_text;
    private String now_temp;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCode1() {
        return code1;
    }

    public String getNow_text() {
        return now_text;
    }

    public String getNow_temp() {
        return now_temp;
    }
}
