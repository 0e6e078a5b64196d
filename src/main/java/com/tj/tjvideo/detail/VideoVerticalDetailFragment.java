/*
 * Shows one vertical video with its details and plays any pre-roll video ads before the main
 * video. The content passed in the arguments supplies three request keys, and loadData fetches the
 * detail for them. handleVideoContentByIdData then fills the title and summary, records a read
 * event, and sorts the ads into a pre-roll video queue and a pool of pause images. It then starts
 * either the ad queue, which ends in the main player, or the main player directly. The bottom
 * share, collection, comment-count and comment widgets read the shared data field, which each load
 * replaces. Picking a related video overwrites the request keys and reloads in place.
 */
package com.tj.tjvideo.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ShareAddScore;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.tj.tjplayer.video.base.BaseVideoModel;
import com.tj.tjplayer.video.vod.AdImg;
import com.tj.tjplayer.video.vod.VerticalAdImgListener;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoListener;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
import com.tj.tjvideo.R;
import com.ralralia.zaihezhou.ui.video.bean.AdType;
import com.ralralia.zaihezhou.ui.video.bean.ListContentByEssenceChannel;
import com.ralralia.zaihezhou.ui.video.bean.ListContentByEssenceChannelContentList;
import com.ralralia.zaihezhou.ui.video.bean.ResourceType;
import com.ralralia.zaihezhou.ui.video.bean.GetVideoContentById;
import com.tj.tjvideo.binders.VerticalRelatedVideoBean;
import com.tj.tjvideo.binders.VerticalRelatedVideoBinder;
import com.tj.tjvideo.http.VideoApi;
import com.tj.tjvideo.http.VideoParse;
import com.tj.tjvideo.listens.VideoVerticalRelatedClickListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xutils.common.Callback;

/**
 * Acts as its own click listener for the close and related-video buttons. Share, ad and seek-bar
 * events use separate anonymous listeners.
 */
public class VideoVerticalDetailFragment extends JBaseFragment implements View.OnClickListener {

    private ImageView ivClose, ivShare, ivBlur, ivRelatedVideo;

    private ConstraintLayout clPlayerBottom;
    private SeekBar mProgressBar;
    private TextView mCurrentTimeTextView, mTotalTimeTextView;
    /**
     * When true, onProgress leaves the seek bar position alone but still updates the time labels.
     */
    protected boolean mTouchingProgressBar = false;
    /**
     * Set between onStartTrackingTouch and onStopTrackingTouch. While it is set, onProgress
     * returns early so playback updates do not move the bar under the user's finger.
     */
    protected boolean mHadSeekTouch = false;

    private TextView tvTitle, tvSummary;
    private CommentLayout clComment;
    private CollectionLayout clCollection;
    private CommentNumLayout cnlCommentNum;
    private VerticalVideoPlayer verticalVideoPlayer;
    private AdVideoPlayer adPlayer;

    /**
     * Model for the main video. It stays null when the response has no usable play URL, and then
     * setPlayerModel does nothing.
     */
    private BaseVideoModel vodVideoModel;
    private AdVideoModel adVideoModel;
    /**
     * Pre-roll video ads, in response order. Both lists are cleared and refilled on each
     * successful load.
     */
    List<AdVideoModel> adVideoModelList = new ArrayList<>();
    List<AdImg> adImgList = new ArrayList<>();
    /**
     * Index into adVideoModelList of the ad being played. It is reset to 0 per load and counts up
     * to the list size, which signals the switch to the main video.
     */
    private int adVideoModelPos = 0;

    /**
     * The pause image chosen for the current playback. The click listener reads this field when
     * the click happens, not when it is registered.
     */
    private AdImg adImg;

    private DialogShare dialogShare;
    /**
     * Latest parsed detail response, shared by the share, collection and comment handlers. It is
     * null until the first successful parse, and a failed reload keeps the previous value.
     */
    private GetVideoContentById data;
    private BaseContent baseContent;

    /**
     * The three request keys for both the detail and related-video calls. They start from the
     * arguments and are overwritten when a related video is picked.
     */
    private int contentId;
    private int cId;
    private int fromFlag;

