/*
 * Shows a picture-based live room: it reads the room id and article metadata from the launching
 * Intent, loads a picture page into a WebView, then fetches the room details and afterwards the
 * view and like counts to fill the header. Likes go through TopHandler against a Top record built
 * from the first count reply, so the like button does nothing until that reply arrives. Flower
 * gifts open a dialog; integral-priced gifts first check the user's score, then the gift is logged
 * on the server and announced over the web socket as a barrage message. Sharing, reporting,
 * commenting and rewarding need the loaded room details, and onResume/onPause bracket an analytics
 * page view whose key is kept between them.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.base.BaseActivity;
import com.ralralia.zaihezhou.ui.liveroom.dialogflower.FlowerData;
import com.ralralia.zaihezhou.ui.liveroom.dialogflower.FlowerInfo;
import com.ralralia.zaihezhou.ui.liveroom.dialogflower.TjFlowerDialogBase;
import com.ralralia.zaihezhou.ui.liveroom.widget.NestedWebView;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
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
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.ShareAddScore;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.websocket.BarrageNodeContent;
import com.tj.websocket.BarrageNodeContentContent;
import com.tj.websocket.WebSocketService2;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * ===============================
 * 描述:图集直播
 * ===============================
 */
@ContentView(R.layout.activity_live_room_image_layout)
public class LiveRoomImageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Views bound from the layout by xUtils injection; initView uses them straight after
     * super.onCreate, so injection must have happened by that point.
     */
    @ViewInject(R.id.wrap_tool_bar)
    WrapToolbar wrapToolbar;
    @ViewInject(R.id.img_live_cover)
    ImageView imgLiveCover;
    @ViewInject(R.id.tv_live_time)
    TextView tvLiveTime;
    @ViewInject(R.id.tv_live_location)
    TextView tvLiveLocation;
    @ViewInject(R.id.tv_live_title)
    TextView tvLiveTitle;
    @ViewInject(R.id.tv_live_join)
    TextView tvLiveJoin;
    @ViewInject(R.id.tv_live_report)
    TextView tvLiveReport;
    /**
     * Hosts the picture page, whose URL is the live_picture_url string with the room id appended;
     * page scripts reach JSBridgeInterface under the name "java".
     */
    @ViewInject(R.id.web_view_picture)
    NestedWebView webViewPicture;
    @ViewInject(R.id.tv_praise_count)
    TextView tvPraiseCount;
    @ViewInject(R.id.btn_comment)
    View btnComment;
    @ViewInject(R.id.btn_parse)
    View btnParse;
    @ViewInject(R.id.btn_reward)
    View btnReward;
    @ViewInject(R.id.split_btn_reward)
    View viewSplitReward;
    /**
     * 直播室ID
     */
    private int liveRoomId;
    /**
     * 直播详情
     */
    private Content mLiveContent;

    /**
     * Taken from the launching Content, not from the server reply; passed to comments, the like
     * record and analytics, while the share dialog itself uses the loaded room's share URL.
     */
    private String shareUrl;

    /**
     * 送花
     */
    private TjFlowerDialogBase flowerDialog;
    /**
     * Created on the first toolbar share tap and reused after that; onActivityResult forwards
     * results to it only once it exists.
     */
    private DialogShare dialogShare;
    /**
     * 点赞
     */
    @ViewInject(R.id.iv_parse)
    private ImageView ivPraise;
    /**
     * Like record for this room, built from the first successful count reply; while it is null,
     * zanClick ignores taps.
     */
    private Top zanTop;
    /**
     * 初始化是否第一次获取到点赞信息
     */
    private boolean isFirstZanStatus = false;
    /**
     * Sent with the room-info request; 0 when the Intent carries none.
     */
    private int countId;
    private String columnName;
    /**
     * Analytics and sharing metadata copied from the launching Content; these stay null when the
     * Intent has no EXTRA_CONTENT_DATA.
     */
    private String content_type;

    private String keyWord;
    private String isOriginal;
    private String draftTitle;

    /**
     * Starts the screen; the extra keys must match those read in initView, which recovers the
     * content with getSerializableExtra and a cast to Content.
     */
    public static void jumpTo(Context context, int liveRoomId, int countId, String title, Content content) {
        Intent intent = new Intent(context, LiveRoomImageActivity.class);
        intent.putExtra("liveRoomId", liveRoomId);
        intent.putExtra("countId", countId);
        intent.putExtra("title", title);
        intent.putExtra("EXTRA_CONTENT_DATA", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it sets liveRoomId, which loadRoomLiveDetail checks
        // before making any request.
        initView();
        loadRoomLiveDetail();
    }

    private void initView() {
        // -1 marks a missing id; the detail, count and like paths all need a positive id and
        // otherwise do nothing, though the WebView URL still gets -1 appended.
        liveRoomId = getIntent().getIntExtra("liveRoomId", -1);
        countId = getIntent().getIntExtra("countId", 0);
        // Without this extra the metadata fields stay null and are passed on as null to analytics,
        // comments and the like record.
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
        wrapToolbar.setMainTitle("");
        btnComment.setOnClickListener(this);
        btnParse.setOnClickListener(this);
        btnReward.setOnClickListener(this);
        tvLiveReport.setOnClickListener(this);
        // Lets the WebView take part in nested scrolling with the layout around it.
        webViewPicture.setNestedScrollingEnabled(true);
        webViewPicture.getSettings().setJavaScriptEnabled(true);
        // Only methods marked @JavascriptInterface on the bridge are callable from page script.
        webViewPicture.addJavascriptInterface(new JSBridgeInterface(this, webViewPicture), "java");
        // Both overrides defer to the default behaviour; setting a client still keeps link
        // navigation inside this WebView instead of handing it to a browser.
        webViewPicture.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Example: with liveRoomId 42 the loaded URL is the live_picture_url string followed by
        // 42.
        webViewPicture.loadUrl(getString(R.string.live_picture_url) + liveRoomId);
    }

    /**
     * 加载直播室详情
     */
    private void loadRoomLiveDetail() {
        try {
            // Without a positive id no request is made, so onFinished never runs and the count
            // fetch is skipped too.
            if (liveRoomId > 0) {
                Api.getLiveroomInfo(liveRoomId, countId, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The raw reply is kept in json so onFinished, which runs after this, can
                        // read the points from it.
                        json = result;
                        mLiveContent = JsonParser.getLiveroomInfo(result);
                        SensorsDataBean bean = new SensorsDataBean();
                        // The analytics article id is derived from the LIVEROOM type and the room
                        // id; title, publish time and thumbnail come from the server reply, the
                        // rest from the launching Content.
                        bean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, liveRoomId));
                        bean.setTitle(mLiveContent.getTitle());
                        bean.setColumnName(columnName);
                        bean.setContent_type(content_type);
                        bean.setKeyword(keyWord);
                        bean.setIs_original(isOriginal);
                        bean.setPublish_date(mLiveContent.getPublishTime());
                        bean.setThumbnail(mLiveContent.getImgUrl());
                        SensorsDataAPP.readArticleAPP(bean);
                        updateLiveRoomState();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // On failure mLiveContent stays as it was, so the comment, reward, report
                        // and share actions stay inactive.
                        ToastUtils.showToast("加载失败，请稍后重试");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // onFinished runs after success or error, so the view and like counts are
                        // fetched either way, and a points toast is shown with the look_content
                        // text.
                        getRewardLogByLiveRoomId();
                        ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header with cover, start time, title and address; does nothing when parsing gave
     * no content.
     */
    private void updateLiveRoomState() {
        if (mLiveContent != null) {
            GlideUtils.loadImage(imgLiveCover, mLiveContent.getImgUrl());
            tvLiveTime.setText(mLiveContent.getStartTime());
            tvLiveTitle.setText(mLiveContent.getTitle());
            tvLiveTitle.setText(mLiveContent.getTitle());
            tvLiveLocation.setText(mLiveContent.getAddress());
        }
    }

    /**
     * Comment, reward and report act only once mLiveContent is loaded, so earlier taps are
     * ignored; the like button has its own guards in zanClick.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_comment:
                if (mLiveContent != null) {
                    // The room id fills both id arguments of CommentBean, together with the
                    // LIVEROOM type value.
                    CommentBean commentBean = new CommentBean(liveRoomId, liveRoomId,
                            TypeContent.LIVEROOM.value());
                    commentBean.setTitle(mLiveContent.getTitle());
                    commentBean.setShareUrl(shareUrl);
                    commentBean.setColumnName(columnName);
                    commentBean.setContent_type(content_type);
                    TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(this, commentBean);
                }
                break;
            case R.id.btn_parse:
                zanClick();
                break;
            case R.id.btn_reward:
                if (mLiveContent != null) {
                    // Flower support is checked here and again in showFlowerDialogBase, which also
                    // sends guests to login first.
                    if (mLiveContent.isSupportFlowers()) {
                        showFlowerDialogBase();
                    } else {
                        ToastUtils.showToast("暂无可打赏礼物");
                    }
                }
                break;
            case R.id.tv_live_report:
                if (mLiveContent != null) {
                    String title = mLiveContent.getTitle();
                    // The report uses the content's real id rather than liveRoomId.
                    int articleId = mLiveContent.getRealId();
                    //举报
                    TJReportProviderImplWrap.getInstance()
                            .launchReportActivity(LiveRoomImageActivity.this,
                                    title, articleId,
                                    TypeContent.LIVEROOM.value());
                }
                break;
            default://do nothing
        }
    }

    /**
     * 根据live room Id  获取最新的点赞数
     */
    private void getRewardLogByLiveRoomId() {
        // Skipped for a missing id, matching loadRoomLiveDetail; on success the join and like
        // labels are refreshed on every call.
        if (liveRoomId <= 0) {
            return;
        }
        Api.getRewardLogByliveroomId(liveRoomId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject data = JsonParser.filterData(result);
                        data.getInt("flowerTimes");
                        data.getInt("donationTimes");
                        int topTimes = data.getInt("topTimes");
                        int viewTimes = data.getInt("viewTimes");
                        // Example: viewTimes 120 and topTimes 8 show as "120人" and "8".
                        tvLiveJoin.setText(viewTimes + "人");
                        tvPraiseCount.setText(topTimes + "");
                        // The like record is built only on the first successful reply, seeded with
                        // the server like count and 0, so later replies refresh the labels without
                        // replacing a record whose count zanClick may have raised.
                        if (!isFirstZanStatus) {
                            isFirstZanStatus = true;
                            zanTop = new Top(TypeContent.LIVEROOM.value(), String.valueOf(liveRoomId), topTimes, 0);
                            zanTop.setContentTitle(draftTitle);
                            // The record's column name is the sort name derived from the column
                            // name and content type.
                            zanTop.setColumnName(SensorsUtilDataAPP.covertSortName(columnName, content_type));
                            zanTop.setLink(shareUrl);
                            initZanState(zanTop);
                        }
                    }
                } catch (Exception throwable) {
                    // Any parsing failure is only logged; the labels and the like record stay as
                    // they were.
                    throwable.printStackTrace();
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
     * Button selection mirrors whether TopHandler already stores this record; a database error
     * leaves exist false, so the button shows unselected.
     */
    private void initZanState(Top zanTop) {
        if (zanTop == null) {
            return;
        }
        boolean exist = false;
        try {
            exist = TopHandler.exist(zanTop);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (exist) {
            ivPraise.setSelected(true);
        } else {
            ivPraise.setSelected(false);
        }
    }

    /**
     * Taps are ignored until there is both a valid room id and a like record.
     */
    private void zanClick() {
        if (liveRoomId <= 0) {//缺少直播room的id
            return;
        }
        if (zanTop == null) {//确保点赞对象
            return;
        }
        // handleAlwaysTop reports back through the callback; only a complete result raises the
        // local count by one, e.g. 8 becomes 9, while the label and button selection are refreshed
        // either way.
        TopHandler.handleAlwaysTop(zanTop, new TopCallbackInterface() {
            @Override
            public void onComplete(boolean complete) {
                if (complete) {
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
        // The dialog and its callbacks are built once; each tap after that only shows it again,
        // and nothing is shown until the room details have loaded.
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {

                @Override
                public void customMenu(ShareEnum type) {
                    switch (type) {
                        // The news-card menu item builds a card from the loaded room's share
                        // title, subtitle, publish time, image and URL.
                        case NEWS_CARD:
                            if (mLiveContent != null) {
                                ShareCardBean shareCardBean = new ShareCardBean(mLiveContent.getShareTitle(), mLiveContent.getShareSubTitle(), mLiveContent.getPublishTime(), mLiveContent.getShareImg(), mLiveContent.getShareUrl());
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(LiveRoomImageActivity.this, shareCardBean);
                            }
                            break;
                        default://do nothing
                    }
                }

                @Override
                public void shareSuccess(SHARE_MEDIA platform) {
                    ToastTools.showToast(context, "分享成功");
                    // On success the share is recorded for analytics with the platform used, and a
                    // share score is requested for the content.
                    if (mLiveContent != null) {
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, mLiveContent.getId()),
                                mLiveContent.getTitle(),
                                SensorsUtilDataAPP.covertSortName(columnName, content_type),
                                mLiveContent.getShareUrl(), platform);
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
        if (mLiveContent == null) {
            return;
        }
        // The dialog uses the server's title, subtitle, image and share URL, not the shareUrl from
        // the Intent.
        dialogShare.showDialog(mLiveContent.getTitle(), mLiveContent.getSubtitle(), mLiveContent.getImgUrl(), mLiveContent.getShareUrl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share dialog so a share flow that returns here can
        // finish; skipped if no dialog was ever opened.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    //js桥
    class JSBridgeInterface extends JSTool {

        /**
         * Hands the activity and WebView to JSTool, whose behaviour the bridge inherits.
         */
        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        /**
         * Callable from page script as java.onClickPicture(url); its body is empty, so picture
         * taps have no effect here.
         */
        @JavascriptInterface
        public void onClickPicture(String url) {
        }
    }

    /**
     * 微信支付方式
     */
    private static final String WXPAY = "WeChat";

    /**
     * 支付宝支付方式
     */
    private static final String ZFBPAY = "Alipay";

    /**
     * 显示鲜花打赏弹窗
     */
    private void showFlowerDialogBase() {
        // Guests are sent to login and shown a prompt instead of the dialog.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(this);
            ToastUtils.showToast("请先登录");
            return;
        }
        if (mLiveContent != null) {
            // Checked again here because the dialog reads its flower list from the same content.
            if (!mLiveContent.isSupportFlowers()) {
                ToastUtils.showToast("暂无可打赏礼物");
                return;
            }
            // A new dialog replaces flowerDialog on each call; addFlowersLog dismisses whichever
            // one is current.
            flowerDialog = new TjFlowerDialogBase(getSupportFragmentManager(),
                    mLiveContent.getFlowerDataList(),
                    new TjFlowerDialogBase.FlowerClickListener() {
                        @Override
                        public void onAgreementClick() {
                        }

                        @Override
                        public void onFlowerClick(FlowerData flowerData) {
                            if (flowerData == null) {
                                return;
                            }
                            try {
                                // Money gifts are refused, integral gifts go through a score check
                                // first, and any other kind is logged at once with an empty pay
                                // type.
                                if (flowerData.isMoney()) {
                                    ToastUtils.showToast("暂不支持该方式");
                                } else if (flowerData.isIntegral()) {
                                    //积分送礼物
                                    int aomunt = 0;
                                    // A null or empty amount counts as 0; a non-numeric one makes
                                    // parseInt throw, which the catch below logs, so the tap does
                                    // nothing.
                                    if (flowerData.getAmount() != null && !flowerData.getAmount().isEmpty()) {
                                        aomunt = Integer.parseInt(flowerData.getAmount());
                                    }
                                    compareIntegral(aomunt, flowerData);
                                } else {//直接送花
                                    addFlowersLog(flowerData, "");
                                }
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }

                        @Override
                        public void onRecordClick() {
                        }
                    });
            // The dialog sits at the bottom at full width and 0.46 of the height scale.
            flowerDialog.setGravity(Gravity.BOTTOM)
                    .setWidthScale(1.0f)
                    .setHeightScale(0.46f)
                    .show();
        }
    }

    /**
     * 查询当前积分
     *
     * @param aomunt     礼物需要的积分
     * @param flowerData 鲜花数据
     */
    private void compareIntegral(int aomunt, FlowerData flowerData) {
        // Passes straight to scoreDetails; the comparison itself happens in the score reply.
        scoreDetails(aomunt, flowerData);
    }

    /**
     * 查询当前积分
     *
     * @param aomunt     礼物需要的积分
     * @param flowerData 鲜花数据
     */
    private void scoreDetails(final int aomunt, final FlowerData flowerData) {
        try {
            // Sends the current user id with a default Page; only totalScore is read from the
            // reply.
            Api.getIntegralData(User.getInstance().getUserId(), new Page(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject data = JsonParser.filterData(result);
                        int totalScore = data.getInt("totalScore");
                        // Example: with totalScore 50 a gift of 80 is refused and one of 30 is
                        // logged; a total of 0 or below always shows the earn-points prompt, even
                        // for a gift costing 0.
                        if (totalScore > 0) {
                            if (totalScore < aomunt) {
                                ToastUtils.showToast("积分不充足哦~");
                            } else {
                                addFlowersLog(flowerData, "");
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
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 添加记录
     *
     * @param flowerData 鲜花数据
     * @param payType    支付方式
     */
    private void addFlowersLog(final FlowerData flowerData, final String payType) {
        // The request sends one gift for this room with terminal type 1, the gift's JSON and its
        // charge type; payType is added only when it is non-empty.
        HashMap<String, Object> data = new HashMap<>();
        data.put("flowerJson", FlowerInfo.getFlowerJson(flowerData));
        data.put("chargeType", flowerData.getChargeType());
        data.put("number", 1);
        if (!TextUtils.isEmpty(payType)) {
            data.put("payType", payType);
        }
        data.put("terminalType", 1);
        data.put("liveroomId", liveRoomId);
        BaseApi.addFlowersLog(data, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (JsonParser.getResult(result).isSuccess()) {
                    // Both callers pass an empty pay type, which matches neither constant, so a
                    // successful log broadcasts the gift as a type 3 barrage carrying its name,
                    // count "1" and picture.
                    if (!payType.equals(WXPAY)
                            && !payType.equals(ZFBPAY)) {
                        BarrageNodeContentContent content = new BarrageNodeContentContent(flowerData.getName(), "1",
                                flowerData.getPicUrl(), "");
                        BarrageNodeContent barrageNodeContent = groupBarrageNodeContent(3, content);
                        if (barrageNodeContent != null) {
                            // The barrage is serialized with Gson and sent through
                            // WebSocketService2; it is skipped when groupBarrageNodeContent
                            // returns null.
                            WebSocketService2.sendMsg(new Gson().toJson(barrageNodeContent));
                        }
                        // The dialog is closed and the success toast shown only when a flower
                        // dialog is held.
                        if (flowerDialog != null) {
                            flowerDialog.dismiss();
                            ToastUtils.showToast("送花成功");
                        }
                    }
                } else {
                    // A reply that is not a success and a network error show the same failure
                    // toast, leaving the dialog open.
                    ToastUtils.showToast("送花失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("送花失败");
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
     * Builds the barrage message from the loaded room title and the current user's id, photo and
     * name; returns null when the content or user is missing, and reads mLiveContent without a
     * null check, so it must already be loaded.
     */
    private BarrageNodeContent groupBarrageNodeContent(int type, BarrageNodeContentContent content1) {
        User user = User.getInstance();
        if (content1 == null) {
            return null;
        }
        if (user == null) {
            return null;
        }
        BarrageNodeContent barrageNodeContent = new BarrageNodeContent();
        String liveShowName;
        int memberId;
        String memberImageUrl;
        String memberNickname;
        liveShowName = mLiveContent.getTitle();
        memberId = user.getUserId();
        memberImageUrl = user.getPhotoUrl();
        memberNickname = user.getUsername();
        barrageNodeContent.setName(liveShowName);
        barrageNodeContent.setMemberId(memberId);
        barrageNodeContent.setMemberImageUrl(memberImageUrl);
        barrageNodeContent.setMemberNickname(memberNickname);
        barrageNodeContent.setType(type);
        barrageNodeContent.setContent(content1);
        return barrageNodeContent;
    }

    /**
     * Key returned by pageStartTrack in onResume and handed to pageEndTrack in onPause.
     */
    private String endKey;

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking uses draftTitle and metadata from the Intent rather than the server reply, so
        // it can start before the room details load.
        endKey = SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, liveRoomId),
                getString(R.string.track_detail_live), draftTitle,
                shareUrl, columnName, content_type, keyWord);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SensorsUtilDataAPP.pageEndTrack(endKey, SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, liveRoomId),
                getString(R.string.track_detail_live), draftTitle,
                shareUrl, columnName, content_type, keyWord);
        // Cleared after each end call so a key is used for only one visible period.
        endKey = null;
    }
}
