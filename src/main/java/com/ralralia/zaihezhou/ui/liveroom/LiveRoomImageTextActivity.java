/*
 * Shows one live room's detail screen, with a header, a comment feed that refreshes every 30
 * seconds, likes, sharing, reporting and flower gifts. jumpTo packs the extras, and onCreate runs
 * initView, the room detail load and the first comment load. The detail response fills
 * mLiveContent, which updateLiveRoomState renders; its onFinished then fetches the reward log,
 * which fills the counters and builds the like record zanTop once. onResume and onPause start and
 * stop both the page-view tracking and the refresh loop. A gift goes from showFlowerDialogBase
 * through a points check to addFlowersLog, which broadcasts a barrage message over the websocket.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.base.BaseActivity;
import com.ralralia.zaihezhou.ui.liveroom.adapter.LiveRoomImageTextAdapter;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveComment;
import com.ralralia.zaihezhou.ui.liveroom.dialogflower.FlowerData;
import com.ralralia.zaihezhou.ui.liveroom.dialogflower.FlowerInfo;
import com.ralralia.zaihezhou.ui.liveroom.dialogflower.TjFlowerDialogBase;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ShareAddScore;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.websocket.BarrageNodeContent;
import com.tj.websocket.BarrageNodeContentContent;
import com.tj.websocket.WebSocketService2;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_live_room_image_text_layout)
public class LiveRoomImageTextActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.wrap_tool_bar)
    WrapToolbar wrapToolbar;
    /**
     * Created on the first share tap and reused after that; onActivityResult forwards results to
     * it whenever it exists.
     */
    private DialogShare dialogShare;
    @ViewInject(R.id.rv_live_content)
    RecyclerView rvLiveContent;
    private LiveRoomImageTextAdapter liveRoomImageTextAdapter;
    /**
     * Stays null until the room detail request succeeds, and most click handlers do nothing while
     * it is null.
     */
    private Content mLiveContent;

    @ViewInject(R.id.img_live_cover)
    ImageView imgLiveCover;
    @ViewInject(R.id.live_info_avatar)
    ImageView imgLiveAvatar;
    @ViewInject(R.id.img_live_introduce_expand)
    ImageView btnExpand;
    @ViewInject(R.id.tv_live_introduce)
    TextView tvLiveIntroduce;
    @ViewInject(R.id.live_info_source)
    TextView tvLiveInfo;
    @ViewInject(R.id.tv_live_time)
    TextView tvLiveTime;
    @ViewInject(R.id.tv_live_title)
    TextView tvLiveTitle;
    @ViewInject(R.id.btn_reward)
    View btnReward;
    @ViewInject(R.id.split_btn_reward)
    View viewSplitReward;

    @ViewInject(R.id.btn_comment)
    View btnComment;
    @ViewInject(R.id.btn_order)
    View btnOrder;
    @ViewInject(R.id.btn_parse)
    View btnParse;
    @ViewInject(R.id.tv_praise_count)
    TextView tvPraiseCount;
    @ViewInject(R.id.img_btn_order)
    ImageView imgBtnOrder;
    @ViewInject(R.id.txt_btn_order)
    TextView txtBtnOrder;
    @ViewInject(R.id.iv_parse)
    private ImageView ivPraise;
    @ViewInject(R.id.tv_live_report)
    TextView tvLiveReport;
    /**
     * Read from the intent with a default of -1. A value of zero or less makes the detail,
     * reward-log and like paths return early, but the comment load still runs.
     */
    private int liveRoomId;
    private int countId;
    private String columnName;
    /**
     * content_type, shareUrl, keyWord, isOriginal and draftTitle come from the optional Content
     * extra and feed tracking, sharing and the like record; they stay null when that extra is
     * absent.
     */
    private String content_type;
    private String shareUrl;
    private String keyWord;
    private String isOriginal;
    /**
     * Compared against the payType in addFlowersLog. Both callers here pass an empty string, so
     * every successful send takes the barrage branch.
     */
    private static final String WXPAY = "WeChat";
    private static final String ZFBPAY = "Alipay";
    private String draftTitle;
    /**
     * Shared by the first load, the periodic refresh and the order toggle. While it reports the
     * first page, a load restarts from cursor "0" and replaces the list.
     */
    private Page page = new Page();
    /**
     * Token returned by pageStartTrack in onResume and handed back to pageEndTrack in onPause,
     * then cleared so a stale token is not reused.
     */
    private String endKey;
    /**
     * Paging cursor for comment requests: "0" on the first page, otherwise the speechId of the
     * last loaded comment.
     */
    private String speechId = "0";
    /**
     * Built once from the first reward-log response. zanClick and initZanState need it and return
     * early while it is null.
     */
    private Top zanTop;
    /**
     * Sort flag sent to the comment API as 1 when true and 0 when false; the order button flips
     * it.
     */
    private boolean isListOrder = false;
    /**
     * Makes sure zanTop is built only on the first reward-log success, so a later reload does not
     * overwrite the like count kept on the device.
     */
    private boolean isFirstZanStatus = false;
    @ViewInject(R.id.tv_live_join)
    TextView tvLiveJoin;
    private TjFlowerDialogBase flowerDialog;
    Handler handler = new Handler();
    /**
     * Refresh interval in milliseconds (30 × 1000 = 30000).
     */
    private int livePresenterTime = 30 * 1000;
    //定时刷新评论列表
    Runnable runnable = new Runnable() {
        // Posts itself again before loading, so the 30-second cycle goes on even if the load
        // throws. onPause and onDestroy end the cycle by removing the callback.
        @Override
        public void run() {
            try {
                handler.postDelayed(this, livePresenterTime);
                // Resetting to the first page makes the load start from cursor "0" and clear the
                // adapter, so each tick replaces the list instead of adding to it.
                page.setFirstPage();
                loadRoomLiveComment();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The extra keys written here are the ones initView reads. The Content is read back with
     * getSerializableExtra, so it travels as a Serializable.
     */
    public static void jumpTo(Context context, int liveRoomId, int countId, String title, Content content) {
        Intent intent = new Intent(context, LiveRoomImageTextActivity.class);
        intent.putExtra("liveRoomId", liveRoomId);
        intent.putExtra("countId", countId);
        intent.putExtra("title", title);
        intent.putExtra("EXTRA_CONTENT_DATA", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before both loads, because they read liveRoomId and the comment
        // callback fills the adapter created there.
        initView();
        loadRoomLiveDetail();
        loadRoomLiveComment();
    }

    private void initView() {
        // countId defaults to 0 and is only passed through to the room-info request.
        liveRoomId = getIntent().getIntExtra("liveRoomId", -1);
        countId = getIntent().getIntExtra("countId", 0);
        // Without this extra the tracking and share fields stay null, and they are sent on as
        // null.
        if (getIntent().hasExtra("EXTRA_CONTENT_DATA")) {
            Content content = (Content) getIntent().getSerializableExtra("EXTRA_CONTENT_DATA");
            columnName = content.getColumnName();
            content_type = content.getContent_type();
            shareUrl = content.getShareUrl();
            keyWord = content.getKeyword();
            isOriginal = content.getIs_original();
            draftTitle = content.getTitle();
        }
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                initShare();
            }
        });
        // The title is blanked, so the header views filled in updateLiveRoomState carry the room
        // name instead.
        wrapToolbar.setMainTitle("");

        btnComment.setOnClickListener(this);
        btnOrder.setOnClickListener(this);
        btnParse.setOnClickListener(this);
        btnReward.setOnClickListener(this);
        btnReward.setOnClickListener(this);
        tvLiveReport.setOnClickListener(this);

        liveRoomImageTextAdapter = new LiveRoomImageTextAdapter();
        // A reply to a single comment in the list opens the comment publisher with that speechId.
        // It is ignored until the room detail has loaded, because the title comes from
        // mLiveContent.
        liveRoomImageTextAdapter.setCommentListener(speechId -> {
            if (mLiveContent == null) return;
            // liveRoomId is passed as both id arguments of the comment bean.
            CommentBean bean = new CommentBean(liveRoomId, liveRoomId, TypeContent.LIVEROOM.value());
            bean.setTitle(mLiveContent.getTitle());
            OpenHandler.openCommentPublish(this, bean, "0", 2, speechId);
        });
        rvLiveContent.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvLiveContent.setAdapter(liveRoomImageTextAdapter);
    }

    /**
     * Called only from the detail success callback. It copies the cover, avatar, source, time and
     * title from mLiveContent into the header views.
     */
    private void updateLiveRoomState() {
        if (mLiveContent == null) {
            return;
        }

        GlideUtils.loadImage(imgLiveCover, mLiveContent.getImgUrl());
        GlideUtils.loadUserPhotoCircleImage(imgLiveAvatar, mLiveContent.getInitiatingUnitImgUrl());
        tvLiveInfo.setText(mLiveContent.getInitiatingUnit());
        tvLiveTime.setText(mLiveContent.getStartTime());
        tvLiveTitle.setText(mLiveContent.getTitle());
        //更新直播间简介
        if (!TextUtils.isEmpty(mLiveContent.getIntroduction())) {
            // The arrow starts as the down icon. Clicking it toggles tvLiveIntroduce in onClick,
            // while the HTML fills in later from a background thread.
            btnExpand.setVisibility(View.VISIBLE);
            btnExpand.setImageResource(R.mipmap.icon_live_introduce_down);
            btnExpand.setOnClickListener(this);
            showRichHtmlWithImageUrl(tvLiveIntroduce, mLiveContent.getIntroduction());
        } else {
            // With no introduction, both the toggle arrow and the text are hidden, and the toggle
            // gets no click listener.
            btnExpand.setVisibility(View.GONE);
            tvLiveIntroduce.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_comment://跳转至评论界面

                if (mLiveContent != null) {
                    // Opens the full comment screen with the share and tracking fields attached;
                    // the reply flow in initView sends only the title.
                    CommentBean bean = new CommentBean(liveRoomId, liveRoomId, TypeContent.LIVEROOM.value());
                    bean.setTitle(mLiveContent.getTitle());
                    bean.setShareUrl(shareUrl);
                    bean.setColumnName(columnName);
                    bean.setContent_type(content_type);
                    TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(this, bean);
                }
                break;
            case R.id.btn_order: //正序反序
                // Flipping the flag updates the label and the icon, then reloads with the new sort
                // flag and the current page state.
                isListOrder = !isListOrder;
                txtBtnOrder.setText(isListOrder ? "正序浏览" : "倒序浏览");
                imgBtnOrder.setImageResource(isListOrder ? R.mipmap.icon_live_order_up : R.mipmap.icon_live_order_down);
                loadRoomLiveComment();
                break;
            case R.id.btn_parse://点赞
                zanClick();
                break;
            case R.id.btn_reward:
                // Checks flower support before the dialog; showFlowerDialogBase repeats that check
                // and adds a login check.
                if (mLiveContent != null) {
                    if (mLiveContent.isSupportFlowers()) {
                        showFlowerDialogBase();
                    } else {
                        ToastUtils.showToast("暂无可打赏礼物");
                    }
                }
                break;
            case R.id.img_live_introduce_expand:
                // The visibility of the introduction text decides the toggle state, so the arrow
                // icon always matches whether the text is shown.
                if (tvLiveIntroduce.getVisibility() == View.GONE) {
                    btnExpand.setImageResource(R.mipmap.icon_live_introduce_up);
                    tvLiveIntroduce.setVisibility(View.VISIBLE);
                } else {
                    btnExpand.setImageResource(R.mipmap.icon_live_introduce_down);
                    tvLiveIntroduce.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_live_report:
                if (mLiveContent != null) {
                    String draft_title = mLiveContent.getTitle();
                    // The report uses getRealId rather than liveRoomId as the content id.
                    int contentId = mLiveContent.getRealId();
                    TJReportProviderImplWrap.getInstance().launchReportActivity(this, draft_title, contentId, TypeContent.LIVEROOM.value());
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the tracking span opened in onResume, using the same article id and fields, and
        // clears endKey afterwards.
        SensorsUtilDataAPP.pageEndTrack(endKey, SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, liveRoomId), getString(R.string.track_detail_live), draftTitle, shareUrl, columnName, content_type, keyWord);
        endKey = null;
        // Stops the refresh loop while the screen is not visible. The null check matters because
        // onDestroy sets handler to null.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens a page-view tracking span; the returned key is kept for the matching pageEndTrack
        // call.
        endKey = SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, liveRoomId), getString(R.string.track_detail_live), draftTitle, shareUrl, columnName, content_type, keyWord);
        if (handler != null && runnable != null) {
            // The first periodic refresh fires 30 seconds after resume; onCreate has already done
            // the immediate load.
            handler.postDelayed(runnable, livePresenterTime);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null && runnable != null) {
            // Removing the callback and then dropping the handler means a refresh can no longer be
            // queued from this activity.
            handler.removeCallbacks(runnable);
            handler = null;
        }

    }

    // 加载直播详情
    private void loadRoomLiveDetail() {
        try {
            // An id of zero or less skips the request entirely, so mLiveContent stays null and the
            // reward log is not loaded either.
            if (liveRoomId <= 0) {
                return;
            }
            Api.getLiveroomInfo(liveRoomId, countId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Keeps the raw response so onFinished can pull the points value out of it for
                    // the toast.
                    json = result;
                    // Parses the room; the tracking bean and updateLiveRoomState both read from
                    // this object.
                    mLiveContent = JsonParser.getLiveroomInfo(result);
                    SensorsDataBean bean = new SensorsDataBean();
                    bean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, liveRoomId));
                    bean.setTitle(mLiveContent.getTitle());
                    bean.setColumnName(columnName);
                    bean.setContent_type(content_type);
                    bean.setKeyword(keyWord);
                    bean.setIs_original(isOriginal);
                    bean.setPublish_date(mLiveContent.getPublishTime());
                    bean.setThumbnail(mLiveContent.getImgUrl());
                    // Reports an article-read event with the room's title, publish time and cover,
                    // together with the intent's column fields.
                    SensorsDataAPP.readArticleAPP(bean);
                    updateLiveRoomState();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("加载失败，请稍后重试");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // onFinished runs after success and after error alike, so the reward log is
                    // requested and the points toast is shown in both cases.
                    getRewardLogByLiveRoomId();
                    ToastUtils.showToastCustom(context.getString(R.string.look_content),
                            JsonParser.getPoints(json));
                }
            });

        } catch (
                Throwable throwable) {
            throwable.printStackTrace();
        }

    }


    //加载评论
    private void loadRoomLiveComment() {
        // First page restarts the cursor at "0". Otherwise the last adapter item's speechId
        // becomes the cursor: if the list ends at speechId 512, the next request sends "512". With
        // an empty list the previous cursor is kept.
        if (page.isFirstPage()) {
            speechId = "0";
        } else {
            List<LiveComment> list = liveRoomImageTextAdapter.getmList();
            if (list != null && list.size() > 0) {
                speechId = String.valueOf(list.get(list.size() - 1).getSpeechId());
            }
        }
        try {
            // The sort flag is 1 when isListOrder is true and 0 otherwise.
            Api.listGuestReviewByLiveroomidAndSpeechId(liveRoomId, speechId, page, isListOrder ? 1 : 0, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    List<LiveComment> list = JsonParser.listGuestReviewByLiveroomid(result);
                    if (page.isFirstPage()) {
                        // Cleared only for the first page, so a first-page response replaces the
                        // list and any other page adds to it.
                        liveRoomImageTextAdapter.clear();
                    }
                    liveRoomImageTextAdapter.addContents(list);
                    // A full refresh of the list is done after every successful response.
                    liveRoomImageTextAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取直播间打赏记录
     */
    private void getRewardLogByLiveRoomId() {
        // No request is made for an invalid room id, so the counters keep their layout defaults.
        if (liveRoomId <= 0) {
            return;
        }
        Api.getRewardLogByliveroomId(liveRoomId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    // Pulls the data object out of the response. An exception while reading any of
                    // the fields below is caught and printed, and the views stay as they were.
                    JSONObject jsonObject = JsonParser.filterData(result);
                    int flowerTimes = jsonObject.getInt("flowerTimes");
                    int donationTimes = jsonObject.getInt("donationTimes");
                    int topTimes = jsonObject.getInt("topTimes");
                    int viewTimes = jsonObject.getInt("viewTimes");
                    // viewTimes fills the join counter and topTimes the like counter; flowerTimes
                    // and donationTimes are read but not shown.
                    tvLiveJoin.setText(viewTimes + "人");
                    tvPraiseCount.setText(topTimes + "");
                    if (!isFirstZanStatus) {
                        isFirstZanStatus = true;
                        // The like record starts with the server's topTimes as its count, and
                        // initZanState uses it to look up whether this room is already liked on
                        // the device.
                        zanTop = new Top(TypeContent.LIVEROOM.value(), String.valueOf(liveRoomId), topTimes, 0);
                        zanTop.setContentTitle(draftTitle);
                        zanTop.setColumnName(SensorsUtilDataAPP.covertSortName(columnName, content_type));
                        zanTop.setLink(shareUrl);
                        initZanState(zanTop);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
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

            }
        });
    }

    /**
     * 展示html以及img
     */
    private void showRichHtmlWithImageUrl(final TextView textView, final String richText) {
        // The HTML is parsed on a new thread because the ImageGetter downloads each image
        // synchronously. The finished Spanned is sent to MyHander, which sets it on the main
        // thread.
        final MyHander hander = new MyHander(textView);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Html.ImageGetter imageGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = null;
                        // A missing src returns a null drawable without trying a download.
                        if (source == null) {
                            return drawable;
                        }
                        drawable = getUrlDrawable(source);
                        return drawable;
                    }
                };
                // Blocks until every image in the HTML has been fetched by getUrlDrawable.
                Spanned spanned = Html.fromHtml(richText, imageGetter, null);
                Message message = new Message();
                message.what = 1;
                message.obj = spanned;
                hander.sendMessage(message);
            }
        }).start();
    }

    /**
     * Built on the main thread in showRichHtmlWithImageUrl, so the no-argument Handler constructor
     * binds it to that looper and handleMessage runs where views may be changed.
     */
    private static class MyHander extends Handler {
        TextView textView;

        MyHander(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only what == 1, sent by the parsing thread, is handled; msg.obj holds the
                // Spanned to display.
                case 1:
                    if (textView != null) {
                        textView.setText((CharSequence) msg.obj);
                    }
                    break;
            }
        }
    }

    /**
     * 根据图片地址获取图片并生成drawable对象
     */
    private Drawable getUrlDrawable(String urlString) {
        // Opens the URL stream and decodes a bitmap, closing the stream in finally even when
        // decoding throws. The image is then scaled to the screen width minus two dp_15 margins,
        // keeping its aspect ratio.
        try {
            InputStream inputStream = new URL(urlString).openStream();
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
            Drawable drawable = new BitmapDrawable(getApplicationContext().getResources(), bitmap);
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // Example: a 800×400 image on a 1080 px screen with dp_15 at 45 px gives sw = 1080 −
            // 90 = 990 and sh = 990 × 400 / 800 = 495. Sizes that are not positive skip scaling
            // and are used as they are.
            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                int sw = ViewUtils.getScreenWidth(getApplicationContext()) - getApplicationContext().getResources().getDimensionPixelSize(R.dimen.dp_15) * 2;
                int sh = sw * intrinsicHeight / intrinsicWidth;
                intrinsicWidth = sw;
                intrinsicHeight = sh;
            }
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 初始化赞的状态
     */
    private void initZanState(Top zanTop) {
        // Decides the selected state of the like icon by whether TopHandler's store already holds
        // this record.
        if (zanTop == null) {
            return;
        }
        boolean dbResult = false;
        try {
            dbResult = TopHandler.exist(zanTop);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (dbResult) {
            ivPraise.setSelected(true);
        } else {
            ivPraise.setSelected(false);
        }
    }

    /**
     * 点赞操作
     */
    private void zanClick() {
        // Likes are ignored until the reward log has built zanTop.
        if (liveRoomId <= 0) {
            return;
        }
        if (zanTop == null) {
            return;
        }
        // The local count goes up only when the like call reports success. The count and the icon
        // state are redrawn in every case.
        TopHandler.handleAlwaysTop(zanTop, new TopCallbackInterface() {
            @Override
            public void onComplete(boolean success) {
                if (success) {
                    zanTop.setTopCount(zanTop.getTopCount() + 1);
                }
                if (tvPraiseCount != null) {
                    tvPraiseCount.setText(zanTop.getTopCount() + "");
                }
                initZanState(zanTop);
            }
        });
    }

    /**
     * 初始化分享
     */
    private void initShare() {
        // The dialog and its callbacks are built once per activity; later taps reuse them.
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareMenu) {
                    switch (shareMenu) {
                        // NEWS_CARD is the only custom menu item handled; it opens the news-card
                        // screen with the room's share fields once the detail has loaded.
                        case NEWS_CARD:
                            if (mLiveContent != null) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(LiveRoomImageTextActivity.this,
                                        new ShareCardBean(mLiveContent.getShareTitle(),
                                                mLiveContent.getShareSubTitle(),
                                                mLiveContent.getPublishTime(),
                                                mLiveContent.getShareImg(), mLiveContent.getShareUrl()));
                            }
                            break;
                    }
                }

                @Override
                public void shareSuccess(SHARE_MEDIA platformId) {
                    // A successful share records a share tracking event and asks for share points,
                    // both keyed by the loaded room.
                    ToastTools.showToast(context, "分享成功");
                    if (mLiveContent != null) {
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, mLiveContent.getId()), mLiveContent.getTitle(), SensorsUtilDataAPP.covertSortName(columnName, content_type), mLiveContent.getShareUrl(), platformId);
                        ShareAddScore.addShareScore(mLiveContent.getContentId(), mLiveContent.getTitle(), mLiveContent.getContentType());
                    }
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }
            });
        }

        // The dialog is shown only after the detail has loaded; before that a tap only creates the
        // dialog.
        if (mLiveContent != null) {

            dialogShare.showDialog(mLiveContent.getTitle(), mLiveContent.getSubtitle(), mLiveContent.getImgUrl(), mLiveContent.getShareUrl());
        }
    }

    /**
     * 添加分享之后调用的 onActivityResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results to the share dialog so its login or share redirect can finish;
        // nothing is passed before the dialog exists.
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * 显示送花对话框
     */
    private void showFlowerDialogBase() {
        // Gifting needs a logged-in user: otherwise the login screen opens and the method returns
        // without building a dialog.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(this);
            ToastUtils.showToast("请先登录");
            return;
        }
        if (mLiveContent != null) {
            if (!mLiveContent.isSupportFlowers()) {
                ToastUtils.showToast("暂无可打赏礼物");
                return;
            }

            // A new dialog is built on each call and kept in flowerDialog, so addFlowersLog
            // dismisses the most recent one.
            flowerDialog = new TjFlowerDialogBase(getSupportFragmentManager(),
                    mLiveContent.getFlowerDataList(), new TjFlowerDialogBase.FlowerClickListener() {
                @Override
                public void onFlowerClick(FlowerData data) {
                    try {
                        // Cash gifts are refused. Point gifts parse the amount (null or empty
                        // means 0) and check the balance first. Any other gift is sent at once as
                        // free.
                        if (data.isMoney()) {//现金支付
                            ToastUtils.showToast("暂不支持该方式");
                        } else if (data.isIntegral()) {//积分支付
                            int amount = 0;
                            if (data.getAmount() != null && !data.getAmount().isEmpty()) {
                                // A non-numeric amount throws here, and the catch below drops the
                                // click.
                                amount = Integer.parseInt(data.getAmount());
                            }
                            compareIntegral(amount, data);
                        } else {//免费
                            addFlowersLog(data, "");
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void onRecordClick() {
                }

                @Override
                public void onAgreementClick() {
                }
            });

            // Shown at the bottom, full width, at 46% of the height.
            flowerDialog.setGravity(Gravity.BOTTOM).setWidthScale(1).setHeightScale(0.46f).show();
        }
    }

    /**
     * Only passes the price and gift on to the points lookup.
     */
    private void compareIntegral(int price, FlowerData data) {
        scoreDetails(price, data);
    }

    /**
     * 积分明细
     */
    private void scoreDetails(final int price, final FlowerData data) {
        try {
            // A local Page shadows the field, so the points request does not touch the comment
            // paging state.
            Page page = new Page();
            Api.getIntegralData(User.getInstance().getUserId(), page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject resultJson = JsonParser.filterData(result);
                        //取得当前积分
                        int total_score = resultJson.getInt("totalScore");
                        // A zero or negative balance gives the earn-points prompt even when the
                        // price is 0. Otherwise the gift is sent only when total_score ≥ price: a
                        // price of 50 with 30 points is refused, and with 80 points it is sent.
                        if (total_score > 0) {
                            //判断当前积分是否足够
                            if (total_score < price) {
                                ToastUtils.showToast("积分不充足哦~");
                            } else {
                                addFlowersLog(data, "");
                            }
                        } else {
                            ToastUtils.showToast("去赚取积分吧");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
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
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void addFlowersLog(final FlowerData flower, final String payType) {

        // Request body for one gift: the gift as JSON, its charge type, a count of 1, terminalType
        // 1 and the room id. payType is added only when non-empty.
        HashMap<String, Object> map = new HashMap<>();
        map.put("flowerJson", FlowerInfo.getFlowerJson(flower));
        map.put("chargeType", flower.getChargeType());
        map.put("number", 1);
        if (!TextUtils.isEmpty(payType)) {
            map.put("payType", payType);
        }
        map.put("terminalType", 1);
        map.put("liveroomId", liveRoomId);
        BaseApi.addFlowersLog(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // On server success the gift is announced as a type-3 barrage over the websocket,
                // then the dialog is closed. A failed result or network error shows the failure
                // toast.
                if (JsonParser.getResult(result).isSuccess()) {
                    if (!payType.equals(WXPAY) && !payType.equals(ZFBPAY)) {
                        BarrageNodeContentContent content = new BarrageNodeContentContent(flower.getName(), "1", flower.getPicUrl(), "");
                        BarrageNodeContent nodeContent = groupBarrageNodeContent(3, content);
                        if (nodeContent != null) {
                            String contentString = new Gson().toJson(nodeContent);
                            WebSocketService2.sendMsg(contentString);
                        }
                        // The success toast is tied to the dialog being present, so it is skipped
                        // when flowerDialog is null.
                        if (flowerDialog != null) {
                            flowerDialog.dismiss();
                            ToastUtils.showToast("送花成功");
                        }
                    }
                } else {
                    ToastUtils.showToast("送花失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("送花失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Builds the barrage payload from the current user's id, photo and name and the room title. It
     * returns null when the content or user is missing, and the caller then sends nothing.
     * mLiveContent is non-null here because the gift dialog opens only after the detail has
     * loaded.
     */
    private BarrageNodeContent groupBarrageNodeContent(int type, BarrageNodeContentContent content) {
        User instance = User.getInstance();
        if (content == null) {
            return null;
        }
        if (instance == null) {
            return null;
        }
        BarrageNodeContent nodeContent = new BarrageNodeContent();
        String name = mLiveContent.getTitle();
        int id = instance.getUserId();
        String url = instance.getPhotoUrl();
        String nikeName = instance.getUsername();

        nodeContent.setName(name);
        nodeContent.setMemberId(id);
        nodeContent.setMemberImageUrl(url);
        nodeContent.setMemberNickname(nikeName);
        nodeContent.setType(type);
        nodeContent.setContent(content);
        return nodeContent;
    }

}
