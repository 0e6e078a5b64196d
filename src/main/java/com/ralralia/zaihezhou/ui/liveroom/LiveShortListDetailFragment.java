/*
 * Shows one live-room entry as a full page: it fills in the title, start time, organizer avatar
 * and name, a state badge and the join count from a RainbowLiveBean, and then either plays the
 * stream or replay in a VerticalVideoPlayer or shows the first image. initEventAndData binds the
 * views, wires the enter button, configures the player and then renders the bean it was created
 * with. The parent list calls updateLiveDetailBean after each data load and resumeLiveDetail when
 * this page is selected. vodVideoModel is set only when a video was prepared, and it decides
 * whether resuming plays or only re-renders. On a mobile network, playback needs a stored
 * permission or a confirm dialog.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.ralralia.zaihezhou.R;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.base.BaseVideoModel;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;

/**
 * One page of the vertical live list; the rendering and player state change only when the parent
 * pushes a new bean or resumes the page.
 */
public class LiveShortListDetailFragment extends JBaseFragment {

    private VerticalVideoPlayer livePlayer;

    private ImageView imgLiveCover;

    private ImageView imgLiveStateLeft;

    private ImageView imgLiveStateRight;
    private TextView txtLiveState;
    private TextView txtLiveTitle;
    private TextView txtLiveTime;
    private TextView txtLiveJoinCount;

    private View btnDetailEnter;

    private ImageView imgLiveAvatar;
    private TextView txtLiveInfo;

    /**
     * Non-null only after setPlayerModel; every path that shows the cover image instead clears it,
     * so resumeLiveDetail can tell whether there is anything to play.
     */
    private BaseVideoModel vodVideoModel;

    /**
     * Only RainbowLiveBean instances are rendered or opened; any other RainbowBean subtype leaves
     * the views as they are and makes the enter button do nothing.
     */
    private RainbowBean liveRainbowBean;

    /**
     * The bean is stored before any view exists; it is drawn later, when initEventAndData calls
     * updateCurrentLiveDetail.
     */
    public static LiveShortListDetailFragment newsInstance(RainbowBean liveRainbowBean) {
        LiveShortListDetailFragment fragment = new LiveShortListDetailFragment();
        fragment.setLiveRainbowBean(liveRainbowBean);
        return fragment;
    }



    public void setLiveRainbowBean(RainbowBean liveRainbowBean) {
        this.liveRainbowBean = liveRainbowBean;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_live_short_list_detail_layout;
    }

