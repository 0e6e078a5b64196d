/*
 * Detail screen for an audio broadcast. It reads the id, content id and source flag from the
 * launching intent and fetches the detail. It then plays the first play URL through StarrySky and
 * fills the related list, collection, comment-count, top and share controls. initEventAndData sets
 * up the bottom bar, list adapter and player view before loadData, because the request's
 * onFinished writes into them. Player state comes back through a lifecycle-bound observer, which
 * swaps the play/pause icon and starts or stops a timer task that polls position and duration into
 * the seek bar and time labels. Tapping a related item replaces id, contentId and typeFlag and
 * calls loadData again, so the same screen reloads for that item.
 */
package com.tj.tjaudio;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;
import com.lzx.starrysky.utils.FormatUtil;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjaudio.bean.AudioDetail;
import com.tj.tjaudio.bean.AudioDetailListBean;
import com.tj.tjaudio.bean.AudioDetailPlayUrlBean;
import com.tj.tjaudio.bean.AudioDetailRelatedBean;
import com.tj.tjaudio.bean.AudioStandSectionBean;
import com.tj.tjaudio.bean.RelatedAudioBean;
import com.tj.tjaudio.binder.AudioStandSectionBinder;
import com.tj.tjaudio.binder.RelatedAudioBinder;
import com.tj.tjaudio.binder.RelatedAudioListener;
import com.tj.tjaudio.http.AudioApi;
import com.tj.tjaudio.http.AudioParse;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ShareAddScore;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 广播详情页面
 */
public class AudioBroadActivity extends JBaseActivity {
    private FrameLayout flBroadPlayer;
    private RecyclerView recyclerView;
    private BaseBinderAdapter baseBinderAdapter;
    private ImageView ivShare;
    private CollectionLayout clCollection;
    private CommentNumLayout cnlCommentNum;
    private TopLayout tlTop;
    /**
     * Last fetched detail, read by every init step and click handler; it is overwritten only when
     * the parse result is non-null.
     */
    private AudioDetail audioDetailData;
    private DialogShare dialogShare;
    /**
     * id, contentId and typeFlag are the request keys for loadData; they are set from the intent
     * and replaced when a related item is tapped.
     */
    private int id;
    private int contentId;
    private TypeFlag typeFlag;

    /**
     * The whole BaseContent goes in as a Serializable extra under "BASE_CONTENT", which
     * initEventAndData reads back.
     */
    public static void launchAudioBroadDetail(Context mContext, BaseContent baseContent) {
        Intent intent = new Intent(mContext, AudioBroadActivity.class);
        intent.putExtra("BASE_CONTENT", baseContent);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_activity_audio_broad_detail;
    }

    @Override
    protected void initEventAndData() {
        // With no extra, id and contentId stay 0 and typeFlag stays null, and the request is still
        // sent with those values.
        BaseContent baseContent = (BaseContent) getIntent().getSerializableExtra("BASE_CONTENT");
        if (baseContent != null) {
            id = baseContent.getId();
            contentId = baseContent.getContentId();
            typeFlag = baseContent.getTypeFlag();

        }
        recyclerView = findViewById(R.id.rv_list);
        flBroadPlayer = findViewById(R.id.fl_broad_player);
        // The order matters: onFinished uses clCollection, cnlCommentNum, tlTop, tvBroadTitle and
        // the adapter, so they must exist before loadData. ImmersionBar runs last because llBar is
        // only assigned in initAudioPlayer.
        initBottomFunction();
        initRvAdapter();
        initAudioPlayer();
        loadData();
        ImmersionBar.with(this).titleBar(llBar).statusBarDarkFont(false).init();
    }

    private LinearLayout llBar;
    private ImageView ivBack;
    private TextView tvBroadTitle;
    private ImageView ivStart;
    private SeekBar sbBar;
    private TextView tvBroadCurrent;
    private TextView tvBoardTotal;
    private ImageView ivBg;
    /**
     * Created in initAudioPlayerListener; it polls the player only between a START stage and the
     * next PAUSE, STOP, ERROR or COMPLETION.
     */
    private TimerTaskManager mTimerTask = null;

