/*
 * Shows the detail screen of one event, chosen by the activityId extra. initEventAndData wires the
 * views, reads the intent, fetches the detail over HTTP and subscribes to login-state events;
 * onNewIntent repeats the read and the fetch for a reused instance. A successful response is
 * parsed into huodongDetail, and setContentData spreads it over the text fields, status badges,
 * bottom buttons, feature icons and three partner lists, caching vote, raffle and live-room ids in
 * fields for later clicks. A separate apply-status request sets the sign-up label, and tapping
 * sign-up runs a fuller status check that picks the sign-up form, the work upload screen or a
 * toast. Page-view timing opens in onResume and closes in onPause through the shared endKey.
 */
package com.tj.tjhuodong;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjhuodong.adapter.BackerAdapter;
import com.tj.tjhuodong.adapter.OrganizerAdapter;
import com.tj.tjhuodong.adapter.SponsorAdapter;
import com.ralralia.zaihezhou.ui.huodong.bean.AdVideoItem;
import com.ralralia.zaihezhou.ui.huodong.bean.BackerItem;
import com.ralralia.zaihezhou.bean.HuodongDetail;
import com.ralralia.zaihezhou.ui.huodong.bean.Organizers;
import com.ralralia.zaihezhou.bean.SponsorUrlListItem;
import com.tj.tjhuodong.http.HuodongApi;
import com.tj.tjhuodong.http.HuodongJsonParser;
import com.tj.tjhuodong.view.MyOnItemClickListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * One onClick handles every tappable view and branches on the view id, so each view registered in
 * initView needs a matching branch there.
 */
public class HuodongDetailActivity extends JBaseActivity implements ImageLoaderInterface, View.OnClickListener {
    /**
     * Keys for intent extras. The activity id itself is read under the literal key "activityId",
     * not through a constant.
     */
    public final static String EXTRA_COUNTID = "countID";
    public final static String EXTRA_CONTENT_DATA = "EXTRA_CONTENT_DATA";


    /**
     * Holds the last parsed detail and stays null until the first successful fetch. The share
     * dialog checks it for null before using it.
     */
    private HuodongDetail huodongDetail;

    private ImageView huodong_vote; //投票
    private ImageView huodong_live; //直播
    private ImageView huodong_rule; //规则
    private ImageView huodong_choujiang; //抽奖

    private WrapToolbar wrapToolbar;

    /**
     * Raw body of the most recent successful detail response, kept so onFinished can read the
     * points value from it.
     */
    protected String json;

    //ui控件
    private TextView btn_reload; //重新加载
    private TextView huodong_voteNormal; //暂无投票
    private TextView huodong_liveNormal; //暂无直播
    private ImageView img_huodongdetail;
    private TextView title_huodongdetail;
    private TextView count_huodongdetail;
    private TextView date_huodongdetail;
    private TextView site_huodongdetail;
    private TextView desctext_huodongdetail;
    private ImageView iv_play_huodongdetail;

    private RelativeLayout rl_sponsor;
    private RecyclerView recyclerview_sponsor;

    private RelativeLayout rl_backer;
    private RecyclerView recyclerview_backer;

    private RelativeLayout rl_chengban;
    private RecyclerView recyclerview_chengban;

    private RelativeLayout rl_huodongdetail_site;

    private TextView icon_huodongdetail_ongoing;
    private TextView icon_huodongdetail_on;
    private TextView icon_huodongdetail_over;

    private LinearLayout buttonGroupBottom;
    private TextView signupBtn; //我要报名
    private TextView joinlistBtn; //查看名单
    /**
     * Filled from the detail in setContentData. The play icon is shown only when this list has at
     * least one entry.
     */
    private List<AdVideoItem> adVideo;
    private String status;
    boolean isSupportSignUp;
    boolean isSupportApply;
    /**
     * isApply is set by both status requests, while the apply and vote validity flags come from
     * the detail response.
     */
    private boolean isApply;
    private boolean isApplyValid;
    private boolean isVoteValid;
    /**
     * timesOver and checkStatus are set only by getUserApplyStatus when the user taps sign-up.
     */
    private boolean timesOver;
    private int checkStatus;
    boolean isLiveSignUp;
    String liveRoomId; //房间号

