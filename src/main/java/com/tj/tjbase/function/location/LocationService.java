/*
 * Wraps one Baidu LocationClient built from the application Context and set for bd09ll coordinates
 * with address data. getInstance returns a lazily created shared instance, though the public
 * constructor can also make separate ones. requestLocation registers its listener, then starts the
 * client or asks the running one again. If creating the client throws, client stays null and the
 * listener, start and stop methods do nothing.
 */
package com.tj.tjbase.function.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：bd09ll坐标，带地址信息，单次定位
 */
public class LocationService {
    /**
     * volatile so the double-checked locking in getInstance hands a fully built instance to other
     * threads.
     */
    private static volatile LocationService instance;
    private LocationClient client;
    private final Object lock = new Object();

    public LocationService(Context context) {
        synchronized (lock) {
            try {
                // The application Context is used so the long-lived client keeps no reference to
                // an Activity.
                client = new LocationClient(context.getApplicationContext());
                client.setLocOption(getDefaultOption());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static LocationService getInstance(Context context) {
        // After the first call the context argument is ignored, and the first caller's application
        // Context is kept.
        if (instance == null) {
            synchronized (LocationService.class) {
                if (instance == null) {
                    instance = new LocationService(context);
                }
            }
        }
        return instance;
    }

    private static LocationClientOption getDefaultOption() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix per start rather than periodic updates.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        return option;
    }

    public void registerListener(BDAbstractLocationListener listener) {
        if (client != null && listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (client != null && listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public void unregisterListener(BDLocationListener listener) {
        if (client != null && listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 注册监听并开始定位；已在定位时重新请求一次
     */
    public void requestLocation(BDLocationListener listener) {
        if (client == null || listener == null) {
            return;
        }
        // The listener stays registered after the fix until unregisterListener removes it.
        client.registerLocationListener(listener);
        // A client that is already running gets asked for a fresh fix; a stopped one is started
        // instead.
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    public void start() {
        // start and stop share the lock with the constructor, while requestLocation does not take
        // it.
        synchronized (lock) {
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }
}