    private void initAudioPlayer() {
        // The player header is inflated on its own and placed in flBroadPlayer, replacing any view
        // already there.
        View audioView = LayoutInflater.from(mContext).inflate(R.layout.tjaudio_layout_audio_broad, null);
        llBar = audioView.findViewById(R.id.ll_bar);
        ivBack = audioView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvBroadTitle = audioView.findViewById(R.id.tv_broad_title);
        ivStart = audioView.findViewById(R.id.iv_start);
        sbBar = audioView.findViewById(R.id.sb_bar);
        tvBroadCurrent = audioView.findViewById(R.id.tv_broad_current);
        tvBoardTotal = audioView.findViewById(R.id.tv_broad_total);
        ivBg = audioView.findViewById(R.id.iv_bg);
        if (flBroadPlayer != null) {
            flBroadPlayer.removeAllViews();
            flBroadPlayer.addView(audioView);
        }
        initAudioPlayerListener();
    }

    private void initAudioPlayerListener() {
        mTimerTask = new TimerTaskManager();
        mTimerTask.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                long position = StarrySky.Companion.with().getPlayingPosition();
                long duration = StarrySky.Companion.with().getDuration();
                // The max is reset only when it differs from the reported duration; both long
                // values are narrowed to int for the seek bar.
                if (sbBar.getMax() != duration) {
                    sbBar.setMax((int) duration);
                }
                sbBar.setProgress((int) position);
                String totalTime = FormatUtil.INSTANCE.formatTime(duration);
                String currentTime = FormatUtil.INSTANCE.formatTime(position);
                tvBroadCurrent.setText(currentTime);
                tvBoardTotal.setText(totalTime);
            }
        });
        sbBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek happens only when the drag ends, using the bar's final progress in the
                // same units the timer task writes.
                StarrySky.Companion.with().seekTo(seekBar.getProgress());
            }
        });

        // Bound to this activity's lifecycle, so stage updates arrive only while it is started and
        // the observer is removed on destroy.
        StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                Log.e("ZML", "ErrorCode==>" + playbackStage.getErrorCode() + "  ErrorMessage==> " + playbackStage.getErrorMessage());
                // START shows the pause icon and starts polling. PAUSE, STOP and COMPLETION show
                // the play icon and stop polling. ERROR stops playback and polling without
                // changing the icon, and any other stage is ignored.
                switch (playbackStage.getStage()) {
                    case "PAUSE":
                        ivStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                        mTimerTask.stopToUpdateProgress();
                        break;
                    case "START":
                        ivStart.setBackgroundResource(R.mipmap.tjplayer_live_pause);
                        mTimerTask.startToUpdateProgress();
                        break;
                    case "ERROR":
                        StarrySky.Companion.with().stopMusic();
                        mTimerTask.stopToUpdateProgress();
                        Log.e("ZML", "ErrorCode==>" + playbackStage.getErrorCode() + "  ErrorMessage==> " + playbackStage.getErrorMessage());
                        break;
                    case "COMPLETION":
                        ivStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                        mTimerTask.stopToUpdateProgress();
                        // Resets only the current-time label and the bar; the total label keeps
                        // its last value.
                        tvBroadCurrent.setText("00:00");
                        sbBar.setProgress(0);
                        break;
                    case "STOP":
                        ivStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                        mTimerTask.stopToUpdateProgress();
                        break;
                    default:
                        break;
                }
            }

        });
        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles playback: pause while playing, otherwise resume the current item.
                if (StarrySky.Companion.with().isPlaying()) {
                    StarrySky.Companion.with().pauseMusic();
                } else {
                    StarrySky.Companion.with().restoreMusic();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the current StarrySky item each time the screen comes back to the foreground.
        StarrySky.Companion.with().restoreMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the polling task; the stage observer needs no removal because it is
        // lifecycle-bound.
        if (mTimerTask != null) {
            mTimerTask.removeUpdateProgressTask();
        }
    }

    private void initBottomFunction() {
        ivShare = findViewById(R.id.iv_share);
        clCollection = findViewById(R.id.cl_collection);
        cnlCommentNum = findViewById(R.id.cnl_comment_num);
        tlTop = findViewById(R.id.tl_top);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShare();
            }
        });
    }


    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    private void loadData() {
        try {
            // A null typeFlag sends 0 as the source flag.
            int fromFlag = typeFlag != null ? typeFlag.getmFromFlag() : 0;
            // onFinished runs after success, error or cancel, so the views are refreshed even when
            // the request fails, using whatever audioDetailData already holds.
            AudioApi.getAudionContentById(mContext, contentId, id, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    BaseParseBean<AudioDetail> audioDetailBaseParseBean = AudioParse.getAudioDetail(result);
                    if (audioDetailBaseParseBean != null) {
                        // If the parse result is non-null but its data is null, audioDetailData
                        // becomes null and the init steps below do nothing.
                        audioDetailData = audioDetailBaseParseBean.getData();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // All four steps check audioDetailData themselves, so their order here does
                    // not matter.
                    initAudioModel();
                    initCollection();
                    initCommentNum();
                    initTop();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private ArrayList<Object> audioData;

    private void initAudioModel() {
        // audioData is recreated on every load; a null detail returns before setList, so the list
        // keeps its earlier contents.
        audioData = new ArrayList<>();
        if (audioDetailData == null) {
            return;
        }
        // This local id is the detail's id, not the request field, and becomes the song id, e.g.
        // 42 gives "42".
        int id = audioDetailData.getId();
        String title = audioDetailData.getTitle();
        if (tvBroadTitle != null && !TextUtils.isEmpty(title)) {
            tvBroadTitle.setText(title);
        }
        List<AudioDetailListBean> audioList = audioDetailData.getAudioList();
        // Only the first play URL of the first audio entry is used; a null or empty level skips
        // playback but the related list is still built.
        if (audioList != null && audioList.size() > 0) {
            AudioDetailListBean audioDetailListBean = audioList.get(0);
            if (audioDetailListBean != null) {
                List<AudioDetailPlayUrlBean> playUrls = audioDetailListBean.getPlayUrls();
                if (playUrls != null && playUrls.size() > 0) {
                    AudioDetailPlayUrlBean audioDetailPlayUrlBean = playUrls.get(0);
                    if (audioDetailPlayUrlBean != null) {
                        String playUrl = audioDetailPlayUrlBean.getPlayUrl();
                        SongInfo songInfo = new SongInfo();
                        songInfo.setSongId(String.valueOf(id));
                        songInfo.setSongName(title);
                        songInfo.setSongUrl(playUrl);
                        StarrySky.Companion.with().playMusicByInfo(songInfo);
                        // 关闭音频浮层
                        FloatAudioManager3.getInstance().dismissFloat(this);
                    }
                }
            }
        }

        List<AudioDetailRelatedBean> relatedList = audioDetailData.getRelatedList();
        // With related items the list becomes one section header followed by each entry; with
        // none, setList is not called.
        if (relatedList != null && relatedList.size() > 0) {
            AudioStandSectionBean audioStandSectionBean = new AudioStandSectionBean();
            audioStandSectionBean.setSectionName("相关音频");
            audioData.add(audioStandSectionBean);
            for (int i = 0; i < relatedList.size(); i++) {
                AudioDetailRelatedBean audioDetailRelatedBean = relatedList.get(i);
                RelatedAudioBean relatedAudioBean = new RelatedAudioBean();
                relatedAudioBean.setTitle(audioDetailRelatedBean.getTitle());
                relatedAudioBean.setContentId(audioDetailRelatedBean.getContentId());
                relatedAudioBean.setDuration(audioDetailRelatedBean.getDuration());
                relatedAudioBean.setPlayCount(audioDetailRelatedBean.getPlayCount());
                relatedAudioBean.setImgUrl(audioDetailRelatedBean.getImgUrl());
                // The AudioDetailRelatedBean itself goes into the list, which matches the binder
                // registered for that class in initRvAdapter.
                audioData.add(audioDetailRelatedBean);
            }
            if (baseBinderAdapter != null) {
                baseBinderAdapter.setList(audioData);
            }
        }
    }

    private void initCollection() {
        if (audioDetailData != null) {
            // Same fallback as loadData: no typeFlag means source flag 0.
            int fromFlag = 0;
            if (typeFlag != null) {
                fromFlag = typeFlag.getmFromFlag();
            }
            // Collection state starts from the detail's isCollect value; title, image, time and
            // share URL are added for the collection layout.
            CollectionBean collectionBean = new CollectionBean(audioDetailData.getId(),
                    audioDetailData.getContentId(),
                    TypeContent.AUDIO.value(), fromFlag,
                    audioDetailData.isCollect());
            collectionBean.setTitle(audioDetailData.getTitle());
            collectionBean.setImageUrl(audioDetailData.getImgUrl());
            collectionBean.setPublishTime(audioDetailData.getPublishTime());
            collectionBean.setShareUrl(audioDetailData.getShareUlr());
            clCollection.setCollectionBean(collectionBean);
        }
    }

    private void initCommentNum() {
        if (audioDetailData != null) {
            // The listener reads audioDetailData at click time, so after a reload it opens
            // comments for the newest detail.
            cnlCommentNum.setCommentNumListener(new CommentNumListener() {
                @Override
                public void onClickCommentNumListener() {
                    // 跳转评论页
                    CommentBean commentBean = new CommentBean(audioDetailData.getContentId(),
                            audioDetailData.getId(), TypeContent.AUDIO.value(), typeFlag != null ? typeFlag.getmFromFlag() : 0, 0,
                            audioDetailData.getTitle(), "");
                    TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
                }
            });
            cnlCommentNum.setCommentNum(audioDetailData.getCommentCount());
        }
    }

    private void initShare() {
        // The share dialog is built once and reused; its callbacks read audioDetailData when a
        // share finishes.
        if (dialogShare == null) {
            List<ShareEnum> shareEnums = new ArrayList<>();
            shareEnums.add(ShareEnum.QQ);
            shareEnums.add(ShareEnum.QZONE);
            shareEnums.add(ShareEnum.WECHAT);
            shareEnums.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(this, shareEnums, new ShareUtilCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA share_media) {
                    ToastTools.showToast(mContext, "分享成功");
                    // Success is reported under the BROADCAST type, while the score call uses the
                    // detail's own content type.
                    SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.BROADCAST, audioDetailData.getContentId()),
                            audioDetailData.getTitle(), share_media);
                    ShareAddScore.addShareScore(audioDetailData.getContentId(), audioDetailData.getTitle(), audioDetailData.getContentType());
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
        // Without a loaded detail the tap only builds the dialog and shows nothing.
        if (audioDetailData != null) {
            dialogShare.showDialog(audioDetailData.getTitle(),
                    audioDetailData.getSubtitle(),
                    audioDetailData.getImgUrl(),
                    audioDetailData.getShareUlr());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the share dialog once it exists.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    private void initTop() {
        if (audioDetailData != null) {
            Top top = new Top();
            // The top data keys on the detail id turned into a string, e.g. 42 gives "42".
            top.setContentId("" + audioDetailData.getId());
            top.setContentType(audioDetailData.getContentType());
            top.setTopCount(audioDetailData.getTopCount());
            tlTop.setTopData(top);
        }
    }

    private void initRvAdapter() {
        baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(AudioStandSectionBean.class, new AudioStandSectionBinder());
        baseBinderAdapter.addItemBinder(AudioDetailRelatedBean.class, new RelatedAudioBinder(new RelatedAudioListener() {
            @Override
            public void onClickRelatedAudioListener(AudioDetailRelatedBean item) {
                // The tapped item supplies the new id, contentId and source flag, so the reload
                // uses that item's source instead of the intent's.
                id = item.getId();
                contentId = item.getContentId();
                int fromFlag = item.getFromFlag();
                typeFlag = TypeFlag.valueOf(fromFlag);
                // loadData reruns the request and every init step, and a new play URL replaces the
                // current StarrySky item.
                loadData();
            }
        }));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(baseBinderAdapter);
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }
}
