/*
 * Contract for a floating audio window managed per activity. Creating it needs an
 * AppCompatActivity; showing, hiding, dismissing and checking it take any Activity.
 */
package com.tj.tjbase.customview.audiofloat;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 音频悬浮窗
 */
public interface FloatAudioInterface3 {
    /** 正在播放时在该页面创建悬浮窗 */
    void createFloat(AppCompatActivity activity);

    void dismissFloat(Activity activity);

    void showFloat(Activity activity);

    void hideFloat(Activity activity);

    boolean isShow(Activity activity);
}