    @Override
    protected void initEventAndData() {
        livePlayer = findViewById(R.id.live_player);
        imgLiveCover = findViewById(R.id.live_cover);
        txtLiveState = findViewById(R.id.tv_state);
        txtLiveTitle = findViewById(R.id.live_title);
        txtLiveTime = findViewById(R.id.live_time);
        txtLiveJoinCount = findViewById(R.id.live_join_count);
        btnDetailEnter = findViewById(R.id.live_detail_btn);
        imgLiveAvatar = findViewById(R.id.live_info_avatar);
        txtLiveInfo = findViewById(R.id.live_info);
        imgLiveStateLeft = findViewById(R.id.live_detail_btn_state_left);
        imgLiveStateRight = findViewById(R.id.live_detail_btn_state_right);

        // Both badge icons load the same animated GIF through the application context, so the
        // requests follow the application's lifecycle rather than this fragment's.
        Glide.with(getContext().getApplicationContext()).asGif().load(R.mipmap.icon_live_state_living).into(imgLiveStateLeft);

        Glide.with(getContext().getApplicationContext()).asGif().load(R.mipmap.icon_live_state_living).into(imgLiveStateRight);

        btnDetailEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(liveRainbowBean!=null && liveRainbowBean instanceof RainbowLiveBean){
                    RainbowLiveBean currentLiveBean = (RainbowLiveBean) liveRainbowBean;
                    int liveRoomType = currentLiveBean.getLiveRoomType();
                    String thirdPartyUrl = currentLiveBean.getThirdPartyUrl();
                    // The URL is chosen by the same rule as updateCurrentLiveDetail: state "2"
                    // uses getPlayUrl, and every other state uses getReplayUrl.
                    String liveVideoUrl = "";
                    if("2".equals(currentLiveBean.getState())){
                        liveVideoUrl = currentLiveBean.getPlayUrl();
                    }else{

                        liveVideoUrl = currentLiveBean.getReplayUrl();
                    }
                    // The chosen URL is written onto the shared bean before it is handed to
                    // handleOpenContent, so the opened screen gets the stream that matches the
                    // current state.
                    liveRainbowBean.setLiveRoomUrl(liveVideoUrl);

                    // Room type 2 ignores the chosen URL and opens thirdPartyUrl in the web view
                    // instead.
                    if(liveRoomType ==2){
                        //h5直播
                        TJWebProviderImplWrap.getInstance().launchWeb(getContext(),thirdPartyUrl);
                    }else{
                        //视频直播
                        TJAppProviderImplWrap.getInstance().handleOpenContent(getActivity(),liveRainbowBean);
                    }
                }

            }
        });
        // The player must be built before the first render, because setPlayerModel calls setUp on
        // it.
        initVideoPlayer();
        updateCurrentLiveDetail();
    }

    private void initVideoPlayer() {
        // Playback loops, touch gestures and tap-to-play on the thumbnail are off, and the Wi-Fi
        // tip follows the stored ConfigKeep.isAllowDownload setting.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        GSYVideoOptionBuilder gsyVideoOptionBuilder =
                gsyVideoOption.setLooping(true)
                        .setAutoFullWithSize(true)
                        .setIsTouchWiget(false)
                        .setDismissControlTime(1000)
                        .setThumbPlay(false)
                        .setNeedShowWifiTip(ConfigKeep.isAllowDownload(true))
                        .setShowFullAnimation(false);
        gsyVideoOptionBuilder.build(livePlayer);
        livePlayer.setHideBottomProgressView(true);
    }


    /**
     * Re-renders only when the bean changes by id, so a reload that returns the same item leaves
     * the running player untouched. For example, a current bean with id 5 and an incoming bean
     * with id 5 cause an early return.
     */
    public void updateLiveDetailBean(RainbowBean liveRainbowBean,boolean isAutoPlay) {
        if(liveRainbowBean==null){
            return;
        }

        if(liveRainbowBean !=null && (this.liveRainbowBean.getId() == liveRainbowBean.getId())){
            return;
        }
        this.liveRainbowBean = liveRainbowBean;
        updateCurrentLiveDetail();

        // This path never shows the mobile-data dialog: when isCanMobileNetPlay is false, playback
        // simply does not start.
        if(isAutoPlay && isCanMobileNetPlay()){
            if(livePlayer!=null){
                livePlayer.startPlayLogic();
            }

        }

    }

    /**
     * 更新详情
     */
    private void updateCurrentLiveDetail() {
        if(liveRainbowBean!=null && liveRainbowBean instanceof RainbowLiveBean){
            RainbowLiveBean currentLiveBean = (RainbowLiveBean) liveRainbowBean;
            //设置标题
            txtLiveTitle.setText(currentLiveBean.getTitle());
            //设置时间
            txtLiveTime.setText(currentLiveBean.getStartTime());
            //头像
            GlideUtils.loadUserPhotoCircleImage(imgLiveAvatar,currentLiveBean.getInitiatingUnitImgUrl());
            //机构
            txtLiveInfo.setText(currentLiveBean.getInitiatingUnit());

            // The badge is made visible on every render because an unrecognized state hides it,
            // and the same views are reused for each new bean.
            txtLiveState.setVisibility(View.VISIBLE);
            //即将开始
            if("1".equals(currentLiveBean.getState())){
                // State "1" hides the join count.
                txtLiveJoinCount.setVisibility(View.GONE);
                txtLiveState.setText("即将开始");
                txtLiveState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
            //正在直播
            }else if("2".equals(currentLiveBean.getState())){
                txtLiveState.setText("正在进行");
                txtLiveState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
                txtLiveJoinCount.setVisibility(View.VISIBLE);
                // The join count is shown as the number followed by "人", so 120 joins display as
                // "120人".
                txtLiveJoinCount.setText(currentLiveBean.getJoinNum() + "人");
            //已结束
            }else if("3".equals(currentLiveBean.getState())){
                txtLiveState.setText("已结束");
                txtLiveState.setBackgroundResource(R.drawable.shape_r3_cc333333);
                txtLiveJoinCount.setVisibility(View.VISIBLE);
                txtLiveJoinCount.setText(currentLiveBean.getJoinNum() + "人");
            //回顾
            }else if("4".equals(currentLiveBean.getState())){
                txtLiveState.setText("回顾");
                txtLiveState.setBackgroundResource(R.drawable.shape_r3_cc397ef5);
                txtLiveJoinCount.setVisibility(View.VISIBLE);
                txtLiveJoinCount.setText(currentLiveBean.getJoinNum() + "人");
            }else{
                txtLiveState.setVisibility(View.INVISIBLE);
            }

            int liveRoomType = currentLiveBean.getLiveRoomType();

            //liveRoomType 2外部直播，显示图片 3图片直播，4转播直播


            if(liveRoomType ==2  || liveRoomType ==3 || liveRoomType ==4){
                vodVideoModel = null;
                livePlayer.setVisibility(View.GONE);
                imgLiveCover.setVisibility(View.VISIBLE);


                String currentImgUrl = "";
                // With a null or empty image list, an empty string is passed to Glide.
                if(currentLiveBean.getImgList()!=null && currentLiveBean.getImgList().size()>0){
                    currentImgUrl = currentLiveBean.getImgList().get(0);
                }
                RequestOptions options = new RequestOptions().fitCenter().dontAnimate();

                if(imgLiveCover !=null){
                    Glide.with(imgLiveCover.getContext()).load(currentImgUrl).apply(options).into(imgLiveCover);
                }

            }else{
                String currentLiveUrl = "";
                if("2".equals(currentLiveBean.getState())){
                    currentLiveUrl = currentLiveBean.getPlayUrl();
                }else{
                    currentLiveUrl = currentLiveBean.getReplayUrl();
                }
                // A video is shown only for state "2" with a play URL, or for states "3" and "4"
                // with a replay URL. State "1", an unknown state, or an empty URL falls through to
                // the cover image. For example, state "3" with an empty replay URL shows the
                // cover.
                if("2".equals(currentLiveBean.getState()) && !TextUtils.isEmpty(currentLiveUrl)){
                    //直播中
                    livePlayer.setVisibility(View.VISIBLE);
                    imgLiveCover.setVisibility(View.GONE);
                    String currentVideoCover = "";
                    if (currentLiveBean.getImgList() != null && currentLiveBean.getImgList().size() > 0) {
                        currentVideoCover = currentLiveBean.getImgList().get(0);
                    }
                    setPlayerModel(currentLiveUrl, currentVideoCover);


                }else if(("3".equals(currentLiveBean.getState()) || "4".equals(currentLiveBean.getState())) && !TextUtils.isEmpty(currentLiveUrl)){
                    //已结束or回放中
                    livePlayer.setVisibility(View.VISIBLE);
                    imgLiveCover.setVisibility(View.GONE);
                    String currentVideoCover = "";
                    if (currentLiveBean.getImgList() != null && currentLiveBean.getImgList().size() > 0) {
                        currentVideoCover = currentLiveBean.getImgList().get(0);
                    }
                    setPlayerModel(currentLiveUrl, currentVideoCover);
                }else{
                    // Fallback that shows the cover image, mirroring the branch for room types 2,
                    // 3 and 4.
                    vodVideoModel = null;
                    livePlayer.setVisibility(View.GONE);
                    imgLiveCover.setVisibility(View.VISIBLE);

                    String currentImgUrl = "";
                    if(currentLiveBean.getImgList()!=null && currentLiveBean.getImgList().size()>0){
                        currentImgUrl = currentLiveBean.getImgList().get(0);
                    }
                    RequestOptions options = new RequestOptions().fitCenter().dontAnimate();

                    if(imgLiveCover !=null){
                        Glide.with(imgLiveCover.getContext()).load(currentImgUrl).apply(options).into(imgLiveCover);
                    }


                }

            }
        }
    }


    /**
     * 视频播放器
     */
    private void setPlayerModel(String playUrl, String srcCover) {
        // Replaces the previous model on each call. The model is built with an empty first
        // argument, the stream URL and the cover URL.
        vodVideoModel = new BaseVideoModel("", playUrl, srcCover);
        if(livePlayer!=null){
            livePlayer.setVisibility(View.VISIBLE);
            // A new thumbnail view is created on each call, so the cover from the previously shown
            // bean is not reused.
            ImageView imageView = new JImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RequestOptions options = new RequestOptions()
                    .fitCenter();
            Glide.with(imageView.getContext())
                    .load(srcCover)
                    .apply(options)
                    .into(imageView);

            livePlayer.setThumbImageView(imageView);
            livePlayer.setUp(vodVideoModel, true);
        }

    }


    /**
     * 判断是否可以使用流量
     */
    public boolean isCanMobileNetPlay() {
        new Exception().printStackTrace();
        // Returns false only when the stored play permission is off and the network type is
        // MOBILE. Every other network type, including none, allows playback.
        boolean isWifiMode = ConfigKeep.isAllowPlay(false);
        NetworkType networkType = Utils.getNetworkType(getContext());
        if (!isWifiMode) {
            if (networkType == NetworkType.MOBILE) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    /**
     * Confirming starts playback and stores the permission through setAllowPlay(true), so later
     * isCanMobileNetPlay checks pass without asking again. Cancelling releases this player.
     */
    private void confirmStartPlay() {
        DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
            @Override
            public void confirm(int which) {
                if (livePlayer != null) {
                    livePlayer.startPlayLogic();
                }
                ConfigKeep.setAllowPlay(true);
                ConfigKeep.isAllowPlay(false);
            }

            @Override
            public void cancle() {
                if (livePlayer != null) {
                    livePlayer.release();
                }
            }
        });
    }

    /**
     * Called when this page becomes the current one. It returns early if the fragment is detached
     * or its activity is finishing.
     */
    public void resumeLiveDetail() {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }

        if(vodVideoModel==null){
            // With no video prepared, the page is re-rendered, and every GSY player is released so
            // that playback from the previously selected page stops.
            updateCurrentLiveDetail();
            GSYVideoManager.releaseAllVideos();
            return ;
        }

        if (isCanMobileNetPlay()) {
            if(livePlayer!=null){
                livePlayer.startPlayLogic();
            }
        } else {
            confirmStartPlay();
        }
    }
}
