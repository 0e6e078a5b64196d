/*
 * Shows a video special: it reads a special ID, a source flag and an optional news Content from
 * the launching Intent, fetches the special by that ID, and builds a one-slide banner above a
 * vertical list made of an intro card and one card per column. The parsed Special is kept in
 * mCurrentSpecial, which the share dialog and the analytics calls read, so sharing shows nothing
 * until a load has succeeded. Page tracking starts in onResume and ends in onPause, paired through
 * endKey. Fields copied from the Content feed the tracking and share events and stay null, or zero
 * for keyRealId, when no Content was passed.
 */
package com.ralralia.zaihezhou.ui.special;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.bean.Special;
import com.ralralia.zaihezhou.ui.special.adapter.SpecialVideoBannerAdapter;
import com.ralralia.zaihezhou.ui.special.adapter.SpecialVideoIntroBinder;
import com.ralralia.zaihezhou.ui.special.adapter.SpecialVideoMoreBinder;
import com.ralralia.zaihezhou.ui.special.bean.SpecialVideoBannerBean;
import com.ralralia.zaihezhou.ui.special.bean.SpecialVideoIntroBean;
import com.ralralia.zaihezhou.ui.special.bean.SpecialVideoMoreBean;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.ShareAddScore;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * @description 视频专题
 */
public class SpecialVideoActivity extends JBaseActivity {

    /**
     * Passed to ImmersionBar as the title bar so the layout accounts for the status bar area.
     */
    private LinearLayout llBar;
    private ImageView ivBlurBg;
    private RecyclerView recyclerView;
    /**
     * Chooses a binder by item class; the list holds SpecialVideoIntroBean and
     * SpecialVideoMoreBean items.
     */
    private BaseBinderAdapter baseBinderAdapter;

    private ImageView ivStandardBack;
    private ImageView ivStandardShare;
    /**
     * Holds a single slide built from the fetched special's cover image and title.
     */
    private BannerViewPager<SpecialVideoBannerBean> bannerViewPager;
    /**
     * 分享窗口
     */
    private DialogShare dialogShare;
    /**
     * 当前专题详情
     */
    protected Special mCurrentSpecial;

    /**
     * Activity 跳转
     *
     * @param context
     * @param specialId 专题ID
     * @param fromFlag  来源类型
     * @param content   内容 新闻内容
     */
    public static void launchSpecialVideoActivity(Context context, int specialId, int fromFlag, Content content) {
        // These keys must match the ones read in initEventAndData; the content is read back with
        // getSerializableExtra, so it travels as a Serializable extra.
        Intent intent = new Intent(context, SpecialVideoActivity.class);
        intent.putExtra("KEY_SPECIAL_ID", specialId);//专题id
        intent.putExtra("KEY_FROM_FLAG", fromFlag);//来源类型
        intent.putExtra("KEY_CONTENT_DATA", content);//新闻内容
        context.startActivity(intent);
    }

    /**
     * 专题ID
     */
    private int keySpecialId;
    /**
     * 来源类型
     */
    private int keyFromFlag;
    /**
     * 新闻内容中的专题ID
     */
    private int keyRealId;
    //埋点再用
    private String columnName, content_type, shareUrl, keyWord, isOriginal, draftTitle, endKey, shareImg;

