/*
 * A singleton that sets up the share platforms and the statistics SDK. init stores the config and
 * registers the WeChat, QQ and Weibo credentials along with the file provider. initUMStatistics
 * reads the app key and push secret from that stored config, so it does nothing until init has
 * run.
 */
package com.tj.basesharelibrary;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * 友盟初始化：分享平台参数与统计
 */
public class UmUtils {
    private PlatformConfigInterface config;

    private UmUtils() {
    }

    public static UmUtils getInstance() {
        return Holder.instance;
    }

    /**
     * Holder idiom: the JVM creates the instance when Holder is first loaded, which is on the
     * first getInstance call.
     */
    private static final class Holder {
        private static final UmUtils instance = new UmUtils();
    }

    /**
     * 设置微信、QQ、微博的应用参数
     */
    public void init(PlatformConfigInterface config) {
        this.config = config;
        PlatformConfig.setWeixin(config.getWXId(), config.getWXSecret());
        // WeChat and QQ file shares use the same provider authority.
        PlatformConfig.setWXFileProvider(config.getProviderName());
        PlatformConfig.setQQZone(config.getQQId(), config.getQQKey());
        PlatformConfig.setQQFileProvider(config.getProviderName());
        PlatformConfig.setSinaWeibo(config.getSinaKey(), config.getSinaSecret(), config.getSinaCallbackUrl());
    }

    /**
     * 初始化友盟统计，需先调用init
     */
    public void initUMStatistics(Context context, String channel) {
        if (config == null) {
            return;
        }
        UMConfigure.init(context, config.getUMAppKey(), channel, UMConfigure.DEVICE_TYPE_PHONE, config.getUMPushSecret());
    }
}
