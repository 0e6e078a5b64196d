package com.ralralia.zaihezhou;

/**
 * Build constants. VERSION_CODE / VERSION_NAME match the manifest.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.ralralia.zaihezhou";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
    /**
     * 认证媒体栏目id
     */
    public static final int COLUMN_MEDIA_ID = 100;
}
