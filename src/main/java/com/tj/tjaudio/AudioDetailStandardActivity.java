/*
 * Shows one audio item in detail. It reads a BaseContent from the launching intent, fetches the
 * item through AudioApi and starts the first play URL with StarrySky. It fills a two-column
 * RecyclerView with a title header, a summary header and a section of related audio. After each
 * request finishes, the list, comment, collection, comment-count and history widgets are rebuilt
 * from the shared audioDetail field, which the share handlers also read. Playback state from
 * StarrySky drives the play button and a TimerTaskManager that pushes position and duration into
 * the seek bar and time labels. Tapping a related item overwrites the ids and reloads this same
 * screen in place.
 */
package com.tj.tjaudio;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.gyf.immersionbar.ImmersionBar;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;
import com.lzx.starrysky.utils.FormatUtil;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjaudio.bean.AudioDetail;
import com.tj.tjaudio.bean.AudioDetailListBean;
import com.tj.tjaudio.bean.AudioDetailPlayUrlBean;
import com.tj.tjaudio.bean.AudioDetailRelatedBean;
import com.tj.tjaudio.bean.AudioStandSectionBean;
import com.tj.tjaudio.binder.AudioDetailRelatedBinder;
import com.tj.tjaudio.binder.AudioDetailRelatedListener;
import com.tj.tjaudio.binder.AudioStandSectionBinder;
import com.tj.tjaudio.http.AudioApi;
import com.tj.tjaudio.http.AudioParse;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.handler.HistoryHandler;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.ShareAddScore;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Activity whose state lives in fields: the ids and typeFlag decide what loadData requests,
 * audioDetail holds the last parsed response, and audioData mirrors the adapter's item list so the
 * span lookup can inspect it.
 */
public class AudioDetailStandardActivity extends JBaseActivity {

    private String keyWord;
    /**
     * Taken from the launch content and not refreshed by related-item reloads; comment beans and
     * page tracking use it, while the collection bean and share dialog use the detail's own
     * getShareUlr value.
     */
    private String shareUrl;
    private DialogShare dialogShare;
    private ImageView ivShare;
    private ImageView ivBlurBg;
    private ImageView ivStandardBg;
    private LinearLayout llBar;
    private ImageView ivStandardStart;
    private TextView tvStandardCurrent;
    private TextView tvStandardTotal;
    private SeekBar sbBar;
    private ImageView ivStandardBack;
    private BaseBinderAdapter baseBinderAdapter;
    private RecyclerView recyclerView;
    /**
     * Created in initAudioPlayerListener before the playback-state observer can use it; its update
     * task is removed in onDestroy.
     */
    private TimerTaskManager mTimerTask = null;
    /**
     * Both ids go to the detail request; they start from the launch content and are replaced when
     * a related item is tapped, and audioId also keys the page tracking in onResume and onPause.
     */
    private int audioId;
    private int contentId;
    /**
     * Stays null when the intent carries no content; every reader then falls back to a from-flag
     * of 0.
     */
    private TypeFlag typeFlag;
    private String columnName;
    private String content_type;
    /**
     * Null until a request is parsed and reset to null on error; every init method and the share
     * callbacks check it and its data before use.
     */
    private BaseParseBean<AudioDetail> audioDetail;
    /**
     * Title of the launched item, used only by page tracking; it is not updated when a related
     * item loads.
     */
    private String draftTitle;
    private String isOriginal;
    // 底部控件
    private CollectionLayout clCollection;
    private CommentNumLayout cnlCommentNum;
    private CommentLayout clComment;
    /**
     * Rebuilt in initAudioModel and handed to the adapter; the grid span lookup reads it to choose
     * each item's width.
     */
    private ArrayList<Object> audioData;
    /**
     * Key returned by pageStartTrack in onResume and passed back to pageEndTrack in onPause, then
     * cleared, so each start is paired with one end.
     */
    private String endKey;

    /**
     * Entry point for other screens; the BaseContent travels as a Serializable extra under
     * BASE_CONTENT, the same key initEventAndData reads back.
     */
    public static void launchAudioStandDetail(Context context, BaseContent baseContent) {
        Intent intent = new Intent(context, AudioDetailStandardActivity.class);
        intent.putExtra("BASE_CONTENT", baseContent);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_activity_audio_detail_standard;
    }

