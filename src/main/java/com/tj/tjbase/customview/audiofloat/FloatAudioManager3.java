/*
 * Shows a floating audio control over the app through EasyFloat while the StarrySky player is
 * playing, letting the user pause or resume, open a control panel, or stop playback and close the
 * window. createFloat builds the window only when it gets an activity, the player exists and is
 * playing, and no window with the tag is showing. The layout callback binds the views into fields
 * and wires the clicks. The created callback registers a playback-state observer that swaps the
 * play icon and title, and the dismiss callback removes it. The show, hide, query and dismiss
 * methods all reach the same window by one fixed tag, and one shared instance comes from the
 * holder class.
 */
package com.tj.tjbase.customview.audiofloat;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.R;

/**
 * The view fields are filled again each time the window's layout is inflated, so the click
 * handlers and the playback observer read the views of the latest window.
 */
public class FloatAudioManager3 implements FloatAudioInterface3 {

    private ImageView ivFloatPlay;
    private TextView tvFloatTitle;
    private ConstraintLayout clControl;
    private ConstraintLayout clContainer;


    /**
     * Every EasyFloat call here passes this tag, so create, show, hide, dismiss and isShow all act
     * on one window.
     */
    private static final String FLOAT_TAG = "FloatAudioManager3";
    /**
     * Position of the float view in pixels, stored at drag end and reset to 0 when the user closes
     * the window.
     */
    private int locationX = 0;
    private int locationY = 0;
    /**
     * Held so the observer can be removed before a new one is registered and when the window is
     * dismissed; observeForever is not tied to a lifecycle, so an unremoved observer would keep
     * updating old views.
     */
    private Observer<PlaybackStage> playbackObserver;
    @Override
    public void createFloat(AppCompatActivity activity) {
        if (activity == null) {
            return;
        }
        if (StarrySky.Companion.with() == null){
            return;
        }
        if (!StarrySky.Companion.with().isPlaying()) {
            return;
        }
        if (isShow(activity)) {
            return;
        }
        // The layout callback, the side and show patterns and the created/dismiss callbacks are
        // all set before show(), which builds the window.
        EasyFloat.with(activity)
                .setLayout(R.layout.tjbase_float_audio, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        ivFloatPlay = view.findViewById(R.id.iv_float_play);
                        tvFloatTitle = view.findViewById(R.id.tv_float_title);
                        ImageView ivFloatClose = view.findViewById(R.id.iv_float_close);
                        ImageView ivBg = view.findViewById(R.id.iv_bg);

                        clControl = view.findViewById(R.id.cl_control);
                        clContainer = view.findViewById(R.id.cl_container);

                        // Each new window starts collapsed: container selected, control panel gone
                        // and the flag false, whatever state the last window was left in.
                        clContainer.setSelected(true);
                        clControl.setVisibility(View.GONE);
                        isShowControl = false;

                        // 播放 / 暂停 按钮
                        ivFloatPlay.setOnClickListener( new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the player is toggled here; the icon changes later, when
                                // the observer sees the START or PAUSE stage.
                                if (StarrySky.Companion.with().isPlaying()) {
                                    StarrySky.Companion.with().pauseMusic();
                                } else {
                                    StarrySky.Companion.with().restoreMusic();
                                }
                            }
                        });

