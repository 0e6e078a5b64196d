/*
 * Exposes the audio screens to other modules through ARouter. Each launch method starts one
 * activity for the content it is given, and init does nothing.
 */
package com.tj.tjaudio;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjaudio.TJAudioProvider;

/**
 * ARouter registers this class under this path, so callers look the provider up by path without
 * depending on this module.
 */
@Route(path = "/tjaudio/provider")
public class TJAudioProviderImpl implements TJAudioProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchAudioDetailActivity(Context context, int autoplay, int forceOpen, int jumpType, BaseContent baseContent) {
        // A content without a type flag is opened with fromFlag 0.
        int fromFlag = baseContent.getTypeFlag() != null ? baseContent.getTypeFlag().getmFromFlag() : 0;
        AudioDetailActivity.launchAudioDetail(context, baseContent.getContentId(), baseContent.getId(), fromFlag, baseContent);
    }

    @Override
    public void launchAudioStandDetailActivity(Context context, BaseContent baseContent) {
        AudioDetailStandardActivity.launchAudioStandDetail(context, baseContent);
    }

    @Override
    public void launchAudioHomeActivity(Context context) {
        context.startActivity(new Intent(context, AudioHomeActivity.class));
    }
}
