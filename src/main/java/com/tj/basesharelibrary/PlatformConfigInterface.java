/*
 * Supplies the app keys, secrets and provider name that UmUtils reads when it sets up the share
 * platforms and the statistics SDK.
 */
package com.tj.basesharelibrary;

import android.content.Context;

/**
 * 友盟及各分享平台的配置
 */
public interface PlatformConfigInterface {
    Context getContext();

    String getUMAppKey();

    String getWXId();

    String getWXSecret();

    String getSinaKey();

    String getSinaSecret();

    String getQQId();

    String getQQKey();

    /** 分享文件用的FileProvider authority */
    String getProviderName();

    String getSinaCallbackUrl();

    String getUMPushSecret();
}