                        // 点击背景
                        ivBg.setOnClickListener( new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The tap flips between two states, and the container's selected
                                // state is the opposite of the panel's visibility, so the two are
                                // changed together with the flag.
                                if (!isShowControl){
                                    //展示控制面板
                                    clContainer.setSelected(false);
                                    clControl.setVisibility(View.VISIBLE);
                                    isShowControl = true;
                                }else{
                                    //隐藏控制面板
                                    clContainer.setSelected(true);
                                    clControl.setVisibility(View.GONE);
                                    isShowControl = false;
                                }
                            }
                        });

                        // 关闭
                        ivFloatClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Playback is stopped before the window closes, and the saved
                                // position is cleared so a later window is not tied to the old
                                // drag spot.
                                StarrySky.Companion.with().stopMusic();
                                locationX = 0;
                                locationY = 0;
                                dismissFloat(activity);
                            }
                        });
                        // 点击标题
                        tvFloatTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SongInfo songInfo = StarrySky.Companion.with().getNowPlayingSongInfo();
                                if (songInfo != null) {
                                    String songId = songInfo.getSongId();
                                    if (!TextUtils.isEmpty(songId)) {
                                    }
                                }
                            }
                        });

                        // 设置歌曲名称
                        SongInfo songInfo = StarrySky.Companion.with().getNowPlayingSongInfo();
                        if (songInfo != null) {
                            tvFloatTitle.setText(songInfo.getSongName());
                        }
                    }
                })
                .setSidePattern(SidePattern.RESULT_RIGHT)
                .setShowPattern(ShowPattern.ALL_TIME)
                // 控制浮窗显示位置在右侧，即水平居右
                .setLayoutChangedGravity(Gravity.RIGHT)
                .setTag(FLOAT_TAG)
                .setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 400)
                .registerCallbacks(new OnFloatCallbacks() {
                        @Override
                        public void createdResult(boolean b, @Nullable String s, @Nullable View view) {
                            // Drops any observer left from an earlier window before making a new
                            // one, so only one observer updates the shared view fields.
                            if (playbackObserver != null) {
                                StarrySky.Companion.with().playbackState().removeObserver(playbackObserver);
                            }
                            playbackObserver = new Observer<PlaybackStage>() {
                                @Override
                                public void onChanged(PlaybackStage playbackStage) {
                                    // Stages are matched as strings: START shows the pause icon
                                    // and the song name, PAUSE shows the play icon, ERROR stops
                                    // playback, and any other stage is ignored. The null checks
                                    // cover a stage arriving before the views are bound.
                                    switch (playbackStage.getStage()){
                                        // 正在播放
                                        case "START": {
                                            if (ivFloatPlay != null && tvFloatTitle != null) {
                                                ivFloatPlay.setBackgroundResource(R.mipmap.icon_float_audio_pause);
                                                String songName = playbackStage.getSongInfo().getSongName();
                                                tvFloatTitle.setText(songName);
                                            }
                                            break;
                                        }
                                        // 暂停播放
                                        case "PAUSE": {
                                            if (ivFloatPlay != null) {
                                                ivFloatPlay.setBackgroundResource(R.mipmap.icon_float_audio_play);
                                            }
                                            break;
                                        }
                                        case "ERROR":
                                            StarrySky.Companion.with().stopMusic();
                                            break;
                                            default:
                                                break;
                                    }  //end switch
                                }
                            };
                            // Registered only after the window is created, so the observer writes
                            // to views that already exist.
                            StarrySky.Companion.with().playbackState().observeForever(playbackObserver);
                        }

                        @Override
                        public void dismiss() {
                            // Clearing the field after removal means the next createdResult finds
                            // nothing to remove.
                            if (playbackObserver != null) {
                                StarrySky.Companion.with().playbackState().removeObserver(playbackObserver);
                                playbackObserver = null;
                            }
                        }

                        @Override
                        public void drag(@NonNull View view, @NonNull MotionEvent motionEvent) {

                        }

                        @Override
                        public void dragEnd(@NonNull View view) {
                            // 保持位置
                            locationX = (int) view.getX();
                            locationY = (int) view.getY();
                        }

                        @Override
                        public void hide(@NonNull View view) {

                        }

                        @Override
                        public void show(@NonNull View view) {

                        }

                        @Override
                        public void touchEvent(@NonNull View view, @NonNull MotionEvent motionEvent) {

                        }
                    }
                ).show();

    }

    @Override
    public void dismissFloat(Activity activity) {
        if (activity == null) {
            return;
        }
        // The activity is only checked for null; the window is found by tag alone.
        EasyFloat.dismiss(FLOAT_TAG);
    }

    /**
     * Variant with no activity check, for callers that have no activity at hand.
     */
    public void dismissFloat() {
        EasyFloat.dismiss(FLOAT_TAG);
    }

    @Override
    public void showFloat(Activity activity) {
        if (activity == null) {
            return;
        }
        // Returns early when the window is already visible, so show is asked only for a window
        // that is not showing.
        if (isShow(activity)) {
            return;
        }
        EasyFloat.show(FLOAT_TAG);
    }

    @Override
    public void hideFloat(Activity activity) {
        if (activity == null) {
            return;
        }
        EasyFloat.hide(FLOAT_TAG);
    }

    @Override
    public boolean isShow(Activity activity) {
        if (activity == null) {
            return false;
        }
        // A null activity gives false; otherwise visibility comes from EasyFloat by tag.
        return EasyFloat.isShow(FLOAT_TAG);
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation makes that happen once, even across threads.
     */
    private static class SingletonHolder {
        private static final FloatAudioManager3 INSTANCE = new FloatAudioManager3();
    }

    // 是否显示控制面板标志位
    private boolean isShowControl = false;

    private ImageView ivFloatClose;
    /**
     * Private, so getInstance is the only way to get the manager.
     */
    private FloatAudioManager3() { }

    public final static FloatAudioManager3 getInstance() {
        return FloatAudioManager3.SingletonHolder.INSTANCE;
    }


}
