/*
 * A RelativeLayout that shows image ads in an auto-scrolling banner, with a countdown/skip label
 * and a back button. setVideoImgAdList fills the banner and, when countDown is positive, starts a
 * timer. The listener is told the ad is finished when the label is clicked, an ad page is clicked,
 * or the timer ends. The back button reports separately through onBackListener. The listener is
 * read when each event fires, so it can be set before or after the list. stopCountDown cancels the
 * timer so it cannot report the finish again.
 */
package com.tj.tjbase.imgad;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

public class VideoPlayerImgAd extends RelativeLayout {
    private BannerViewPager<VideoImgAdBeans> bvpAd;
    private TextView tvCountDown;

    private Context mContext;
    //监听
    private VideoImgAdListener mVideoImgAdListener;

    public VideoPlayerImgAd(Context context) {
        this(context, null);
    }

    public VideoPlayerImgAd(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerImgAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is kept before initView because inflation and opening the web page both use
        // it.
        mContext = context;
        initView();
    }

    public void setVideoImgAdListener(VideoImgAdListener videoImgAdListener) {
        mVideoImgAdListener = videoImgAdListener;
    }


    private void initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_vod_video_img_ad, this, true);
        bvpAd = inflate.findViewById(R.id.bvp_banner);
        tvCountDown = inflate.findViewById(R.id.tv_count_down);
        final ImageView backView = inflate.findViewById(R.id.back);
        //点击跳过
        tvCountDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideoImgAdListener != null) {
                    mVideoImgAdListener.onFinishImgAdListener();
                }
                // Cancels the timer after the skip is reported, so its onFinish cannot call
                // onFinishImgAdListener a second time.
                stopCountDown();
            }

        });
        // Back only notifies the listener. It leaves the countdown running.
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideoImgAdListener != null) {
                    mVideoImgAdListener.onBackListener();
                }
            }
        });
    }


    public void setVideoImgAdList(final int countDown, final List<VideoImgAdBeans> imgAdBeans) {

        bvpAd
                .setAutoPlay(true)
                .setInterval(5 * 1000)
                .setScrollDuration(1200)
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(View clickedView, int position) {
                        // position indexes the same list passed to create. Clicking a page reports
                        // the finish, opens the item's ad URL in the web page, and then stops the
                        // timer.
                        if (imgAdBeans != null && imgAdBeans.size() > 0) {
                            final VideoImgAdBeans videoImgAdBeans = imgAdBeans.get(position);
                            if (videoImgAdBeans != null) {
                                if (mVideoImgAdListener != null) {
                                    mVideoImgAdListener.onFinishImgAdListener();
                                }
                                TJWebProviderImplWrap.getInstance().launchWeb(mContext, videoImgAdBeans.getAdUrl());
                                stopCountDown();
                            }
                        }

                    }
                })
                .setIndicatorVisibility(View.GONE)
                .setAdapter(new VideoImgAdAdapter())
                .create(imgAdBeans);
        //倒计时
        if (countDown > 0) {
            // countDown is in milliseconds, and 500 ms are added so the first tick shows the full
            // number of seconds. For example, 5000 runs for 5500 ms, and the first tick shows 5s,
            // then 4s, and so on. A reading of 0 is never shown.
            countDownTimer = new CountDownTimer(countDown + 500, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String countDown = String.valueOf((int) (millisUntilFinished / 1000));
                    if (!"0".equals(countDown)) {
                        tvCountDown.setText(countDown + "s");
                    }
                }

                @Override
                public void onFinish() {
                    // Reports the end of the ad only when the timer runs out. A cancelled timer
                    // does not reach this.
                    if (mVideoImgAdListener != null) {
                        mVideoImgAdListener.onFinishImgAdListener();
                    }
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Stays null unless a positive countDown was given. In that case stopCountDown does nothing.
     */
    private CountDownTimer countDownTimer;

    public void stopCountDown() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }


}
