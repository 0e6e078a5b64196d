/*
 * A lazily created singleton that has ARouter inject a TJAudioProvider and forwards each audio
 * navigation call to it. Any exception is printed and swallowed, so a missing provider makes the
 * call do nothing instead of crashing.
 */
package com.tj.tjbase.route.tjaudio.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjaudio.TJAudioProvider;

public class TJAudioProviderImplWrap {
    /**
     * Set once by ARouter in the constructor; the field must not be private for ARouter injection.
     */
    @Autowired
    TJAudioProvider tjAudioProvider;
    private TJAudioProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * Holder-class idiom: the instance and its injection are created on the first call, and only
     * once.
     */
    public static TJAudioProviderImplWrap getInstance() {
        return TJAudioProviderImplWrap.TJAudioProviderImplWrapHolder.instance;
    }

    private static final class TJAudioProviderImplWrapHolder {
        private static final TJAudioProviderImplWrap instance = new TJAudioProviderImplWrap();
    }
    /**
     * The three int flags are passed through unchanged; how they are interpreted is left to the
     * provider.
     */
    public void launchAudioDetail(Context context, int autoplay, int forceOpen, int jumpType, BaseContent baseContent){
        try {
            tjAudioProvider.launchAudioDetailActivity(context, autoplay, forceOpen, jumpType, baseContent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void launchAudioStandDetail(Context context, BaseContent baseContent){
        try {
            tjAudioProvider.launchAudioStandDetailActivity(context, baseContent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void launchAudioHomeActivity(Context context){
        try {
            tjAudioProvider.launchAudioHomeActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
