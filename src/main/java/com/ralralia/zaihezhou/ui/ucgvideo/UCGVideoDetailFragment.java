/*
 * Shows one user-made video in a vertical player page, with its title, publish time, address, like
 * button, comment entry and share dialog. A bean arrives either through newsInstance, and is bound
 * once initEventAndData has found the views, or later through updateVideoDetailBean; each new bean
 * rebuilds the shared top like record, points the player at the new play URL and refreshes the
 * like display. Playback is started from updateVideoDetailBean when autoplay is requested, or from
 * resumeVideoDetail, and both first ask isCanMobileNetPlay. That check passes once the user has
 * agreed to mobile-data playback or when the network is not mobile; otherwise resume shows a
 * confirmation dialog. The share dialog is built on first use and reused, and activity results are
 * forwarded to it.
 */
package com.ralralia.zaihezhou.ui.ucgvideo;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.ucgvideo.bean.UCGVideoBean;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.ShareAddScore;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.base.BaseVideoModel;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.xutils.ex.DbException;

public class UCGVideoDetailFragment extends JBaseFragment {
    private final static String TAG = UCGVideoDetailFragment.class.getSimpleName();
    private VerticalVideoPlayer videoPlayer;
    private TextView tvComment;

    private UCGVideoBean ucgVideoBean;

    private BaseVideoModel vodVideoModel;
    private DialogShare dialogShare;
    private TextView txtVideoTitle;
    private TextView txtVideoDescription;
    private TextView txtVideoLocation;
    private TopLayout topLayout;
    private TextView tvTop;
    private LikeButton likeTop;
    private ImageView ivComment;
    private View ivShare;
    /**
     * Like record for the current video, rebuilt by updateCurrentVideoDetail for every new bean
     * and read by initZanState and zanClick; its count is raised locally after a successful like
     * rather than reloaded.
     */
    private Top top;

    /**
     * The bean is only stored here because the views do not exist yet; initEventAndData binds it
     * after the layout is inflated.
     */
    public static UCGVideoDetailFragment newsInstance(UCGVideoBean ucgVideoBean) {
        UCGVideoDetailFragment fragment = new UCGVideoDetailFragment();
        fragment.setUcgVideoBean(ucgVideoBean);
        return fragment;
    }

    private void setUcgVideoBean(UCGVideoBean ucgVideoBean) {
        this.ucgVideoBean = ucgVideoBean;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_ucg_video_detail_layout;
    }


