/*
 * Plays one on-demand video in a full-screen activity, using values passed in the launching
 * Intent. launchActivity packs the title, URL, thumbnail and the video's pixel size into extras.
 * initEventAndData reads them back, sets the orientation from the size, and wraps the URL as a
 * one-entry rate list in a VodVideoModel. It then builds the VodVideoPlayer in code and hands it
 * the model. The GSY ad and main managers are resumed, paused and released along with the
 * activity's start, stop and destroy.
 */
package com.tj.tjvideo.play;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.adapter.VodVideoRateBean;
import com.tj.tjvideo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：播放界面
 */
public class PlayGSYVideoActivity extends JBaseActivity {

    public static final String EXTRA_TITLE = "title";//标题
    public static final String EXTRA_PLAYURI = "playurl";//播放地址
    public static final String EXTRA_VIDEO_IMAGE = "video_image";//视频缩略图
    public static final String EXTRA_VIDEO_WIDTH = "video_width";
    public static final String EXTRA_VIDEO_HEIGHT = "video_height";

    /**
     * Width and height are only compared with each other in setScreenLand, so any unit works if
     * both use the same one.
     */
    public static void launchActivity(Context context, String title, String playUrl, String videoImage, int width, int height){
        Intent intent = new Intent(context, PlayGSYVideoActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PLAYURI, playUrl);
        intent.putExtra(EXTRA_VIDEO_IMAGE, videoImage);
        intent.putExtra(EXTRA_VIDEO_WIDTH, width);
        intent.putExtra(EXTRA_VIDEO_HEIGHT, height);
        context.startActivity(intent);
    }

    /**
     * Layout slot that receives the player built in initVodVideoPlayer; setVodPlayerModel empties
     * it before adding the player.
     */
    private FrameLayout flPlayerContainer;

    private VodVideoPlayer vodVideoPlayer;//播放器
    /**
     * Stays null when the activity starts without an Intent; setVodPlayerModel then skips setUp
     * and nothing plays.
     */
    private VodVideoModel vodVideoModel;// 数据实体类

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_play_gsy;
    }

    @Override
    protected void initEventAndData() {

        Intent intent = getIntent();
        if(intent != null){
            String title = intent.getStringExtra(EXTRA_TITLE);//标题
            String playUrl = intent.getStringExtra(EXTRA_PLAYURI);//播放地址
            // A missing size reads as 0, so with both extras absent the test 0 < 0 is false and
            // the screen goes landscape.
            int videoWidth = intent.getIntExtra(EXTRA_VIDEO_WIDTH, 0);
            int videoHeight = intent.getIntExtra(EXTRA_VIDEO_HEIGHT, 0);
            String videoImage = intent.getStringExtra(EXTRA_VIDEO_IMAGE);//视频缩略图
            setScreenLand(videoWidth, videoHeight);
            // The URL is offered as the only quality choice, labelled standard definition, so
            // there is no other rate to switch to.
            List<VodVideoRateBean> rateBeans = new ArrayList<>();
            rateBeans.add(new VodVideoRateBean(playUrl, "标清"));
            vodVideoModel = new VodVideoModel(title, rateBeans, videoImage, false);
        }

        // Must run before setVodPlayerModel, which does nothing while vodVideoPlayer or the model
        // is still null.
        initVodVideoPlayer();
        setVodPlayerModel();
    }

    /**
     * 录播播放器
     */
    private void initVodVideoPlayer() {
        flPlayerContainer = (FrameLayout) findViewById(R.id.fl_player);
        vodVideoPlayer = new VodVideoPlayer(mContext);

        // The builder copies touch gestures, the mobile-network warning flag and the disabled
        // full-screen animation onto the player through build.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(true)
                .setNeedShowWifiTip(ConfigKeep.isAllowDownload(true))
                .setShowFullAnimation(false)
                .build(vodVideoPlayer);
        // Hiding the fullscreen button keeps playback in this activity's own layout, whose
        // orientation setScreenLand has already chosen.
        getCurPlay().getFullscreenButton().setVisibility(View.GONE);
        // The player's own back button closes the activity the same way the system back key does.
        getCurPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 录播播放器model
     */
    private void setVodPlayerModel() {
        if(vodVideoPlayer != null && vodVideoModel != null){
            if(flPlayerContainer != null){
                // Clearing first keeps a single player view in the container if this runs more
                // than once.
                flPlayerContainer.removeAllViews();
                flPlayerContainer.addView(vodVideoPlayer);
            }
            // Thumbnail shown before playback, cropped to fill the view, loaded from the model's
            // thumb URL through GlideUtils.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, vodVideoModel.getThumb());
            vodVideoPlayer.setThumbImageView(imageView);
            vodVideoPlayer.setUp(vodVideoModel);
        }
    }

    /**
     * 当前播放器（全屏时返回全屏播放器）
     */
    private VodVideoPlayer getCurPlay() {
        // GSY returns a full-window player only while one is open, so controls are looked up on
        // whichever player is on screen.
        if (vodVideoPlayer.getFullWindowPlayer() != null) {
            return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    @Override
    protected void initStatusBar() {
       // Hides both the status bar and the navigation bar for immersive playback.
       ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    /**
     * 设置横竖屏
     * @param videoWidth 视频宽度
     * @param videoHeight 视频高度
     */
    private void setScreenLand(int videoWidth, int videoHeight) {
        // Equal sizes count as landscape: 1280x720 and 720x720 both give landscape, and 720x1280
        // gives portrait.
        if(videoWidth < videoHeight){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both the ad manager and the main manager are resumed, so an ad and the main video
        // continue together.
        GSYVideoADManager.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing in onStop rather than onPause keeps playback running while the activity is still
        // visible but not focused.
        GSYVideoADManager.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player held by both managers so playback does not outlive the screen.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }
}
