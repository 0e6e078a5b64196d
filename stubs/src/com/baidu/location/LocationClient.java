// Stand-in for the Baidu Location SDK (com.baidu.location, not served here). There is no
// positioning service here: the location comes from system properties
//   location.latitude, location.longitude (decimal degrees), location.address, location.province,
//   location.city, location.district
// and, when no coordinate is set, from the fixed default point 39.908823 N, 116.397470 E
// (北京市东城区东长安街, 北京市 / 北京市 / 东城区); set coordinates without address properties
// give no address. Unparsable coordinates give a fix of type
// TypeCriteriaException without coordinates. start() hands a fix to every registered listener on
// the main thread (repeated every scanSpan ms when scanSpan >= 1000) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final double DEFAULT_LATITUDE = 39.908823;
    private static final double DEFAULT_LONGITUDE = 116.397470;
    private static final String DEFAULT_ADDRESS = "北京市东城区东长安街";
    private static final String DEFAULT_PROVINCE = "北京市";
    private static final String DEFAULT_CITY = "北京市";
    private static final String DEFAULT_DISTRICT = "东城区";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<>();
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver(currentLocation());
            if (option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !abstractListeners.contains(listener)) {
            abstractListeners.add(listener);
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.remove(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(locate);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void restart() {
        stop();
        start();
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one more fix now; 0 when the client is started, 1 otherwise. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(() -> {
            if (started) {
                deliver(currentLocation());
            }
        });
        return 0;
    }

    private void deliver(BDLocation location) {
        for (BDAbstractLocationListener listener : new ArrayList<>(abstractListeners)) {
            listener.onReceiveLocation(location);
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        try {
            location.setLatitude(Double.parseDouble(System.getProperty("location.latitude", String.valueOf(DEFAULT_LATITUDE))));
            location.setLongitude(Double.parseDouble(System.getProperty("location.longitude", String.valueOf(DEFAULT_LONGITUDE))));
        } catch (NumberFormatException e) {
            return new BDLocation();
        }
        location.setLocType(BDLocation.TypeNetWorkLocation);
        if (option.isNeedAddress()) {
            boolean fixed = System.getProperty("location.latitude") == null
                    && System.getProperty("location.longitude") == null;
            location.setAddress(System.getProperty("location.address", fixed ? DEFAULT_ADDRESS : null),
                    System.getProperty("location.province", fixed ? DEFAULT_PROVINCE : null),
                    System.getProperty("location.city", fixed ? DEFAULT_CITY : null),
                    System.getProperty("location.district", fixed ? DEFAULT_DISTRICT : null));
        }
        return location;
    }
}
