/*
 * Shows one video in full screen, with a vertical ViewPager2 holding a single detail fragment
 * built from the content passed in the launch intent. While the screen is resumed, a page-view
 * track is open: onResume starts it and onPause ends it with the key it returned. The shared GSY
 * player managers are resumed on start, paused on stop and fully released on destroy.
 */
package com.tj.tjvideo.detail;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjvideo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 竖屏视频详情
 */

public class VideoVerticalDetail extends JBaseActivity {

    private static final String TAG = VideoVerticalDetail.class.getSimpleName();
    private ViewPager2 vpVerticalDetail;
    private BaseContent baseContent;
    private String endKey;

    /**
     * 启动竖屏视频详情页
     */
    public static void launchActivity(Context context,BaseContent baseContent) {
        Intent intent = new Intent(context, VideoVerticalDetail.class);
        // The "BASE_CONTENT" key must match the one read in initEventAndData, and the content
        // object goes in as a Serializable.
        intent.putExtra("BASE_CONTENT",baseContent);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_vertical_video;
    }

    @Override
    protected void initEventAndData() {
        vpVerticalDetail = findViewById(R.id.vp_vertical_detail);
        // If the extra is missing this is null. The fragment is still created, but onResume and
        // onPause then skip tracking.
        baseContent = (BaseContent) getIntent().getSerializableExtra("BASE_CONTENT");
        List<Fragment> listFragment = new ArrayList<>();
        // Only one page is ever added, so the vertical orientation set below gives no swiping
        // between videos.
        listFragment.add(VideoVerticalDetailFragment.newInstance(baseContent));
        VideoVerticalDetailVp2Adapter videoVerticalDetailVp2Adapter = new VideoVerticalDetailVp2Adapter(this);
        videoVerticalDetailVp2Adapter.setFragments(listFragment);
        vpVerticalDetail.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        vpVerticalDetail.setAdapter(videoVerticalDetailVp2Adapter);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .init();
    }

    @Override
    protected boolean hasAudioFloat() {
        //进入这个界面的时候隐藏全局音乐悬浮按钮
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(baseContent!= null){
            // The key returned here is what onPause hands back to pageEndTrack to close this same
            // view period.
            endKey = SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.VIDEO,baseContent.getId()),getString(R.string.track_detail_video),baseContent.getTitle(),baseContent.getShareUrl(),baseContent.getColumnName(), baseContent.getContent_type(), baseContent.getKeyword());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(baseContent!= null){
            SensorsUtilDataAPP.pageEndTrack(endKey,SensorsUtilDataAPP.convertArticleId(TypeContent.VIDEO,baseContent.getId()),getString(R.string.track_detail_video),baseContent.getTitle(),baseContent.getShareUrl(),baseContent.getColumnName(), baseContent.getContent_type(), baseContent.getKeyword());
            // Clearing the key after each end stops a later pause from reusing a key that was
            // already closed.
            endKey = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG,"onStart -->");
        // Both the ad player and the main player are resumed, matching the two pause calls in
        // onStop.
        GSYVideoADManager.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoADManager.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the shared managers. Leaving this Activity therefore also
        // stops playback started elsewhere on the same managers.
        GSYVideoADManager.releaseAllVideos();
        GSYVideoManager.releaseAllVideos();
    }

}
