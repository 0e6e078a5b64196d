/*
 * Callback through which a caller receives the outcome of an app key fetch.
 */
package com.tj.tjbase.http.safetyapi;

/**
 * 取appKey的结果：成功时appKey非空
 */
public interface AppkeyListener {
    void getAppKeyStr(boolean isSuccess, String appKey);
}