    /**
     * Stores the content under the same key initEventAndData reads back, so the fragment must be
     * created here for that read to find a value.
     */
    public static VideoVerticalDetailFragment newInstance(BaseContent baseContent) {
        VideoVerticalDetailFragment fragment = new VideoVerticalDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("BASE_CONTENT", baseContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_fragment_video_vertical_detail;
    }

    @Override
    protected void initEventAndData() {
        // Relies on the arguments written by newInstance. Without them baseContent is null and the
        // next line throws.
        baseContent = (BaseContent) getArguments().getSerializable("BASE_CONTENT");
        contentId = baseContent.getContentId();
        cId = baseContent.getId();
        fromFlag = baseContent.getTypeFlag().getmFromFlag();

        // The bottom widgets are looked up first, but they only get data in loadData's onFinished.
        initBottomFunction();

        tvTitle = findViewById(R.id.tv_title);
        tvSummary = findViewById(R.id.tv_summary);
        clComment = findViewById(R.id.cl_comment);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        ivRelatedVideo = findViewById(R.id.iv_related_video);
        ivRelatedVideo.setOnClickListener(this);

        // Both players are configured before loadData because the response callback starts
        // playback on them.
        initAdVideoPlayer();
        initVideoPlayer();
        loadData();
    }

    /**
     * 底部相关功能
     */
    private void initBottomFunction() {
        ivShare = findViewById(R.id.iv_share);

        clCollection = findViewById(R.id.cl_collection);
        cnlCommentNum = findViewById(R.id.cnl_comment_num);

        // Each tap goes through initShare, which builds the dialog once and reuses it afterwards.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShare();
            }
        });
    }

    public void initAdVideoPlayer() {
        adPlayer = findViewById(R.id.ad_player);
        // The skip button ends the whole ad sequence at once. It releases the ad player and starts
        // the main video, however many ads remain.
        adPlayer.getJumpAdBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVodPlayerModelStart();
            }
        });

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch is disabled on the ad player so the user cannot seek inside an ad. The callbacks
        // drive the queue forward and open the ad link.
        gsyVideoOption
                .setIsTouchWiget(false)
                .setShowFullAnimation(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Each finished ad advances the queue: to the next ad, or to the main
                        // video after the last one.
                        getAdVideoModelListNext();
                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        super.onClickBlank(url, objects);
                        // A tap on the blank area opens the current ad's link in the web provider,
                        // and only when a non-empty link exists.
                        if (adVideoModel != null) {
                            String linkUrl = adVideoModel.getLinkUrl();
                            if (!TextUtils.isEmpty(linkUrl)) {
                                TJWebProviderImplWrap.getInstance().launchWeb(mContext, linkUrl);
                            }
                        }
                    }
                })
                .build(adPlayer);
    }

    /**
     * Starts the ad queue at adVideoModelPos, which is 0 right after a load. It does nothing
     * without a player or with an empty queue.
     */
    private void setAdPlayerModel() {
        if (adPlayer == null) {
            return;
        }
        if (adVideoModelList == null || adVideoModelList.size() <= 0) {
            return;
        }
        // Hides and releases the main player so that only the ad plays.
        releaseVerticalVideo();
        // An out-of-range index here is caught and printed, and then neither player starts.
        try {
            adVideoModel = adVideoModelList.get(adVideoModelPos);
            setAdPlayerModelStart();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setAdPlayerModelStart() {
        if (adVideoModel != null) {
            // The tag shows a 1-based position, so position 0 is labelled with suffix 1.
            adPlayer.setAdTagTv("广告" + (adVideoModelPos + 1));
            adPlayer.setVisibility(View.VISIBLE);
            // A new blurred thumbnail view is built for each ad, so the previous ad's thumbnail is
            // not reused.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadBlur(imageView, adVideoModel.getThumb());
            adPlayer.setThumbImageView(imageView);
            adPlayer.setUp(adVideoModel);
            adPlayer.startPlayLogic();
        }
    }

    /**
     * Used by the skip button and by the end of the queue. It releases the ad player and hands
     * over to the main video.
     */
    private void setVodPlayerModelStart() {
        releaseAdVideo();
        setPlayerModel();
    }

    /**
     * Trace with two ads: after the first finishes, pos becomes 1, which is less than 2, so ad two
     * plays. After it finishes, pos becomes 2, which equals the size, so the main video starts.
     */
    private void getAdVideoModelListNext() {
        if (adPlayer == null) {
            return;
        }
        if (adVideoModelList == null || adVideoModelList.size() <= 0) {
            return;
        }
        // Requires a started queue. If adVideoModel is null, the completion is ignored and the
        // position does not move.
        if (adVideoModel != null) {
            adVideoModelPos++;
            if (adVideoModelList.size() == adVideoModelPos) {
                //开始正常播放Vod播放器
                setVodPlayerModelStart();
            } else if (adVideoModelList.size() > adVideoModelPos) {
                //播放下一条广告
                adVideoModel = adVideoModelList.get(adVideoModelPos);
                setAdPlayerModelStart();
            }
        }

    }

    /**
     * Hides the ad view, releases its underlying player, then resets its UI. Both setPlayerModel
     * and setVodPlayerModelStart call it, so it is run again when the player is already released.
     */
    private void releaseAdVideo() {
        if (adPlayer != null) {
            adPlayer.setVisibility(View.GONE);
            adPlayer.getCurrentPlayer().release();
            adPlayer.onVideoReset();
        }
    }

    private void initVideoPlayer() {
        // The main player, with an external seek bar and time labels in clPlayerBottom instead of
        // the player's own controls.
        verticalVideoPlayer = findViewById(R.id.vod_player);
        clPlayerBottom = findViewById(R.id.cl_player_bottom);

        //播放器相关视图
        mProgressBar = findViewById(R.id.sb_progress);
        mCurrentTimeTextView = findViewById(R.id.tv_current);
        mTotalTimeTextView = findViewById(R.id.tv_total);

        // Treats the seek bar progress as a percentage of the duration, both while dragging and
        // when seeking.
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showDragProgressTextOnSeekBar(fromUser, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mHadSeekTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek errors are only logged as warnings. The touch flag is cleared either way so
                // progress updates resume.
                if (verticalVideoPlayer.getGSYVideoManager() != null) {
                    try {
                        // Multiplication comes before division to keep precision. For example,
                        // progress 25 with a duration of 200000 ms seeks to 50000 ms.
                        int time = seekBar.getProgress() * verticalVideoPlayer.getDuration() / 100;
                        verticalVideoPlayer.getGSYVideoManager().seekTo(time);
                    } catch (Exception e) {
                        Debuger.printfWarning(e.toString());
                    }
                }
                mHadSeekTouch = false;
            }
        });

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch is enabled on the main player, unlike the ad player. Its progress listener mirrors
        // playback onto the external seek bar and labels.
        gsyVideoOption
                .setIsTouchWiget(true)
                .setShowFullAnimation(false)
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        // A progress report of zero leaves the bar where it is, and the
                        // current-time label only changes for positive positions. The total time
                        // is refreshed on every report.
                        if (mProgressBar != null && mTotalTimeTextView != null
                                && mCurrentTimeTextView != null) {
                            if (mHadSeekTouch) {
                                return;
                            }
                            if (!mTouchingProgressBar) {
                                if (progress != 0) mProgressBar.setProgress(progress);
                            }
                            mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
                            if (currentPosition > 0) mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentPosition));
                        }
                    }
                })
                .build(verticalVideoPlayer);
        // Shows the bottom controls while paused and hides them while playing. onPrepareing zeroes
        // them for the new video.
        verticalVideoPlayer.setOnVerticalVideoListener(new VerticalVideoListener() {
            @Override
            public void onPrepareing() {
                resetProgressAndTime();
            }

            @Override
            public void onPause() {
                clPlayerBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlaying() {
                clPlayerBottom.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // On completion the bar is forced to 100 and the current time is copied from the
                // total, since the last progress report may fall short of the end.
                if (mProgressBar != null) {
                    mProgressBar.setProgress(100);
                }
                if (mCurrentTimeTextView != null && mTotalTimeTextView != null) {
                    mCurrentTimeTextView.setText(mTotalTimeTextView.getText());
                }
            }
        });
    }

    private void setPlayerModel() {
        // Nothing happens when the response gave no play URL, because vodVideoModel is then null.
        if (verticalVideoPlayer != null && vodVideoModel != null) {
            verticalVideoPlayer.setVisibility(View.VISIBLE);
            //释放广告
            releaseAdVideo();
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadBlur(imageView, vodVideoModel.getThumb());
            verticalVideoPlayer.setThumbImageView(imageView);
            verticalVideoPlayer.setUp(vodVideoModel, false);
            if (adImgList != null && adImgList.size() > 0) {
                try {
                    int size = adImgList.size();
                    // The pause image is picked uniformly by index from 0 to size minus 1. With
                    // three images, any one of them may show for this playback.
                    int random = new Random().nextInt(size);
                    adImg = adImgList.get(random);
                    if (adImg != null) {
                        GlideUtils.loadImage(verticalVideoPlayer.getAdImageVIew(), adImg.getImgPath());
                        // A listener is only registered when a pause image exists. With an empty
                        // pool the player keeps whatever listener it had before.
                        verticalVideoPlayer.setOnClickAdImgListener(new VerticalAdImgListener() {
                            @Override
                            public void onClickAdImgListener() {
                                TJWebProviderImplWrap.getInstance().launchWeb(mContext, adImg.getUrl() + "");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Playback starts whether or not a pause image was found.
            verticalVideoPlayer.startPlayLogic();
        }
    }

    /**
     * The counterpart of releaseAdVideo for the main player. It runs before the ad queue starts so
     * the two players never play together.
     */
    private void releaseVerticalVideo() {
        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.setVisibility(View.GONE);
            verticalVideoPlayer.getCurrentPlayer().release();
            verticalVideoPlayer.onVideoReset();
        }
    }

    /**
     * Updates the time label only for user drags, as a preview before the seek. For example,
     * progress 50 with a duration of 120000 ms shows 60000 ms.
     */
    protected void showDragProgressTextOnSeekBar(boolean fromUser, int progress) {
        if (fromUser) {
            int duration = verticalVideoPlayer.getDuration();
            if (mCurrentTimeTextView != null)
                mCurrentTimeTextView.setText(CommonUtil.stringForTime(progress * duration / 100));
        }
    }

    /**
     * Zeroes the bar, the buffer bar and both labels when a new video is preparing, so values from
     * the previous video do not linger.
     */
    protected void resetProgressAndTime() {
        if (mProgressBar != null && mTotalTimeTextView != null
                && mCurrentTimeTextView != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setSecondaryProgress(0);
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
            mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        }
    }

    /**
     * Used for the first load and again after a related video is picked. Each call replaces data
     * and restarts playback.
     */
    private void loadData() {
        try {
            VideoApi.getVideoContentById(contentId, cId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    BaseParseBean<GetVideoContentById> baseParseBean = VideoParse.parseVideoContentBean(result);
                    // An unparseable response changes nothing, so data keeps its previous value.
                    if (baseParseBean == null) {
                        return;
                    }
                    // getData may be null. handleVideoContentByIdData checks for that before
                    // touching any view.
                    data = baseParseBean.getData();
                    handleVideoContentByIdData();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // onFinished runs after success or failure. After a failed reload these
                    // widgets rebind to the previous data, and after a failed first load they
                    // return early.
                    initCollection();
                    initCommentNum();
                    initComment();
                }
            });
        } catch (Throwable throwable) {
            // Catches errors thrown while the request is being issued, not errors from the
            // callbacks.
            throwable.printStackTrace();
        }
    }

    /**
     * 处理视频详情数据
     */
    public void handleVideoContentByIdData() {
        // Does nothing without data. Otherwise it resets the queues, rebuilds them from this
        // response and picks the playback path.
        if (data != null) {
            String imgUrl = data.getImgUrl();
            String title = data.getTitle();
            tvTitle.setText(title);


            // The article id, column and type come from baseContent, which stays the content from
            // the arguments even after a related video is loaded.
            SensorsDataBean bean = new SensorsDataBean();
            bean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.VIDEO, baseContent.getId()));
            bean.setTitle(data.getTitle());
            bean.setColumnName(baseContent.getColumnName());
            bean.setContent_type(baseContent.getContent_type());
            bean.setKeyword(baseContent.getKeyword());
            bean.setIs_original(baseContent.getIs_original());
            bean.setPublish_date(data.getPublishTime());
            bean.setThumbnail(data.getImgUrl());
            SensorsDataAPP.readArticleAPP(bean);


            String summary = data.getSummary();
            tvSummary.setText(summary);

            // Models and ad queues from a previous load are cleared before the new content fills them.
            vodVideoModel = null;
            adVideoModel = null;
            adVideoModelPos = 0;
            if (adVideoModelList != null) adVideoModelList.clear();
            if (adImgList != null) adImgList.clear();

            //正片地址
            List<GetVideoContentById.VideoListBean> videoList = data.getVideoList();
            if (videoList != null && videoList.size() > 0) {
                GetVideoContentById.VideoListBean videoListBean = videoList.get(0);
                if (videoListBean != null) {
                    List<GetVideoContentById.VideoListBean.PlayUrlsBean> playUrlsBeans = videoListBean.getPlayUrls();
                    if (playUrlsBeans != null && playUrlsBeans.size() > 0) {
                        GetVideoContentById.VideoListBean.PlayUrlsBean playUrlBean = playUrlsBeans.get(0);
                        if (playUrlBean != null) {
                            String playUrl = playUrlBean.getPlayUrl();
                            vodVideoModel = new BaseVideoModel(title, playUrl, imgUrl);
                        }
                    }
                }
            }

            //垫片地址/暂停广告
            List<GetVideoContentById.Ads> ads = data.getAds();
            // Pre-roll entries with a video resource go into the queue, and pause entries with an
            // image resource go into the pool. Every other combination of ad type and resource
            // type is skipped.
            if (ads != null && ads.size() > 0) {
                for (int i = 0; i < ads.size(); i++) {
                    GetVideoContentById.Ads adsBean = ads.get(i);
                    int adType = adsBean.getAdType();
                    int resourceType = adsBean.getResourceType();

                    int adId = adsBean.getId();
                    // This local shadows the field of the same name, so the request key is not
                    // changed by the ad loop.
                    int contentId = adsBean.getContentId();

                    //前置广告
                    if (adType == AdType.BEFORE_AD.getValue()) {
                        //视频
                        if (resourceType == ResourceType.VIDEO.getValue()) {
                            String adTitle = adsBean.getTitle();
                            String videoUrl = adsBean.getVideoUrl();
                            String videoPictureUrl = adsBean.getVideoPictureUrl();
                            String linkUrl = adsBean.getUrl();
                            AdVideoModel adVideoModel = new AdVideoModel(adTitle, videoUrl, videoPictureUrl);
                            adVideoModel.setId(adId);
                            adVideoModel.setContentId(contentId);
                            adVideoModel.setLinkUrl(linkUrl);
                            if (adVideoModelList != null) {
                                adVideoModelList.add(adVideoModel);
                            }
                        }
                        //暂停广告
                    } else if (adType == AdType.PAUSE_AD.getValue()) {
                        //图片
                        if (resourceType == ResourceType.IMG.getValue()) {
                            String imgAdPath = adsBean.getImagePath();
                            int id = adsBean.getId();

                            String imgAdTitle = adsBean.getTitle();
                            String imgAdLinkUrl = adsBean.getUrl();
                            AdImg adImg = new AdImg();
                            adImg.setId(id);
                            adImg.setImgPath(imgAdPath);
                            adImg.setTitle(imgAdTitle);
                            adImg.setUrl(imgAdLinkUrl);
                            if (adImgList != null) {
                                adImgList.add(adImg);
                            }
                        }
                    }
                }
            }

            // With at least one pre-roll ad, the ads play first and the main video follows when
            // the queue ends. Otherwise the main video starts at once.
            if (adVideoModelList != null && adVideoModelList.size() > 0) {
                setAdPlayerModel();
            } else {
                setPlayerModel();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the related-video and close buttons are routed here. The share button has its own
        // listener.
        if (v.getId() == R.id.iv_related_video) {
            loadVideoRelated();
        } else if (v.getId() == R.id.iv_close) {
            // Closing finishes the hosting activity, not just this fragment.
            getActivity().finish();
        }
    }

    /**
     * 显示相关视频
     *
     * @param relatedList
     */
    private void showRelatedVideo(List<Object> relatedList) {
        ((JDialog) JDialog.Companion.init(getChildFragmentManager())
                .setLayoutRes(R.layout.tjvideo_dialog_fragment_vertical_related)
                .setGravity(Gravity.BOTTOM)
                .setHeightScale(0.5f)
                .setWidthScale(1f)
                .setAnimStyle(R.style.tjvideo_bottom_dialog))
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    // Builds the related-video list inside the bottom sheet, which takes half the
                    // height and the full width.
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog<?> baseDialog) {
                        RecyclerView rvList = holder.getView(R.id.rv_list);

                        ImageView ivCloseRelated = holder.getView(R.id.iv_related_close);
                        ivCloseRelated.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseDialog.dismiss();
                            }
                        });

                        BaseBinderAdapter adapter = new BaseBinderAdapter();
                        adapter.addItemBinder(VerticalRelatedVideoBean.class,
                                new VerticalRelatedVideoBinder(new VideoVerticalRelatedClickListener() {
                                    @Override
                                    public void onClickVideoVerticalRelated(VerticalRelatedVideoBean verticalRelatedVideoBean) {
                                        // A pick overwrites the three request keys and reloads
                                        // this same fragment, so the next load, and later related
                                        // requests, use the chosen video.
                                        contentId = verticalRelatedVideoBean.getContentId();
                                        cId = verticalRelatedVideoBean.getId();
                                        fromFlag = verticalRelatedVideoBean.getTypeFlag().getmFromFlag();
                                        loadData();
                                        baseDialog.dismiss();
                                    }
                                }));
                        rvList.setLayoutManager(new LinearLayoutManager(mContext));
                        rvList.setAdapter(adapter);
                        adapter.setList(relatedList);
                    }
                }).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded to both the ad manager and the main video manager, so
        // whichever player is active follows the fragment's lifecycle.
        GSYVideoADManager.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoADManager.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by both managers when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }

    /**
     * 竖屏相关视频
     */
    private void loadVideoRelated() {
        // The list is filled inside the callback. The dialog only appears when at least one item
        // arrives, so an empty result or a failed request shows nothing.
        List<Object> relatedList = new ArrayList<>();
        VideoApi.listContentByEssenceChannel(contentId, cId, fromFlag, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseParseBean<ListContentByEssenceChannel> baseParseBean =
                        VideoParse.parseListContentByEssenceChannelBean(result);
                if (baseParseBean != null) {
                    ListContentByEssenceChannel data = baseParseBean.getData();
                    if (data != null) {
                        List<ListContentByEssenceChannelContentList> contentList = data.getContentList();
                        if (contentList != null && contentList.size() > 0) {
                            for (int i = 0; i < contentList.size(); i++) {
                                ListContentByEssenceChannelContentList contentListBean = contentList.get(i);
                                int id = contentListBean.getId();
                                int contentId = contentListBean.getContentId();
                                // Every related item is typed as a video, whatever its source. Its
                                // own from-flag is kept for the reload.
                                int typeFlag = TypeContent.VIDEO.value();
                                int fromFlag = contentListBean.getFromFlag();
                                String title = contentListBean.getTitle();
                                String imgUrl = contentListBean.getImgUrl();
                                String publishTime = contentListBean.getPublishTime();
                                String duration = contentListBean.getDuration();

                                VerticalRelatedVideoBean relatedVideoBean = new VerticalRelatedVideoBean(id, contentId, typeFlag, fromFlag);
                                relatedVideoBean.setTitle(title);
                                relatedVideoBean.setImgUrl(imgUrl);
                                relatedVideoBean.setPublishTime(publishTime);
                                relatedVideoBean.setDuration(duration);
                                relatedList.add(relatedVideoBean);
                            }
                            showRelatedVideo(relatedList);
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 初始化收藏布局
     */
    private void initCollection() {
        // The collection widget is skipped until a detail response has been parsed.
        if (data == null) {
            return;
        }
        // The initial collected state comes from the response, and the type is fixed to video.
        CollectionBean collectionBean = new CollectionBean(data.getId(),
                data.getContentId(),
                TypeContent.VIDEO.value(),
                fromFlag,
                data.isCollect());
        collectionBean.setTitle(data.getTitle());
        collectionBean.setImageUrl(data.getImgUrl());
        collectionBean.setPublishTime(data.getPublishTime());
        collectionBean.setShareUrl(data.getShareUlr());
        if (baseContent != null) {
            collectionBean.setColumnName(baseContent.getColumnName());
            collectionBean.setContent_type(baseContent.getContent_type());
        }
        clCollection.setCollectionBean(collectionBean);
    }

    /**
     * 评论数 Layout
     */
    private void initCommentNum() {
        if (data == null) {
            return;
        }
        // The comment bean is built at click time, so it reflects the data current when the user
        // taps, not when the listener was set.
        cnlCommentNum.setCommentNumListener(new CommentNumListener() {
            @Override
            public void onClickCommentNumListener() {
                CommentBean commentBean = new CommentBean(
                        data.getId(),
                        data.getContentId(),
                        TypeContent.VIDEO.value(),
                        fromFlag,
                        0,
                        data.getTitle(),
                        "");
                if (baseContent != null) {
                    commentBean.setColumnName(baseContent.getColumnName());
                    commentBean.setContent_type(baseContent.getContent_type());
                    commentBean.setShareUrl(data.getShareUlr());
                }
                TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
            }
        });
        // The count shown is the one from the latest response.
        cnlCommentNum.setCommentNum(data.getCommentCount());
    }

    private void initShare() {
        // The dialog is created on the first tap and reused later. Its callbacks read data when
        // each event fires.
        if (dialogShare == null) {
            dialogShare = new DialogShare(getActivity(), new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    // NEWS_CARD is the only custom menu item handled. It opens a share card built
                    // from the current data.
                    switch(shareEnum) {
                        case NEWS_CARD:
                            if (data != null) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(getActivity(),
                                        new ShareCardBean(data.getTitle(),
                                                data.getSubtitle(),
                                                data.getPublishTime(),
                                                data.getImgUrl(),
                                                data.getShareUlr()));
                            }
                            break;
                    }
                }

                @Override
                public void shareSuccess(SHARE_MEDIA share_media) {
                    ToastTools.showToast(mContext, "分享成功");
                    if (data != null) {
                        // The analytics share event needs baseContent, but the share score is
                        // added whenever data exists.
                        if (baseContent != null) {
                            SensorsUtilDataAPP.addAppShareLib(
                                    SensorsUtilDataAPP.convertArticleId(TypeContent.VIDEO, baseContent.getId()),
                                    data.getTitle(),
                                    SensorsUtilDataAPP.covertSortName(baseContent.getColumnName(), baseContent.getContent_type()),
                                    data.getShareUlr(),
                                    share_media);
                        }
                        ShareAddScore.addShareScore(data.getContentId(), data.getTitle(), data.getContentType());
                    }
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }
        // A tap before any detail has loaded builds the dialog but does not show it.
        if (data != null) {
            dialogShare.showDialog(data.getTitle(), data.getSubtitle(), data.getImgUrl(), data.getShareUlr());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the share dialog only once it exists, that is, after
        // the first share tap.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    private void initComment() {
        if (data == null) {
            return;
        }
        // The activity reference is set before the bean is bound, the same order used on every
        // load.
        clComment.setReference(getActivity());
        CommentBean bean = new CommentBean(data.getId(), data.getContentId(), TypeContent.VIDEO.value(), fromFlag, 0, data.getTitle(), "");
        if (baseContent != null) {
            bean.setColumnName(baseContent.getColumnName());
            bean.setContent_type(baseContent.getContent_type());
            bean.setShareUrl(data.getShareUlr());
        }
        clComment.setCommentBean(bean);
    }
}
