/*
 * Connection categories returned by Utils.getNetworkType, where NONE means not connected.
 */
package com.tj.tjbase.utils;

/**
 * 网络类型
 */
public enum NetworkType {
    NONE,
    WIFI,
    MOBILE,
    OTHER
}
