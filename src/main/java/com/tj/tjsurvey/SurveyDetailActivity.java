/*
 * Shows one survey's detail page. It reads the survey id and optional listing metadata from the
 * launching intent, fetches the detail through SurveyApi and fills the header views, the status
 * label, the join button and a two-tab pager for introduction and rules. A click on the join
 * button checks login, phone binding and the submitted and limit flags, then opens one of three
 * survey screens. A sticky EventBus message with code 1000 re-queries the submission state and
 * participant count. onResume and onPause pair analytics page tracking through endKey.
 */
package com.tj.tjsurvey;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjsurvey.bean.SurveyDetailBean;
import com.tj.tjsurvey.fragment.SurveyDetailInfoFragment;
import com.tj.tjsurvey.fragment.SurveyDetailRuleFragment;
import com.tj.tjsurvey.http.SurveyApi;
import com.tj.tjsurvey.http.SurveyJsonParser;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * @描述 调查详情页
 */
public class SurveyDetailActivity extends JBaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys: EXTRA_ID holds an int id, and EXTRA_CONTENT_DATA holds a Serializable
     * that initIntent casts to BaseContent.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_CONTENT_DATA = "EXTRA_CONTENT_DATA";

    /**
     * getItem builds the info and rule fragments only while this array has exactly two entries;
     * any other length makes every page a JBaseEmptyFragment.
     */
    public static String[] tabTitles = new String[]{"简介", "规则"};

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;
    /**
     * Stays 0 when the intent has no EXTRA_ID, and loadData then sends no request.
     */
    private int contentId;
    /**
     * Null until the first successful parse; the share and join handlers return early while it is
     * null.
     */
    private SurveyDetailBean contentDetail;
    private RatioImageView imageTop;
    private TextView tvTitle;
    private TextView tvJoinNum;
    private TextView tvJoinAward;
    private TextView tvState;
    private TextView tvTime;
    private TextView tv_join_add;
    private RelativeLayout progerss;

    /**
     * These fields are filled only from the EXTRA_CONTENT_DATA bean and feed analytics. They stay
     * null when that extra is absent, and on a new intent without it they keep the previous
     * values.
     */
    private String draftTitle;
    private String columnName;
    private String content_type;
    private String shareUrl;
    private String keyWord;
    private String isOriginal;

    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses this instance for a new survey: it reads the new id and reloads, and setContent
        // rebuilds the tabs once the response arrives.
        super.onNewIntent(intent);
        /*重新设置intent id*/
        initIntent(intent);
        /*重新加载数据*/
        loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjsurvey_activity_survey_detail;
    }

    @Override
    protected void initEventAndData() {
        // initview must run first because it reads the intent and binds tv_join_add and progerss;
        // initEvent and loadData dereference those fields.
        initview();
        initEvent();
        loadData();
        /*注册订阅*/
        EventBusUtil.register(this);
    }

    private void initview() {
        // Reads the intent before any view work so that contentId is set before loadData runs.
        initIntent(getIntent());
        viewPager = (ViewPager) findViewById(R.id.survey_detail_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.survey_detail_tab);
        imageTop = (RatioImageView) findViewById(R.id.image);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvJoinNum = (TextView) findViewById(R.id.tv_join_num);
        tvJoinAward = (TextView) findViewById(R.id.tv_join_has_award);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvTime = (TextView) findViewById(R.id.tv_time_star_end);
        progerss = (RelativeLayout) findViewById(R.id.loading_layout);
        tv_join_add = (TextView) findViewById(R.id.tv_join_add);
        // The first build runs with contentDetail still null, so the fragments get no text;
        // setContent rebuilds the tabs after loading.
        initBottomTab();
    }

    private void initIntent(Intent intent) {
        // A missing extra gives 0, which loadData treats as "nothing to load".
        this.contentId = intent.getIntExtra(EXTRA_ID, 0);
        if (intent.hasExtra(EXTRA_CONTENT_DATA)) {
            // Each metadata field is overwritten only when this extra is present.
            BaseContent contentBean = (BaseContent) intent.getSerializableExtra(EXTRA_CONTENT_DATA);
            this.columnName = contentBean.getColumnName();
            this.content_type = contentBean.getContent_type();
            this.shareUrl = contentBean.getShareUrl();
            this.keyWord = contentBean.getKeyword();
            this.isOriginal = contentBean.getIs_original();
            this.draftTitle = contentBean.getTitle();
        }
    }

    private void initEvent() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        tv_join_add.setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // A non-positive id skips the request, so the spinner never shows and the header stays
        // empty.
        if (contentId <= 0) {
            return;
        }

        // The spinner is hidden again in onFinished or onCancelled, so it clears on success and on
        // error alike.
        progerss.setVisibility(View.VISIBLE);
        SurveyApi.getQuestionnaireDetail(contentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The parser may give null for a bad response; setContent then does nothing.
                contentDetail = SurveyJsonParser.getQuestionnaireDetail(result);
                setContent();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors only show a toast; the previous contentDetail and views stay as they
                // were.
                ToastUtils.showToast("加载失败，请稍后重试");

            }

            @Override
            public void onCancelled(CancelledException cex) {
                progerss.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {
                progerss.setVisibility(View.GONE);
            }
        });
    }

    private void setContent() {
        if (null != contentDetail) {
            tvTitle.setText(contentDetail.getTitle());
            GlideUtils.loadImage(imageTop, contentDetail.getFocusPicUrl());
            // The empty-string prefix turns the int into text; an int passed straight to setText
            // would be read as a string resource id.
            tvJoinNum.setText("" + contentDetail.getParticipateNumber());
            // Shows the range as "start~end", built from the two date strings as given.
            tvTime.setText(contentDetail.getStartDate() + "~" + contentDetail.getEndDate());

            Drawable drawable = this.getResources().getDrawable(R.mipmap.tjsurvey_icon_time_log);
            // setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds
            // are set to its own minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTime.setCompoundDrawables(drawable, null, null, null);

            // Status 1, 2 and 3 map to upcoming, in progress and ended. Only 2 sets up the join
            // button; any other value leaves tvState and the button as they were.
            int states = contentDetail.getStatus();
            if (1 == states) {
                tvState.setText("即将开始");
            } else if (2 == states) {
                /*进行中*/
                setInProgressAddText();
                tvState.setText("正在进行");
            } else if (3 == states) {
                tvState.setText("已经结束");
            }

            // The award label shows when either the submit draw or the grade draw flag is set.
            if (contentDetail.isIsSubmitDraw() || contentDetail.isIsGradeDraw()) {
                tvJoinAward.setVisibility(View.VISIBLE);
            } else {
                tvJoinAward.setVisibility(View.GONE);
            }
            // Rebuilds the adapter with the loaded bean so the tabs get the introduction and
            // description text.
            initBottomTab();

            // Reports an article-read event. The title comes from the intent's draftTitle, not
            // from the loaded detail, so it is null when the page was opened without
            // EXTRA_CONTENT_DATA.
            SensorsDataBean sensorsDataBean = new SensorsDataBean();
            sensorsDataBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.SURVEY, contentId));
            sensorsDataBean.setTitle(draftTitle);
            sensorsDataBean.setColumnName(columnName);
            sensorsDataBean.setContent_type(content_type);
            sensorsDataBean.setKeyword(keyWord);
            sensorsDataBean.setIs_original(isOriginal);
            sensorsDataBean.setPublish_date(contentDetail.getStartTime());
            sensorsDataBean.setThumbnail(contentDetail.getFocusPicUrl());
            SensorsDataAPP.readArticleAPP(sensorsDataBean);
        }
    }

    /**
     * Picks the join button style and text. The button is themed only when neither the limit flag
     * nor the submitted flag is set. Otherwise it is gray, and the submitted check runs last, so
     * with both flags true the text is "您已经参与过".
     */
    private void setInProgressAddText() {
        String addString = "";
        if (!contentDetail.IsFlagInvolvement() && !contentDetail.isIsSubmittedAnswer()) {
            tv_join_add.setBackgroundResource(R.drawable.tjsurvey_common_round_sub_themecolor);
            addString = "立即参与";
        } else {
            tv_join_add.setBackgroundResource(R.drawable.tjsurvey_common_round_shape_sub_gray);
            ViewUtils.setDrawableBgColor(tv_join_add, 0, 0, getResources().getColor(R.color.tjsurvey_bg_btn_grey), 8);
            addString = "立即参与";
            if (contentDetail.IsFlagInvolvement()) {
                addString = "参与人数已达上限";
            }
            if (contentDetail.isIsSubmittedAnswer()) {
                addString = "您已经参与过";
            }
        }
        // Padding is set in raw pixels, 20 on each side.
        tv_join_add.setPadding(20, 20, 20, 20);
        tv_join_add.setVisibility(View.VISIBLE);
        tv_join_add.setText(addString);
    }

    private void initBottomTab() {
        tabLayout.setTabTextColors(getResources().getColor(R.color.tjsurvey_tab_detail_normal),
                getResources().getColor(R.color.color_theme));
        // Each call makes a fresh adapter from the current contentDetail, and setupWithViewPager
        // recreates the tabs from getPageTitle.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), contentDetail);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);


        /*  分割线  */
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tjsurvey_layout_divider_vertical));

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_share) {


            // Sharing is ignored until the detail has loaded, because the dialog needs its title,
            // picture and share URL.
            if (null == contentDetail) {
                return;
            }
            new DialogShare(SurveyDetailActivity.this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    // Only the NEWS_CARD menu item is handled here. It opens a card screen built
                    // from the title, introduction, an empty third field, the focus picture and
                    // the share URL.
                    switch (shareEnum) {
                        case NEWS_CARD:
                            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(SurveyDetailActivity.this
                                    , new ShareCardBean(contentDetail.getTitle()
                                            , contentDetail.getIntroduction()
                                            , ""
                                            , contentDetail.getFocusPicUrl()
                                            , contentDetail.getShareUrl()));
                            break;
                        default:
                            break;
                    }

                }

                @Override
                public void shareSuccess(SHARE_MEDIA share_media) {
                    // Logs the share in analytics, with a sort name derived from the intent's
                    // column name and content type, before the success toast.
                    if(contentDetail != null){
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.SURVEY, contentId)
                                ,contentDetail.getTitle()
                                ,SensorsUtilDataAPP.covertSortName(columnName, content_type)
                                ,contentDetail.getShareUrl(),share_media);
                    }
                    ToastUtils.showToast("分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastUtils.showToast("分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastUtils.showToast("分享取消");
                }
            }).showDialog(contentDetail.getTitle()
                    , contentDetail.getIntroduction()
                    , contentDetail.getFocusPicUrl(), contentDetail.getShareUrl());
        } else if (v.getId() == R.id.tv_join_add) {
            // Join checks run in order: logged in, phone bound, detail loaded, not yet submitted,
            // limit not reached. The gray button stays clickable, so the submitted and limit flags
            // are checked again here.
            if (User.isAlreadyLogined()) {
                if (User.getInstance().isBindPhone()) {
                    if (null == contentDetail) {
                        return;
                    }

                    if (contentDetail.isIsSubmittedAnswer()) {
                        ToastUtils.showToast("您已经参与过了哦~");
                        return;
                    }
                    if (contentDetail.IsFlagInvolvement()) {
                        ToastUtils.showToast("参与人数已经到达上限");
                        return;
                    }

                    // The member-info flag takes priority: the fields screen opens first and
                    // receives the multiagent flag to pass on.
                    if (contentDetail.isIsMemberInfo()) {
                        TJSurveyProviderImplWrap.getInstance().launchSurveyFieldsActivity(mContext, contentId, contentDetail.isIsMultiagent());
                        return;
                    }

                    // Without member info, the multiagent flag picks between the single-subject
                    // screen and the question-subjects screen.
                    if (contentDetail.isIsMultiagent()) {
                        TJSurveyProviderImplWrap.getInstance().launchSubjectSingleActivity(mContext, contentId,"");
                    } else {
                        TJSurveyProviderImplWrap.getInstance().launchQuestionSubjectsActivity(mContext, 0, contentId,"");
                    }
                } else {
                    ToastUtils.showToast("请绑定手机号");
                    TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
                }
            } else {
                ToastUtils.showToast("请登录");
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            }

        }
    }


    @Override
    protected void initStatusBar() {
        // Lays content under the status bar instead of fitting system windows.
        ImmersionBar.with(this).fitsSystemWindows(false).init();
    }

    /**
     * Because the subscription is sticky, a code-1000 message posted before registration is
     * delivered on register. If contentDetail is still null when the re-query returns, only the
     * request runs and no view changes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventMessage(EventMessage message) {
        if (message.getCode() == 1000) {
            isSubmittedAnswer();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber and removes the stored sticky EventMessage so a later
        // instance does not receive it again.
        super.onDestroy();
        EventBusUtil.unregister(this);
        //移除粘性事件
        EventMessage stickyEvent = EventBusUtil.getStickyEvent(EventMessage.class);
        if (stickyEvent != null) {
            EventBusUtil.removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Re-queries the current user's submission state and the participant total, then patches the
     * cached bean and the views.
     */
    private void isSubmittedAnswer() {
        SurveyApi.isSubmittedAnswer(contentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (BaseJsonParser.isSuccess(result)) {
                        // Missing keys fall back to false and 0, so a response without "total"
                        // shows 0 participants.
                        JSONObject jsonObject = BaseJsonParser.filterData(result);
                        if (jsonObject != null) {
                            boolean isSubmittedAnswer = false;
                            if (jsonObject.has("isSubmittedAnswer")) {
                                isSubmittedAnswer = jsonObject.getBoolean("isSubmittedAnswer");
                            }
                            int joinNum = 0;
                            if (jsonObject.has("total")) {
                                joinNum = jsonObject.getInt("total");
                            }
                            if (contentDetail != null) {
                                contentDetail.setParticipateNumber(joinNum);
                                contentDetail.setIsSubmittedAnswer(isSubmittedAnswer);
                                tvJoinNum.setText(contentDetail.getParticipateNumber() + "");
                                // The join button is refreshed only while the survey is in
                                // progress, matching setContent.
                                if (2 == contentDetail.getStatus()) {
                                    setInProgressAddText();
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed field is only logged and leaves the views unchanged.
                    e.printStackTrace();
                }
            }

            // Failures of this refresh are silent; the page keeps its previous values.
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

    // pageStartTrack返回的key，供pageEndTrack使用
    private String endKey;

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a page-view track on every resume and keeps the returned key until onPause closes
        // that session.
        endKey = SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.SURVEY, contentId)
                , getString(R.string.track_detail_survey)
                , draftTitle, shareUrl, columnName, content_type, keyWord);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the session started in onResume, then clears the key so it is not reused.
        SensorsUtilDataAPP.pageEndTrack(endKey, SensorsUtilDataAPP.convertArticleId(TypeContent.SURVEY, contentId)
                , getString(R.string.track_detail_survey)
                , draftTitle, shareUrl, columnName, content_type, keyWord);
        endKey = null;
    }


    /**
     * Serves one fragment per tab title from the bean passed in at construction; setContent
     * replaces the whole adapter to show new data.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        private SurveyDetailBean contentDetail;

        public TabPagerAdapter(FragmentManager fm, SurveyDetailBean contentDetail) {
            // With this behavior, only the current page's fragment reaches the resumed state; the
            // other pages stop at started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.contentDetail = contentDetail;
        }

        /**
         * If the bean is null, the fragment gets no text; if the bean's text is empty, it gets "".
         * Position 0 gives the introduction and any other position gives the description.
         */
        @Override
        public Fragment getItem(int position) {
            if (tabTitles.length == 2) {
                if (position == 0) {
                    SurveyDetailInfoFragment infoFragment = new SurveyDetailInfoFragment();
                    if (null != contentDetail) {
                        String content_info = contentDetail.getIntroduction();
                        if (!TextUtils.isEmpty(content_info)) {
                            infoFragment.setContent_info(content_info);
                        } else {
                            infoFragment.setContent_info("");
                        }
                    }
                    return infoFragment;
                } else {
                    SurveyDetailRuleFragment rulesFragment = new SurveyDetailRuleFragment();
                    if (null != contentDetail) {
                        String content_info = contentDetail.getDescription();
                        if (!TextUtils.isEmpty(content_info)) {
                            rulesFragment.setContent_info(content_info);
                        } else {
                            rulesFragment.setContent_info("");
                        }
                    }
                    return rulesFragment;
                }
            }
            // Reached only when tabTitles does not have exactly two entries.
            return new JBaseEmptyFragment();
        }

        @Override
        public int getCount() {
            return tabTitles != null ? tabTitles.length : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Assumes position is inside tabTitles; the pager asks only for positions below
            // getCount.
            return tabTitles != null ? tabTitles[position] : "";
        }
    }
}