    /**
     * Order matters here: views are found before initAudioPlayerListener and initRvAdapter attach
     * listeners and the adapter to them, and the adapter exists before loadData, whose callback
     * hands it the list. With no extra, the ids stay 0 and typeFlag stays null, and the request
     * still runs with those values.
     */
    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        BaseContent baseContent = (BaseContent) intent.getSerializableExtra("BASE_CONTENT");

        if (baseContent != null) {
            audioId = baseContent.getId();
            contentId = baseContent.getContentId();
            typeFlag = baseContent.getTypeFlag();
            columnName = baseContent.getColumnName();
            content_type = baseContent.getContent_type();
            shareUrl = baseContent.getShareUrl();
            keyWord = baseContent.getKeyword();
            isOriginal = baseContent.getIs_original();
            draftTitle = baseContent.getTitle();
        }

        // The bottom views are looked up first so the share click handler is bound before any data
        // arrives; initShare shows nothing until a detail is loaded.
        initBottomFunction();
        llBar = findViewById(R.id.ll_bar);
        ivBlurBg = findViewById(R.id.iv_blur_bg);
        ivStandardBg = findViewById(R.id.iv_standard_bg);
        ivStandardStart = findViewById(R.id.iv_standard_start);
        tvStandardCurrent = findViewById(R.id.tv_broad_current);
        tvStandardTotal = findViewById(R.id.tv_broad_total);
        sbBar = findViewById(R.id.sb_bar);
        recyclerView = findViewById(R.id.rv_list);
        ivStandardBack = findViewById(R.id.iv_standard_back);
        ivStandardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initAudioPlayerListener();
        initRvAdapter();