    /**
     * Raffle ids copied from the detail. signUpRaffleId goes to the sign-up form, applyRaffleId to
     * the upload screen, and raffleId or relatedSignedRaffleId to the raffle screen.
     */
    int signUpRaffleId;//推荐报名加入抽奖
    int applyRaffleId;//推荐投稿加入抽奖
    int applyRaffleTimes;
    int relatedSignedRaffleId;

    /**
     * The "count" and "total" values of the status response. A total of 0 means any number of
     * works may be uploaded.
     */
    private int applyedWorkNum;
    private int allowedWorkNum;

    /**
     * These lists are kept as fields because the item click handlers look up the tapped entry by
     * position in them.
     */
    private List<SponsorUrlListItem> sponsorList;
    private SponsorAdapter sponsorter;

    private List<BackerItem> backers;
    private List<Organizers> organizers;
    private BackerAdapter backerAdapter;
    private OrganizerAdapter organAdapter;

    private DialogShare dialogShare;

    private int activityId;
    private String activityName;
    private int countId;
    private String endKey;
    private String columnName;
    private String content_type;
    private String shareUrl;
    private String keyWord;
    private String isOriginal;
    private String draftTitle;
    private User user;

    /**
     * Only a value above 0 shows the vote icon.
     */
    int voteId;             //投票Id

