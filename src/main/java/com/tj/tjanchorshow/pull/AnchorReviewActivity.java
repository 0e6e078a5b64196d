/*
 * Plays back a recorded anchor live session, with a comment list and sharing around it. On
 * creation the activity reads the live id from its intent and configures the video player. It then
 * fetches the replay info and, on success, builds a one-quality video model from the replay URL
 * and hands it to the player. Tapping the comment icon opens a bottom dialog whose refresh view
 * pages through comments via requestData, sharing mList and page with SmartRefreshHelp. The share
 * button builds a share dialog once, but shows it only after liveInformBean has loaded; player
 * lifecycle events are forwarded to GSYVideoManager.
 */
package com.tj.tjanchorshow.pull;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.http.AnchorApi;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.push.adapter.CommentListAdapter;
import com.tj.tjanchorshow.push.bean.CommentBean;
import com.tj.tjanchorshow.push.bean.LiveInformBean;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.adapter.VodVideoRateBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class AnchorReviewActivity extends JBaseActivity implements View.OnClickListener {
    private VodVideoPlayer vodVideoPlayer;
    private ImageView ivClose,cnlCommentNum,ivShare;
    /**
     * Read from the "ANCHORLIVE_ID" extra and sent with both the replay-info and the comment-list
     * requests.
     */
    private int anchorliveId;
    private DialogShare dialogShare;
    /**
     * Stays null until getLiveInform succeeds with parseable data; sharing and share analytics
     * check it before use.
     */
    private LiveInformBean liveInformBean;
    /**
     * This field and tvCommentCount are assigned only inside the comment dialog's convertView, so
     * requestData does nothing before the dialog first opens.
     */
    private SmartRefreshView mRefreshLayout;
    private TextView tvCommentCount;
    private CommentListAdapter commentListAdapter;
    /**
     * Paging state for comments: reset to the first page on dialog open and on pull-to-refresh,
     * advanced on load-more.
     */
    private Page page=new Page();
    /**
     * Backing list handed to both the adapter and SmartRefreshHelp, which fills it from each
     * response.
     */
    private List<CommentBean> mList = new ArrayList<>();

    /**
     * Puts the id under the same key that initEventAndData reads back.
     */
    public static void newInstance(Context context,int anchorLiveId) {
        Intent intent =new Intent(context,AnchorReviewActivity.class);
        intent.putExtra("ANCHORLIVE_ID",anchorLiveId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_anchor_review;
    }

    @Override
    protected void initEventAndData() {
        vodVideoPlayer = findViewById(R.id.vp_player);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        cnlCommentNum = findViewById(R.id.cnl_comment_num);
        cnlCommentNum.setOnClickListener(this);
        ivShare = findViewById(R.id.iv_share);
        ivShare.setOnClickListener(this);
        // Falls back to 0 when the extra is missing, and that 0 is still sent in the requests
        // below.
        anchorliveId =getIntent().getIntExtra("ANCHORLIVE_ID",0);
        // The player is built before the fetch starts, so setTvModel can call setUp on a
        // configured player when the response arrives.
        initVodPlayer();
        getLiveInform(anchorliveId);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .init();
    }

    /**
     * Returns without change if the player or model is null; otherwise each call creates a new
     * center-cropped thumbnail view, loads the model's thumb URL into it, then sets up playback.
     */
    private void setTvModel(VodVideoModel tvModel) {
        if (vodVideoPlayer == null || tvModel == null) {
            return;
        }
        ImageView thumb = new ImageView(mContext);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(thumb,tvModel.getThumb());
        vodVideoPlayer.setThumbImageView(thumb);
        vodVideoPlayer.setUp(tvModel);
    }

    /**
     * 初始化点播播放器
     */
    private void initVodPlayer() {
        // Options: auto full screen by video size, touch gestures on, no full-screen animation,
        // Wi-Fi tip driven by ConfigKeep.isAllowDownload(true); the onPrepared override only calls
        // super.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setAutoFullWithSize(true)
                .setIsTouchWiget(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(ConfigKeep.isAllowDownload(true))
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }
                }).build(vodVideoPlayer);
        // Both buttons are hidden; the back button's click handler still routes to onBackPressed.
        vodVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        vodVideoPlayer.getBackButton().setVisibility(View.GONE);
        vodVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the player also leaves any window-full mode.
        GSYVideoManager.backFromWindowFull(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the manager when the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 直播回放数据
     */
    private void getLiveInform(int anchorLiveId) {
        // This loading dialog is dismissed in onFinished, which the callback invokes after
        // success, error or cancel.
        showDialog("加载中...");
        Map<String,Object> stringObjectMap =new HashMap<>();
        stringObjectMap.put("anchorLiveId",anchorLiveId);
        // The type is sent as the string "0", not a number.
        stringObjectMap.put("type","0");
        AnchorApi.getLiveInform(stringObjectMap, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result result1 = AnchorPaser.getResult(result);
                // A failed result shows the server message; a successful one whose data doesn't
                // parse leaves liveInformBean null and the player untouched.
                if (result1.isSuccess()) {
                    String data = AnchorPaser.getDataString(result);
                    liveInformBean = GsonTool.fromJson(data,LiveInformBean.class);
                    if (liveInformBean!=null){
                        String anchorliveName = liveInformBean.getAnchorliveName();
                        String imageUrl = liveInformBean.getImageUrl();
                        String replayUrl = liveInformBean.getReplayUrl();
                        // Only one quality entry, labelled standard definition, pointing at the
                        // replay URL.
                        List<VodVideoRateBean> rateBeanList =new ArrayList<>();
                        rateBeanList.add(new VodVideoRateBean(replayUrl,"标清"));
                        VodVideoModel vodVideoModel =new VodVideoModel(anchorliveName,rateBeanList,imageUrl,true);
                        setTvModel(vodVideoModel);
                    }
                }else{
                    ToastUtils.showToast(result1.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                ToastUtils.showToast("加载失败，请检查网络");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.iv_close){
            finish();
        } else if (v.getId()==R.id.cnl_comment_num){
            // Dialog is anchored to the bottom, half the screen height and full width, with the
            // bottom-dialog animation style.
            JDialog instance = (JDialog)JDialog.Companion.init(getSupportFragmentManager()).setLayoutRes(R.layout.tjanchorshow_activity_pull_review).setGravity(Gravity.BOTTOM).setHeightScale(0.5f).setWidthScale(1f).setAnimStyle(R.style.tjanchorshow_bottom_dialog);
            instance.setViewHandlerListener_2(new ViewHandlerListener() {
                @Override
                public void convertView(ViewHolder holder, final BaseDialog dialog) {
                    // The dialog's views replace whatever these fields held from an earlier
                    // opening.
                    mRefreshLayout = holder.getView(R.id.smart_refresh_layout);
                    tvCommentCount = holder.getView(R.id.tv_comment_count);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                    mRefreshLayout.setLayoutManager(layoutManager);
                    // The adapter shares mList with the helper. A new adapter is made each time
                    // the dialog opens, and mList and page are reset first so earlier rows don't reappear.
                    mList.clear();
                    page.setFirstPage();
                    commentListAdapter =new CommentListAdapter(mList);
                    mRefreshLayout.setAdapter(commentListAdapter);
                    // Both paths update page before calling requestData, which reads pageNo from
                    // it.
                    mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout layout) {
                            page.setFirstPage();
                            requestData();
                        }

                        @Override
                        public void onLoadMore(RefreshLayout layout) {
                            page.nextPage();
                            requestData();
                        }
                    });
                    // A retry re-sends the current page after showing the loading state again.
                    mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
                        @Override
                        public void onRetry() {
                            mRefreshLayout.showLoading();
                            requestData();
                        }
                    });
                    // First load for this opening of the dialog, with page already reset to the
                    // first page.
                    mRefreshLayout.showLoading();
                    requestData();

                }
            }).show();
        } else if (v.getId()==R.id.iv_share){
            initShare();
        }
    }

    /**
     * 请求评论列表
     */
    private void requestData() {
        // Both guards make the call a no-op until the comment dialog has created its views and
        // adapter.
        if (mRefreshLayout == null) {
            return;
        }
        if (commentListAdapter == null) {
            return;
        }
        Map<String, Object> map =new HashMap<>();
        map.put("anchorLiveId",anchorliveId);
        // Page number and size come from the shared page object, so the request matches the state
        // SmartRefreshHelp uses below.
        map.put("pageNo",page.getPageNo());
        map.put("pageSize",page.getPageSize());
        AnchorApi.getTextBarrageLogList(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<CommentBean> commentBeanList = AnchorPaser.getTextBarrageLogList(result);
                // The parsed comments, page, adapter and mList go to SmartRefreshHelp, which
                // updates the list and the view's state.
                SmartRefreshHelp.showListData(mRefreshLayout, page, commentListAdapter, commentBeanList, mList);
               // The total count comes from the same response and is written as a decimal string,
               // e.g. 42 becomes "42".
               if (tvCommentCount!=null){
                   int textBarrageTotal = AnchorPaser.getTextBarrageTotal(result);
                   tvCommentCount.setText(""+textBarrageTotal);
               }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // The net-error state offers retry, which goes through the OnReTryListener set in
                // the dialog.
                mRefreshLayout.showNetError();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                // Runs after every outcome, so the refresh or load-more animation is always ended.
                SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);
            }
        });
    }
    /**
     * 初始化分享
     */
    private void initShare() {
        // Built once, with QQ, WeChat and WeChat Moments as targets, then reused on later taps.
        if (dialogShare == null) {
            List<ShareEnum> shareEnumList = new ArrayList<>();
            shareEnumList.add(ShareEnum.QQ);
            shareEnumList.add(ShareEnum.WECHAT);
            shareEnumList.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(AnchorReviewActivity.this, shareEnumList, new ShareUtilCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA share_media) {
                    if (liveInformBean!=null){
                        // Share analytics record the live id as a string, the live name and the
                        // chosen platform.
                        SensorsUtilDataAPP.addAppShareLib(""+liveInformBean.getAnchorLiveId(),liveInformBean.getAnchorliveName(),share_media);
                    }
                    ToastTools.showToast(mContext, "分享成功");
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
        // Until replay info has loaded, tapping share only creates the dialog. Title and
        // description both use the live name; the image is the head picture and the link is the
        // share URL.
        if (liveInformBean != null) {
            dialogShare.showDialog(liveInformBean.getAnchorliveName(), liveInformBean.getAnchorliveName(), liveInformBean.getHeadPictureUrl(), liveInformBean.getShareUrl());
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share dialog's SSO handler, so that results coming
        // back from the share apps reach it.
        if (dialogShare!=null){
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }


}