        loadData();
        // Pads the top bar llBar below the status bar and keeps light status-bar icons.
        ImmersionBar.with(this).titleBar(llBar).statusBarDarkFont(false).init();
    }

    /**
     * Requests the detail for the current contentId and audioId. It runs again on every
     * related-item tap, so each step in the callback must tolerate running more than once on the
     * same activity. An exception thrown while starting the request is printed and the screen
     * stays as it was.
     */
    private void loadData() {
        try {
            // A null typeFlag is sent as from-flag 0, the same default used by initComment,
            // initCollection and initHisory.
            AudioApi.getAudionContentById(mContext, contentId, audioId, typeFlag != null ? typeFlag.getmFromFlag() : 0, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The parsed result replaces audioDetail even when it has no data, so such a
                    // reply leaves the init methods in onFinished with nothing to bind.
                    audioDetail = AudioParse.getAudioDetail(result);
                    if (audioDetail != null && audioDetail.getData() != null) {
                        AudioDetail data = audioDetail.getData();
                        // 神策
                        SensorsDataBean dataBean = new SensorsDataBean();
                        dataBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.AUDIO, data.getId()));
                        dataBean.setTitle(data.getTitle());
                        dataBean.setColumnName(columnName);
                        dataBean.setContent_type(content_type);
                        dataBean.setKeyword(keyWord);
                        dataBean.setIs_original(isOriginal);
                        dataBean.setPublish_date(data.getPublishTime()); //发布时间
                        dataBean.setThumbnail(data.getImgUrl());
                        // 浏览神策
                        SensorsDataAPP.readArticleAPP(dataBean);
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    audioDetail = null;
                    // The toast is the only error feedback; because initAudioModel calls setList
                    // only when data exists, the list and headers of an earlier load stay on
                    // screen.
                    ToastTools.showToast(mContext, "加载失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Runs after success, error and cancel alike, so the views below are set up
                    // even when the request failed. Each init method checks audioDetail and its
                    // data for null. On a failed load, audioDetail is cleared in onError, so the
                    // previous detail is not rebuilt.
                    initAudioModel();
                    initComment();
                    initCollection();
                    initCommentNum();
                    initHisory();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Starts playback of the first URL of the first audio entry and rebuilds the list below two
     * headers: a section title followed by each related item. For example, a detail with three
     * related items gives audioData four entries, one AudioStandSectionBean then three
     * AudioDetailRelatedBean, shown under the intro header at index 0 and the summary header at
     * index 1.
     */
    private void initAudioModel() {
        // A fresh list on each call, so a reload never appends to the previous items; it stays
        // empty when the detail is missing.
        audioData = new ArrayList<>();
        if (audioDetail != null) {
            AudioDetail data = audioDetail.getData();
            if (data != null) {
                int id = data.getId();
                String title = data.getTitle();
                String imgUrl = data.getImgUrl();
                // 背景图加载
                GlideUtils.loadBlur(ivBlurBg, imgUrl);
                GlideUtils.loaderRoundImage(imgUrl, ivStandardBg, 5);
                List<AudioDetailListBean> audioList = data.getAudioList();
                String playUrl = null;
                AudioDetailPlayUrlBean audioDetailPlayUrlBean;
                // Only the first play URL of the first audio entry is used; if any level is null
                // or empty, nothing is played and the headers and related list are still built.
                if (audioList != null && audioList.size() > 0) {
                    AudioDetailListBean audioDetailListBean = audioList.get(0);
                    if (audioDetailListBean != null) {
                        List<AudioDetailPlayUrlBean> playUrls = audioDetailListBean.getPlayUrls();
                        if (playUrls != null && playUrls.size() > 0) {
                            audioDetailPlayUrlBean = playUrls.get(0);
                            if (audioDetailPlayUrlBean != null) {
                                playUrl = audioDetailPlayUrlBean.getPlayUrl();

                                // The detail id becomes the song id and the title and image fill
                                // the song name and cover.
                                SongInfo songInfo = new SongInfo();
                                songInfo.setSongId(String.valueOf(id));
                                songInfo.setSongName(title);
                                songInfo.setSongUrl(playUrl);
                                songInfo.setSongCover(imgUrl);
                                // Playback starts as soon as the detail loads, with no tap needed;
                                // the floating audio window is then dismissed for this activity.
                                StarrySky.Companion.with().playMusicByInfo(songInfo);
                                FloatAudioManager3.getInstance().dismissFloat(this);
                            }
                        }
                    }
                }

                // Headers are set at fixed indexes, 0 for the intro and 1 for the summary, rather
                // than appended, so the title block sits above the summary.
                addIntroHeadView(data);
                addExpandHeadView(data);
                List<AudioDetailRelatedBean> relatedList = data.getRelatedList();
                if (relatedList != null && relatedList.size() > 0) {
                    // The section title is added only when related items exist, so an item without
                    // related audio shows no empty heading.
                    AudioStandSectionBean audioStandSectionBean = new AudioStandSectionBean();
                    audioStandSectionBean.setSectionName("相关音频");
                    audioData.add(audioStandSectionBean);
                    for (int i = 0; i < relatedList.size(); i++) {
                        AudioDetailRelatedBean audioDetailRelatedBean = relatedList.get(i);
                        audioData.add(audioDetailRelatedBean);
                    }
                }
                // setList is called for every loaded detail. With no related items, the list is
                // cleared.
                if (baseBinderAdapter != null) {
                    baseBinderAdapter.setList(audioData);
                }
            }
        }
    }

    /**
     * These are fields rather than locals so the anonymous listeners can change them. Each new
     * summary header resets them.
     */
    boolean expandable = false;
    boolean expanded = false;

    /**
     * Builds the summary header: the HTML summary is rendered, cut to three lines once its real
     * line count is known, and toggled by the expand label. Nothing is added when the summary is
     * empty or the RecyclerView is missing.
     */
    private void addExpandHeadView(AudioDetail data) {
        if (data != null) {
            String sumary = data.getSummary();
            if (recyclerView != null && !TextUtils.isEmpty(sumary)) {
                expandable = false;
                expanded = false;
                View inflate = getLayoutInflater().inflate(R.layout.tjaudio_recycler_item_audio_stand_expan, recyclerView, false);
                TextView tv_expand = inflate.findViewById(R.id.tv_expand);
                // 摘要加载
                //适配安卓7.0
                Spanned spanned;
                // From API 24 the overload taking flags is used; older devices only have the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    spanned = Html.fromHtml(sumary, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY);
                }else {
                    spanned = Html.fromHtml(sumary);
                }


                TextView tvSumary = inflate.findViewById(R.id.tv_sumary);
                tvSumary.setText(spanned);
                // Line count is only known after layout, so the check waits for the first global
                // layout and then removes its own listener so it runs once per header.
                tvSumary.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        tvSumary.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Example: a summary laid out on five lines is cut to three and marked
                        // expandable; one that fits in three lines stays whole and taps on the
                        // label change nothing.
                        if (tvSumary.getLineCount() > 3) {
                            tvSumary.setMaxLines(3);
                            expandable = true;
                        }
                    }
                });

                tv_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps before the layout check has run, or on a short summary, are ignored
                        // because expandable is still false.
                        if (expandable) {
                            if (!expanded) {
                                tv_expand.setText("收起");
                                // Integer.MAX_VALUE lifts the line limit; collapsing restores the
                                // same three-line cap set by the layout check.
                                tvSumary.setMaxLines(Integer.MAX_VALUE);
                            } else {
                                tv_expand.setText("展开");
                                tvSumary.setMaxLines(3);
                            }
                            expanded = !expanded;
                        }
                    }
                });

                if (baseBinderAdapter != null) {
                    baseBinderAdapter.setHeaderView(inflate, 1);
                }
            }
        }
    }

    /**
     * Builds the title header with source, publish time and a report link; the whole header is
     * skipped when the title is empty.
     */
    private void addIntroHeadView(final AudioDetail data) {
        if (data != null) {
            final String title = data.getTitle();
            String source = data.getSource();
            String publishTime = data.getPublishTime();
            if (recyclerView != null && !TextUtils.isEmpty(title)) {
                View inflate = getLayoutInflater().inflate(R.layout.tjaudio_recycler_item_audio_stand_intro, recyclerView, false);
                TextView tv_title = inflate.findViewById(R.id.tv_title);
                TextView tv_source = inflate.findViewById(R.id.tv_source);
                TextView tv_stand_date = inflate.findViewById(R.id.tv_stand_date);
                LinearLayout ll_report = inflate.findViewById(R.id.ll_report);
                tv_title.setText(title);
                tv_source.setText(source);
                tv_stand_date.setText(publishTime);
                ll_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The report screen receives the title and content id of the detail this
                        // header was built for, captured in the final locals, not of any item
                        // loaded later.
                        TJReportProviderImplWrap.getInstance().launchReportActivity(mContext, title, data.getContentId(), TypeContent.AUDIO.value());
                    }
                });

                if (baseBinderAdapter != null) {
                    baseBinderAdapter.setHeaderView(inflate, 0);
                }
            }
        }
    }

    /**
     * Wires three things to the shared StarrySky player: a timer task that copies position and
     * duration into the seek bar and labels, a seek-bar release that seeks the player, and a
     * playback-state observer that swaps the play icon and starts or stops the timer.
     */
    private void initAudioPlayerListener() {
        mTimerTask = new TimerTaskManager();
        mTimerTask.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                // 获取当前进度
                long currentPosition = StarrySky.Companion.with().getPlayingPosition();
                long duration = StarrySky.Companion.with().getDuration();
                // The seek bar's max is the player's own duration, so progress values can go
                // straight back to seekTo; it is reset only when the duration differs, such as
                // after a new song loads.
                if (sbBar.getMax() != duration) {
                    sbBar.setMax((int) duration);
                }

                sbBar.setProgress((int) currentPosition);
                // Both time labels are rewritten on every tick through FormatUtil, the total from
                // duration and the current one from position.
                String formatTime = FormatUtil.INSTANCE.formatTime(duration);
                String formatTimeCurrent = FormatUtil.INSTANCE.formatTime(currentPosition);

                tvStandardCurrent.setText(formatTimeCurrent);
                tvStandardTotal.setText(formatTime);
            }
        });
        // Only releasing the thumb seeks, so dragging does not send a seek for each value passed
        // on the way.
        sbBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 播放跳转到指定位置
                StarrySky.Companion.with().seekTo(seekBar.getProgress());
            }
        });

        // 监听播放器的状态改变拉，根据状态更新界面
        StarrySky.Companion.with().playbackState().observe(this,
                new Observer<PlaybackStage>() {
                    @Override
                    public void onChanged(PlaybackStage playbackStage) {
                        // Stage strings are matched exactly; any other stage falls to default and
                        // changes nothing.
                        String stage = playbackStage.getStage();
                        switch (stage) {
                            case "PAUSE":
                                ivStandardStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                                mTimerTask.stopToUpdateProgress();
                                break;
                            case "STOP":
                                ivStandardStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                                mTimerTask.stopToUpdateProgress();
                                break;
                            // Completion also resets the position label and seek bar to zero,
                            // while the total label keeps the last duration.
                            case "COMPLETION":
                                ivStandardStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                                mTimerTask.stopToUpdateProgress();
                                tvStandardCurrent.setText("00:00");
                                sbBar.setProgress(0);
                                break;
                            case "START":
                                ivStandardStart.setBackgroundResource(R.mipmap.tjplayer_live_pause);
                                mTimerTask.startToUpdateProgress();
                                break;
                            // On an error the player is stopped and the timer halted; the play
                            // icon is left as it was.
                            case "ERROR":
                                StarrySky.Companion.with().stopMusic();
                                mTimerTask.stopToUpdateProgress();
                                break;
                            default:
                                break;
                        }
                    }
                });

        // The button reads the player's state on each tap rather than keeping its own flag;
        // restoreMusic resumes the current song.
        ivStandardStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StarrySky.Companion.with().isPlaying()) {
                    StarrySky.Companion.with().pauseMusic();
                } else {
                    StarrySky.Companion.with().restoreMusic();
                }
            }
        });
    }

    /**
     * Removing the update task stops further ticks from writing into this activity's views once it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerTask != null) {
            mTimerTask.removeUpdateProgressTask();
        }
    }

    /**
     * Registers one binder per item class, section titles and related items. Tapping a related
     * item opens no new activity: it replaces the ids and type flag and calls loadData, so the
     * same screen, its headers and the player switch to that item.
     */
    private void initRvAdapter() {
        baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(AudioStandSectionBean.class, new AudioStandSectionBinder())
                .addItemBinder(AudioDetailRelatedBean.class, new AudioDetailRelatedBinder(new AudioDetailRelatedListener() {
                    @Override
                    public void onClickAudioDetailRelatedListener(AudioDetailRelatedBean bean) {
                        if (bean != null) {
                            audioId = bean.getId();
                            contentId = bean.getContentId();
                            int fromFlag = bean.getFromFlag();
                            // The related item's numeric from-flag becomes a TypeFlag so later
                            // requests and beans read it the same way as for a launched item.
                            typeFlag = TypeFlag.valueOf(fromFlag);
                            loadData();
                        }
                    }
                }));
        // Two columns: related items take one span each and sit side by side, everything else
        // spans both. Example: a section title followed by four related items shows as one
        // full-width row and two rows of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        baseBinderAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // An empty or unset audioData makes every position full width.
                if (audioData != null && audioData.size() > 0 && audioData.get(position) instanceof AudioDetailRelatedBean) {
                    return 1;
                }
                return 2;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(baseBinderAdapter);
    }

    // 底部UI
    private void initBottomFunction() {
        // Only the share button gets a click handler here; the collection, comment-count and
        // comment views receive their beans after each load.
        ivShare = findViewById(R.id.iv_share);
        clCollection = findViewById(R.id.cl_collection);
        cnlCommentNum = findViewById(R.id.cnl_comment_num);
        clComment = findViewById(R.id.cl_comment);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShare();
            }
        });

    }

    // 评论初始化
    private void initComment() {
        // Runs on every load, so the comment view is pointed at the last loaded item, keyed by its
        // content id, id, the audio type and the from-flag, with the launch share URL attached.
        if (audioDetail != null) {
            AudioDetail audioDetailData = audioDetail.getData();
            if (audioDetailData != null) {
                clComment.setReference(this);
                CommentBean commentBean = new CommentBean(audioDetailData.getContentId(),
                        audioDetailData.getId(),
                        TypeContent.AUDIO.value(),
                        typeFlag != null ? typeFlag.getmFromFlag() : 0,
                        0,
                        audioDetailData.getTitle(),
                        "");
                commentBean.setColumnName(columnName);
                commentBean.setContent_type(content_type);
                commentBean.setShareUrl(shareUrl);
                clComment.setCommentBean(commentBean);
            }
        }
    }

    // 收藏初始化
    private void initCollection() {
        // The collected state comes from the detail's isCollect, so the collection view reflects
        // what the server returned for each loaded item.
        if (audioDetail != null) {
            AudioDetail audioDetailData = audioDetail.getData();
            if (audioDetailData != null) {
                int fromFlag = 0;
                if (typeFlag != null) {
                    fromFlag = typeFlag.getmFromFlag();
                }
                CollectionBean collectionBean = new CollectionBean(audioDetailData.getId(), audioDetailData.getContentId(),
                        TypeContent.AUDIO.value(), fromFlag, audioDetailData.isCollect());
                collectionBean.setTitle(audioDetailData.getTitle());
                collectionBean.setImageUrl(audioDetailData.getImgUrl());
                collectionBean.setPublishTime(audioDetailData.getPublishTime());
                collectionBean.setShareUrl(audioDetailData.getShareUlr());
                collectionBean.setShareUrl(audioDetailData.getShareUlr());
                collectionBean.setColumnName(columnName);
                collectionBean.setContent_type(content_type);
                clCollection.setCollectionBean(collectionBean);
            }
        }
    }

    private void initCommentNum() {
        if (audioDetail != null) {
            AudioDetail audioDetailData = audioDetail.getData();
            if (audioDetailData != null) {
                // The listener builds its comment bean only when tapped, from the detail captured
                // when it was bound; each reload installs a new listener for the new item and a
                // new count from getCommentCount.
                cnlCommentNum.setCommentNumListener(new CommentNumListener() {
                    @Override
                    public void onClickCommentNumListener() {
                        CommentBean commentBean = new CommentBean(audioDetailData.getContentId(),
                                audioDetailData.getId(),
                                TypeContent.AUDIO.value(),
                                typeFlag != null ? typeFlag.getmFromFlag() : 0,
                                0,
                                audioDetailData.getTitle(),
                                "");
                        commentBean.setColumnName(columnName);
                        commentBean.setContent_type(content_type);
                        commentBean.setShareUrl(shareUrl);
                        TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
                    }
                });
                cnlCommentNum.setCommentNum(audioDetailData.getCommentCount());
            }
        }
    }

    // 分享初始化
    private void initShare() {
        // Created once and reused. The callbacks read audioDetail when they fire, so they always
        // use the most recently loaded detail, or none after a failed load.
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA platform) {
                    ToastTools.showToast(mContext, "分享成功");
                    if (audioDetail != null) {
                        AudioDetail audioDetailData = audioDetail.getData();
                        if (audioDetailData != null) {
                            // 神策
                            SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.AUDIO, audioDetailData.getId()),
                                    audioDetailData.getTitle(),
                                    SensorsUtilDataAPP.covertSortName(columnName, content_type),
                                    audioDetailData.getShareUlr(),
                                    platform);
                            ShareAddScore.addShareScore(audioDetailData.getContentId(),audioDetailData.getTitle(),audioDetailData.getContentType());
                        }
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

                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        case NEWS_CARD:
                            if (audioDetail != null) {
                                AudioDetail newsDetailData = audioDetail.getData();
                                if (null != newsDetailData) {
                                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(AudioDetailStandardActivity.this,
                                            new ShareCardBean(
                                                    newsDetailData.getTitle(),
                                                    newsDetailData.getSubtitle(),
                                                    newsDetailData.getPublishTime(),
                                                    newsDetailData.getImgUrl(),
                                                    newsDetailData.getShareUlr()));
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // The dialog is created even without data but shown only when a detail is loaded, so a tap
        // before the first successful load shows nothing.
        if (audioDetail != null) {
            AudioDetail audioDetailData = audioDetail.getData();
            if (audioDetailData != null) {
                dialogShare.showDialog(audioDetailData.getTitle(), audioDetailData.getSubtitle(), audioDetailData.getImgUrl(), audioDetailData.getShareUlr());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * Adds the loaded item to the user's history on every load, including loads from a related
     * tap, with the same from-flag default of 0 as the other beans.
     */
    private void initHisory() {
        if (audioDetail != null) {
            AudioDetail audioDetailData = audioDetail.getData();
            if (audioDetailData != null) {
                int fromFlag = 0;
                if (typeFlag != null) {
                    fromFlag = typeFlag.getmFromFlag();
                }
                UserHistory userHistory = new UserHistory(audioDetailData.getId(), audioDetailData.getContentId(),
                        TypeContent.AUDIO.value(),
                        audioDetailData.getTitle(),
                        audioDetailData.getPublishTime(),
                        audioDetailData.getImgUrl(),
                        fromFlag);
                HistoryHandler.addHistory(userHistory);
            }
        }
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    /**
     * Returns false here, and initAudioModel also dismisses the floating audio window after
     * playback starts.
     */
    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses audioId, which a related tap changes, while draftTitle, shareUrl and keyWord stay
        // those of the launched item.
        endKey = SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.AUDIO, audioId),
                getString(R.string.track_detail_audio),
                draftTitle,
                shareUrl,
                columnName,
                content_type,
                keyWord);
        StarrySky.Companion.with().restoreMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SensorsUtilDataAPP.pageEndTrack(endKey, SensorsUtilDataAPP.convertArticleId(TypeContent.AUDIO, audioId),
                getString(R.string.track_detail_audio),
                draftTitle,
                shareUrl,
                columnName,
                content_type,
                keyWord);
        endKey = null;
    }
}