    /**
     * 初始化参数和数据
     */
    @Override
    protected void initEventAndData() {
        // Missing ID and flag extras default to 0, and that 0 is still sent to the API.
        Intent intent = getIntent();
        //专题ID
        keySpecialId = intent.getIntExtra("KEY_SPECIAL_ID", 0);
        //来源类型
        keyFromFlag = intent.getIntExtra("KEY_FROM_FLAG", 0);
        //获取新闻实体作为保存使用
        if (intent.hasExtra("KEY_CONTENT_DATA")) {
            // keyRealId is used only to build analytics article IDs, while keySpecialId drives the
            // fetch and the column cards.
            Content content = (Content) intent.getSerializableExtra("KEY_CONTENT_DATA");
            keyRealId = content.getRealId();
            columnName = content.getColumnName();
            content_type = content.getContent_type();
            shareUrl = content.getShareUrl();
            keyWord = content.getKeyword();
            isOriginal = content.getIs_original();
            draftTitle = content.getTitle();
            shareImg = content.getImgUrl();
        }
        llBar = findViewById(R.id.ll_bar);
        ivBlurBg = findViewById(R.id.iv_blur_bg);
        recyclerView = findViewById(R.id.rv_list);

        ivStandardBack = findViewById(R.id.iv_standard_back);
        ivStandardShare = findViewById(R.id.iv_standard_share);
        bannerViewPager = findViewById(R.id.bvp_viewpager);

        ivStandardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivStandardShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShare();
            }
        });

        // The adapter must exist before loadData, because onSuccess calls setList on it.
        initRvAdapter();

        loadData();

        // Light status bar icons are requested because the content sits over the blurred
        // background image.
        ImmersionBar.with(this)
                .titleBar(llBar)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Shows a progress dialog that is closed on success, on a parse failure or on a network error.
     */
    private void loadData() {
        showDialog("正在加载");
        try {
            Api.getSpecialContentById(keySpecialId, keyFromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        //专题
                        mCurrentSpecial = JsonParser.getNewsSpecialContentById(s);

                        //模板，结果未使用
                        JsonParser.getTemplateTheme(s);

                        String backgroundResouceUrl = mCurrentSpecial.getBackgroundResouceUrl();
                        GlideUtils.loadImage(ivBlurBg, backgroundResouceUrl);


                        //收到的专题实体
                        String title = mCurrentSpecial.getTitle();
                        String imgUrl = mCurrentSpecial.getImgUrl();

                        //轮播图
                        List<SpecialVideoBannerBean> lists = new ArrayList<>();
                        SpecialVideoBannerBean bannerBean = new SpecialVideoBannerBean();
                        bannerBean.setImageUrl(imgUrl);
                        bannerBean.setTitle(title);
                        lists.add(bannerBean);
                        setItemData(lists);

                        List<Object> data = new ArrayList<>();

                        //专题简介
                        String summary = mCurrentSpecial.getSummary();
                        // The intro card is added only for a non-empty summary, so the list may
                        // begin directly with column cards.
                        if (!TextUtils.isEmpty(summary)) {
                            data.add(new SpecialVideoIntroBean("专题简介", summary));
                        }

                        //专题列表
                        List<Column> columns = mCurrentSpecial.getColumns();
                        List<Object> moreData = new ArrayList<>();
                        // Null columns are skipped; for example three columns with one null and a
                        // summary give an intro plus two cards.
                        if (columns != null && columns.size() > 0) {
                            for (int i = 0; i < columns.size(); i++) {
                                Column column = columns.get(i);
                                if (column != null) {
                                    SpecialVideoMoreBean specialVideoMoreBean = new SpecialVideoMoreBean();
                                    // Each card gets the special's ID, not an ID of its own
                                    // column.
                                    specialVideoMoreBean.setId(keySpecialId);
                                    specialVideoMoreBean.setIntro(column.getName());
                                    specialVideoMoreBean.setRainbowBeanList(column.getNewsContents());
                                    specialVideoMoreBean.setColumn(column);
                                    moreData.add(specialVideoMoreBean);
                                }
                            }
                        }
                        //专题简介+专题列表
                        data.addAll(moreData);

                        // setList replaces the whole list, so a repeated load does not append
                        // duplicates.
                        baseBinderAdapter.setList(data);

                        // The read event mixes Content fields from the Intent with the publish
                        // time and thumbnail of the fetched special.
                        SensorsDataBean sensorsDataBean = new SensorsDataBean();
                        sensorsDataBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.SPECIAL, keyRealId));
                        sensorsDataBean.setTitle(draftTitle);
                        sensorsDataBean.setColumnName(columnName);
                        sensorsDataBean.setContent_type(content_type);
                        sensorsDataBean.setKeyword(keyWord);
                        sensorsDataBean.setIs_original(isOriginal);
                        sensorsDataBean.setPublish_date(mCurrentSpecial.getPublishTime());
                        sensorsDataBean.setThumbnail(mCurrentSpecial.getImgUrl());

                        SensorsDataAPP.readArticleAPP(sensorsDataBean);

                        // The dialog is closed both here and in the catch, so it closes whether or
                        // not parsing succeeds.
                        dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissDialog();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Only errors close the dialog here; onCancelled and onFinished do nothing.
                    dismissDialog();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            // Covers failures thrown while starting the request itself, outside the callbacks.
            throwable.printStackTrace();
        }
    }

    /**
     * Each bean class is mapped to its own binder; the LinearLayoutManager stacks the cards
     * vertically.
     */
    private void initRvAdapter() {
        baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(SpecialVideoIntroBean.class, new SpecialVideoIntroBinder());
        baseBinderAdapter.addItemBinder(SpecialVideoMoreBean.class, new SpecialVideoMoreBinder());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(baseBinderAdapter);
    }

    private void initShare() {
        // Built on the first tap and reused; its callbacks read mCurrentSpecial when they run, not
        // when the dialog was made.
        if (null == dialogShare) {
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        // NEWS_CARD is the only custom menu entry handled; any other value falls
                        // through with no action.
                        case NEWS_CARD:
                            if (mCurrentSpecial != null) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(SpecialVideoActivity.this,
                                        new ShareCardBean(mCurrentSpecial.getTitle(), mCurrentSpecial.getSubtitle(),
                                                mCurrentSpecial.getPublishTime(), mCurrentSpecial.getImgUrl(), mCurrentSpecial.getShareUrl()));
                            }
                            break;

                    }
                }

                @Override
                public void shareSuccess(SHARE_MEDIA shareMedia) {
                    ToastTools.showToast(mContext, "分享成功");
                    // The share event and the score call need the loaded special for ID, title,
                    // link and content type.
                    if (mCurrentSpecial != null) {
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.SPECIAL, keyRealId),
                                mCurrentSpecial.getTitle(),
                                SensorsUtilDataAPP.covertSortName(columnName, content_type),
                                mCurrentSpecial.getShareUrl(), shareMedia);

                        //后台添加分享积分
                        ShareAddScore.addShareScore(mCurrentSpecial.getId(), mCurrentSpecial.getTitle(), mCurrentSpecial.getContentType());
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

        // Before a successful load a tap only creates the dialog and shows nothing.
        if (mCurrentSpecial != null) {
            dialogShare.showDialog(mCurrentSpecial.getTitle(), mCurrentSpecial.getSubtitle(), mCurrentSpecial.getImgUrl(), mCurrentSpecial.getShareUrl());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the dialog only after it has been created by a first share tap.
        if (dialogShare != null) dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
    }

    public void setItemData(List<SpecialVideoBannerBean> lists) {
        // A null or empty list leaves the banner untouched.
        if (lists != null && lists.size() > 0) {
            // The page indicator is hidden, since the slide list built in loadData has one item;
            // 5000 and 1200 are the autoplay interval and scroll duration.
            bannerViewPager.setAutoPlay(true)
                    .setInterval(5000).setScrollDuration(1200)
                    .setIndicatorVisibility(View.GONE)
                    .setAdapter(new SpecialVideoBannerAdapter(mContext))
                    .create(lists);//数据绑定
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pageStartTrack returns a key that onPause hands back to close the same page view.
        endKey = SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.SPECIAL, keyRealId),
                getString(R.string.track_detail_special), draftTitle, shareUrl, columnName, content_type, keyWord);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SensorsUtilDataAPP.pageEndTrack(endKey, SensorsUtilDataAPP.convertArticleId(TypeContent.SPECIAL, keyRealId),
                getString(R.string.track_detail_special), draftTitle, shareUrl, columnName, content_type, keyWord);
        // Cleared so that each pause is matched to the key from the preceding resume.
        endKey = null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_special_video;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }
}