    @Override
    protected void initEventAndData() {
        videoPlayer = findViewById(R.id.vod_player);
        topLayout = findViewById(R.id.tl_top);
        txtVideoTitle = findViewById(R.id.ucg_video_title);
        txtVideoDescription = findViewById(R.id.ucg_video_description);
        txtVideoLocation = findViewById(R.id.ucg_video_location);
        ivShare = findViewById(R.id.iv_share);
        ivComment = findViewById(R.id.iv_comment);
        tvComment = findViewById(R.id.tv_comment);
        ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ucgVideoBean != null) {
                    // Builds the comment target from the bean's content id and id with the video
                    // type, then opens the comment screen; taps are ignored while no bean is set.
                    CommentBean commentBean = new CommentBean(ucgVideoBean.getContentId(), ucgVideoBean.getId(), TypeContent.VIDEO.value(), 0, 0, ucgVideoBean.getTitle(), "");
                    commentBean.setColumnName("推荐");
                    commentBean.setContent_type(ucgVideoBean.getContent_type());
                    commentBean.setShareUrl(ucgVideoBean.getShareUrl());
                    TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
                }
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShare();
            }
        });
        likeTop = findViewById(R.id.like_top);
        // Only liking sends a request; unliking does nothing, and initZanState disables the button
        // once the like is stored, so it cannot be undone from here.
        likeTop.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                zanClick();
            }

            @Override
            public void unLiked(LikeButton likeButton) {

            }
        });
        tvTop = findViewById(R.id.tv_top);
        initVideoPlayer();
        if (ucgVideoBean != null) {
            updateCurrentVideoDetail();
            initPraiseState();
            initZanState(top);
        }
    }

    /**
     * Asks TopHandler whether this like is already stored, a database lookup that can throw
     * DbException; the error is printed and the button and count stay as they were. A nonzero
     * count is shown as a number, for example 5 shows "5", and zero shows the "点赞" label instead.
     */
    private void initZanState(Top top) {
        if (top != null) {
            try {
                boolean isTop = TopHandler.exist(top);
                likeTop.setLiked(isTop);
                likeTop.setEnabled(!isTop);
                if (top.getTopCount() != 0) {
                    tvTop.setText(top.getTopCount() + "");
                } else {
                    tvTop.setText("点赞");
                }

            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On success the local count goes up by one, for example 12 becomes 13, and initZanState
     * re-reads the stored state to update the button and text; a failed request leaves everything
     * unchanged.
     */
    private void zanClick() {
        if (top != null) {
            TopHandler.handleTop(top, new TopCallbackInterface() {
                @Override
                public void onComplete(boolean result) {
                    if (result) {
                        int cnt = top.getTopCount() + 1;
                        top.setTopCount(cnt);
                        initZanState(top);
                    }
                }
            });

        }
    }

    /**
     * Expects the views to be bound already, since updateCurrentVideoDetail sets text views
     * directly. A null bean, or one whose id matches the current bean, returns early, so repeated
     * list refreshes do not reset the player of a video that is already shown.
     */
    public void updateVideoDetailBean(UCGVideoBean ucgVideoBean, boolean isAutoPlay) {
        if (ucgVideoBean == null) {
            return;
        }
        if (this.ucgVideoBean != null && this.ucgVideoBean.getId() == ucgVideoBean.getId()) {
            return;
        }
        this.ucgVideoBean = ucgVideoBean;
        updateCurrentVideoDetail();
        initPraiseState();
        initZanState(top);
        // Unlike resumeVideoDetail, no confirmation dialog is offered here: on mobile data without
        // prior consent the video is simply not started.
        if (isAutoPlay && isCanMobileNetPlay()) {
            if (videoPlayer != null) {
                videoPlayer.startPlayLogic();
            }
        }
    }

    private void updateCurrentVideoDetail() {
        if (ucgVideoBean != null) {

            // The like record is keyed by the video type and the bean id as a string, seeded with
            // the bean's count in the NORMAL state.
            top = new Top(TypeContent.VIDEO.value(), ucgVideoBean.getId() + "", ucgVideoBean.getTopCount(), Top.NORMAL);
            top.setContentTitle(ucgVideoBean.getTitle());
            if (ucgVideoBean != null) {
                // Without play info the player keeps whatever model it was last given.
                if (ucgVideoBean.getPlayInfo()!=null){
                setPlayerModel(ucgVideoBean.getPlayInfo().getPlayUrl(), ucgVideoBean.getPlayInfo().getCoverUrl());
                }
            }
            txtVideoTitle.setText(ucgVideoBean.getTitle());
            txtVideoDescription.setText(ucgVideoBean.getPublishTime());
            // An empty address blanks the location line; otherwise it is shown after the "位置："
            // prefix.
            if (StringUtil.isEmpty(ucgVideoBean.getAddress())) {
                txtVideoLocation.setText("");
            } else {
                txtVideoLocation.setText("位置：" + ucgVideoBean.getAddress());
            }
        }
    }

    /**
     * Gives the TopLayout its own Top instance built from the bean, separate from the top field,
     * so counts raised in zanClick are not passed to it.
     */
    private void initPraiseState() {
        if (ucgVideoBean != null) {
            Top top = new Top(TypeContent.VIDEO.value(), ucgVideoBean.getId() + "", ucgVideoBean.getTopCount(), Top.NORMAL);
            topLayout.setTopData(top);
        }
    }


    /**
     * Confirming starts playback and stores consent through ConfigKeep, so later
     * isCanMobileNetPlay calls return true without asking again; cancelling releases the player.
     */
    private void confirmStartPlay() {
        DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
            @Override
            public void confirm(int index) {
                if (videoPlayer != null) {
                    videoPlayer.startPlayLogic();
                }
                ConfigKeep.setAllowPlay(true);
                // Reads back the flag just written, only to log it.
                boolean isAllow = ConfigKeep.isAllowPlay(false);
                Log.e(TAG, "confirmStartPlay: isAllowPlay==" + isAllow);
            }

            @Override
            public void cancle() {
                if (videoPlayer != null) {
                    videoPlayer.release();
                }
            }
        });

    }

    /**
     * Wraps only the play URL in a BaseVideoModel; a cover image, when present, is loaded through
     * Glide into a new center-cropped thumbnail with a black placeholder, and an empty cover
     * leaves the player's thumbnail untouched.
     */
    private void setPlayerModel(String url, String imgUrl) {
        vodVideoModel = new BaseVideoModel("", url, "");
        if (videoPlayer != null) {
            videoPlayer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageView thumbImageView = new ImageView(mContext);
                thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadImage(thumbImageView, imgUrl, R.drawable.drawable_color_black);
                videoPlayer.setThumbImageView(thumbImageView);
            }
            videoPlayer.setUp(vodVideoModel, true);
        }
    }

    /**
     * Player options: looping, automatic fullscreen by video size, touch gestures off, controls
     * hidden after 1000 ms, no playback from tapping the thumbnail, Wi-Fi tip on and no fullscreen
     * animation; they are applied before any model is set up.
     */
    private void initVideoPlayer() {
        GSYVideoOptionBuilder videoOptionBuilder = new GSYVideoOptionBuilder();
        videoOptionBuilder
                .setLooping(true)
                .setAutoFullWithSize(true)
                .setIsTouchWiget(false)
                .setDismissControlTime(1000)
                .setThumbPlay(false)
                .setNeedShowWifiTip(true)
                .setShowFullAnimation(false)
                .build(videoPlayer);

        //利用final修饰并配合数组（引用类型）的方式使用外部变量跨多方法共享数据
        final boolean[] hasAlreadyAddUnifiedScore = {false};
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                if ((hasAlreadyAddUnifiedScore[0]) == false) {
                }

            }

        });
    }

    /**
     * Stored consent wins over network type: with consent it returns true on any network; without
     * it, MOBILE gives false and every other type gives true.
     */
    public boolean isCanMobileNetPlay() {
        new Exception().printStackTrace();
        boolean hasConfirmMobileNetTip = ConfigKeep.isAllowPlay(false);
        NetworkType type = Utils.getNetworkType(getContext());
        if (hasConfirmMobileNetTip) {
            return true;
        }
        if (type == NetworkType.MOBILE) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing while the fragment is detached or its activity is finishing, or before any
     * model has been set up; otherwise it plays directly or asks through confirmStartPlay.
     */
    public void resumeVideoDetail() {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if (vodVideoModel == null)
            return;
        if (isCanMobileNetPlay()) {
            if (videoPlayer != null) {
                videoPlayer.startPlayLogic();
            }
        } else {
            confirmStartPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The callbacks read ucgVideoBean when they fire, so the one reused dialog always reports on
     * the video shown at that moment. A successful share shows a toast, sends an analytics event
     * and adds share points; the NEWS_CARD menu entry opens the news-card screen.
     */
    private void initShare() {
        if (dialogShare == null) {
            dialogShare = new DialogShare(getActivity(), new ShareUtilCustomMeanCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA share_media) {
                    ToastTools.showToast(getContext(), "分享成功");
                    if (ucgVideoBean != null) {
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.VIDEO, ucgVideoBean.getId()), ucgVideoBean.getTitle(), share_media);
                        /***
                         * 添加分享积分
                         * **/
                        ShareAddScore.addShareScore(ucgVideoBean.getId(), ucgVideoBean.getTitle(), TypeContent.VIDEO.value());
                    }
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getContext(), "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getContext(), "分享取消");
                }

                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        case NEWS_CARD:
                            if (ucgVideoBean != null) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(getContext(), new ShareCardBean(ucgVideoBean.getTitle(), " ", ucgVideoBean.getPublishTime(), "", ucgVideoBean.getShareUrl()));
                            }
                            break;
                    }
                }
            });
        }
        // The dialog is only shown when a bean exists, even though it may already have been
        // created.
        if (ucgVideoBean != null) {
            dialogShare.showDialog(ucgVideoBean.getTitle(), " ", "", ucgVideoBean.getShareUrl());
        }
    }

    /**
     * Passes results on to the share dialog so the third-party share flow it launched can finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
