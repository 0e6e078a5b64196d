/*
 * Navigation contract for the audio module's detail, standalone detail and home screens, injected
 * through ARouter and called via TJAudioProviderImplWrap.
 */
package com.tj.tjbase.route.tjaudio;

import android.content.Context;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

public interface TJAudioProvider extends IBaseProvider{
    //音频详情页跳转, 音频
    void launchAudioDetailActivity(Context context, int autoplay, int forceOpen, int jumpType, BaseContent baseContent);
    void launchAudioStandDetailActivity(Context context, BaseContent baseContent);
    void launchAudioHomeActivity(Context context);
}
