// Stand-in for U-Share (com.umeng.socialize, not served here): the app ids and keys of each
// platform. No platform is reached here, so they are accepted and not used.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String id, String secret) { }

    public static void setQQZone(String id, String key) { }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) { }

    public static void setWXFileProvider(String authority) { }

    public static void setQQFileProvider(String authority) { }
}