    int voteRaffleId;   //投票后加入抽奖的Id
    int raffleId; //抽奖Id
    int raffleForm; //抽奖表单
    /**
     * Refreshes the sign-up label when a login or a logout is broadcast; null events and other
     * states are ignored. It is kept in a field so onDestroy can remove this exact instance.
     */
    private Observer loginObserver = new Observer<UserMessageEvent>() {
        @Override
        public void onChanged(UserMessageEvent userMessageEvent) {
            if (userMessageEvent != null && (
                    userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC ||
                            userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN
            )) {
                updateUserApplyStatus();
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_activity_huodongdetail;
    }

    @Override
    protected void initEventAndData() {
        // initView has to run first, because initData and updateUserApplyStatus write to
        // btn_reload and signupBtn.
        initView();
        initIntent(getIntent());
        initData();
        // The subscription is made once per instance here, not in onNewIntent, so a reused
        // activity does not register a second observer.
        eventBus();
    }


    private void eventBus() {
        // Observing with this activity as lifecycle owner means events are delivered only while
        // the screen is in an active state.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(HuodongDetailActivity.this, loginObserver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras are read again for the new event. Fields taken from EXTRA_CONTENT_DATA keep their
        // old values if the new intent lacks that extra.
        initIntent(intent);
        initData();
    }

    private void initIntent(Intent intent) {
        // A missing extra gives 0, which makes initData return without sending any request.
        activityId = intent.getIntExtra("activityId", 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        // The content extra is optional. Its fields are used only for analytics and share
        // tracking, not for loading the event.
        if (intent.hasExtra(EXTRA_CONTENT_DATA)) {
            BaseContent content = (BaseContent) intent.getSerializableExtra(EXTRA_CONTENT_DATA);
            columnName = content.getColumnName();
            content_type = content.getContent_type();
            shareUrl = content.getShareUrl();
            keyWord = content.getKeyword();
            isOriginal = content.getIs_original();
            draftTitle = content.getTitle();
        }
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);

        btn_reload = findViewById(R.id.btn_reload_huodong);//重新加载
        btn_reload.setOnClickListener(this);

        img_huodongdetail = findViewById(R.id.img_huodongdetail);//图片
        title_huodongdetail = findViewById(R.id.title_huodongdetail);//标题
        icon_huodongdetail_ongoing = findViewById(R.id.icon_huodongdetail_ongoing);//正在进行
        icon_huodongdetail_on = findViewById(R.id.icon_huodongdetail_on);//即将开始
        icon_huodongdetail_over = findViewById(R.id.icon_huodongdetail_over);//已完结
        count_huodongdetail = findViewById(R.id.count_huodongdetail);//参加人数
        date_huodongdetail = findViewById(R.id.date_huodongdetail);//日期
        site_huodongdetail = findViewById(R.id.site_huodongdetail);//地点
        desctext_huodongdetail = findViewById(R.id.desctext_huodongdetail);//描述

        iv_play_huodongdetail  = findViewById(R.id.iv_play_huodongdetail);
        iv_play_huodongdetail.setOnClickListener(this);

        buttonGroupBottom = findViewById(R.id.buttonGroup_huodongdetail_bottom);

        signupBtn = findViewById(R.id.button_signuphuodong);
        signupBtn.setOnClickListener(this);

        joinlistBtn = findViewById(R.id.button_joinlist);
        joinlistBtn.setOnClickListener(this);


        huodong_vote = findViewById(R.id.tv_huodongdetail_vote);//投票
        huodong_vote.setOnClickListener(this);

        huodong_live = findViewById(R.id.tv_huodongdetail_live);//直播
        huodong_live.setOnClickListener(this);

        huodong_rule = findViewById(R.id.tv_huodongdetail_rule);//规则
        huodong_rule.setOnClickListener(this);

        huodong_choujiang = findViewById(R.id.tv_huodongdetail_jiang);//抽奖
        huodong_choujiang.setOnClickListener(this);

        rl_sponsor = findViewById(R.id.rl_sponsor);//主办方
        recyclerview_sponsor = findViewById(R.id.recyclerview_sponsor);
        rl_backer = findViewById(R.id.rl_backer);//支持者
        recyclerview_backer = findViewById(R.id.recyclerview_backer);
        rl_chengban = findViewById(R.id.rl_chengban);//承办方
        recyclerview_chengban = findViewById(R.id.recyclerview_chengban);

        rl_huodongdetail_site = findViewById(R.id.rl_huodongdetail_site);
        rl_huodongdetail_site.setOnClickListener(this);

        // The left toolbar icon closes the screen and the right one opens the share dialog.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setMainTitle("活动详情");
        wrapToolbar.setRightImageResource(R.mipmap.tjbase_ic_share);
        wrapToolbar.setRightIconVisibility(true);
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                showShareDialog();
            }
        });
    }

    private void showShareDialog() {
        // The dialog is built once and then reused. Its callbacks read huodongDetail when they
        // run, so after a reload they use the new data.
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        // Only the news-card menu entry is handled; it builds a share card from
                        // the detail with an empty third argument.
                        case NEWS_CARD:
                            if (huodongDetail != null) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(HuodongDetailActivity.this,
                                        new ShareCardBean(huodongDetail.getActivityName(), huodongDetail.getDescription(),
                                                "", huodongDetail.getPictureUrl(), huodongDetail.getShareUrl()));
                            }
                            break;
                    }
                }

                @Override
                public void shareSuccess(SHARE_MEDIA share_media) {
                    if (huodongDetail != null) {
                        // A share is recorded for analytics only when detail data exists; the
                        // success toast shows either way.
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.ACTIVITY, huodongDetail.getId()), huodongDetail.getActivityName(), SensorsUtilDataAPP.covertSortName(columnName, content_type), huodongDetail.getShareUrl(), share_media);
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

        // Before the detail has loaded, tapping share creates the dialog but does not show it.
        if (huodongDetail != null) {
            dialogShare.showDialog(huodongDetail.getActivityName(), huodongDetail.getDescription(), huodongDetail.getPictureUrl(), huodongDetail.getShareUrl());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results of activities started by the share flow. This is skipped if the dialog
        // was never opened.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    private void initData() {
        // No valid event id means no status or detail request, and the screen keeps its layout
        // defaults.
        if (activityId <= 0)
            return;

        // The label refresh runs alongside the detail request, so the two responses can arrive in
        // either order.
        updateUserApplyStatus();

        // The reload button is hidden before each attempt; only onError shows it again.
        btn_reload.setVisibility(View.GONE);

        HuodongApi.getHuodongDetailData(activityId, countId, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                json = result;
                // If the parser returns null, no view changes and the reload button stays hidden.
                huodongDetail = HuodongJsonParser.getHuodongDetailData(result);
                if (huodongDetail != null) {
                    activityName = huodongDetail.getActivityName();
                    setContentData(huodongDetail);

                    // Records a read event that combines detail fields with the tracking fields
                    // from the intent.
                    SensorsDataBean sensorsBody = new SensorsDataBean();
                    sensorsBody.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.ACTIVITY, huodongDetail.getId()));
                    sensorsBody.setTitle(activityName);
                    sensorsBody.setColumnName(columnName);
                    sensorsBody.setContent_type(content_type);
                    sensorsBody.setKeyword(keyWord);
                    sensorsBody.setIs_original(isOriginal);
                    sensorsBody.setPublish_date(huodongDetail.getStartTime());
                    sensorsBody.setThumbnail(huodongDetail.getPictureUrl());
                    SensorsDataAPP.readArticleAPP(sensorsBody);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                btn_reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after both success and error, so the points toast appears either
                // way, using the body stored by the last successful response.
                ToastUtils.showToastCustom(mContext.getString(R.string.look_content), BaseJsonParser.getPoints(json));
            }
        });
    }


    /**
     * Called only with a non-null detail, after each successful fetch. It overwrites every view
     * and cached id, so a reload fully replaces the earlier state.
     */
    private void setContentData(HuodongDetail data) {
        //背景
        GlideUtils.loadImage(img_huodongdetail, data.getPictureUrl());
        //video
        adVideo = data.getAdVideo();
        if (adVideo != null && adVideo.size() > 0) {
            iv_play_huodongdetail.setVisibility(View.VISIBLE);
        } else {
            iv_play_huodongdetail.setVisibility(View.GONE);
        }

        //标题
        title_huodongdetail.setText(data.getActivityName());
        //参加人数
        count_huodongdetail.setText("已有" + data.getApplyCount() + "人参加");
        //活动日期
        String startTime = data.getStartTime();
        String endTime = data.getEndTime();
        // Cuts each time at its last colon, so a value ending in 09:30:00 is shown as 09:30.
        String startDate = startTime.substring(0, startTime.lastIndexOf(":"));
        String endDate = endTime.substring(0, endTime.lastIndexOf(":"));
        date_huodongdetail.setText(startDate + "-" + endDate);
        //活动地点
        site_huodongdetail.setText(data.getAddress());
        //活动描述内容
        desctext_huodongdetail.setText(data.getDescription());
        //活动状态
        status = data.getStatus();
        // All three badges are hidden first, so a reload leaves at most one visible. A status
        // other than "1", "2" or "3" shows none.
        icon_huodongdetail_ongoing.setVisibility(View.GONE);
        icon_huodongdetail_on.setVisibility(View.GONE);
        icon_huodongdetail_over.setVisibility(View.GONE);
        if (status.equals("1")) {
            icon_huodongdetail_ongoing.setVisibility(View.VISIBLE);
        } else if (status.equals("2")) {
            icon_huodongdetail_on.setVisibility(View.VISIBLE);
        } else if (status.equals("3")) {
            icon_huodongdetail_over.setVisibility(View.VISIBLE);
        }
        //我要报名
        isSupportSignUp = data.isSupportSignUp();
        isSupportApply = data.isNeedApply();
        isLiveSignUp = data.isLiveSignUp();
        isApplyValid = data.isApplyValid();
        isVoteValid = data.isVoteValid();
        // Sign-up shows only when live sign-up is enabled and either the apply or the vote window
        // is valid. For example, isLiveSignUp true, isApplyValid false and isVoteValid true makes
        // it visible.
        if (isLiveSignUp) {
            if (!isApplyValid && !isVoteValid) {
                signupBtn.setVisibility(View.GONE);
            } else {
                signupBtn.setVisibility(View.VISIBLE);
            }
        } else {
            signupBtn.setVisibility(View.GONE);
        }

        if (isSupportApply) {
            joinlistBtn.setVisibility(View.VISIBLE);
        } else {
            joinlistBtn.setVisibility(View.GONE);
        }

        // The bottom bar is hidden only when both of its buttons are hidden, which avoids an empty
        // strip.
        if (signupBtn.getVisibility() == View.GONE && joinlistBtn.getVisibility() == View.GONE) {
            buttonGroupBottom.setVisibility(View.GONE);
        } else {
            buttonGroupBottom.setVisibility(View.VISIBLE);
        }

        // These ids are cached because onClick uses them later without reading huodongDetail
        // again.
        liveRoomId = data.getLiveRoomId();
        voteId = data.getVote().getVoteId();
        voteRaffleId = data.getVote().getVoteRaffleId();
        signUpRaffleId = data.getSignUpRaffleId();
        applyRaffleId = data.getApplyRaffleId();
        applyRaffleTimes = data.getApplyRaffleTimes();
        raffleId = data.getRaffleId();
        relatedSignedRaffleId = data.getRelatedSignedRaffleId();
        raffleForm = data.getRaffleForm();
        //直播是否显示
        if (!TextUtils.isEmpty(liveRoomId)) {
            huodong_live.setVisibility(View.VISIBLE);
        } else {
            huodong_live.setVisibility(View.GONE);
        }
        //投票是否显示
        if (voteId > 0) {
            huodong_vote.setVisibility(View.VISIBLE);
        } else {
            huodong_vote.setVisibility(View.GONE);
        }
        //抽奖是否显示
        if (raffleId == 0 && relatedSignedRaffleId == 0) {
            huodong_choujiang.setVisibility(View.GONE);
        } else {
            huodong_choujiang.setVisibility(View.VISIBLE);
        }
        //规则是否显示
        String activityDetail = data.getActivityDetail();
        if (!TextUtils.isEmpty(activityDetail)) {
            huodong_rule.setVisibility(View.VISIBLE);
        } else {
            huodong_rule.setVisibility(View.GONE);
        }

        //主办方是否显示
        sponsorList = data.getSponsorUrlList();
        // A new adapter is built on every load, so a reload swaps the list rather than appending
        // to it.
        if (sponsorList != null && sponsorList.size() > 0) {

            rl_sponsor.setVisibility(View.VISIBLE);

            sponsorter = new SponsorAdapter(this);
            sponsorter.setSponsorList(sponsorList);
            recyclerview_sponsor.setAdapter(sponsorter);
            recyclerview_sponsor.setLayoutManager(new LinearLayoutManager(this));
            sponsorter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Surrounding spaces are trimmed from the link. An empty link gives a toast;
                    // otherwise it opens in the in-app web page.
                    String sponsorListURL = sponsorList.get(position).getLinkAddress().trim();
                    if (TextUtils.isEmpty(sponsorListURL)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJWebProviderImplWrap.getInstance().launchWeb(HuodongDetailActivity.this, sponsorListURL);
                    }
                }
            });
        } else {
            rl_sponsor.setVisibility(View.GONE);
        }

        //支持者是否显示
        backers = data.getBackers();
        // Follows the same pattern as sponsors: the section is visible only with entries, and taps
        // open the trimmed link or show a toast.
        if (backers != null && backers.size() > 0) {
            rl_backer.setVisibility(View.VISIBLE);
            backerAdapter = new BackerAdapter(this);
            backerAdapter.setBackers(backers);
            recyclerview_backer.setAdapter(backerAdapter);
            recyclerview_backer.setLayoutManager(new LinearLayoutManager(this));
            backerAdapter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    String backerURL = backers.get(position).getBackerURL().trim();
                    if (TextUtils.isEmpty(backerURL)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJWebProviderImplWrap.getInstance().launchWeb(HuodongDetailActivity.this, backerURL);
                    }
                }
            });
        } else {
            rl_backer.setVisibility(View.GONE);
        }

        //承办方是否显示
        organizers = data.getOrganizers();
        // Follows the same pattern for organizers; the click handler reads the organizers field by
        // position.
        if (organizers != null && organizers.size() > 0) {
            rl_chengban.setVisibility(View.VISIBLE);
            organAdapter = new OrganizerAdapter(this);
            organAdapter.setOrganizers(organizers);
            recyclerview_chengban.setAdapter(organAdapter);
            recyclerview_chengban.setLayoutManager(new LinearLayoutManager(this));
            organAdapter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    String organizerURL = organizers.get(position).getOrganizerURL().trim();
                    if (TextUtils.isEmpty(organizerURL)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJWebProviderImplWrap.getInstance().launchWeb(HuodongDetailActivity.this, organizerURL);
                    }
                }
            });
        } else {
            rl_chengban.setVisibility(View.GONE);
        }
    }

    /**
     * Sets only the button label. When logged out it resets to the default sign-up text and sends
     * no request.
     */
    private void updateUserApplyStatus() {
        if (!User.getInstance().isLogined()) {
            signupBtn.setText("我要报名");
            return;
        }

        HuodongApi.getUserApplyStatus(activityId, User.getInstance().getUserId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body, a failed parse or a request error leaves the label as it was. Only
                // a parsed isApply switches between the entry and sign-up texts.
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = BaseJsonParser.filterData(result);
                    isApply = jsonObject.getBoolean("isApply");
                    signupBtn.setText(isApply ? "我要参赛" : "我要报名");
                } catch (Exception e) {

                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Runs only from the sign-up click, which sets user just before calling it. It asks the server
     * for the current apply state and routes the user based on it.
     */
    private void getUserApplyStatus() {
        HuodongApi.getUserApplyStatus(activityId, user.getUserId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = BaseJsonParser.filterData(result);
                    isApply = jsonObject.getBoolean("isApply");
                    applyedWorkNum = jsonObject.getInt("count");
                    allowedWorkNum = jsonObject.getInt("total");
                    timesOver = jsonObject.getBoolean("timesOver");
                    // A missing checkStatus counts as 0, which lands in the pending-review branch.
                    checkStatus = jsonObject.has("checkStatus") ? jsonObject.getInt("checkStatus") : 0;

                    // The full-quota check comes before everything else, so even an approved user
                    // with works left only sees the quota toast.
                    if (timesOver) {
                        ToastUtils.showToast("名额已满");
                    } else {
                        if (isApply) {
                            if (checkStatus == 0) {
                                //待审核
                                ToastUtils.showToast("您的报名尚未审核，请耐心等待");
                            } else if (1 == checkStatus) {
                                //审核通过
                                if (!isSupportApply) {
                                    ToastUtils.showToast("您已经报过名了!");
                                    return;
                                }

                                // Uploading depends on the vote window cached from the detail, not
                                // on this response.
                                if (isVoteValid) {
                                    if (allowedWorkNum == 0) {
                                        //上传多少作品都可以
                                        goToUpwork();
                                    } else {
                                        // With a total of 3 and a count of 1 the toast reports 2
                                        // more works, and the upload screen opens.
                                        if (applyedWorkNum < allowedWorkNum) {
                                            ToastUtils.showToast("您还可以提交" + (allowedWorkNum - applyedWorkNum) + "个作品");
                                            goToUpwork();
                                        } else {
                                            ToastUtils.showToast("您提交的作品已达到上限");
                                        }
                                    }
                                } else {
                                    ToastUtils.showToast("参赛时间已经截止");
                                }
                            } else if (2 == checkStatus) {
                                //审核不通过
                                ToastUtils.showToast("您的报名未通过审核，请重新报名");
                                // A rejected applicant is sent back to the sign-up form with the
                                // same sign-up raffle id.
                                HuodongSignActivity.newInstance(mContext, activityId, signUpRaffleId);
                            }
                        } else {
                            //未报名
                            if (isApplyValid) {
                                HuodongSignActivity.newInstance(mContext, activityId,
                                        signUpRaffleId);

                            } else {
                                ToastUtils.showToast("报名时间已经截止");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are reported with a toast, unlike the silent label refresh.
                ToastUtils.showToast("获取用户活动报名状态失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void goToUpwork() {
        // Passes the upload raffle id and the event name cached from the last detail load.
        HuodongUploadWorkActivity.newInstance(mContext, activityId, applyRaffleId, activityName);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_huodongdetail_vote) {  //投票
            TJVoteProviderImplWrap.getInstance().launchVoteDetail(this, voteId, voteRaffleId, true);
        } else if (view.getId() == R.id.tv_huodongdetail_live) { //直播
            // The room id field can hold several comma-separated ids; only the first is used. It
            // is parsed to an int and passed as both ids of the live-room content.
            String[] split = liveRoomId.split(",");
            if (split != null && split.length > 0) {
                String data = split[0];
                BaseContent content = new BaseContent(Integer.parseInt(data), Integer.parseInt(data), TypeContent.LIVEROOM.value(), 0);
                TJAppProviderImplWrap.getInstance().handleOpenContent(this, content);
            }
        } else if (view.getId() == R.id.tv_huodongdetail_rule) { //规则
            // Opens the rule text from the current detail in a titled web box.
            TJWebProviderImplWrap.getInstance().launchWebBox(this, "活动规则", huodongDetail.getActivityDetail());
        } else if (view.getId() == R.id.tv_huodongdetail_jiang) { //抽奖
            // raffleId wins when it is positive, and relatedSignedRaffleId is the fallback. For
            // example, raffleId 0 and relatedSignedRaffleId 12 give 12; both at 0 give 0.
            int realRaffleId = 0;
            if (raffleId > 0) {
                realRaffleId = raffleId;
            } else {
                if (relatedSignedRaffleId > 0) {
                    realRaffleId = relatedSignedRaffleId;
                } else {
                    realRaffleId = 0;
                }
            }
            // The raffle needs a login. When logged out the login screen opens instead, and the
            // user must tap again after logging in.
            if (User.isAlreadyLogined()) {
                TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(this, raffleForm, realRaffleId, 0, "", 3);
            } else {
                TJUserProviderImplWrap.getInstance().launchUserLogin(this);
            }
        } else if (view.getId() == R.id.iv_play_huodongdetail) { //video
            // 视频播放点击暂不处理
        } else if (view.getId() == R.id.button_signuphuodong) {
            // getUserApplyStatus reads this field, so it has to be set before that call.
            user = User.getInstance();
            if (User.isAlreadyLogined()) {
                getUserApplyStatus();
            } else {
                TJUserProviderImplWrap.getInstance().launchUserLogin(this);
            }
        } else if (view.getId() == R.id.button_joinlist) {
            user = User.getInstance();
            if (User.isAlreadyLogined()) {
                // The join list gets the event id plus the form type and voting settings from the
                // loaded detail.
                Intent intent = new Intent(this, HuodongJoinlistActivity.class);
                intent.putExtra("activityId", activityId);
                intent.putExtra("applyFormType", huodongDetail.getApplyFormType());
                intent.putExtra("isMultiselect", huodongDetail.IsMultiselect());
                intent.putExtra("multiselectNumber", huodongDetail.getMultiselectNumber());
                intent.putExtra("voteTimes", huodongDetail.getVoteTimes());
                startActivity(intent);
            } else {
                TJUserProviderImplWrap.getInstance().launchUserLogin(this);
            }
        } else if (view.getId() == R.id.btn_reload_huodong) {
            // Retries the whole load, including the label refresh, after a failed request.
            initData();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts page timing. The returned key is kept so onPause can close the same timing entry.
        endKey = SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.ACTIVITY, activityId),
                getString(R.string.track_detail_huodong), draftTitle, shareUrl, columnName, content_type, keyWord);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SensorsUtilDataAPP.pageEndTrack(endKey, SensorsUtilDataAPP.convertArticleId(TypeContent.ACTIVITY, activityId), getString(R.string.track_detail_huodong), draftTitle, shareUrl, columnName, content_type, keyWord);
        // The key is cleared after use, so each pause ends only the timing that the matching
        // resume started.
        endKey = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset make the removal happen only once.
        if (loginObserver != null) {
            LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).removeObserver(loginObserver);
            loginObserver = null;
        }
        super.onDestroy();
    }
}
