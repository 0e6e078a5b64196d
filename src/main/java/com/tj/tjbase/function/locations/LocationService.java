/*
 * Adds no members, so every call runs the parent class's location code.
 */
package com.tj.tjbase.function.locations;

import android.content.Context;

/**
 * 与com.tj.tjbase.function.location.LocationService为同一定位服务，TJBase以此包名持有
 */
public class LocationService extends com.tj.tjbase.function.location.LocationService {

    public LocationService(Context context) {
        super(context);
    }
}
